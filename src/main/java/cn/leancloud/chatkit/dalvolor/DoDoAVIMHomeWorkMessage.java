package cn.leancloud.chatkit.dalvolor;

import com.avos.avoscloud.im.v2.AVIMMessageType;
import com.avos.avoscloud.im.v2.AVIMTypedMessage;

/**
 * 作业消息：text 为作业说明，attrs 带 "id"、"title"、"subject_name"。
 */
@AVIMMessageType(type = DoDoMessageType.AVIM_HOMEWORK_MESSAGE_TYPE)
public class DoDoAVIMHomeWorkMessage extends AVIMTypedMessage {
}
