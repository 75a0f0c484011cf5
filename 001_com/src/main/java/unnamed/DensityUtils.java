/*
 * Converts dp and sp to pixels and measures views. Every method but dip2px(Context, float)
 * forwards to SizeUtils; that one computes the value from the given Context's density.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.blankj.utilcode.util.SizeUtils;

/**
 * dp/sp 转 px 与取 View 尺寸，交给 utilcode 的 SizeUtils；带 Context 的 dip2px 按该 Context 的屏幕密度。
 */
public class DensityUtils {

    public static int dp2px(float dpValue) {
        return SizeUtils.dp2px(dpValue);
    }

    public static int dp2px(int dpValue) {
        return SizeUtils.dp2px(dpValue);
    }

    public static int dip2px(float dpValue) {
        return SizeUtils.dp2px(dpValue);
    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 10 dp at density 2.75 gives
        // 27.5 + 0.5, which becomes 28 px.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int sp2px(float spValue) {
        return SizeUtils.sp2px(spValue);
    }

    public static void forceGetViewSize(View view, SizeUtils.OnGetSizeListener listener) {
        SizeUtils.forceGetViewSize(view, listener);
    }
}
