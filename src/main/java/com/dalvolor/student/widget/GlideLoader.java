/*
 * Loads thumbnails for the jaiky image picker through Glide.
 */
package com.dalvolor.student.widget;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dalvolor.student.R;
import com.jaiky.imagespickers.ImageLoader;

/**
 * Image picker thumbnails loaded with Glide.
 */
public class GlideLoader implements ImageLoader {
    private static final long serialVersionUID = 1L;

    @Override
    public void displayImage(Context context, String path, ImageView imageView) {
        // `centerCrop` fills the view and trims the overflow. The cover icon shows only while an
        // image loads; no error image is set.
        Glide.with(context).load(path).placeholder(R.mipmap.icon_cover).centerCrop().into(imageView);
    }
}
