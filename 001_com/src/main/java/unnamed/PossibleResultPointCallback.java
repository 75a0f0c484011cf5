package unnamed;


import com.google.zxing.ResultPoint;
/**
 * Callback that is handed each ResultPoint found as a possible result point.
 */
public interface PossibleResultPointCallback {
    void foundPossibleResultPoint(ResultPoint point);
}
