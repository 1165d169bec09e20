package cn.leancloud.chatkit.adapter;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for the ChatKit fork's LocationModel: one place in the location chooser's list.
 */
public class LocationModel {

    private boolean selected;
    private String name;
    private String address;
    private LatLng location;

    public void SetSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isSelected() {
        return selected;
    }

    public void SetName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void SetAddress(String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }

    public void SetLocation(LatLng location) {
        this.location = location;
    }

    public LatLng getLocation() {
        return location;
    }
}
