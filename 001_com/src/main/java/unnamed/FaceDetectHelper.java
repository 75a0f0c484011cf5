package unnamed;

import android.content.Context;

/**
 * The name FaceCheckResultActivity uses for FaceIdHelper.
 */
public class FaceDetectHelper extends FaceIdHelper {

    public FaceDetectHelper(Context context) {
        super(context);
    }
}
