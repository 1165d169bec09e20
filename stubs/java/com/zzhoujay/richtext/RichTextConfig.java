// Small stand-in for the RichText library's RichTextConfig, written from the project's callers.
package com.zzhoujay.richtext;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

public class RichTextConfig {

    public static class RichTextConfigBuild {

        private final String source;

        RichTextConfigBuild(String source) {
            this.source = source;
        }

        /**
         * Sets the HTML (null shows nothing) on the TextView. Each picture takes no room until it has been fetched
         * (or read from the cache folder) off the main thread; then it shows at its own size.
         */
        public RichText into(final TextView textView) {
            textView.setText(Html.fromHtml(source == null ? "" : source, new Html.ImageGetter() {
                @Override
                public Drawable getDrawable(final String src) {
                    final LevelListDrawable picture = new LevelListDrawable();
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            final Bitmap bitmap = load(src);
                            if (bitmap != null) {
                                new Handler(Looper.getMainLooper()).post(new Runnable() {
                                    @Override
                                    public void run() {
                                        picture.addLevel(1, 1, new BitmapDrawable(textView.getResources(), bitmap));
                                        picture.setLevel(1);
                                        picture.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
                                        textView.setText(textView.getText()); // lays the text out again
                                    }
                                });
                            }
                        }
                    }).start();
                    return picture;
                }
            }, null));
            return new RichText();
        }

        /** The picture at this address, fetched into the cache folder unless it is there already; null if it fails. */
        private static Bitmap load(String src) {
            File file = new File(RichText.cacheDir, Integer.toHexString(src.hashCode()));
            if (!file.exists()) {
                File part = new File(RichText.cacheDir, file.getName() + ".part");
                try (InputStream in = new URL(src).openStream(); OutputStream out = new FileOutputStream(part)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                } catch (IOException e) {
                    return null;
                }
                part.renameTo(file);
            }
            return BitmapFactory.decodeFile(file.getPath());
        }
    }
}
