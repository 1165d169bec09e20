/*
 * Turns chat text into styled text in which bracketed emoji codes are drawn as images, and splits
 * the codes into pages for a picker. Each code is found by a regex and checked against emojiCodes.
 * Its brackets are removed, and the bare name is mapped through emojeMap to a drawable resource
 * name. That resource is looked up by name in the app's resources and decoded to a Bitmap, which
 * an ImageSpan draws over the code's characters. All state is static and shared. The three static
 * blocks and the field initializers run top to bottom at class load.
 */
package cn.leancloud.chatkit.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class IMEmotionHelper {

    /**
     * Keys are the names inside the brackets and values are drawable resource names. A name that
     * is missing here falls back to a resource named "emoji_" plus the name.
     */
    private static Map<String, String> emojeMap = new HashMap<String, String>();

    static {
        emojeMap.put("微笑", "im_i_f_1");
        emojeMap.put("大笑", "im_i_f_2");
        emojeMap.put("调皮", "im_i_f_3");
        emojeMap.put("惊讶", "im_i_f_4");
        emojeMap.put("耍酷", "im_i_f_5");
        emojeMap.put("发火", "im_i_f_6");
        emojeMap.put("害羞", "im_i_f_7");
        emojeMap.put("汗水", "im_i_f_8");
        emojeMap.put("大哭", "im_i_f_9");
        emojeMap.put("自满", "im_i_f_10");
        emojeMap.put("鄙视", "im_i_f_11");
        emojeMap.put("困", "im_i_f_12");
        emojeMap.put("夸奖", "im_i_f_13");
        emojeMap.put("晕倒", "im_i_f_14");
        emojeMap.put("疑问", "im_i_f_15");
        emojeMap.put("媒婆", "im_i_f_16");
        emojeMap.put("狂吐", "im_i_f_17");
        emojeMap.put("青蛙", "im_i_f_18");
        emojeMap.put("发愁", "im_i_f_19");
        emojeMap.put("亲吻", "im_i_f_20");
        emojeMap.put("挑衅", "im_i_f_21");
        emojeMap.put("爱心", "im_i_f_22");
        emojeMap.put("心碎", "im_i_f_23");
        emojeMap.put("玫瑰", "im_i_f_24");
        emojeMap.put("礼物", "im_i_f_25");
        emojeMap.put("难过", "im_i_f_26");
        emojeMap.put("奸笑", "im_i_f_27");
        emojeMap.put("可爱", "im_i_f_28");
        emojeMap.put("得意", "im_i_f_29");
        emojeMap.put("呲牙", "im_i_f_30");
        emojeMap.put("暴汗", "im_i_f_31");
        emojeMap.put("楚楚可怜", "im_i_f_32");
        emojeMap.put("睡觉", "im_i_f_33");
        emojeMap.put("哭", "im_i_f_34");
        emojeMap.put("生气", "im_i_f_35");
        emojeMap.put("震惊", "im_i_f_36");
        emojeMap.put("口水", "im_i_f_37");
        emojeMap.put("彩虹", "im_i_f_38");
        emojeMap.put("夜空", "im_i_f_39");
        emojeMap.put("太阳", "im_i_f_40");
        emojeMap.put("钱钱", "im_i_f_41");
        emojeMap.put("灯泡", "im_i_f_42");
        emojeMap.put("咖啡", "im_i_f_43");
        emojeMap.put("蛋糕", "im_i_f_44");
        emojeMap.put("音乐", "im_i_f_45");
        emojeMap.put("爱", "im_i_f_46");
        emojeMap.put("胜利", "im_i_f_47");
        emojeMap.put("赞", "im_i_f_48");
        emojeMap.put("踩", "im_i_f_49");
        emojeMap.put("OK", "im_i_f_50");
    }

    /**
     * These are the only bracketed codes that replace turns into images, whatever emojeMap holds.
     * The 50 entries are kept in picker order.
     */
    private static String[] emojiCodes = {"[微笑]", "[大笑]", "[调皮]", "[惊讶]", "[耍酷]", "[发火]", "[害羞]", "[汗水]", "[大哭]", "[自满]", "[鄙视]", "[困]",
            "[夸奖]", "[晕倒]", "[疑问]", "[媒婆]", "[狂吐]", "[青蛙]", "[发愁]", "[亲吻]", "[挑衅]",
            "[爱心]", "[心碎]", "[玫瑰]", "[礼物]", "[难过]", "[奸笑]", "[可爱]", "[得意]", "[呲牙]", "[暴汗]", "[楚楚可怜]", "[睡觉]", "[哭]", "[生气]", "[震惊]",
            "[口水]", "[彩虹]", "[夜空]", "[太阳]", "[钱钱]", "[灯泡]", "[咖啡]", "[蛋糕]", "[音乐]", "[爱]", "[胜利]", "[赞]", "[踩]", "[OK]"};

    private static final int ONE_PAGE_SIZE = 21; //每一页的表情数

    /**
     * The pages are built once, from the emojiCodes present at class load.
     */
    public static List<List<String>> emojiGroups;

    static {
        // Ceiling division: with 50 codes and 21 per page, 50 / 21 is 2, plus 1 for the remainder
        // of 8. That gives pages of 21, 21 and 8. This block must come after the emojiCodes
        // initializer because it reads that array.
        int pageCount = emojiCodes.length / ONE_PAGE_SIZE + (emojiCodes.length % ONE_PAGE_SIZE != 0 ? 1 : 0);
        emojiGroups = new ArrayList<List<String>>();
        for (int i = 0; i < pageCount; i++) {
            List<String> onePageEmojis = new ArrayList<String>();
            int start = i * ONE_PAGE_SIZE;
            // The last page stops at the array length instead of a full page.
            int end = Math.min(i * ONE_PAGE_SIZE + ONE_PAGE_SIZE, emojiCodes.length);
            for (int j = start; j < end; j++) {
                onePageEmojis.add(emojiCodes[j]);
            }
            emojiGroups.add(onePageEmojis);
        }
    }

    private static Pattern pattern;

    static {
        // Matches "[", then one or more characters other than "]", then "]". "[]" does not match.
        // "[a][b]" gives two matches, because a match cannot run past a "]". "[[a]" matches as one
        // whole run.
        String regex = "\\[[^\\]]+\\]";
        pattern = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);

    }

    /**
     * A linear scan with equals that returns true at the first equal element. A null type gives
     * false. A null element in codes throws NullPointerException.
     */
    public static boolean contain(String[] codes, String type) {
        boolean contained = false;
        for (String code : codes) {
            if (code.equals(type)) {
                contained = true;
                break;
            }
        }
        return contained;
    }

    /**
     * Null or empty content is returned as it is. Otherwise each match that is exactly one of
     * emojiCodes gets an ImageSpan with the image at full size, and other bracketed text stays
     * plain. For "hi[微笑]" the span runs from index 2 to 6.
     */
    public static CharSequence replace(Context context, String content) {
        CharSequence spannable = content;
        if (!TextUtils.isEmpty(content)) {
            spannable = new SpannableString(content);
            Matcher matcher = pattern.matcher(content);
            while (matcher.find()) {
                String mapKey = matcher.group();
                String key = mapKey.substring(1, mapKey.length() - 1);
                // The check uses the bracketed form, while the image lookup uses the bare key.
                if (contain(emojiCodes, mapKey)) {
                    // A new Bitmap is decoded for every match, with no caching.
                    Bitmap bitmap = getEmojiDrawable(context, key);
                    ImageSpan imageSpan = new ImageSpan(context, bitmap);
                    // The span covers exactly the matched code, brackets included.
                    // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside the
                    // span.
                    int start = matcher.start();
                    int end = matcher.end();
                    ((Spannable) spannable).setSpan(imageSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        return spannable;
    }


    /**
     * Works like the two-argument replace, except that each image is scaled so its width is
     * widthHeight pixels.
     */
    public static CharSequence replace(Context context, String content, int widthHeight) {
        CharSequence spannable = content;
        if (!TextUtils.isEmpty(content)) {
            spannable = new SpannableString(content);
            Matcher matcher = pattern.matcher(content);
            while (matcher.find()) {
                String mapKey = matcher.group();
                String key = mapKey.substring(1, mapKey.length() - 1);
                if (contain(emojiCodes, mapKey)) {
                    Bitmap bitmap = getEmojiDrawable(context, key, widthHeight);
                    ImageSpan imageSpan = new ImageSpan(context, bitmap);
                    int start = matcher.start();
                    int end = matcher.end();

                    ((Spannable) spannable).setSpan(imageSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        return spannable;
    }


    /**
     * 根据名字获取图片，原大小
     */
    public static Bitmap getEmojiDrawable(Context context, String keyName) {
        String emojFile = emojeMap.get(keyName);
        // An empty mapping counts as missing and uses the "emoji_" fallback name.
        if (emojFile != null && emojFile.length() > 0) {
            return getDrawableByName(context, emojFile);
        }
        return getDrawableByName(context, "emoji_" + keyName);
    }

    /**
     * 根据名字获取图片，按指定宽度等比缩放
     */
    public static Bitmap getEmojiDrawable(Context context, String keyName, int widthHeight) {
        String emojFile = emojeMap.get(keyName);
        if (emojFile != null && emojFile.length() > 0) {
            return getDrawableByName(context, emojFile, widthHeight);
        }
        return getDrawableByName(context, "emoji_" + keyName, widthHeight);
    }

    public static Bitmap getDrawableByName(Context ctx, String name) {
        BitmapFactory.Options options=new BitmapFactory.Options();
        // getIdentifier finds a drawable by its resource name at run time, searching this app's
        // package.
        int resId = ctx.getResources().getIdentifier(name, "drawable", ctx.getPackageName());
        return BitmapFactory.decodeResource(ctx.getResources(), resId,options);
    }

    public static Bitmap getDrawableByName(Context ctx, String name, int widthHeight) {
        BitmapFactory.Options options=new BitmapFactory.Options();
        int resId = ctx.getResources().getIdentifier(name, "drawable", ctx.getPackageName());
        Bitmap bitmap = BitmapFactory.decodeResource(ctx.getResources(), resId,options);
        // The same factor is used for both axes, so the aspect ratio is kept. A 96x120 image with
        // widthHeight 48 scales by 0.5 to 48x60, so only the width is certain to equal
        // widthHeight.
        float scale=((float)widthHeight)/bitmap.getWidth();

        Matrix matrix=new Matrix();

        matrix.postScale(scale,scale);
        // Passing true turns on bitmap filtering while scaling.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }


    /**
     * Returns the live array, so changing its elements changes what replace and contain accept.
     */
    public static String[] getEmojiCodes() {
        return emojiCodes;
    }

    /**
     * Changes the codes that replace accepts, but emojiGroups keeps the pages built at class load.
     */
    public static void setEmojiCodes(String[] emojiCodes) {
        IMEmotionHelper.emojiCodes = emojiCodes;
    }

    public static Map<String, String> getEmojeMap() {
        return emojeMap;
    }

    /**
     * Replaces the name-to-resource table that getEmojiDrawable reads.
     */
    public static void setEmojeMap(Map<String, String> emojeMap) {
        IMEmotionHelper.emojeMap = emojeMap;
    }

}
