/*
 * Draws the video into a SurfaceView and relays its SurfaceHolder events to registered
 * IRenderCallbacks, remembering whether a surface exists and its last format and size so late
 * listeners catch up. setVideoSize fixes the buffer to the video's pixels and asks for layout, and
 * onMeasure then shrinks one side to keep the video's shape inside the parent's offer. Sample
 * aspect ratio and rotation are accepted and ignored.
 */
package com.evdanix.video.ijk;

import android.content.Context;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import java.util.concurrent.CopyOnWriteArrayList;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * The SurfaceView render of the ijk players: its holder's surface is bound to the player as display; the
 * registered callbacks hear of the surface's life (a callback added while a surface exists hears of it at once).
 * The view measures to the video's aspect inside what its parent offers, or fills it for {@link #AR_MATCH_PARENT}.
 */
public class SurfaceRenderView extends SurfaceView implements IRenderView, SurfaceHolder.Callback {

    /**
     * Copy-on-write, so a callback may add or remove callbacks while the loops below iterate.
     */
    private final CopyOnWriteArrayList<IRenderCallback> callbacks = new CopyOnWriteArrayList<>();
    private int videoWidth;
    private int videoHeight;
    private int aspectRatio = AR_ASPECT_FIT_PARENT;
    private boolean hasSurface;
    private int format;
    private int surfaceWidth;
    private int surfaceHeight;

    /**
     * One holder for the view's life; binding makes this SurfaceView's holder the player's
     * display, and a null player is ignored.
     */
    private final ISurfaceHolder holder = new ISurfaceHolder() {
        @Override
        public void bindToMediaPlayer(IMediaPlayer mp) {
            if (mp != null) {
                mp.setDisplay(getHolder());
            }
        }

        @Override
        public IRenderView getRenderView() {
            return SurfaceRenderView.this;
        }
    };

    public SurfaceRenderView(Context context) {
        super(context);
        getHolder().addCallback(this);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public boolean shouldWaitForResize() {
        return true;
    }

    @Override
    public void setVideoSize(int videoWidth, int videoHeight) {
        // A zero or negative side is ignored and the last valid size stays.
        if (videoWidth > 0 && videoHeight > 0) {
            this.videoWidth = videoWidth;
            this.videoHeight = videoHeight;
            getHolder().setFixedSize(videoWidth, videoHeight);
            requestLayout();
        }
    }

    @Override
    public void setVideoSampleAspectRatio(int videoSarNum, int videoSarDen) {
    }

    @Override
    public void setVideoRotation(int degree) {
    }

    @Override
    public void setAspectRatio(int aspectRatio) {
        this.aspectRatio = aspectRatio;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Only AR_MATCH_PARENT fills; every other mode fits the same way. With an unknown video
        // size or a zero offer, the offered size is used as is.
        if (aspectRatio != AR_MATCH_PARENT && videoWidth > 0 && videoHeight > 0 && width > 0 && height > 0) {
            // Example: video 1920x1080 in 1080x1920: 1920*1920 exceeds 1080*1080, so height
            // becomes 1080*1080/1920 = 607, truncated by integer division.
            if (videoWidth * height > width * videoHeight) {
                height = width * videoHeight / videoWidth;
            } else {
                width = height * videoWidth / videoHeight;
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    public void addRenderCallback(IRenderCallback callback) {
        callbacks.add(callback);
        // A callback added while a surface exists is caught up with the stored size and format at
        // once.
        if (hasSurface) {
            callback.onSurfaceCreated(holder, surfaceWidth, surfaceHeight);
            callback.onSurfaceChanged(holder, format, surfaceWidth, surfaceHeight);
        }
    }

    @Override
    public void removeRenderCallback(IRenderCallback callback) {
        callbacks.remove(callback);
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        hasSurface = true;
        for (IRenderCallback callback : callbacks) {
            // Created is reported with size 0x0; the real size follows in surfaceChanged.
            callback.onSurfaceCreated(holder, 0, 0);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
        this.format = format;
        surfaceWidth = width;
        surfaceHeight = height;
        for (IRenderCallback callback : callbacks) {
            callback.onSurfaceChanged(holder, format, width, height);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        hasSurface = false;
        for (IRenderCallback callback : callbacks) {
            callback.onSurfaceDestroyed(holder);
        }
    }
}
