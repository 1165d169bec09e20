package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for the Baidu search SDK's GeoCoder (a geocoding server). It holds no map data: a
 * reverse geocode answers, on the main thread, with an address written from the coordinates and
 * four places about 100 m north, east, south and west of the point. With the system property
 * baidu.geocode.result=error it answers as a failed lookup does: a result without address or places.
 */
public class GeoCoder {

    private static final String[] DIRECTIONS = {"北", "东", "南", "西"};
    private static final int[][] STEPS = {{1, 0}, {0, 1}, {-1, 0}, {0, -1}};
    /** About 100 m of latitude, in degrees. */
    private static final double STEP_DEGREES = 0.0009;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        final LatLng point = option.location;
        if (point == null) {
            return false;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetReverseGeoCodeResult("error".equals(System.getProperty("baidu.geocode.result"))
                            ? new ReverseGeoCodeResult(null, null, null, null) : answer(point));
                }
            }
        });
        return true;
    }

    /** Releases the search: answers still on their way reach no listener. */
    public void destroy() {
        listener = null;
    }

    private static ReverseGeoCodeResult answer(LatLng point) {
        ReverseGeoCodeResult.AddressComponent detail = new ReverseGeoCodeResult.AddressComponent();
        detail.street = String.format(Locale.US, "纬度%.5f ", point.latitude);
        detail.streetNumber = String.format(Locale.US, "经度%.5f", point.longitude);

        double lngStep = STEP_DEGREES / Math.max(0.01, Math.cos(Math.toRadians(point.latitude)));
        List<PoiInfo> pois = new ArrayList<>();
        for (int i = 0; i < DIRECTIONS.length; i++) {
            PoiInfo poi = new PoiInfo();
            poi.location = new LatLng(point.latitude + STEPS[i][0] * STEP_DEGREES,
                    point.longitude + STEPS[i][1] * lngStep);
            poi.name = DIRECTIONS[i] + "100米";
            poi.address = format(poi.location);
            pois.add(poi);
        }
        return new ReverseGeoCodeResult(point, format(point), detail, pois);
    }

    private static String format(LatLng point) {
        return String.format(Locale.US, "%.5f, %.5f", point.latitude, point.longitude);
    }
}
