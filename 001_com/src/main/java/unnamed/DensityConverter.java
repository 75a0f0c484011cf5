package unnamed;

import com.blankj.utilcode.util.SizeUtils;

/**
 * dp 转 px，交给 utilcode 的 SizeUtils（按系统屏幕密度）。
 */
public class DensityConverter {

    public static int dp2px(float dpValue) {
        return SizeUtils.dp2px(dpValue);
    }
}
