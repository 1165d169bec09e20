/*
 * Holds the latest-version record the server returns as six String properties, each with a plain
 * getter and setter and no checks or conversion; versionCode is text as well, so any numeric
 * comparison with an installed version has to parse it first.
 */
package com.dalvolor.updateapp.update.pojo;

/**
 * 服务器返回的最新版本信息
 */
public class UpdateInfo {
    private String apkUrl;
    private String appName;
    private String versionCode;
    private String versionName;
    private String changeLog;
    private String updateTips;

    public String getApkUrl() {
        return apkUrl;
    }

    public void setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    /**
     * Returned as stored; null when the record was never given a version code.
     */
    public String getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getChangeLog() {
        return changeLog;
    }

    public void setChangeLog(String changeLog) {
        this.changeLog = changeLog;
    }

    public String getUpdateTips() {
        return updateTips;
    }

    public void setUpdateTips(String updateTips) {
        this.updateTips = updateTips;
    }
}
