package unnamed;

import android.content.Context;

/**
 * Starts the face liveness detection for a biz token (the face-check and logout pages). No
 * liveness detection service is in this build: the preparation step reports that it is not
 * available, and no detection result is ever given, so no face check passes and nothing is sent.
 */
public class FaceIdHelper {
    public static final int ERROR_NOT_AVAILABLE = -1;

    public FaceIdHelper(Context context) {
    }

    public void startDetect(String bizToken, FaceDetectCallback callback) {
        if (callback != null) {
            callback.onPreDetectFinish(ERROR_NOT_AVAILABLE, "face detection not available");
        }
    }
}
