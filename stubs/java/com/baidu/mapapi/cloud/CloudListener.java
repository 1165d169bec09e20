package com.baidu.mapapi.cloud;

/**
 * Stand-in for the Baidu cloud search SDK's CloudListener: receives the results of the three
 * cloud queries with their status (0 success, negative a local failure).
 */
public interface CloudListener {

    void onGetSearchResult(CloudSearchResult result, int status);

    void onGetDetailSearchResult(DetailSearchResult result, int status);

    void onGetCloudRgcResult(CloudRgcResult result, int status);
}
