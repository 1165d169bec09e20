package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;

import java.util.Locale;

/**
 * Stand-in for the Baidu map SDK's MapView. No map is drawn: it is a plain coloured panel that
 * shows the coordinates of the map centre, and it owns one BaiduMap.
 */
public class MapView extends FrameLayout {

    private final BaiduMap map = new BaiduMap(this);
    private final TextView centreLabel;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.rgb(0xE3, 0xEE, 0xDA));
        centreLabel = new TextView(context);
        centreLabel.setTextColor(Color.rgb(0x33, 0x33, 0x33));
        addView(centreLabel, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.CENTER));
    }

    public BaiduMap getMap() {
        return map;
    }

    void showStatus(MapStatus status) {
        LatLng target = status.target;
        centreLabel.setText(target == null ? "" : String.format(Locale.US, "%.5f, %.5f",
                target.latitude, target.longitude));
    }

    public void showScaleControl(boolean show) {
    }

    public void showZoomControls(boolean show) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        map.clear();
    }
}
