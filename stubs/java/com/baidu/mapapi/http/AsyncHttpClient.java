package com.baidu.mapapi.http;

import com.baidu.platform.comjni.map.cloud.BaiduHttpResponseListener;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Stand-in for the Baidu map SDK's AsyncHttpClient: a GET over HttpURLConnection on a background
 * thread. A 2xx answer goes to onResponse with the body; anything else to onErrorResponse.
 */
public class AsyncHttpClient {

    public void get(final String url, final BaiduHttpResponseListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                byte[] body;
                try {
                    body = fetch(url);
                } catch (Exception e) {
                    listener.onErrorResponse(e);
                    return;
                }
                listener.onResponse(body);
            }
        }).start();
    }

    private static byte[] fetch(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            int code = connection.getResponseCode();
            if (code < 200 || code >= 300) {
                throw new IOException("HTTP " + code + " for " + url);
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            in.close();
            return out.toByteArray();
        } finally {
            connection.disconnect();
        }
    }
}
