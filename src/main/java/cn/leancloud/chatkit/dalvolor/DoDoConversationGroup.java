/*
 * Defines the attribute key names used on chat conversations, plus helpers that read the type and
 * id attributes of a conversation as strings. Each ATTR_ constant is the matching key with an
 * "attr." prefix.
 */
package cn.leancloud.chatkit.dalvolor;

import com.avos.avoscloud.im.v2.AVIMConversation;

public class DoDoConversationGroup {
    public static final String TYPE_KEY    = "convtype";
    public static final String CONVID_KEY  = "convid";
    public static final String NAME_KEY    = "name";
    public static final String GROUP_KEY   = "group";
    public static final String CONV_AVATAR_KEY = "conv_avatar";

    public static final String ATTR_TYPE_KEY    = "attr."+TYPE_KEY;
    public static final String ATTR_CONVID_KEY  = "attr."+CONVID_KEY;
    public static final String ATTR_GROUP_KEY   = "attr."+GROUP_KEY;
    public static final String ATTR_CONV_AVATAR_KEY   = "attr."+CONV_AVATAR_KEY;

    public static String convtypeOfConversation(AVIMConversation conv) {
        String typeString = null;
        try {
            // A null conv raises NullPointerException here, which is caught and printed, so the
            // method returns null. A non-String attribute value raises ClassCastException, which
            // is not caught.
            typeString = (String) conv.getAttribute(TYPE_KEY);
        } catch (NullPointerException exception) {
            exception.printStackTrace();
        }
        return typeString;
    }

    public static String convidOfConversation(AVIMConversation conv) {
        String convidString = null;
        try {
            // A null conv gives null, the same as convtypeOfConversation.
            convidString = (String) conv.getAttribute(CONVID_KEY);
        } catch (NullPointerException exception) {
            exception.printStackTrace();
        }
        return convidString;
    }

}
