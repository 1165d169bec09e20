/*
 * Stateless static helpers: WEEK_DAYS is the only shared table, and nothing is cached between
 * calls. The day helpers go through toDate, which turns second counts into Dates, and format,
 * which renders them. The "yyyy-MM-dd HH:mm" text from TimeStamp2Date is the same shape getDate
 * expects. Image loading goes through Glide, and the circle and rounded variants share loadRounded
 * with a negative-radius sentinel. Photo paths become multipart parts keyed pic0, pic1 and so on,
 * skipping files that do not exist.
 */
package com.dalvolor.student.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.net.Uri;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.text.Html;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.dalvolor.student.R;
import com.dalvolor.updateapp.update.utils.NetWorkUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Static helpers: dates from the server's Unix-second timestamps, input checks, network state,
 * image loading and photo uploads.
 */
public final class AppTools {

    /**
     * Indexed by Calendar.DAY_OF_WEEK minus one: Sunday is 1, which gives index 0, and Saturday is
     * 7, which gives index 6.
     */
    private static final String[] WEEK_DAYS = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    private AppTools() {
    }

    // ---------------- dates ----------------

    /** Unix seconds (as text) to a Date, or null when the text is not a number. */
    private static Date toDate(String seconds) {
        try {
            // Seconds times 1000 gives milliseconds, so "1" with spaces becomes 1000 ms after
            // trim. Null or non-numeric text throws, and the catch turns that into null.
            return new Date(Long.parseLong(seconds.trim()) * 1000);
        } catch (Exception e) {
            return null;
        }
    }

    private static String format(String pattern, Date date) {
        // A new formatter is made on each call, since SimpleDateFormat must not be shared across
        // threads. The device's default time zone applies.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /** Today as yyyyMMdd, for photo file names. */
    public static String getCurData() {
        return format("yyyyMMdd", new Date());
    }

    /** Today as yyyy-MM-dd, the format of HomeWorkBean.getHomeTitle(). */
    public static String getToDay() {
        return format("yyyy-MM-dd", new Date());
    }

    public static String getWeekOfDate(String seconds) {
        Date date = toDate(seconds);
        if (date == null) {
            // Text that is not a number shows no weekday at all.
            return "";
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return WEEK_DAYS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /** Unix seconds to "yyyy年MM月dd" (callers append 日…). */
    public static String getAnswerTime(String seconds) {
        Date date = toDate(seconds);
        // Non-numeric text gives an empty string rather than a partial date.
        return date == null ? "" : format("yyyy年MM月dd", date);
    }

    /** Unix seconds to "yyyy-MM-dd HH:mm"; other text is returned as it is. */
    public static String TimeStamp2Date(String seconds) {
        Date date = toDate(seconds);
        // Unlike getAnswerTime, text that is not a number is passed through unchanged, and null
        // stays null.
        return date == null ? seconds : format("yyyy-MM-dd HH:mm", date);
    }

    /** A "yyyy-MM-dd HH:mm" date as 今天/昨天 HH:mm, or as its day when older. */
    public static String getDate(String date) {
        // "yyyy-MM-dd HH:mm" is 16 characters, so shorter text, or null, is returned untouched
        // before the substrings below can throw.
        if (date == null || date.length() < 16) {
            return date;
        }
        Calendar calendar = Calendar.getInstance();
        // The date is compared as text: its first 10 characters must equal today's yyyy-MM-dd, and
        // then characters 11 to 15 give HH:mm.
        if (date.startsWith(format("yyyy-MM-dd", calendar.getTime()))) {
            return "今天 " + date.substring(11, 16);
        }
        // Calendar.add rolls across month and year ends, so the first of a month compares against
        // the last day of the previous month.
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        if (date.startsWith(format("yyyy-MM-dd", calendar.getTime()))) {
            return "昨天 " + date.substring(11, 16);
        }
        // Anything older, or in the future, is shown as its yyyy-MM-dd part only.
        return date.substring(0, 10);
    }

    // ---------------- checks ----------------

    public static boolean isEmail(String email) {
        return email != null && Pattern.matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$", email);
    }

    public static boolean isPhone(String phone) {
        // Exactly 11 digits starting with 1, for example "1" followed by ten digits. Spaces, a
        // plus or a country prefix fail.
        return phone != null && Pattern.matches("^1\\d{10}$", phone);
    }

    /** A tag holds only Chinese characters, letters or digits. */
    public static boolean isTag(String tag) {
        return tag != null && Pattern.matches("^[\\u4e00-\\u9fa5A-Za-z0-9]+$", tag);
    }

    /** isTag, telling the user why when it fails. */
    public static boolean checkTag(Context context, String tag) {
        if (!isTag(tag)) {
            // The user sees the reason from a string resource, and the caller only gets false.
            ToastUtil.show(context.getString(R.string.duoduo_label_message));
            return false;
        }
        return true;
    }

    public static boolean fileIsExists(String path) {
        return path != null && new File(path).exists();
    }

    /** 0 no network, 1 wifi, 2 mobile data. */
    public static int getNetype(Context context) {
        // A new NetWorkUtils is built on each call, so the result reflects the state at that
        // moment.
        return new NetWorkUtils(context).getNetType();
    }

    public static boolean isNetworkAvailable(Context context) {
        return new NetWorkUtils(context).isConnected();
    }

    // ---------------- text ----------------

    public static String printArrayList(ArrayList<String> list, String separator) {
        // The separator goes only between items: ["a","b"] with "," gives "a,b", and an empty list
        // gives "".
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            if (i > 0) {
                builder.append(separator);
            }
            builder.append(list.get(i));
        }
        return builder.toString();
    }

    /** The text of an HTML fragment without its tags, cut to at most length characters. */
    public static String splitAndFilterString(String input, int length) {
        if (input == null) {
            return "";
        }
        // Tags are stripped by the regex first; fromHtml then decodes leftovers such as &amp;, and
        // trim drops outer whitespace. With length 3, "abcdef" becomes "abc".
        String text = Html.fromHtml(input.replaceAll("<[^>]*>", "")).toString().trim();
        return text.length() > length ? text.substring(0, length) : text;
    }

    /** Shows HTML in a TextView; its images are loaded by Glide and shown at the view's width. */
    public static void showHtmlContent(final TextView textView, String html) {
        // fromHtml asks the ImageGetter for each img source synchronously, so it gets an empty
        // holder at once, and Glide fills it in later.
        textView.setText(Html.fromHtml(html, new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                final LevelListDrawable holder = new LevelListDrawable();
                Glide.with(textView.getContext()).load(source).asBitmap().into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> animation) {
                        // The width is capped to the view once it has been laid out. A 1200x800
                        // bitmap in a 600 px view gives 600 wide and 800*600/1200 = 400 high; an
                        // unmeasured view keeps 1200.
                        int width = textView.getWidth() > 0 ? Math.min(bitmap.getWidth(), textView.getWidth()) : bitmap.getWidth();
                        // Math.max(1, …) keeps a zero-width bitmap from dividing by zero.
                        int height = bitmap.getHeight() * width / Math.max(1, bitmap.getWidth());
                        Drawable drawable = new BitmapDrawable(textView.getResources(), bitmap);
                        drawable.setBounds(0, 0, width, height);
                        // The bitmap is added at level 1 and then selected with setLevel(1).
                        // Before this, the holder had no drawable and zero bounds.
                        holder.addLevel(1, 1, drawable);
                        holder.setBounds(0, 0, width, height);
                        holder.setLevel(1);
                        // Setting the same text again makes the TextView re-measure its image
                        // spans with the new bounds.
                        textView.setText(textView.getText());
                    }
                });
                return holder;
            }
        }, null));
    }

    // ---------------- images ----------------

    public static void loadImg(Context context, String url, ImageView imageView) {
        // The cover image stands in both while loading and when the load fails.
        Glide.with(context).load(url).placeholder(R.mipmap.icon_cover).error(R.mipmap.icon_cover).into(imageView);
    }

    public static void loadCircleImg(Context context, String url, ImageView imageView) {
        // -1 is the sentinel loadRounded reads as "draw a circle".
        loadRounded(context, url, imageView, -1);
    }

    public static void loadCircleImg(Context context, int resId, ImageView imageView) {
        loadRounded(context, resId, imageView, -1);
    }

    public static void loadRoundImg(Context context, String url, ImageView imageView) {
        // 6 dp is converted to pixels for the device, since setCornerRadius takes pixels.
        loadRounded(context, url, imageView, DensityUtil.dip2px(context, 6));
    }

    public static void loadRoundImg(Context context, int resId, ImageView imageView) {
        loadRounded(context, resId, imageView, DensityUtil.dip2px(context, 6));
    }

    /** radius < 0 draws a circle. */
    private static void loadRounded(final Context context, Object model, ImageView imageView, final float radius) {
        // Circles are used for avatars and get the avatar placeholder; rounded images get the
        // cover.
        int placeholder = radius < 0 ? R.mipmap.icon_avatar : R.mipmap.icon_cover;
        // centerCrop fills the view's shape before rounding, so a circle is cut from the middle of
        // the image rather than from a letterboxed one.
        Glide.with(context).load(model).asBitmap().centerCrop().placeholder(placeholder).error(placeholder)
                .into(new BitmapImageViewTarget(imageView) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        // Wrapping the bitmap replaces the target's default plain bitmap display
                        // with a rounded drawable.
                        RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                        if (radius < 0) {
                            drawable.setCircular(true);
                        } else {
                            drawable.setCornerRadius(radius);
                        }
                        // view is the ImageView passed to the BitmapImageViewTarget constructor.
                        view.setImageDrawable(drawable);
                    }
                });
    }

    // ---------------- photos ----------------

    /** The photos as multipart parts (pic0, pic1, ...), each with its file name. */
    public static Map<String, RequestBody> getImgRequestBody(ArrayList<String> paths) {
        Map<String, RequestBody> parts = new HashMap<>();
        if (paths == null) {
            return parts;
        }
        int i = 0;
        for (String path : paths) {
            File file = new File(path);
            // Missing files are skipped without advancing i, so keys stay gapless: for [a,
            // missing, c], a becomes pic0 and c becomes pic1.
            if (!file.exists()) {
                continue;
            }
            // If the key is written inside name="..." of a form-data header, its quote closes the
            // name and adds a filename, as in pic0"; filename="a.jpg. Every file is labelled
            // image/jpeg.
            parts.put("pic" + i + "\"; filename=\"" + file.getName(),
                    RequestBody.create(MediaType.parse("image/jpeg"), file));
            i++;
        }
        return parts;
    }

    /** Tells the media scanner about a new photo so the gallery shows it. */
    public static void sendBroadCaseRemountSDcard(Context context, String path) {
        // The file URI points the scanner at this one file, so it is indexed without rescanning
        // the storage.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(path))));
    }
}
