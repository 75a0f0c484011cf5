// Stand-in for the old WebRTC camera capturer interface (org.webrtc.CameraVideoCapturer; no WebRTC build is served
// here): switching cameras, and the camera-event and switch handlers it reports to.
package org.webrtc;

public interface CameraVideoCapturer {

    void switchCamera(CameraSwitchHandler switchEventsHandler);

    interface CameraEventsHandler {
        void onCameraError(String errorDescription);

        void onCameraDisconnected();

        void onCameraFreezed(String errorDescription);

        void onCameraOpening(String cameraName);

        void onFirstFrameAvailable();

        void onCameraClosed();
    }

    interface CameraSwitchHandler {
        void onCameraSwitchDone(boolean isFrontCamera);

        void onCameraSwitchError(String errorDescription);
    }
}
