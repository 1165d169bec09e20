/*
 * Loads images for the youth banner through Glide.
 */
package com.dalvolor.student.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dalvolor.student.R;

/**
 * Banner images loaded with Glide.
 */
public class GlideImageLoader extends com.youth.banner.loader.ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // The same cover icon shows while an image loads and replaces any image that fails.
        Glide.with(context).load(path).placeholder(R.mipmap.icon_cover).error(R.mipmap.icon_cover).into(imageView);
    }
}
