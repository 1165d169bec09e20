package com.dalvolor.student.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;

/**
 * Loads an image URL into a view; placeholderResId (0 for none) shows while loading and on error.
 */
public class ImageLoader {

    public static void load(Context context, String url, ImageView imageView, int placeholderResId) {
        DrawableTypeRequest<String> request = Glide.with(context).load(url);
        if (placeholderResId != 0) {
            request.placeholder(placeholderResId).error(placeholderResId);
        }
        request.into(imageView);
    }
}
