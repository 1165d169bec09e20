/*
 * Loads youth banner images with rounded corners by handing each path to `AppTools.loadRoundImg`.
 */
package com.dalvolor.student.util;

import android.content.Context;
import android.widget.ImageView;

/**
 * Banner images loaded with Glide, with rounded corners.
 */
public class GlideRoundImageLoader extends com.youth.banner.loader.ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // An `Integer` path is taken as a resource id. Every other path goes through
        // `String.valueOf`, so a null path becomes the string "null".
        if (path instanceof Integer) {
            AppTools.loadRoundImg(context, (Integer) path, imageView);
        } else {
            AppTools.loadRoundImg(context, String.valueOf(path), imageView);
        }
    }
}
