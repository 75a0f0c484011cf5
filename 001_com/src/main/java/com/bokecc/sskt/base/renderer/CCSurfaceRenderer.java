/*
 * A WebRTC SurfaceViewRenderer subclass that adds a screenshot callback type and a way to get
 * another SurfaceView from RendererViewFactory. That view is built with the application context
 * held by AppContextHolder, not with this view's own context.
 */
package com.bokecc.sskt.base.renderer;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.SurfaceView;

import com.bokecc.sskt.base.util.AppContextHolder;

import org.webrtc.SurfaceViewRenderer;

import unnamed.RendererViewFactory;

public class CCSurfaceRenderer extends SurfaceViewRenderer {

    private ScreenshotCallback screenshotCallback = null;

    /**
     * Each call asks the factory again, and the returned view is not stored in this object.
     */
    public SurfaceView getSurfaceView() {
        Context context = AppContextHolder.getInstance().getContext();
        SurfaceView surfaceView = RendererViewFactory.CreateRendererView(context);
        return surfaceView;
    }

    public CCSurfaceRenderer(Context context) {
        super(context);
    }

    public CCSurfaceRenderer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void cleanFrame() {
    }

    public void getBitmap( ScreenshotCallback screenshotCallback ) {
        this.screenshotCallback = screenshotCallback;
    }

    public interface ScreenshotCallback {
        void onShot(Bitmap bitmap);
    }

    @Override
    public void setMirror(boolean mirror) {
        super.setMirror(mirror);
    }
}
