/*
 * RecyclerView whose measured height is capped at 430dp, which ScreenUtil.dip2px converts to
 * pixels when the view is constructed.
 */
package duia.living.sdk.core.utils.questionbankview.tiankong;

import android.content.Context;
import android.support.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.evdanix.library.duia_utils.ScreenUtil;

public class Max430DpHeightRecyclerView extends RecyclerView {
    /**
     * Holds a complete AT_MOST MeasureSpec rather than a pixel count, so it can go straight to
     * super.onMeasure; every constructor builds it, since any one of them may be used.
     */
    int maxHeight = 0;
    final int MAX_HEIGHT_DP = 430;

    public Max430DpHeightRecyclerView(Context context) {
        super(context);
        maxHeight = MeasureSpec.makeMeasureSpec(ScreenUtil.dip2px(getContext(), MAX_HEIGHT_DP), MeasureSpec.AT_MOST);
    }

    public Max430DpHeightRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        maxHeight = MeasureSpec.makeMeasureSpec(ScreenUtil.dip2px(getContext(), MAX_HEIGHT_DP), MeasureSpec.AT_MOST);
    }

    public Max430DpHeightRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        maxHeight = MeasureSpec.makeMeasureSpec(ScreenUtil.dip2px(getContext(), MAX_HEIGHT_DP), MeasureSpec.AT_MOST);
    }

    /**
     * Example where 430dp is 860px: an EXACTLY 1000 spec becomes AT_MOST 860, while AT_MOST 500 or
     * EXACTLY 600 passes through unchanged. A replaced spec is AT_MOST, so a list with little
     * content can measure shorter than the cap.
     */
    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // This compares the sizes of the MeasureSpecs; an UNSPECIFIED spec always takes the cap.
        int hSpec = MeasureSpec.getMode(heightSpec) == MeasureSpec.UNSPECIFIED
                || MeasureSpec.getSize(heightSpec) > MeasureSpec.getSize(maxHeight) ? maxHeight : heightSpec;
        super.onMeasure(widthSpec,hSpec);
    }
}
