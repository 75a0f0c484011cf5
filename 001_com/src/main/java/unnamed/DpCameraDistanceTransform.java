/*
 * Turns a fixed camera distance in dp into pixels using the parent view's display density.
 */
package unnamed;

import android.view.View;

import androidx.annotation.Nullable;

public class DpCameraDistanceTransform extends ViewTransform {
    private final float distanceDp;

    public DpCameraDistanceTransform(float distanceDp) {
        this.distanceDp = distanceDp;
    }

    @Nullable
    @Override
    public Float getCalculatedCameraDistance(View parentView) {
        // For example, 10 dp at density 3.0 gives 30.
        return distanceDp * parentView.getResources().getDisplayMetrics().density;
    }

}
