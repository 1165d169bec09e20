// Small stand-in for ImageSelector's ImageLoader, written from the project's callers.
package com.jaiky.imagespickers;

import android.content.Context;
import android.widget.ImageView;

import java.io.Serializable;

/**
 * Loads an image file into a view; given to ImageConfig.Builder by the app.
 */
public interface ImageLoader extends Serializable {
    void displayImage(Context context, String path, ImageView imageView);
}
