// Stand-in for the old WebRTC camera capturer (org.webrtc.VideoCapturerAndroid; no WebRTC build is served here):
// made for a camera name, it keeps the capture size asked for. No camera is opened and no frame is captured (no
// device engine), so a camera switch is reported as an error.
package org.webrtc;

public class VideoCapturerAndroid implements CameraVideoCapturer {

    private final String cameraName;
    private final CameraEventsHandler eventsHandler;
    private int width;
    private int height;
    private int framerate;

    private VideoCapturerAndroid(String cameraName, CameraEventsHandler eventsHandler) {
        this.cameraName = cameraName;
        this.eventsHandler = eventsHandler;
    }

    public static VideoCapturerAndroid create(String name, CameraEventsHandler eventsHandler) {
        return new VideoCapturerAndroid(name, eventsHandler);
    }

    public void startCapture(int width, int height, int framerate) {
        this.width = width;
        this.height = height;
        this.framerate = framerate;
    }

    public void stopCapture() throws InterruptedException {
    }

    public void dispose() {
    }

    @Override
    public void switchCamera(CameraSwitchHandler switchEventsHandler) {
        if (switchEventsHandler != null) {
            switchEventsHandler.onCameraSwitchError("No camera capture in this build");
        }
    }
}
