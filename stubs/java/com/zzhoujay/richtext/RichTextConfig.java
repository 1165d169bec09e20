// Small stand-in for the RichText library's RichTextConfig, written from the project's callers.
package com.zzhoujay.richtext;

import android.text.Html;
import android.widget.TextView;

public class RichTextConfig {

    public static class RichTextConfigBuild {

        private final String source;

        RichTextConfigBuild(String source) {
            this.source = source;
        }

        /** Sets the HTML (null shows nothing) on the TextView. */
        public RichText into(TextView textView) {
            textView.setText(Html.fromHtml(source == null ? "" : source));
            return new RichText();
        }
    }
}
