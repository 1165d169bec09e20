/*
 * A chat bubble holder for homework messages that adds its own layout inside the base holder's
 * conventLayout. initView also sets the bubble's side-specific background and a click listener.
 * When tapped, that listener reads the message's "id" attribute and posts an
 * LCIMHomeWorkImpressionClickEvent with code 8. bindData fills the body text, the optional title
 * and a subject logo taken from DoDoSubjectLogo.SUBJECT_ID_LOGO.
 */
package cn.leancloud.chatkit.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.leancloud.chatkit.R;
import cn.leancloud.chatkit.dalvolor.DoDoAVIMHomeWorkMessage;
import cn.leancloud.chatkit.dalvolor.DoDoSubjectLogo;
import cn.leancloud.chatkit.event.LCIMHomeWorkImpressionClickEvent;

import com.avos.avoscloud.im.v2.AVIMMessage;

import org.greenrobot.eventbus.EventBus;

public class DoDoChatItemHomeworkHolder extends LCIMChatItemHolder {

    protected TextView contentView;
    protected TextView titleView;
    protected ImageView contentImg;

    public DoDoChatItemHomeworkHolder(Context context, ViewGroup root, boolean isLeft) {
        super(context, root, isLeft);
    }

    @Override
    public void initView() {
        super.initView();
        conventLayout.addView(View.inflate(getContext(), R.layout.chat_item_homework, null));
        contentView = itemView.findViewById(R.id.content_view);
        titleView = itemView.findViewById(R.id.title_view);
        contentImg = itemView.findViewById(R.id.content_img);
        conventLayout.setBackgroundResource(isLeft ? R.drawable.chat_left_img : R.drawable.chat_right_img);
        conventLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the inherited message field at tap time, so the event uses whatever
                // message the holder currently holds, not the one present when the listener was
                // set.
                if (message != null && message instanceof DoDoAVIMHomeWorkMessage) {
                    DoDoAVIMHomeWorkMessage homeWorkMessage=(DoDoAVIMHomeWorkMessage)message;
                    Object idValue = homeWorkMessage.getAttrs().get("id");
                    String id = idValue != null ? idValue.toString() : null;
                    // A missing or empty id posts no event and shows a short error toast instead.
                    if (id != null &&id.length()>0){
                        LCIMHomeWorkImpressionClickEvent event= new LCIMHomeWorkImpressionClickEvent(8,null,id);
                        EventBus.getDefault().post(event);
                    }else {
                        Toast.makeText(getContext(), "作业信息参数错误，无法打开", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    @Override
    public void bindData(Object o) {
        super.bindData(o);
        // This local name hides the inherited message field for the rest of the method.
        AVIMMessage message = (AVIMMessage) o;
        if (message instanceof DoDoAVIMHomeWorkMessage) {
            DoDoAVIMHomeWorkMessage hmMsg = (DoDoAVIMHomeWorkMessage) message;
            contentView.setText(hmMsg.getText());
            // Title is written only when the attribute exists, so a message without one keeps the
            // text left by the previous binding.
            if (hmMsg.getAttrs().get("title")!=null)
              titleView.setText(hmMsg.getAttrs().get("title").toString());
            // Without a subject_name attribute the logo is not touched at all.
            if (hmMsg.getAttrs().get("subject_name")!=null){
                // A subject with no logo clears the background, so a recycled bubble does not keep
                // the previous message's logo.
                try {
                    contentImg.setBackgroundResource(DoDoSubjectLogo.SUBJECT_ID_LOGO.get(hmMsg.getAttrs().get("subject_name").toString()));
                }catch (Exception e){
                    contentImg.setBackgroundResource(0);
                }
            }
        }
    }

}
