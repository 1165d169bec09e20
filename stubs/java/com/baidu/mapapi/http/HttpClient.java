package com.baidu.mapapi.http;

import android.os.Build;

/**
 * Stand-in for the Baidu map SDK's HttpClient statics. There is no key check against a server:
 * the auth token is the system property baidu.auth.token (a fixed stand-in token by default).
 */
public class HttpClient {

    public static String getAuthToken() {
        return System.getProperty("baidu.auth.token", "standin-token");
    }

    /** The device part of a query string, starting with "&". */
    public static String getPhoneInfo() {
        return "&os=android&sv=" + Build.VERSION.SDK_INT;
    }
}
