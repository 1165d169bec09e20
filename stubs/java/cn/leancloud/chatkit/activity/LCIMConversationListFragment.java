package cn.leancloud.chatkit.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.leancloud.chatkit.LCChatKit;
import cn.leancloud.chatkit.LCChatKitUser;
import cn.leancloud.chatkit.event.LCIMIMTypeMessageEvent;

import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.AVIMMessage;
import com.avos.avoscloud.im.v2.AVIMTypedMessage;
import com.avos.avoscloud.im.v2.callback.AVIMConversationQueryCallback;
import com.avos.avoscloud.im.v2.messages.AVIMImageMessage;
import com.avos.avoscloud.im.v2.messages.AVIMLocationMessage;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Stand-in for the LeanCloud ChatKit library's LCIMConversationListFragment (built in code): the open
 * client's conversations, latest first, each with its name, avatar and last message; a tap opens the
 * chat. It refreshes on every LCIMIMTypeMessageEvent.
 */
public class LCIMConversationListFragment extends Fragment {

    private final List<AVIMConversation> mConversations = new ArrayList<>();
    private RecyclerView mRecyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRecyclerView = new RecyclerView(getContext());
        mRecyclerView.setBackgroundColor(Color.rgb(0xEE, 0xEE, 0xEE));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(new ConversationAdapter());
        EventBus.getDefault().register(this);
        return mRecyclerView;
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LCIMIMTypeMessageEvent event) {
        refresh();
    }

    private void refresh() {
        AVIMClient client = LCChatKit.getInstance().getClient();
        if (client == null) {
            return;
        }
        client.getConversationsQuery().findInBackground(new AVIMConversationQueryCallback() {
            @Override
            public void done(List<AVIMConversation> conversations, AVIMException e) {
                mConversations.clear();
                mConversations.addAll(conversations);
                mRecyclerView.getAdapter().notifyDataSetChanged();
            }
        });
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * Only image and location messages get a short bracketed label in this stub; ChatKit's
     * conversation list also gives other typed messages, such as audio, their own short label.
     */
    private static String preview(AVIMMessage message) {
        if (message == null) {
            return "";
        } else if (message instanceof AVIMImageMessage) {
            return "[图片]";
        } else if (message instanceof AVIMLocationMessage) {
            return "[位置] " + ((AVIMTypedMessage) message).getText();
        }
        return message.getContent();
    }

    private class ConversationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LinearLayout row = new LinearLayout(parent.getContext());
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.bottomMargin = 1;
            row.setLayoutParams(params);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setBackgroundColor(Color.WHITE);
            row.setPadding(dp(12), dp(10), dp(12), dp(10));
            ImageView avatar = new ImageView(parent.getContext());
            avatar.setScaleType(ImageView.ScaleType.CENTER_CROP);
            avatar.setBackgroundColor(Color.rgb(0xC8, 0xC8, 0xC8));
            LinearLayout texts = new LinearLayout(parent.getContext());
            texts.setOrientation(LinearLayout.VERTICAL);
            texts.setPadding(dp(12), 0, 0, 0);
            TextView name = new TextView(parent.getContext());
            name.setTextSize(16);
            name.setTextColor(Color.BLACK);
            name.setSingleLine(true);
            TextView last = new TextView(parent.getContext());
            last.setTextSize(13);
            last.setTextColor(Color.GRAY);
            last.setSingleLine(true);
            texts.addView(name);
            texts.addView(last);
            row.addView(avatar, new LinearLayout.LayoutParams(dp(44), dp(44)));
            row.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final AVIMConversation conversation = mConversations.get(position);
            LCChatKitUser profile = LCChatKit.getInstance().getConversationProfile(conversation);
            LinearLayout row = (LinearLayout) holder.itemView;
            LinearLayout texts = (LinearLayout) row.getChildAt(1);
            ((TextView) texts.getChildAt(0)).setText(profile.getName());
            ((TextView) texts.getChildAt(1)).setText(preview(conversation.getLastMessage()));
            Glide.with(getContext().getApplicationContext())
                    .load(profile.getAvatarUrl())
                    .centerCrop()
                    .into((ImageView) row.getChildAt(0));
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LCIMConversationActivity.open(getActivity(), conversation.getConversationId());
                }
            });
        }

        @Override
        public int getItemCount() {
            return mConversations.size();
        }
    }
}
