/*
 * Opens an HTTP GET with 30-second connect and read timeouts and returns the response body stream,
 * or null.
 */
package com.dalvolor.updateapp.update.utils;

import android.util.Log;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpRequest {

    public static InputStream get(String urlStr) {
        HttpURLConnection conn = null;
        InputStream stream = null;
        try {
            URL url = new URL(urlStr);
            conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(30000);
            conn.setReadTimeout(30000);
            conn.connect();
            // Only status 200 yields a stream, and the connection stays open for the caller to
            // read and close. Any other status, or any exception, disconnects and returns null.
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                stream = conn.getInputStream();
            } else {
                conn.disconnect();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("TimeOut", "the connection is timeout, maybe the server was closed.");
            if (conn != null) {
                conn.disconnect();
            }
        }
        return stream;
    }
}
