// Stand-in for the old WebRTC video view (org.webrtc.SurfaceViewRenderer; no WebRTC build is served here): a
// plain SurfaceView that keeps its mirror and scaling settings. No frame is ever drawn (no rendering engine).
package org.webrtc;

import android.util.AttributeSet;
import android.view.SurfaceView;

public class SurfaceViewRenderer extends SurfaceView implements VideoRenderer.Callbacks {

    private boolean mirror;
    private RendererCommon.ScalingType scalingType;

    public SurfaceViewRenderer(android.content.Context context) {
        super(context);
    }

    public SurfaceViewRenderer(android.content.Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(EglBase.Context sharedContext, RendererCommon.RendererEvents rendererEvents) {
    }

    public void setMirror(boolean mirror) {
        this.mirror = mirror;
    }

    public void setScalingType(RendererCommon.ScalingType scalingType) {
        this.scalingType = scalingType;
    }

    public void release() {
    }
}
