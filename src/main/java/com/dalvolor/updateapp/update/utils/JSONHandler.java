/*
 * Turns an update-check response stream into an UpdateInfo. It reads the stream fully, parses it
 * as JSON and copies fields from its "data" object. A null stream gives null. JSONObject.getString
 * throws on any missing key, and that exception reaches the caller.
 */
package com.dalvolor.updateapp.update.utils;

import com.dalvolor.updateapp.update.pojo.UpdateInfo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONObject;

public class JSONHandler {
    public static final String DODOAPP_APK_URL="https://files.example/photo/";

    public static UpdateInfo toUpdateInfo(InputStream is) throws Exception {
        UpdateInfo updateInfo = null;
        if (is == null) {
            return null;
        } else {
            byte[] data = readStream(is);
            // The bytes are decoded with the platform default charset.
            String jsonData = new String(data);
            is.close();

            JSONObject root=new JSONObject(jsonData);
            JSONObject dataObject=root.optJSONObject("data");

            updateInfo = new UpdateInfo();
            // The apk URL is the DODOAPP_APK_URL prefix plus app_url, so app_url "a.apk" yields
            // the prefix followed by "a.apk".
            updateInfo.setApkUrl(DODOAPP_APK_URL+dataObject.getString("app_url"));
            updateInfo.setAppName(dataObject.getString("app_name"));
            updateInfo.setVersionCode(dataObject.getString("app_version_code"));
            updateInfo.setVersionName(dataObject.getString("app_version_name"));
            updateInfo.setChangeLog(dataObject.getString("app_desc"));
            // The tip is the app name followed by a fixed suffix.
            updateInfo.setUpdateTips(dataObject.getString("app_name")+"更新提示");
        }
        return updateInfo;
    }

    /**
     * Copies the stream in 1024-byte chunks until read returns -1, closes the stream, and returns
     * all the bytes read.
     */
    private static byte[] readStream(InputStream inputStream) throws IOException {
        byte[] buffer = new byte[1024];
        int len = -1;
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        while ((len = inputStream.read(buffer)) != -1) {
            outputStream.write(buffer, 0, len);
        }
        inputStream.close();
        outputStream.close();
        return outputStream.toByteArray();
    }

}
