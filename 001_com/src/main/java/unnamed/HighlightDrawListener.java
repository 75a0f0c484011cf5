/*
 * Callback run after a highlight is drawn, receiving the canvas and the highlight's rectangle.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.RectF;

public interface HighlightDrawListener {

    /**
     * 绘制高亮之后回调该方法
     */
    void onHighlightDrew(Canvas canvas, RectF rectF);
}
