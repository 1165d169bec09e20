package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu map SDK's Overlay: something the BaiduMap keeps until it is removed.
 */
public class Overlay {

    BaiduMap map;

    public void remove() {
        if (map != null) {
            map.removeOverlay(this);
            map = null;
        }
    }
}
