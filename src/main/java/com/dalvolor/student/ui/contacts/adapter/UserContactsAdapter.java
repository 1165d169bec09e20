/*
 * Renders contact rows for a RecyclerView: each row shows a name, a code and an avatar, plus a
 * letter group header when the group changes and a student or teacher tag for people. Clicks go
 * through one listener that reads the row's position from the view's tag, which onBindViewHolder
 * stores. The list passed in is kept by reference, so changes to it appear after the adapter is
 * notified.
 */
package com.dalvolor.student.ui.contacts.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvolor.student.R;
import com.dalvolor.student.model.bean.SideBarContactBean;
import com.dalvolor.student.util.ImageLoader;

import java.util.List;

/**
 * 通讯录 adapter
 */

public class UserContactsAdapter extends RecyclerView.Adapter<UserContactsAdapter.ContactsViewHolder> {

    private Context mContext;
    /**
     * Shared with the caller, and getItemCount and binding read it live.
     */
    private List<SideBarContactBean> mContactList;
    private OnItemClickListener mItemClickListener;

    public UserContactsAdapter(Context ctx, List<SideBarContactBean> contacts) {
        this.mContext = ctx;
        this.mContactList = contacts;
    }

    /**
     * Receives the adapter position of the clicked row; turning that position into a contact is up
     * to the listener.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    @Override
    public ContactsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_user_contacts_item, null);
        // The listener is set once per created view and reads the tag on each click, so it follows
        // recycling: the tag holds the position from the latest bind.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //如果不为空，回调 并记录当前点击的position
                if (mItemClickListener != null)
                    mItemClickListener.onItemClick((int) v.getTag());
            }
        });
        return new ContactsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ContactsViewHolder holder, int position) {
        SideBarContactBean contact = mContactList.get(position);
        //默认不显示学生老师标签
        holder.tvStudent.setVisibility(View.GONE);
        // Both tags are hidden first so that a recycled row never keeps a tag from another
        // contact; only contact rows with role 1 or 2 turn one back on.
        holder.tvTeacher.setVisibility(View.GONE);

        //与上一项组别不同时，显示索引组别名
        if (position == 0 || (!mContactList.get(position - 1).getIndex().equals(contact.getIndex()))) {
            holder.tvIndex.setVisibility(View.VISIBLE);
            holder.tvIndex.setText(contact.getIndex());
            holder.viewLine.setVisibility(View.VISIBLE);
        } else {
            holder.tvIndex.setVisibility(View.GONE);
            holder.viewLine.setVisibility(View.INVISIBLE);
        }
        holder.tvName.setText(contact.getName());
        // tvCode shows the code, or nothing when there is none.
        if (contact.getQr_code() != null) {
            holder.tvCode.setText(contact.getQr_code());
        } else {
            holder.tvCode.setText("");
        }

        //班级
        if (contact.getType() == SideBarContactBean.IM_CLASS) {
            // Class rows overwrite the name set above with the name plus the class suffix.
            holder.tvName.setText(contact.getName() + "班");
        }
        // Role tags apply only to contact rows; role codes other than 1 and 2 leave both tags
        // hidden.
        if (contact.getType() == SideBarContactBean.IM_CONTACT) {
            if (contact.getRole_code() == 1) {
                //学生
                holder.tvStudent.setVisibility(View.VISIBLE);
                holder.tvTeacher.setVisibility(View.GONE);
            }
            if (contact.getRole_code() == 2) {
                //老师
                holder.tvTeacher.setVisibility(View.VISIBLE);
                holder.tvStudent.setVisibility(View.GONE);
            }
        }

        ImageLoader.load(mContext, contact.getIcon(), holder.ivAvatar, R.drawable.im_user_icon_m);

        //将position保存在itemView的Tag中，以便点击时进行获取
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return mContactList.size();
    }

    public void setItemClickListener(OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    /**
     * Caches the row's child views once per created view so that binding does not look them up
     * again.
     */
    class ContactsViewHolder extends RecyclerView.ViewHolder {
        public TextView tvIndex;
        public ImageView ivAvatar;
        public TextView tvName;
        public View viewLine;
        public TextView tvStudent;
        public TextView tvTeacher;
        public TextView tvCode;

        public ContactsViewHolder(View itemView) {
            super(itemView);
            tvIndex = (TextView) itemView.findViewById(R.id.tv_index);
            ivAvatar = (ImageView) itemView.findViewById(R.id.iv_avatar);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            viewLine = itemView.findViewById(R.id.iv_line);
            tvStudent = (TextView) itemView.findViewById(R.id.tv_student);
            tvTeacher = (TextView) itemView.findViewById(R.id.tv_teacher);
            tvCode = (TextView) itemView.findViewById(R.id.tv_code);

        }
    }
}
