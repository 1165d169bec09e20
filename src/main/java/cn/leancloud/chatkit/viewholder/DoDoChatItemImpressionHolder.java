/*
 * A chat bubble holder for impression messages, built like the homework holder on conventLayout.
 * The click listener posts an LCIMHomeWorkImpressionClickEvent with code 9, the content view's tag
 * and the message's "id" attribute. bindData sets the body text and optional title, and when an
 * "icon" attribute exists it has Glide load it center-cropped into the image view.
 */
package cn.leancloud.chatkit.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.leancloud.chatkit.R;
import cn.leancloud.chatkit.dalvolor.DoDoAVIMImpressionMessage;
import cn.leancloud.chatkit.event.LCIMHomeWorkImpressionClickEvent;

import com.avos.avoscloud.im.v2.AVIMMessage;
import com.bumptech.glide.Glide;

import org.greenrobot.eventbus.EventBus;

public class DoDoChatItemImpressionHolder extends LCIMChatItemHolder {

    protected TextView contentView;
    protected TextView titleView;
    protected ImageView contentImg;

    public DoDoChatItemImpressionHolder(Context context, ViewGroup root, boolean isLeft) {
        super(context, root, isLeft);
    }

    @Override
    public void initView() {
        super.initView();
        conventLayout.addView(View.inflate(getContext(), R.layout.chat_item_impression, null));
        contentView = itemView.findViewById(R.id.content_view);
        titleView = itemView.findViewById(R.id.title_view);
        contentImg = itemView.findViewById(R.id.content_img);
        // 背景图片
        conventLayout.setBackgroundResource(isLeft ? R.drawable.chat_left_img : R.drawable.chat_right_img);
        conventLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The message is checked at tap time, so taps before a matching message is bound
                // do nothing.
                if (message != null && message instanceof DoDoAVIMImpressionMessage) {
                    DoDoAVIMImpressionMessage impressionMessage=(DoDoAVIMImpressionMessage)message;
                    Object idValue = impressionMessage.getAttrs().get("id");
                    String id = idValue != null ? idValue.toString() : null;
                    // An absent id, or one whose text form is empty, shows a short error toast and
                    // posts no event.
                    if (id != null &&id.length()>0){
                        // The tag passed along is whatever was last set on contentView; nothing in
                        // this holder sets it.
                        LCIMHomeWorkImpressionClickEvent event= new LCIMHomeWorkImpressionClickEvent(9,contentView.getTag(),id);
                        EventBus.getDefault().post(event);
                    }else {
                        Toast.makeText(getContext(), "评价信息参数错误，无法打开", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    @Override
    public void bindData(Object o) {
        super.bindData(o);
        AVIMMessage message = (AVIMMessage) o;
        if (message instanceof DoDoAVIMImpressionMessage) {
            DoDoAVIMImpressionMessage impMsg = (DoDoAVIMImpressionMessage) message;
            contentView.setText(impMsg.getText());
            if (impMsg.getAttrs().get("title")!=null)
                titleView.setText(impMsg.getAttrs().get("title").toString());
            // Without an icon attribute the image view is left unchanged, so a recycled bubble may
            // still show the previous icon.
            if (impMsg.getAttrs().get("icon")!=null){
                if (impMsg.getAttrs().get("title")!=null)
                    titleView.setText(impMsg.getAttrs().get("title").toString());
                contentView.setText(impMsg.getText());
                // Uses the application context so the load is tied to the app rather than to this
                // view's context, and passes the raw attribute object as the load source.
                Glide.with(getContext().getApplicationContext())
                        .load(impMsg.getAttrs().get("icon"))
                        .centerCrop()
                        .into(contentImg);
            }
        }
    }

}
