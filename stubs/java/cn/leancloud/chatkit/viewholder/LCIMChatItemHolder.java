package cn.leancloud.chatkit.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.leancloud.chatkit.LCChatKit;
import cn.leancloud.chatkit.LCChatKitUser;

import com.avos.avoscloud.im.v2.AVIMMessage;
import com.bumptech.glide.Glide;

/**
 * Stand-in for the LeanCloud ChatKit library's LCIMChatItemHolder: one chat row built in code, the
 * sender's avatar and name beside a bubble (conventLayout) that subclasses fill; received messages
 * (isLeft) sit on the left, the user's own on the right.
 */
public class LCIMChatItemHolder extends RecyclerView.ViewHolder {

    protected boolean isLeft;
    protected AVIMMessage message;
    protected LinearLayout conventLayout;
    protected ImageView avatarView;
    protected TextView nameView;

    /**
     * root is not used in this stub, which builds the row in code rather than inflating ChatKit's
     * left or right item layout.
     */
    public LCIMChatItemHolder(Context context, ViewGroup root, boolean isLeft) {
        super(new LinearLayout(context));
        this.isLeft = isLeft;
        initView();
    }

    public Context getContext() {
        return itemView.getContext();
    }

    protected int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getContext().getResources().getDisplayMetrics());
    }

    public void initView() {
        Context context = getContext();
        LinearLayout row = (LinearLayout) itemView;
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        row.setPadding(dp(10), dp(6), dp(10), dp(6));

        avatarView = new ImageView(context);
        avatarView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        avatarView.setBackgroundColor(Color.rgb(0xC8, 0xC8, 0xC8));
        nameView = new TextView(context);
        nameView.setTextSize(12);
        nameView.setTextColor(Color.GRAY);
        nameView.setVisibility(isLeft ? View.VISIBLE : View.GONE);

        conventLayout = new LinearLayout(context);
        conventLayout.setOrientation(LinearLayout.VERTICAL);
        conventLayout.setPadding(dp(10), dp(8), dp(10), dp(8));
        GradientDrawable bubble = new GradientDrawable();
        bubble.setCornerRadius(dp(6));
        bubble.setColor(isLeft ? Color.WHITE : Color.rgb(0xA0, 0xE7, 0x5A));
        conventLayout.setBackground(bubble);

        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(isLeft ? Gravity.START : Gravity.END);
        column.setPadding(dp(8), 0, dp(8), 0);
        column.addView(nameView);
        column.addView(conventLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout.LayoutParams avatarParams = new LinearLayout.LayoutParams(dp(40), dp(40));
        LinearLayout.LayoutParams columnParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        if (isLeft) {
            row.addView(avatarView, avatarParams);
            row.addView(column, columnParams);
        } else {
            row.addView(column, columnParams);
            row.addView(avatarView, avatarParams);
        }
    }

    /**
     * Only the sender's name and avatar are filled here; ChatKit's holder also shows the message
     * time and, for the user's own messages, the send status.
     */
    public void bindData(Object o) {
        message = (AVIMMessage) o;
        LCChatKitUser user = LCChatKit.getInstance().getUser(message.getFrom());
        nameView.setText(user != null && user.getName() != null ? user.getName() : message.getFrom());
        Glide.with(getContext().getApplicationContext())
                .load(user != null ? user.getAvatarUrl() : null)
                .centerCrop()
                .into(avatarView);
    }
}
