/*
 * Decodes in two passes so a large photo is never loaded at full size: the first pass reads only
 * the dimensions, the second decodes with a power-of-two sample size, and a final exact scale
 * brings the longer side down to MAX_SIDE. Each run writes a new cache file named after the
 * current time, and both the result and any failure are posted through a main-looper Handler.
 */
package com.rallatia.liommadar.Setting.ImageCompresor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Run on an executor: scales the image at the given path down to at most MAX_SIDE pixels on its
 * longer side, writes it as an 80% JPEG into the app's cache, and reports the file to the listener
 * on the main thread.
 */
public class ImageCompressTask implements Runnable {

    private static final int MAX_SIDE = 1024;

    private final Context context;
    private final String path;
    private final IImageCompressTaskListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public ImageCompressTask(Context context, String path, IImageCompressTaskListener listener) {
        this.context = context;
        this.path = path;
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, bounds);
            int sample = 1;
            // Doubles the sample while half the current sampled side is still at least MAX_SIDE. A
            // 4000x3000 photo gets sample 2, because 4000/4 = 1000 stops the loop; it decodes near
            // 2000x1500 and is then scaled by 1024/2000 to 1024x768.
            while (Math.max(bounds.outWidth, bounds.outHeight) / (sample * 2) >= MAX_SIDE)
                sample *= 2;
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            // A file that cannot be decoded gives null here, and the NullPointerException on the
            // next line ends in the catch and onError.
            Bitmap bitmap = BitmapFactory.decodeFile(path, options);
            int longer = Math.max(bitmap.getWidth(), bitmap.getHeight());
            if (longer > MAX_SIDE) {
                float scale = (float) MAX_SIDE / longer;
                bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
            }
            File file = new File(context.getCacheDir(), "compressed_" + System.currentTimeMillis() + ".jpg");
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            out.flush();
            out.close();
            final List<File> result = new ArrayList<>();
            result.add(file);
            handler.post(() -> listener.onComplete(result));
        } catch (final Exception e) {
            handler.post(() -> listener.onError(e));
        }
    }
}
