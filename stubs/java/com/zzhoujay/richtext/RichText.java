// Small stand-in for the RichText library, written from the project's callers.
package com.zzhoujay.richtext;

import android.content.Context;

/**
 * Shows HTML text in a TextView: RichText.from(html).into(textView).
 */
public class RichText {

    /** The HTML is rendered by Android's Html class, which needs no cache folder. */
    public static void initCacheDir(Context context) {
    }

    public static RichTextConfig.RichTextConfigBuild from(String source) {
        return new RichTextConfig.RichTextConfigBuild(source);
    }
}
