package unnamed;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 匹配条件：View 动画结束时的缩放（null 表示该方向不缩放）
 */
public abstract class ScaleBase extends Expectation {

    protected final Integer gravityHorizontal;
    protected final Integer gravityVertical;
    // 数值是 dp 时为 true，用 convert 换成 px
    protected boolean shouldConvert;
    // 为 true 时 Y 方向跟随 X 方向
    protected boolean keepRatio;

    public ScaleBase(Integer gravityHorizontal, Integer gravityVertical) {
        this.gravityHorizontal = gravityHorizontal;
        this.gravityVertical = gravityVertical;
    }

    public abstract Float getCalculatedValueScaleX(View view);

    public abstract Float getCalculatedValueScaleY(View view);

    /**
     * The views whose places this expectation reads; a new list each time, so callers may add to it.
     */
    public List<View> getViewsDependencies() {
        return new ArrayList<>();
    }

    protected int convert(int dp, View view) {
        return (int) (dp * view.getResources().getDisplayMetrics().density + 0.5f);
    }
}
