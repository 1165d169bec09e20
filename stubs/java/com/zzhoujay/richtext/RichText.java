// Small stand-in for the RichText library, written from the project's callers.
package com.zzhoujay.richtext;

import android.content.Context;

import java.io.File;

/**
 * Shows HTML text in a TextView, with its pictures: RichText.from(html).into(textView).
 */
public class RichText {

    /** Where the pictures are kept once fetched. */
    static File cacheDir;

    public static void initCacheDir(Context context) {
        cacheDir = new File(context.getCacheDir(), "richText");
        cacheDir.mkdirs();
    }

    public static RichTextConfig.RichTextConfigBuild from(String source) {
        return new RichTextConfig.RichTextConfigBuild(source);
    }
}
