// Stand-in for the old WebRTC Camera1 enumerator (org.webrtc.Camera1Enumerator; no WebRTC build is served here):
// the formats of a camera named "Camera <index>, Facing ..., Orientation ..." are its preview sizes, read through
// android.hardware.Camera; an unknown name or a camera that cannot be opened has none.
package org.webrtc;

import android.hardware.Camera;

import java.util.ArrayList;
import java.util.List;

public class Camera1Enumerator {

    @SuppressWarnings("deprecation")
    public List<CameraEnumerationAndroid.CaptureFormat> getSupportedFormats(String deviceName) {
        List<CameraEnumerationAndroid.CaptureFormat> formats = new ArrayList<CameraEnumerationAndroid.CaptureFormat>();
        Camera camera = null;
        try {
            int index = Integer.parseInt(deviceName.substring("Camera ".length(), deviceName.indexOf(',')).trim());
            camera = Camera.open(index);
            Camera.Parameters parameters = camera.getParameters();
            int[] fps = new int[2];
            parameters.getPreviewFpsRange(fps);
            for (Camera.Size size : parameters.getSupportedPreviewSizes()) {
                formats.add(new CameraEnumerationAndroid.CaptureFormat(size.width, size.height, fps[0], fps[1]));
            }
        } catch (RuntimeException e) {
            // no such camera, or it is in use
        } finally {
            if (camera != null) {
                camera.release();
            }
        }
        return formats;
    }
}
