package com.dalvolor.student.util;

import android.widget.Toast;

import com.dalvolor.student.app.App;

/**
 * Toasts shown through the application context, so callers need no Context.
 */
public class ToastUtil {

    public static void show(String msg) {
        Toast.makeText(App.getInstance(), msg, Toast.LENGTH_LONG).show();
    }

    public static void show(int resId) {
        show(App.getInstance().getString(resId));
    }

    public static void shortShow(String msg) {
        Toast.makeText(App.getInstance(), msg, Toast.LENGTH_SHORT).show();
    }
}
