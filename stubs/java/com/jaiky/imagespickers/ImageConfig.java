// Small stand-in for ImageSelector's ImageConfig, written from the project's callers.
package com.jaiky.imagespickers;

import java.util.ArrayList;

/**
 * What ImageSelector.open asks for: single or multiple pick, the most images, the images already
 * chosen and the request code of the result. The picker is the device's own gallery, so the
 * colour settings and the image loader are not used.
 */
public class ImageConfig {

    final boolean mutiSelect;
    final int maxSize;
    final ArrayList<String> pathList;
    final int requestCode;

    private ImageConfig(Builder builder) {
        mutiSelect = builder.mutiSelect;
        maxSize = builder.maxSize;
        pathList = builder.pathList;
        requestCode = builder.requestCode;
    }

    public static class Builder {

        private boolean mutiSelect = false;
        private int maxSize = 9;
        private ArrayList<String> pathList = new ArrayList<>();
        private int requestCode = 1002;

        public Builder(ImageLoader imageLoader) {
        }

        public Builder steepToolBarColor(int color) {
            return this;
        }

        public Builder titleBgColor(int color) {
            return this;
        }

        public Builder titleSubmitTextColor(int color) {
            return this;
        }

        public Builder titleTextColor(int color) {
            return this;
        }

        public Builder mutiSelect() {
            mutiSelect = true;
            return this;
        }

        public Builder mutiSelectMaxSize(int size) {
            maxSize = size;
            return this;
        }

        public Builder pathList(ArrayList<String> paths) {
            pathList = paths == null ? new ArrayList<String>() : paths;
            return this;
        }

        public Builder requestCode(int code) {
            requestCode = code;
            return this;
        }

        public ImageConfig build() {
            return new ImageConfig(this);
        }
    }
}
