/*
 * Holds the int codes for two custom message types, 10 and 11.
 */
package cn.leancloud.chatkit.dalvolor;

public class DoDoMessageType {
    public final static int AVIM_HOMEWORK_MESSAGE_TYPE = 10; //作业消息类型
    public final static int AVIM_IMPRESSION_MESSAGE_TYPE = 11; //印象消息类型
}
