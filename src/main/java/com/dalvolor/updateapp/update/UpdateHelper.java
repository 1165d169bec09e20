/*
 * Checks for an update and downloads it, with worker threads for the network and a main-looper
 * Handler for the results. `check` stores the listener and reads the update info off the main
 * thread. `onChecked` compares version codes, saves the result, then downloads at once if a
 * listener was given, or asks with an `AlertDialog` if not. `downloadApk` streams the file to app
 * storage, reports progress through the listener, and may launch the installer. The listener set
 * by the most recent `check` is shared by every later callback.
 */
package com.dalvolor.updateapp.update;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.Toast;

import com.dalvolor.updateapp.iosdialog.widget.AlertDialog;
import com.dalvolor.updateapp.update.listener.OnUpdateListener;
import com.dalvolor.updateapp.update.pojo.UpdateInfo;
import com.dalvolor.updateapp.update.utils.HttpRequest;
import com.dalvolor.updateapp.update.utils.JSONHandler;
import com.dalvolor.updateapp.update.utils.NetWorkUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 检查更新：向 checkUrl 查询最新版本，记录到 SharedPreferences "Updater"
 * （lastestVersionName、hasNewVersion），有新版本时下载 apk，isAutoInstall 时下载完打开安装。
 */
public class UpdateHelper {

    private static final String PREFS_NAME = "Updater";

    private Context mContext;
    private String checkUrl;
    private boolean isAutoInstall;
    private boolean isHintVersion;
    private OnUpdateListener updateListener;
    /**
     * Every result from the worker threads is posted through this handler, so listener calls,
     * toasts and dialogs run on the main thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    private UpdateHelper(Builder builder) {
        mContext = builder.context;
        checkUrl = builder.checkUrl;
        isAutoInstall = builder.isAutoInstall;
        // `updateListener` is not taken from the builder; only `check` sets it.
        isHintVersion = builder.isHintNewVersion;
    }

    public static class Builder {
        private Context context;
        private String checkUrl;
        /**
         * Both options default to true: install as soon as the download finishes, and show status
         * toasts.
         */
        private boolean isAutoInstall = true;
        private boolean isHintNewVersion = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder checkUrl(String checkUrl) {
            this.checkUrl = checkUrl;
            return this;
        }

        public Builder isAutoInstall(boolean isAutoInstall) {
            this.isAutoInstall = isAutoInstall;
            return this;
        }

        /** true: 检查不到新版本时提示 */
        public Builder isHintNewVersion(boolean isHintNewVersion) {
            this.isHintNewVersion = isHintNewVersion;
            return this;
        }

        public UpdateHelper build() {
            return new UpdateHelper(this);
        }
    }

    /**
     * listener 为 null 时，发现新版本先弹框询问；调用方给了 listener（已问过用户）时直接下载。
     */
    public void check(OnUpdateListener listener) {
        // Each call replaces the listener, and this listener also drives `downloadApk` and
        // `downloadRecommendApp`.
        updateListener = listener;
        // With no connection, the method returns before `onStartCheck`, so the listener gets no
        // check callbacks at all.
        if (!new NetWorkUtils(mContext).isConnected()) {
            if (isHintVersion) {
                Toast.makeText(mContext, "网络不可用", Toast.LENGTH_SHORT).show();
            }
            return;
        }
        if (updateListener != null) {
            updateListener.onStartCheck();
        }
        new Thread() {
            @Override
            public void run() {
                UpdateInfo info = null;
                try {
                    // Any failure in the request or the parsing leaves `info` null.
                    info = JSONHandler.toUpdateInfo(HttpRequest.get(checkUrl));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final UpdateInfo result = info;
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Runs on the main thread, because the result is posted through
                        // `mHandler`.
                        onChecked(result);
                    }
                });
            }
        }.start();
    }

    private void onChecked(final UpdateInfo info) {
        if (updateListener != null) {
            // The listener is told even when `info` is null, so it can tell that the check ended.
            updateListener.onFinishCheck(info);
        }
        if (info == null) {
            return;
        }
        // A version is new only if it is strictly higher. For example, "12" against installed 11
        // is new. An unparsable code becomes 0 and never counts as new.
        boolean hasNewVersion = parseInt(info.getVersionCode()) > installedVersionCode();
        // The latest version name and the flag are saved before any prompt or download starts.
        SharedPreferences.Editor editor = mContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
        editor.putString("lastestVersionName", info.getVersionName());
        editor.putBoolean("hasNewVersion", hasNewVersion);
        editor.apply();
        if (!hasNewVersion) {
            if (isHintVersion) {
                Toast.makeText(mContext, "当前已是最新版本", Toast.LENGTH_SHORT).show();
            }
        } else if (updateListener != null) {
            downloadApk(info);
        } else if (!(mContext instanceof Activity) || !((Activity) mContext).isFinishing()) {
            new AlertDialog(mContext).builder()
                    .setTitle(info.getUpdateTips() + " " + info.getVersionName() + "\n" + info.getChangeLog())
                    .setCancelable(false)
                    .setPositiveButton("立即更新", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            downloadApk(info);
                        }
                    })
                    .setNegativeButton("以后再说", null)
                    .show();
        }
    }

    /** 下载推荐的应用（只需 apkUrl） */
    public void downloadRecommendApp(UpdateInfo info) {
        // Takes the same download path, using whatever listener the last `check` stored, or none.
        downloadApk(info);
    }

    private void downloadApk(final UpdateInfo info) {
        if (updateListener != null) {
            updateListener.onStartDownload();
        }
        new Thread() {
            @Override
            public void run() {
                File apk = null;
                try {
                    apk = download(info.getApkUrl());
                } catch (IOException e) {
                    e.printStackTrace();
                }
                final File file = apk;
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (updateListener != null) {
                            updateListener.onFinshDownload();
                        }
                        // A null file means `download` threw, and the user sees a toast.
                        if (file == null) {
                            Toast.makeText(mContext, "下载失败", Toast.LENGTH_SHORT).show();
                        } else if (isAutoInstall) {
                            install(file);
                        }
                    }
                });
            }
        }.start();
    }

    private File download(String apkUrl) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(apkUrl).openConnection();
        // Connecting and each read may take up to 30 seconds before timing out.
        conn.setConnectTimeout(30000);
        conn.setReadTimeout(30000);
        if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
            conn.disconnect();
            throw new IOException("HTTP " + conn.getResponseCode() + " " + apkUrl);
        }
        // The content length is -1 when the server does not send it. Progress then stays at 0.
        int total = conn.getContentLength();
        File dir = mContext.getExternalFilesDir(null);
        // The file goes to external app storage, or to internal storage when that is unavailable.
        // It is named by the URL's last path segment, so ".../app-v2.apk" is saved as
        // "app-v2.apk". `FileOutputStream` overwrites any earlier file of that name.
        File file = new File(dir != null ? dir : mContext.getFilesDir(), Uri.parse(apkUrl).getLastPathSegment());
        InputStream in = conn.getInputStream();
        OutputStream out = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[8192];
            long done = 0;
            int last = -1;
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
                done += len;
                // Done 4096 of 8192 bytes gives 50. Progress is posted only when the whole percent
                // changes, so there are at most 101 posts.
                final int progress = total > 0 ? (int) (done * 100 / total) : 0;
                if (updateListener != null && progress != last) {
                    last = progress;
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            updateListener.onDownloading(progress);
                        }
                    });
                }
            }
        } finally {
            // The `finally` block closes both streams whether the copy completes or fails.
            out.close();
            in.close();
        }
        return file;
    }

    private void install(File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The installer takes content:// Uris from Android 7 on, and only file:// ones before.
        Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileprovider", apk) : Uri.fromFile(apk);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // `NEW_TASK` allows starting from a non-Activity context. The read grant lets the
        // installer open the content URI.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        mContext.startActivity(intent);
    }

    private int installedVersionCode() {
        try {
            return mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown package reads as version 0, so any positive remote code counts as new.
            return 0;
        }
    }

    private static int parseInt(String value) {
        try {
            // Surrounding spaces are trimmed first. A null or non-numeric value throws, and is
            // then read as 0.
            return Integer.parseInt(value.trim());
        } catch (Exception e) {
            return 0;
        }
    }
}
