package com.avos.avoscloud.im.v2.messages;

import com.avos.avoscloud.im.v2.AVIMMessageType;
import com.avos.avoscloud.im.v2.AVIMTypedMessage;

/**
 * Stand-in for the LeanCloud IM SDK's AVIMLocationMessage (type -5): a point; the text holds its address.
 */
@AVIMMessageType(type = AVIMLocationMessage.LOCATION_MESSAGE_TYPE)
public class AVIMLocationMessage extends AVIMTypedMessage {
    public static final int LOCATION_MESSAGE_TYPE = -5;

    private double latitude;
    private double longitude;

    public void setLocation(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
