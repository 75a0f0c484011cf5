/*
 * Base of a position expectation: subclasses give the target X and Y of a view, and the two flags
 * say which of those axes gets worked out.
 */
package unnamed;

import android.view.View;

/**
 * 匹配条件：View 动画结束时在父布局中的位置 x / y（null 表示该方向不移动）
 */
public abstract class AlignmentBase extends Expectation {

    protected boolean calculatesX;
    protected boolean calculatesY;
    // 与参照位置之间的距离（px）
    protected float margin;

    public void setCalculatesX(boolean calculatesX) {
        this.calculatesX = calculatesX;
    }

    public void setCalculatesY(boolean calculatesY) {
        this.calculatesY = calculatesY;
    }

    /**
     * A horizontal expectation works out X only.
     */
    public void setHorizontal(boolean horizontal) {
        this.calculatesX = horizontal;
        this.calculatesY = !horizontal;
    }

    /**
     * Takes the view so a subclass can vary the gap per view; here every view gets the same margin
     * field.
     */
    public float getMargin(View view) {
        return margin;
    }

    public abstract Float getCalculatedValueX(View view);

    public abstract Float getCalculatedValueY(View view);
}
