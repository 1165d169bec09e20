/*
 * Reports connectivity from the active network info captured once in the constructor. Results
 * reflect that moment, not later changes, so a new instance is needed to check again.
 */
package com.dalvolor.updateapp.update.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态获取工具类
 */

public class NetWorkUtils {

    private Context mContext;

    private ConnectivityManager connectivityManager;
    private NetworkInfo networkInfo;

    public NetWorkUtils(Context context) {
        this.mContext = context;
        connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null result here means no active network, and isConnected then reports false.
        networkInfo = connectivityManager.getActiveNetworkInfo();
    }

    /**
     * 判断网络是否可用
     */
    public boolean isConnected() {
        if (networkInfo != null && networkInfo.isConnected()) {
            return true;
        }
        return false;
    }

    /**
     * 获取网络类型
     */
    public int getNetType() {
        // Returns 0 when not connected, 1 for Wi-Fi and 2 for any other connected type, such as
        // mobile data.
        if (!isConnected()) {
            return 0;
        } else {
            int type = networkInfo.getType();
            if (type == ConnectivityManager.TYPE_WIFI) {
                return 1;
            } else {
                return 2;
            }
        }
    }

}
