package cn.leancloud.chatkit.dalvolor;

import com.avos.avoscloud.im.v2.AVIMMessageType;
import com.avos.avoscloud.im.v2.AVIMTypedMessage;

/**
 * 点评（印象）消息：text 为点评内容，attrs 带 "id"、"title"、"icon"。
 */
@AVIMMessageType(type = DoDoMessageType.AVIM_IMPRESSION_MESSAGE_TYPE)
public class DoDoAVIMImpressionMessage extends AVIMTypedMessage {
}
