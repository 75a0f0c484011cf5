/*
 * Animates a map zoom in or out around a pivot pixel by scaling the view frame by frame. startZoom
 * records the requested target scale and seeds a per-frame step through setupZoom, then starts the
 * base animator. On each frame, applyFrame moves the UI controller's projection.zoom by that step
 * and applies a matching scale matrix around the pivot. finishZoom, which stop also runs, commits
 * the new level, recenters the projection and resets the zoom factor to 1. The animator shares
 * projection.zoom, the scales array and MapSettings.sharedScale with the map context.
 */
package com.amap.api.col.overlay;

import android.graphics.Matrix;
import android.graphics.Point;
import android.view.animation.Animation;

import unnamed.ErrorLogger;

final class ZoomAnimator extends AnimatorBase {
    public boolean centerOnPoint = false;
    public float level = -1.0F;
    private boolean zoomIn;
    private MapContext mapContext;
    private float scaleStep;
    private Animation.AnimationListener listener;
    private float pivotX;
    private float pivotY;
    private float scale;
    private float maxScale;
    private boolean animating = false;

    public ZoomAnimator(MapContext mapContext, Animation.AnimationListener listener, int requestedDuration) {
        // The requested duration is raised to at least 160 and then halved below. For example, a
        // request of 100 becomes 160 and then a duration of 80.
        super(requestedDuration < 160 ? 160 : requestedDuration, 40);
        this.mapContext = mapContext;
        this.listener = listener;
        duration /= 2;
    }

    // Per-frame zoom step; maxScale is the starting scale if the animation is restarted while running
    private void setupZoom(float scale, boolean zoomIn, float pivotX, float pivotY) {
        this.zoomIn = zoomIn;
        this.pivotX = pivotX;
        this.pivotY = pivotY;
        this.scale = scale;
        this.mapContext.uiController.projection.zoom = scale;
        if (zoomIn) {
            // The step is proportional to the starting scale. Zooming in from scale 1 with a
            // duration of 80 adds range/80 per frame, while zooming out takes half that step.
            scaleStep = range * scale / duration;
            maxScale = 2.0F * scale;
        } else {
            scaleStep = 0.5F * scale * range / duration;
            maxScale = scale * 0.5F;
        }

    }

    @Override
    protected final void applyFrame() {
        try {
            if (mapContext != null && mapContext.uiController != null) {
                if (zoomIn) {
                    mapContext.uiController.projection.zoom += scaleStep;
                } else {
                    mapContext.uiController.projection.zoom -= scaleStep;
                }

                // A fresh matrix is built each frame from the accumulated zoom, so the scale is
                // absolute rather than multiplied onto the previous frame's matrix.
                Matrix matrix = new Matrix();
                float factor = mapContext.uiController.projection.zoom;
                matrix.setScale(factor, factor, pivotX, pivotY);
                this.mapContext.setZoom(this.mapContext.uiController.projection.zoom);
                mapContext.applyMatrix(matrix);
            }

        } catch (Throwable throwable1) {
            throwable1.printStackTrace();
        }
    }

    public final void startZoom(float targetScale, boolean zoomIn, float pivotX, float pivotY) {
        // The previous target moves into slot 0 and the new target into slot 1. A request that
        // repeats the last target therefore does nothing.
        float[] px = this.mapContext.scales;
        px[0] = px[1];
        px[1] = targetScale;
        if (px[0] != px[1]) {
            this.mapContext.getUiController().reset(this.mapContext.getSettings());
            if (!super.isRunning()) {
                // This clamp applies to the already halved duration.
                if (super.duration < 160) {
                    super.duration = 160;
                }

                this.setupZoom(this.mapContext.getScale(), zoomIn, pivotX, pivotY);
                this.mapContext.getUiController().mapState.update();
                this.mapContext.getUiController().mapState.dirty = true;
                listener.onAnimationStart(null);
                super.start();
            } else {
                // The flag stays true through reset and the restart, so any finishZoom call in
                // that window returns without tearing down the map state.
                animating = true;
                reset();
                // A running animation restarts from the scale the previous run was heading to,
                // rather than from the current frame.
                this.setupZoom(maxScale, zoomIn, pivotX, pivotY);
                this.mapContext.getUiController().mapState.update();
                this.mapContext.getUiController().mapState.dirty = true;
                listener.onAnimationStart(null);
                super.start();
                animating = false;
            }
        }
    }

    @Override
    public final void setDuration(int requestedDuration) {
        // Halving here keeps durations consistent with the constructor.
        super.duration = requestedDuration / 2;
    }

    @Override
    protected final void finishZoom() {
        if (!animating) {
            try {
                if (this.mapContext == null || this.mapContext.getUiController() == null) {
                    return;
                }
                this.mapContext.getUiController().mapState.dirty = false;
                // The pivot is made the projection center before the level change, and the screen
                // center is restored after the end callback.
                if (centerOnPoint) {
                    this.mapContext.getUiController().projection.center = Projection.copyOf(this.mapContext.getProjection().fromPixels((int) this.pivotX, (int) this.pivotY));
                    this.mapContext.getUiController().projection.anchor = new Point((int) this.pivotX, (int) this.pivotY);
                    this.mapContext.getUiController().viewport.setLocked(false);
                }

                this.mapContext.getLayerManager().setLevel(level);
                listener.onAnimationEnd(null);
                if (centerOnPoint) {
                    this.mapContext.getUiController().projection.center = Projection.copyOf(this.mapContext.getProjection().fromPixels(ScreenMetrics.width / 2, ScreenMetrics.height / 2));
                    this.mapContext.getUiController().projection.anchor = new Point(ScreenMetrics.width / 2, ScreenMetrics.height / 2);
                    this.mapContext.getUiController().viewport.setLocked(false);
                }

                this.mapContext.uiController.projection.zoom = 1.0F;
                MapSettings.sharedScale = 1.0F;
                this.mapContext.getUiController().refresh(true);
                AnimationManager.getInstance().cancelAll();
            } catch (Exception ex) {
                ErrorLogger.log(ex, "ZoomCtlAnim", "onStop");
            }

            // This runs even if the teardown above threw, so the next zoom starts from a duration
            // of 160.
            super.duration = 160;
        }
    }

    @Override
    protected final void stop() {
        this.finishZoom();
    }
}
