/*
 * Formats message timestamps relative to the current time, using the default time zone and locale,
 * and closes streams while ignoring errors.
 */
package cn.leancloud.chatkit.utils;

import java.io.Closeable;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class LCITimeUtils {

    public static String millisecsToDateString(long millisecs) {
        String dateString;
        // The full pattern is built first so the year can be read from the first four characters
        // of its output.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // 将毫秒转换成Date类型
        Date date = new Date(millisecs);
        //取出Date里面的年份
        int year = Integer.parseInt(format.format(date).substring(0, 4));
        //与当前时间相差不到一天，只显示“小时分钟”
        if ((System.currentTimeMillis() - millisecs) / (1000 * 60 * 60 * 24) < 1) {
            // Taken when fewer than 24 hours have passed, or when the time is in the future. A
            // time 23 hours ago shows only HH:mm, even if it fell on the previous day.
            format = new SimpleDateFormat("HH:mm");
            dateString = format.format(new Date(millisecs));
        } else if (Calendar.getInstance().get(Calendar.YEAR) > year) { //消息年份早于当前年份，显示“年月日 小时分钟”
            format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            dateString = format.format(new Date(millisecs));
        } else { //与当前年份相同，显示“月日 小时分钟”
            // A time at least a day old in the current year, such as 30 hours ago, shows MM-dd
            // HH:mm.
            format = new SimpleDateFormat("MM-dd HH:mm");
            dateString = format.format(new Date(millisecs));
        }
        return dateString;
    }

    // 一天内显示 HH:mm，否则显示 MM-dd
    public static String getDateString(long millisecs) {
        String dateString;
        // Uses the same 24-hour threshold. Older times show MM-dd with no year, even when they
        // come from an earlier year.
        if ((System.currentTimeMillis() - millisecs) / (1000 * 60 * 60 * 24) < 1) {
            SimpleDateFormat format = new SimpleDateFormat("HH:mm");
            dateString = format.format(new Date(millisecs));
        } else {
            SimpleDateFormat format = new SimpleDateFormat("MM-dd");
            dateString = format.format(new Date(millisecs));
        }
        return dateString;
    }

    public static void closeQuietly(Closeable closeable) {
        try {
            // Any Exception is swallowed, including the NullPointerException from a null
            // closeable.
            closeable.close();
        } catch (Exception e) {
        }
    }
}
