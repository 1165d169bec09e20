package com.dalvolor.student.config;

import com.dalvolor.student.R;

import java.util.HashMap;
import java.util.Map;

/**
 * File type (lower-case extension from the server) to type code: 1 pdf, 2 word, 3 slides,
 * 4 spreadsheet (1-4 open as documents), 5 video, 6 archive (download only), 7 other.
 * ICON_MAP.get(code - 1) is the icon of a type.
 */
public class FileTypeConfig {

    public static final Map<String, Integer> FILE_TYPE_MAP = new HashMap<>();
    public static final Map<Integer, Integer> ICON_MAP = new HashMap<>();

    static {
        put(1, "pdf");
        put(2, "doc", "docx", "txt");
        put(3, "ppt", "pptx");
        put(4, "xls", "xlsx");
        put(5, "mp4", "flv", "m3u8", "avi", "mov");
        put(6, "zip", "rar");
        put(7, "jpg", "jpeg", "png", "gif", "mp3");

        ICON_MAP.put(0, R.mipmap.file_type_1);
        ICON_MAP.put(1, R.mipmap.file_type_2);
        ICON_MAP.put(2, R.mipmap.file_type_3);
        ICON_MAP.put(3, R.mipmap.file_type_4);
        ICON_MAP.put(4, R.mipmap.file_type_5);
        ICON_MAP.put(5, R.mipmap.file_type_6);
        ICON_MAP.put(6, R.mipmap.file_type_7);
    }

    private static void put(int code, String... types) {
        for (String type : types) {
            FILE_TYPE_MAP.put(type, code);
        }
    }
}
