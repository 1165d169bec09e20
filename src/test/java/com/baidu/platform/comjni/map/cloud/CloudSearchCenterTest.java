package com.baidu.platform.comjni.map.cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.baidu.mapapi.cloud.CloudListener;
import com.baidu.mapapi.cloud.CloudRgcResult;
import com.baidu.mapapi.cloud.CloudSearchResult;
import com.baidu.mapapi.cloud.DetailSearchResult;
import com.dalvolor.student.JobTest;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;

/** The project's cloud search centre: the three searches go over HTTP to the backend stand-in and reach the listener. */
public class CloudSearchCenterTest extends JobTest {

    private final List<String> results = new CopyOnWriteArrayList<>();

    @Test
    public void searchDetailAndRgcReachTheListener() {
        CloudSearchCenter center = new CloudSearchCenter();
        center.setListener(new CloudListener() {
            public void onGetSearchResult(CloudSearchResult result, int status) {
                results.add("search " + status);
            }

            public void onGetDetailSearchResult(DetailSearchResult result, int status) {
                results.add("detail " + status);
            }

            public void onGetCloudRgcResult(CloudRgcResult result, int status) {
                results.add("rgc " + status);
            }
        });
        String base = BACKEND.baseUrl();
        assertTrue(center.searchCloud(base + "geosearch/v3/local?geotable_id=1&q=%E5%AE%9E%E9%AA%8C"));
        expect("search 0");
        assertTrue(center.searchDetail(base + "geosearch/v3/detail/31?geotable_id=1"));
        expect("detail 0");
        assertTrue(center.searchRgc(base + "cloudrgc/v1?geotable_id=1&location=30.46462,114.39773"));
        expect("rgc 0");

        center.searchDetail(base + "geosearch/v3/detail/99?geotable_id=1");
        expect("detail 2");
        center.searchCloud("http://127.0.0.1:1/geosearch/v3/local?q=x");
        expect("search -2");
        assertEquals(false, center.searchRgc(""));
    }

    private void expect(final String result) {
        waitFor(() -> results.size() == 1);
        assertEquals(result, results.remove(0));
    }
}
