/*
 * Static factories for ExpectAnim expectations. Each call returns a new anonymous subclass. Its
 * calculation methods return the captured target values, or work them out from the view's parent
 * or an anchor when asked.
 */
package unnamed;

import android.view.View;

/**
 * 创建 ExpectAnim 的匹配条件：透明度、缩放、位置
 */
public class AnimFactory {

    /**
     * Captured as a final value, so each returned expectation asks for this same alpha whatever
     * view it is applied to.
     */
    public static Expectation alpha(final float alpha) {
        return new AlphaTransition() {
            @Override
            public Float getCalculatedAlpha(View view) {
                return alpha;
            }
        };
    }

    public static Expectation visible() {
        return alpha(1f);
    }

    public static Expectation invisible() {
        return alpha(0f);
    }

    public static Expectation scale(final float scaleX, final float scaleY) {
        return new ScaleBase(null, null) {
            @Override
            public Float getCalculatedValueScaleX(View view) {
                return scaleX;
            }

            @Override
            public Float getCalculatedValueScaleY(View view) {
                return scaleY;
            }
        };
    }

    // x 为父布局左边（加 margin）
    public static Expectation leftOfParent() {
        return new MarginCalculator();
    }

    // 底边贴父布局底边：父高 600、自身高 100 时 y 为 500
    public static Expectation bottomOfParent() {
        AlignmentBase expectation = new AlignmentBase() {
            @Override
            public Float getCalculatedValueX(View view) {
                return null;
            }

            @Override
            public Float getCalculatedValueY(View view) {
                return ((View) view.getParent()).getHeight() - view.getHeight() - getMargin(view);
            }
        };
        // Passing false to setHorizontal turns on Y and turns off X, which matches the null X
        // returned above.
        expectation.setHorizontal(false);
        return expectation;
    }

    // 顶边在 anchor 的底边下方
    public static Expectation belowOf(final View anchor) {
        AlignmentBase expectation = new AlignmentBase() {
            @Override
            public Float getCalculatedValueX(View view) {
                return null;
            }

            @Override
            public Float getCalculatedValueY(View view) {
                // Reads the anchor's position when the value is calculated, not when belowOf is
                // called: an anchor at y 120 with height 80 and zero margin gives 200.
                return anchor.getY() + anchor.getHeight() + getMargin(view);
            }
        };
        expectation.setHorizontal(false);
        return expectation;
    }
}
