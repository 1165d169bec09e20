/*
 * Shows a remote document. onCreate builds the screen in code, and a worker thread downloads the
 * file into the cache directory. Back on the UI thread, the file goes to another app by MIME type
 * or is rendered here page by page with PdfRenderer. display() opens the renderer and its
 * descriptor, the list adapter uses them, and onDestroy closes them.
 */
package com.dalvolor.student.ui.common.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvolor.student.config.AppConfig;
import com.dalvolor.student.model.api.LoadFileApi;
import com.dalvolor.student.widget.HeaderLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * 功能简介：文档预览：下载文件（LoadFileApi）后逐页显示 PDF
 */
public class FileDisplayActivity extends AppCompatActivity {

    private static final String EXTRA_PATH = "path";

    private TextView mTvState;
    private ListView mLvPages;
    /**
     * Both stay null until display() succeeds; the adapter needs mRenderer open while the list is
     * shown.
     */
    private ParcelFileDescriptor mFileDescriptor;
    private PdfRenderer mRenderer;

    public static void show(Context context, String path) {
        Intent intent = new Intent(context, FileDisplayActivity.class);
        intent.putExtra(EXTRA_PATH, path);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final String path = getIntent().getStringExtra(EXTRA_PATH);
        // The cache file is named after the URL's last path segment: ".../a/notes.pdf" becomes
        // cacheDir/notes.pdf, and a path with no segment becomes "document".
        String name = Uri.parse(path).getLastPathSegment();
        final File file = new File(getCacheDir(), name == null ? "document" : name);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        HeaderLayout header = new HeaderLayout(this);
        header.showBackButton();
        header.showTitle(file.getName());
        root.addView(header);
        mTvState = new TextView(this);
        mTvState.setGravity(Gravity.CENTER);
        mTvState.setPadding(0, 40, 0, 40);
        mTvState.setText("文件加载中...");
        root.addView(mTvState);
        mLvPages = new ListView(this);
        mLvPages.setBackgroundColor(Color.LTGRAY);
        mLvPages.setDividerHeight(8);
        root.addView(mLvPages, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);

        // Built with no converter, so the call yields a raw ResponseBody.
        final LoadFileApi api = new Retrofit.Builder().baseUrl(AppConfig.API_BASE_URL).build().create(LoadFileApi.class);
        // execute() blocks, so the download runs off the UI thread; the thread is not tied to the
        // activity's lifecycle.
        new Thread() {
            @Override
            public void run() {
                boolean ok = false;
                try {
                    Response<ResponseBody> response = api.loadPdfFile(path).execute();
                    // A non-2xx reply or a missing body leaves ok false, which leads to the
                    // failure text.
                    if (response.isSuccessful() && response.body() != null) {
                        save(response.body().byteStream(), file);
                        ok = true;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // ok is reassigned, so the Runnable cannot capture it; this final copy is what it
                // reads.
                final boolean loaded = ok;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The user may have left during the download; the views are then left
                        // alone.
                        if (isFinishing()) {
                            return;
                        }
                        // The extension after the last dot is lower-cased before lookup:
                        // "Report.DOCX" gives "docx". A name with no dot uses the whole name.
                        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                                file.getName().substring(file.getName().lastIndexOf('.') + 1).toLowerCase());
                        // Known non-PDF types go to another app. PDFs and unknown (null) types are
                        // tried with PdfRenderer, and display() reports a file it cannot open.
                        if (loaded && type != null && !type.equals("application/pdf")) {
                            openWithApp(file, type);
                        } else if (loaded) {
                            display(file);
                        } else {
                            mTvState.setText("文件加载失败");
                        }
                    }
                });
            }
        }.start();
    }

    /**
     * Copies in 8 KB chunks until read() returns -1; finally closes both streams even when a write
     * fails, out before in.
     */
    private static void save(InputStream in, File file) throws IOException {
        OutputStream out = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } finally {
            out.close();
            in.close();
        }
    }

    /** A document that isn't a PDF (.doc, .ppt, .xls...) goes to an app that can open it, if there is one. */
    private void openWithApp(File file, String type) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // FileProvider.getUriForFile throws IllegalArgumentException when no provider is found for
        // this authority or when the file lies outside the provider's configured paths.
        intent.setDataAndType(FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file), type);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // Without this check, startActivity would throw ActivityNotFoundException when no app
        // handles the type.
        if (intent.resolveActivity(getPackageManager()) == null) {
            mTvState.setText("此类型不支持预览，请下载");
            return;
        }
        startActivity(intent);
        finish();
    }

    private void display(File file) {
        try {
            mFileDescriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
            mRenderer = new PdfRenderer(mFileDescriptor);
        } catch (IOException | RuntimeException | LinkageError e) {
            // Not a PDF, or no PDF renderer on this host (a JVM test host lacks the native one).
            e.printStackTrace();
            mTvState.setText("此类型不支持预览，请下载");
            return;
        }
        // Hidden only once the renderer has opened; on failure the state text stays as the
        // message.
        mTvState.setVisibility(View.GONE);
        mLvPages.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return mRenderer.getPageCount();
            }

            @Override
            public Object getItem(int position) {
                return position;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Rows are recycled, and each time a row is shown its page is rendered again;
                // nothing is cached.
                ImageView imageView = convertView != null ? (ImageView) convertView : new ImageView(FileDisplayActivity.this);
                imageView.setAdjustViewBounds(true);
                imageView.setImageBitmap(renderPage(position));
                return imageView;
            }
        });
    }

    /** One page drawn at the screen's width. */
    private Bitmap renderPage(int index) {
        PdfRenderer.Page page = mRenderer.openPage(index);
        int width = getResources().getDisplayMetrics().widthPixels;
        // The page's aspect ratio is kept at screen width, and the Math.max guards stop a zero
        // height or a division by zero. A 600x800 page on a 1080-pixel screen gives 1080*800/600 =
        // 1440.
        int height = Math.max(1, width * page.getHeight() / Math.max(1, page.getWidth()));
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // Filled white first, because render draws onto the existing bitmap and transparent page
        // areas would otherwise show through.
        bitmap.eraseColor(Color.WHITE);
        page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
        // PdfRenderer allows only one open page at a time, so each page is closed before the next
        // one opens.
        page.close();
        return bitmap;
    }

    @Override
    protected void onDestroy() {
        // The renderer closes before the descriptor it reads from, and super.onDestroy runs even
        // if closing throws.
        try {
            if (mRenderer != null) {
                mRenderer.close();
            }
            if (mFileDescriptor != null) {
                mFileDescriptor.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }
}
