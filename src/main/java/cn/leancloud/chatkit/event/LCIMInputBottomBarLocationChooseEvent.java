/*
 * An input bottom bar event carrying a chosen location as latitude and longitude doubles plus an
 * address string.
 */
package cn.leancloud.chatkit.event;

public class LCIMInputBottomBarLocationChooseEvent extends LCIMInputBottomBarEvent {
    public double latitude;
    public double longitude;
    public String address;

    public LCIMInputBottomBarLocationChooseEvent(int eventType, Object tag, double latitude, double longitude, String address) {
        super(eventType, tag);
        this.latitude = latitude;
        this.longitude = longitude;
        this.address = address;
    }

}
