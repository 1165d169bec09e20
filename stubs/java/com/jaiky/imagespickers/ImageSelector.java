// Small stand-in for the ImageSelector library's entry point, written from the project's callers.
package com.jaiky.imagespickers;

import android.app.Activity;
import android.content.Intent;

public class ImageSelector {

    /**
     * Starts ImageSelectorActivity for a result with config.requestCode; the result holds the
     * chosen file paths as an ArrayList under "select_result".
     */
    public static void open(Activity activity, ImageConfig config) {
        Intent intent = new Intent(activity, ImageSelectorActivity.class);
        intent.putExtra(ImageSelectorActivity.EXTRA_MULTI, config.mutiSelect);
        intent.putExtra(ImageSelectorActivity.EXTRA_MAX, config.mutiSelect ? config.maxSize : 1);
        intent.putStringArrayListExtra(ImageSelectorActivity.EXTRA_PATHS, config.pathList);
        activity.startActivityForResult(intent, config.requestCode);
    }
}
