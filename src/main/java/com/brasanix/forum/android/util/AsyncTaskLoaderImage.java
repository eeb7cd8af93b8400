/*
 * Loads images on one background thread per instance and hands each result to a callback. It also
 * builds the name of a sized copy of a picture.
 */
package com.brasanix.forum.android.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AsyncTaskLoaderImage {

    /**
     * A single worker, so loads run one at a time in the order they were submitted.
     */
    private ExecutorService executor = Executors.newSingleThreadExecutor();

    public interface BitmapImageCallback {
        void onImageLoaded(Bitmap image, String url);
    }

    /**
     * The callback runs on the worker thread and receives the original url. It gets null when the
     * stream fails to open or read, or when the data cannot be decoded.
     */
    public void loadAsync(final String url, final BitmapImageCallback callback) {
        executor.execute(new Runnable() {

            @Override
            public void run() {
                Bitmap bitmap;
                try (InputStream in = new URL(url).openStream()) {
                    bitmap = BitmapFactory.decodeStream(in);
                } catch (IOException e) {
                    bitmap = null;
                }
                callback.onImageLoaded(bitmap, url);
            }
        });
    }

    /**
     * A picture at a given size lies beside the original, with "_" and the size before the file's
     * extension: a/b.jpg at "100x100" is a/b_100x100.jpg, and a/b is a/b_100x100.
     */
    public static String formatUrl(String url, String size) {
        int dot = url.lastIndexOf('.');
        // A dot at or before the last slash is not an extension. For example, a.d/b gives
        // a.d/b_100x100, and with no dot at all (-1) the size is always appended.
        if (dot <= url.lastIndexOf('/')) {
            return url + "_" + size;
        }
        return url.substring(0, dot) + "_" + size + url.substring(dot);
    }
}
