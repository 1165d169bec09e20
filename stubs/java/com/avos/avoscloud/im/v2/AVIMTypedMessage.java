package com.avos.avoscloud.im.v2;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the LeanCloud IM SDK's AVIMTypedMessage: a message whose class carries an
 * {@link AVIMMessageType} number, with a text and a map of attributes.
 */
public class AVIMTypedMessage extends AVIMMessage {

    private String text;
    private Map<String, Object> attrs = new HashMap<>();

    public int getMessageType() {
        AVIMMessageType type = getClass().getAnnotation(AVIMMessageType.class);
        return type != null ? type.type() : 0;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public Map<String, Object> getAttrs() {
        return attrs;
    }

    public void setAttrs(Map<String, Object> attrs) {
        this.attrs = attrs != null ? attrs : new HashMap<String, Object>();
    }

    @Override
    public String getContent() {
        return text;
    }
}
