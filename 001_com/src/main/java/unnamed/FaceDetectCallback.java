package unnamed;

import androidx.annotation.NonNull;

/**
 * Results of a face liveness detection started with FaceIdHelper.startDetect.
 */
public interface FaceDetectCallback {
    void onPreDetectFinish(int errorCode, @NonNull String errorMessage);

    void onDetectFinish(int errorCode, @NonNull String errorMessage, @NonNull String bizToken);

    void onLivenessFileCallback(@NonNull String livenessFilePath);
}
