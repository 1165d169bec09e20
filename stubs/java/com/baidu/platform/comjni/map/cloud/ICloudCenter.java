package com.baidu.platform.comjni.map.cloud;

import com.baidu.mapapi.cloud.CloudListener;

/**
 * Stand-in for the Baidu map SDK's ICloudCenter, the interface the project's CloudSearchCenter
 * implements.
 */
public interface ICloudCenter {

    void setListener(CloudListener listener);

    boolean searchCloud(String path);

    boolean searchDetail(String path);

    boolean searchRgc(String path);
}
