/*
 * One ViewPager, made in the constructor, is reused across loads. loadFromUrl moves it into the
 * given host and stores the listener, then download runs on a new thread: it streams the file to
 * the cache, reports progress, opens a PdfRenderer and, on the main thread, swaps in a fresh
 * adapter. DownloadPdfAgain reuses the listener stored by the last loadFromUrl, so loadFromUrl has
 * to be called first.
 */
package com.rallatia.liommadar.Setting.PDF;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.rallatia.liommadar.Setting.OnViewPagerChanged;
import com.rallatia.liommadar.Setting.PDF.remote.DownloadFile;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a PDF into the app's cache and shows it one page per ViewPager page, each page drawn
 * with PdfRenderer.
 */
public class PdfHandle {

    private final Context context;
    private final ViewPager viewPager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private DownloadFile.Listener listener;
    private PdfPagerAdapter adapter;

    public PdfHandle(Context context) {
        this.context = context;
        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
    }

    /**
     * Puts the pager into host and downloads url; the listener hears progress, then success
     * (pages shown) or failure.
     */
    public void loadFromUrl(RelativeLayout host, String url, DownloadFile.Listener listener) {
        this.listener = listener;
        // A view can have only one parent, so the pager is detached from any earlier host before
        // addView, which would otherwise throw.
        if (viewPager.getParent() != null)
            ((ViewGroup) viewPager.getParent()).removeView(viewPager);
        host.addView(viewPager, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        download(url);
    }

    public void DownloadPdfAgain(String url) {
        download(url);
    }

    /**
     * Moves one page forward (true) or back (false).
     */
    public void setCurrentItem(boolean next) {
        // ViewPager clamps the index to its page range, so going back from the first page or
        // forward from the last one leaves the page unchanged.
        viewPager.setCurrentItem(viewPager.getCurrentItem() + (next ? 1 : -1));
    }

    public void onViewpagerChangeListener(OnViewPagerChanged onViewPagerChanged) {
        // Each call adds one more page listener, and earlier ones stay registered.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                onViewPagerChanged.onPageSelected(position);
            }
        });
    }

    public PagerAdapter getAdapter() {
        return adapter;
    }

    public ViewPager getRemotePDFViewPager() {
        return viewPager;
    }

    private void download(String url) {
        new Thread(() -> {
            String[] split = url.split("/");
            // The cache file takes the URL's last path segment, so a URL ending in /docs/a.pdf is
            // saved as a.pdf in the cache. A later download with the same name overwrites it.
            File file = new File(context.getCacheDir(), split[split.length - 1]);
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.connect();
                int total = connection.getContentLength();
                try (InputStream input = connection.getInputStream();
                     OutputStream output = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    int read = 0, count;
                    while ((count = input.read(buffer)) != -1) {
                        output.write(buffer, 0, count);
                        read += count;
                        final int progress = read;
                        // getContentLength is -1 when the server sends no length, and then no
                        // progress is posted at all. Otherwise one update is posted per buffer
                        // read, up to 8192 bytes each.
                        if (total > 0)
                            handler.post(() -> listener.onProgressUpdate(progress, total));
                    }
                    output.flush();
                }
                final PdfRenderer renderer = new PdfRenderer(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY));
                handler.post(() -> {
                    // The old renderer is closed only after the pager holds the new adapter, so
                    // the pager never asks a closed renderer for pages. Pages already shown are
                    // bitmaps and are not affected.
                    PdfPagerAdapter old = adapter;
                    adapter = new PdfPagerAdapter(renderer);
                    viewPager.setAdapter(adapter);
                    if (old != null)
                        old.renderer.close();
                    listener.onSuccess(url, file.getAbsolutePath());
                });
            } catch (final Exception e) {
                e.printStackTrace();
                handler.post(() -> listener.onFailure(e));
            }
        }).start();
    }

    private class PdfPagerAdapter extends PagerAdapter {
        private final PdfRenderer renderer;

        PdfPagerAdapter(PdfRenderer renderer) {
            this.renderer = renderer;
        }

        @Override
        public int getCount() {
            return renderer.getPageCount();
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            PdfRenderer.Page page = renderer.openPage(position);
            int width = context.getResources().getDisplayMetrics().widthPixels;
            // Pages are drawn at screen width, and the height keeps the page's aspect ratio. On a
            // 1080 px screen, a 612x792 page gives 1080*792/612 = 1397 px after integer division.
            int height = width * page.getHeight() / page.getWidth();
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            // The bitmap is filled white first because render draws onto it, and a page with no
            // background would otherwise show through as transparent.
            bitmap.eraseColor(Color.WHITE);
            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
            // PdfRenderer allows only one open page at a time, so the page is closed before the
            // next instantiateItem opens another.
            page.close();
            imageView.setImageBitmap(bitmap);
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }
    }
}
