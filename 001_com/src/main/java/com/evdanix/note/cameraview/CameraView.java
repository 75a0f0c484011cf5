/*
 * Opens the back camera while a lifecycle owner is resumed and closes it on pause. It shows the
 * preview in its SurfaceView child once both the camera and that surface are ready, and passes
 * each capture to every registered listener as a PictureResult. Every path shares the camera
 * field, which is null while the camera is closed. Flash choices are stored and applied when the
 * camera opens.
 */
package com.evdanix.note.cameraview;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.evdanix.note.cameraview.controls.Facing;
import com.evdanix.note.cameraview.controls.Flash;
import com.evdanix.note.cameraview.controls.Mode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.CameraListener;
import unnamed.CameraOptions;
import unnamed.Dlog;
import unnamed.Size;

/**
 * The camera preview and capture view. The camera device is reached through
 * android.hardware.Camera (the back camera): it opens while the lifecycle owner is resumed,
 * previews into a SurfaceView and hands each capture to the listeners as a PictureResult.
 * This build has no preview-frame snapshot path: a snapshot is a full capture marked as snapshot.
 * No video is recorded.
 */
public class CameraView extends FrameLayout implements LifecycleEventObserver, SurfaceHolder.Callback {

    private static final String TAG = "CameraView";
    private static final int PERMISSION_REQUEST_CODE = 16;

    /**
     * Copy-on-write, so adding a listener while a loop over the list is running does not break
     * that loop.
     */
    private final List<CameraListener> listeners = new CopyOnWriteArrayList<>();
    private final SurfaceView preview;
    private Camera camera;
    private CameraOptions options;
    private Flash flash = Flash.OFF;
    private final Mode mode = Mode.PICTURE;
    /**
     * Set from takePicture until its JPEG callback runs, so a second capture request in that span
     * is dropped.
     */
    private boolean takingPicture;

    public CameraView(@NonNull Context context) {
        this(context, null);
    }

    public CameraView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        preview = new SurfaceView(context);
        addView(preview, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Surface events can come before the camera opens; startPreview then does nothing, and
        // open tries it again.
        preview.getHolder().addCallback(this);
    }

    /**
     * Opens the camera when the owner resumes and closes it when the owner pauses.
     */
    public void setLifecycleOwner(@NonNull LifecycleOwner owner) {
        owner.getLifecycle().addObserver(this);
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            open();
        } else if (event == Lifecycle.Event.ON_PAUSE) {
            close();
        }
    }

    public void addCameraListener(@NonNull CameraListener listener) {
        listeners.add(listener);
    }

    private void open() {
        if (camera != null) return;
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            // Only an Activity can show the permission request. From any other context the camera
            // stays closed until a later open finds the permission granted.
            if (getContext() instanceof Activity) {
                ActivityCompat.requestPermissions((Activity) getContext(),
                        new String[]{Manifest.permission.CAMERA}, PERMISSION_REQUEST_CODE);
            }
            return;
        }
        try {
            // Camera.open() throws when the camera is busy or unavailable, and it returns null
            // when the device has no back camera. Both cases end at the null check below.
            camera = Camera.open();
        } catch (RuntimeException e) {
            Dlog.d(TAG, "camera not available: " + e);
            camera = null;
        }
        if (camera == null) return;
        // The options must be read before applyFlash, which uses them to check the stored flash
        // mode.
        options = new CameraOptions(camera.getParameters());
        applyFlash();
        startPreview(preview.getHolder());
        for (CameraListener listener : listeners) listener.onCameraOpened(options);
    }

    private void close() {
        if (camera == null) return;
        camera.stopPreview();
        camera.release();
        camera = null;
        // Cleared so that a capture cut off by the close does not block captures after the next
        // open.
        takingPicture = false;
    }

    private void startPreview(SurfaceHolder holder) {
        // Whichever call comes last, open or a surface callback, finds both the camera and a valid
        // surface, so an earlier call just returns.
        if (camera == null || holder.getSurface() == null || !holder.getSurface().isValid()) return;
        try {
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (IOException | RuntimeException e) {
            Dlog.d(TAG, "preview failed: " + e);
        }
    }

    @Override
    public void surfaceCreated(@NonNull SurfaceHolder holder) {
        startPreview(holder);
    }

    @Override
    public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {
        startPreview(holder);
    }

    @Override
    public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
        // Only the preview stops and the camera stays open; surfaceCreated restarts the preview on
        // the new surface.
        if (camera != null) camera.stopPreview();
    }

    @NonNull
    public Flash getFlash() {
        return flash;
    }

    public void setFlash(@NonNull Flash flash) {
        this.flash = flash;
        applyFlash();
    }

    public void setFlashMode(@NonNull Flash flash) {
        setFlash(flash);
    }

    private void applyFlash() {
        // With no open camera the mode is only stored, and open calls this again. A mode the
        // options do not support leaves the camera's setting unchanged.
        if (camera == null || options == null || !options.supports(flash)) return;
        Camera.Parameters parameters = camera.getParameters();
        parameters.setFlashMode(flash.cameraValue());
        camera.setParameters(parameters);
    }

    @NonNull
    public Mode getMode() {
        return mode;
    }

    public boolean isTakingPicture() {
        return takingPicture;
    }

    /**
     * Always false: this view records no video.
     */
    public boolean isTakingVideo() {
        return false;
    }

    public void takePicture() {
        capture(false);
    }

    public void takePictureSnapshot() {
        capture(true);
    }

    private void capture(final boolean snapshot) {
        if (camera == null || takingPicture) return;
        takingPicture = true;
        // The parameters are read before the capture, so the result reports the picture size and
        // format that were set when it was taken.
        final Camera.Parameters parameters = camera.getParameters();
        camera.takePicture(null, null, (data, taken) -> {
            takingPicture = false;
            // The preview stops once a picture is taken, so it is restarted here. The camera is
            // null if close ran while the capture was pending.
            if (camera != null) camera.startPreview();
            PictureResult.Builder builder = new PictureResult.Builder();
            builder.data = data;
            Camera.Size size = parameters.getPictureSize();
            builder.size = new Size(size.width, size.height);
            builder.facing = Facing.BACK;
            builder.snapshot = snapshot;
            builder.format = parameters.getPictureFormat();
            PictureResult result = new PictureResult(builder);
            Dlog.d(TAG, "picture taken, snapshot=" + snapshot + ", bytes=" + data.length);
            for (CameraListener listener : listeners) listener.onPictureTaken(result);
        });
    }

    /**
     * Decodes the picture data, turns it upright by orientation degrees and writes it into output
     * as JPEG, off the UI thread; then runs done on the UI thread.
     */
    public void crop(@NonNull final File output, @NonNull final byte[] data, final int orientation,
                     @NonNull final Runnable done) {
        // Decoding and writing run on CacheStore's single worker thread, queued behind any other
        // work posted there.
        CacheStore.execute(() -> {
            Bitmap bitmap = CacheStore.decodeBitmap(data, -1, -1, new BitmapFactory.Options(), orientation);
            if (bitmap != null) {
                try (FileOutputStream out = new FileOutputStream(output)) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                } catch (IOException e) {
                    Dlog.d(TAG, "picture not written: " + e);
                }
                bitmap.recycle();
            }
            // done is posted even when the data did not decode or the file was not written. It
            // marks the end of the work, not its success.
            CacheStore.post(done);
        });
    }
}
