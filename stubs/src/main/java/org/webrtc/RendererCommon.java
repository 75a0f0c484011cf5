// Stand-in for the old WebRTC renderer helpers (org.webrtc.RendererCommon; no WebRTC build is served here): the
// renderer events a SurfaceViewRenderer may be given and the scaling type it is set to.
package org.webrtc;

public class RendererCommon {

    public interface RendererEvents {
    }

    public enum ScalingType {
        SCALE_ASPECT_FILL
    }
}
