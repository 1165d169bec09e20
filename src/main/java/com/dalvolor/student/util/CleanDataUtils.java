/*
 * Reports and clears the app's internal and external cache folders. `getTotalCacheSize` walks both
 * folders and adds up the lengths of every file, then formats the total in binary units.
 * `clearAllCache` empties both folders recursively. A folder that is null, missing or unreadable
 * counts as 0 bytes and is skipped.
 */
package com.dalvolor.student.util;

import android.content.Context;

import java.io.File;

/**
 * Size and removal of the app's cache folders (internal and external).
 */
public class CleanDataUtils {

    public static String getTotalCacheSize(Context context) throws Exception {
        // A null external cache folder, such as one on absent storage, adds 0 to the total.
        long size = getFolderSize(context.getCacheDir());
        size += getFolderSize(context.getExternalCacheDir());
        return getFormatSize(size);
    }

    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        deleteDir(context.getExternalCacheDir());
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        // A plain file ends the recursion and gives its own length.
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        // `listFiles` gives null when the folder cannot be read, so that folder adds nothing to
        // the total.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /** Empties the folder (the folder itself stays). */
    private static void deleteDir(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                // A child folder must be emptied first, because `File.delete` cannot remove a
                // folder that still holds entries.
                deleteDir(child);
                child.delete();
            }
        }
    }

    /**
     * Uses thresholds at powers of 1024 with one decimal place: 1023 gives "1023B", 1536 gives
     * "1.5KB", and 3145728 gives "3.0MB".
     */
    private static String getFormatSize(long size) {
        if (size < 1024) {
            return size + "B";
        }
        if (size < 1024 * 1024) {
            return String.format("%.1fKB", size / 1024.0);
        }
        if (size < 1024L * 1024 * 1024) {
            return String.format("%.1fMB", size / (1024.0 * 1024));
        }
        return String.format("%.1fGB", size / (1024.0 * 1024 * 1024));
    }
}
