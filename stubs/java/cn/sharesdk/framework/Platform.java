package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.HashMap;

/**
 * Stand-in for ShareSDK's Platform (a share service). share() hands nothing to another app: it
 * checks the parameters and reports to the listener on the main thread. Parameters that leave
 * nothing to share are an error; otherwise the system property sharesdk.result ("complete" by
 * default, or "cancel" / "error") picks the outcome.
 */
public class Platform {

    public static final int SHARE_TEXT = 1;
    public static final int SHARE_IMAGE = 2;
    public static final int SHARE_WEBPAGE = 4;
    public static final int ACTION_SHARE = 9;

    private final String name;
    private final int sortId;
    private PlatformActionListener listener;

    Platform(String name, int sortId) {
        this.name = name;
        this.sortId = sortId;
    }

    public int getSortId() {
        return sortId;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /** No client app is used for sign-in here, so there is nothing to switch. */
    public void SSOSetting(boolean disable) {
    }

    public void share(final ShareParams sp) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                String missing = sp.missing();
                String outcome = System.getProperty("sharesdk.result", "complete");
                if (missing != null) {
                    listener.onError(Platform.this, ACTION_SHARE, new Throwable(missing));
                } else if ("cancel".equals(outcome)) {
                    listener.onCancel(Platform.this, ACTION_SHARE);
                } else if ("error".equals(outcome)) {
                    listener.onError(Platform.this, ACTION_SHARE,
                            new Throwable(name + " share failed"));
                } else {
                    listener.onComplete(Platform.this, ACTION_SHARE, new HashMap<String, Object>());
                }
            }
        });
    }

    public static class ShareParams {
        private String title, text, url, titleUrl, imagePath, imageUrl;
        private int shareType = SHARE_TEXT;

        public void setTitle(String title) {
            this.title = title;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setTitleUrl(String titleUrl) {
            this.titleUrl = titleUrl;
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }

        /** What the share type needs but is not set, or null. */
        String missing() {
            if (shareType == SHARE_IMAGE && TextUtils.isEmpty(imagePath)
                    && TextUtils.isEmpty(imageUrl)) {
                return "no image to share";
            }
            if (shareType == SHARE_WEBPAGE && TextUtils.isEmpty(url)) {
                return "no url to share";
            }
            if (TextUtils.isEmpty(title) && TextUtils.isEmpty(text)) {
                return "no text to share";
            }
            return null;
        }
    }
}
