/*
 * Callbacks for an update flow: check start and result, download start, progress and finish.
 */
package com.dalvolor.updateapp.update.listener;

import com.dalvolor.updateapp.update.pojo.UpdateInfo;

public interface OnUpdateListener {

    void onStartCheck();

    void onFinishCheck(UpdateInfo updateInfo);

    void onStartDownload();

    void onDownloading(int progress);

    void onFinshDownload();
}
