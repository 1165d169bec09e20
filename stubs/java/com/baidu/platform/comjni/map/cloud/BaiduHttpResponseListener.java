package com.baidu.platform.comjni.map.cloud;

/**
 * Stand-in for the Baidu map SDK's BaiduHttpResponseListener: the answer of an AsyncHttpClient
 * request.
 */
public interface BaiduHttpResponseListener {

    void onResponse(byte[] responseData);

    void onErrorResponse(Exception exception);
}
