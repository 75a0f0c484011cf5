/*
 * Inflates a guide layout and places it beside a highlighted area inside a FrameLayout parent.
 * getGuideLayout inflates the view and runs the onViewInflated and onViewReady hooks. It then
 * computes margins and gravity from the highlight rectangle and direction, lets adjustMargin
 * change them, and adds the result to the view's layout params. highLight must be set before
 * getGuideLayout runs, because getMarginInfo reads its rectangle.
 */
package unnamed;

import android.graphics.RectF;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;

import com.evdanix.duiba.duiabang_core.view.newGuide.core.GuideController;
import com.evdanix.duiba.duiabang_core.view.newGuide.model.HighLight;

public class GuidePageBuilder {
    @LayoutRes
    public int layoutRes;
    public HighLight highLight;
    public int direction;
    /**
     * Gap in pixels between the highlight and the guide; it stays 0 with the two-argument
     * constructor.
     */
    public int offset;

    public GuidePageBuilder(@LayoutRes int layoutRes, int direction) {
        this.layoutRes = layoutRes;
        this.direction = direction;
    }

    public GuidePageBuilder(@LayoutRes int layoutRes, int direction, int offset) {
        this.layoutRes = layoutRes;
        this.direction = direction;
        this.offset = offset;
    }

    private MarginInfo getMarginInfo(int direction, ViewGroup parent, View guide) {
        MarginInfo marginInfo = new MarginInfo();
        RectF rectF = highLight.getRectF(parent);
        // For LEFT, with parent width 1080, rect.left 300 and offset 20, the guide gets gravity
        // RIGHT and a right margin of 800, so its right edge sits at x 280, 20 pixels left of the
        // highlight.
        switch (direction) {
            case Gravity.LEFT:
                marginInfo.gravity = Gravity.RIGHT;
                marginInfo.right = (int) (parent.getWidth() - rectF.left + offset);
                marginInfo.top = (int) rectF.top;
                break;
            case Gravity.TOP:
                marginInfo.gravity = Gravity.BOTTOM;
                marginInfo.bottom = (int) (parent.getHeight() - rectF.top + offset);
                marginInfo.left = (int) (rectF.left);
                break;
            // RIGHT and BOTTOM leave gravity 0, so FrameLayout measures these margins from the
            // top-left corner.
            case Gravity.RIGHT:
                marginInfo.left = (int) (rectF.right + offset);
                marginInfo.top = (int) rectF.top;
                break;
            case Gravity.BOTTOM:
                marginInfo.top = (int) (rectF.bottom + offset);
                marginInfo.left = (int) (rectF.left);
                break;
        }
        return marginInfo;
    }

    @Deprecated
    protected void onViewInflated(View guide) {

    }

    protected void onViewReady(View guideView, final GuideController cb) {

    }
    protected void adjustMargin(MarginInfo marginInfo,ViewGroup parent, View guide){

    }
    public final View getGuideLayout(ViewGroup parent, final GuideController cb) {
        View guide = LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
        onViewInflated(guide);
        onViewReady(guide, cb);
        // The cast holds only if parent produces FrameLayout.LayoutParams, since inflating with a
        // parent and attach false takes its params from that parent.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) guide.getLayoutParams();
        MarginInfo marginInfo = getMarginInfo(direction, parent, guide);
        Logger2.e(marginInfo.toString());
        // Subclasses can edit marginInfo here, after it is computed and before it is applied.
        adjustMargin(marginInfo, parent,guide);
        lp.gravity = marginInfo.gravity;
        // The computed values are added to any margins declared in the layout XML rather than
        // replacing them.
        lp.leftMargin += marginInfo.left;
        lp.topMargin += marginInfo.top;
        lp.rightMargin += marginInfo.right;
        lp.bottomMargin += marginInfo.bottom;
        guide.setLayoutParams(lp);
        return guide;
    }

    public static class MarginInfo {
        public int left;
        public int top;
        public int right;
        public int bottom;
        public int gravity;

        @Override
        public String toString() {
            return "MarginInfo{" +
                    "leftMargin=" + left +
                    ", topMargin=" + top +
                    ", rightMargin=" + right +
                    ", bottomMargin=" + bottom +
                    ", gravity=" + gravity +
                    '}';
        }
    }

}
