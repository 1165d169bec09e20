package com.dalvolor.student.config;

import android.os.Environment;

import com.dalvolor.student.R;

/**
 * Where camera photos are saved, and the image of the "add photo" cell.
 */
public class PhtotoConfig {

    public static final String MY_CAMERA_PATH =
            Environment.getExternalStorageDirectory().getAbsolutePath() + "/DCIM/Camera";

    public static final int PUBLISH_ADD_PHOTO_DEFAULT = R.mipmap.add_photo;
}
