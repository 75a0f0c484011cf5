/*
 * Alignment that reports the child view's margin as its X value and null for Y. Horizontal mode is
 * switched on in the constructor.
 */
package unnamed;

import android.view.View;

public class MarginCalculator extends AlignmentBase {

	public MarginCalculator() {
		setHorizontal(true);
	}

	@Override
	public Float getCalculatedValueX(View childView) {
		return getMargin(childView);
	}

	@Override
	public Float getCalculatedValueY(View childView) {
		return null;
	}
}
