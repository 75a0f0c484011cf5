/*
 * Rotation expectation that returns one fixed rotation for any view and no X or Y rotation.
 */
package unnamed;

import android.view.View;

public class ConstantRotationCalculator extends RotationExpectation
{
    private final float rotation;
    
    public ConstantRotationCalculator(final float rotation) {
        this.rotation = rotation;
    }
    
    @Override
    public Float getCalculatedRotation(final View view) {
        return this.rotation;
    }
    
    @Override
    public Float getCalculatedRotationX(final View view) {
        // Returns null, so no X-axis rotation is given.
        return null;
    }
    
    @Override
    public Float getCalculatedRotationY(final View view) {
        return null;
    }
}
