package unnamed;

/**
 * The name FaceCheckResultActivity uses for FaceDetectCallback.
 */
public interface FaceDetectListener extends FaceDetectCallback {
}
