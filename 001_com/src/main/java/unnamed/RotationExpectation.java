/*
 * Abstract matching condition on a View's rotation. Subclasses compute the overall, X and Y
 * rotation as Float values.
 */
package unnamed;

import android.view.View;

/**
 * 通用匹配条件-匹配 View 的旋转
 */
public abstract class RotationExpectation extends Expectation {

    public abstract Float getCalculatedRotation(View view);

    public abstract Float getCalculatedRotationX(View view);

    public abstract Float getCalculatedRotationY(View view);

}
