package com.evdanix.note.cameraview;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.BitmapReadyListener;
import unnamed.FileReadyCallback;

/**
 * Decodes and stores picture data off the UI thread and hands the outcome back on the UI thread.
 */
public class CacheStore {

    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor();
    private static final Handler UI = new Handler(Looper.getMainLooper());

    /**
     * Decodes the data into a bitmap no larger than maxWidth x maxHeight (-1: no bound), turned by
     * rotation degrees, and passes it (null if the data is no image) to the listener.
     */
    static void decodeBitmap(@NonNull final byte[] data, final int maxWidth, final int maxHeight,
                             @NonNull final BitmapFactory.Options options, final int rotation,
                             @NonNull final BitmapReadyListener listener) {
        WORKER.execute(() -> {
            final Bitmap bitmap = decodeBitmap(data, maxWidth, maxHeight, options, rotation);
            UI.post(() -> listener.onBitmapReady(bitmap));
        });
    }

    @Nullable
    static Bitmap decodeBitmap(@NonNull byte[] data, int maxWidth, int maxHeight,
                               @NonNull BitmapFactory.Options options, int rotation) {
        if (maxWidth <= 0) maxWidth = Integer.MAX_VALUE;
        if (maxHeight <= 0) maxHeight = Integer.MAX_VALUE;
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        boolean turned = rotation % 180 != 0;
        int width = turned ? options.outHeight : options.outWidth;
        int height = turned ? options.outWidth : options.outHeight;
        int sample = 1;
        while (width / sample > maxWidth || height / sample > maxHeight) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
        if (bitmap == null || rotation % 360 == 0) return bitmap;
        Matrix matrix = new Matrix();
        matrix.setRotate(rotation);
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        if (rotated != bitmap) bitmap.recycle();
        return rotated;
    }

    /**
     * Writes the data into the file and passes the file (null if it could not be written) to the
     * callback.
     */
    static void writeToFile(@NonNull final byte[] data, @NonNull final File file,
                            @NonNull final FileReadyCallback callback) {
        WORKER.execute(() -> {
            File result = file;
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(data);
            } catch (IOException e) {
                result = null;
            }
            final File done = result;
            UI.post(() -> callback.onFileReady(done));
        });
    }

    /**
     * Runs the job on the store's worker thread.
     */
    static void execute(@NonNull Runnable job) {
        WORKER.execute(job);
    }

    /**
     * Posts the job to the UI thread.
     */
    static void post(@NonNull Runnable job) {
        UI.post(job);
    }
}
