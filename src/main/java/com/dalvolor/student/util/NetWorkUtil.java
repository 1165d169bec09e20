package com.dalvolor.student.util;

import android.content.Context;

import com.dalvolor.updateapp.update.utils.NetWorkUtils;

/**
 * Whether a network connection is up.
 */
public class NetWorkUtil {

    public static boolean isNetworkAvailable(Context context) {
        return new NetWorkUtils(context).isConnected();
    }
}
