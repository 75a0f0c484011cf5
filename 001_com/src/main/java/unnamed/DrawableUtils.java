/*
 * Static helpers that convert between dp, sp and pixel sizes using the display metrics, turn color
 * resources into hex strings, and build rounded GradientDrawable backgrounds; the Context-based
 * builders resolve colors through changeColor and sizes through dip2px before setting up the
 * drawable.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import java.util.List;

public class DrawableUtils {
    /**
     * Drops the alpha byte and writes red, green and blue as two lowercase hex digits each, so a
     * resolved color 0xFF3366CC yields "3366cc".
     */
    public static String changeColor(Context context, int colorID) {
        StringBuffer colorStr = new StringBuffer();
        int color = context.getResources().getColor(colorID);
        int R = (0xff0000 & (color)) >> 16;
        int G = (0xff00 & (color)) >> 8;
        int B = 0xff & (color);
        // 每个分量固定两位十六进制
        colorStr.append(String.format("%02x", R));
        colorStr.append(String.format("%02x", G));
        colorStr.append(String.format("%02x", B));
        return colorStr.toString();
    }

    public static boolean checkList(List list) {
        // True only for a non-null list with at least one element.
        if (null != list && list.size() > 0) {
            return true;
        }
        return false;
    }

    public static boolean checkString(String str) {
        // Rejects null, whitespace-only text and the word null in any letter case, so " NULL "
        // counts as empty.
        if (null != str && str.trim().length() > 0 && !str.trim().equalsIgnoreCase("null")) {
            return true;
        }
        return false;
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel; at density
        // 1.5, 3dp gives 4.5 + 0.5 = 5 px.
        return (int) (dpValue * scale + 0.5f);
    }

    public static GradientDrawable getDrawable(Context context, int borderRaiusDp, int bg) {
        int borRaiusPx = dip2px(context, borderRaiusDp);
        GradientDrawable mColorDrawable = new GradientDrawable();
        // Integer.toHexString(255) is "ff", so the resource color is rebuilt as a fully opaque
        // "#ffrrggbb" whatever its own alpha was.
        mColorDrawable.setColor(Color.parseColor("#" + Integer.toHexString(255) + changeColor(context, bg)));
        mColorDrawable.setCornerRadius(borRaiusPx);
        return mColorDrawable;
    }

    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
     */
    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * Radius and stroke width go to the drawable unchanged as pixels; both colors are hex digits
     * without "#", and the alpha is put in front as hex.
     */
    public static GradientDrawable setDrawable(int borderRaiusDp, int borderSizeDp, String borderColor, String bgColor, int alph) {
        GradientDrawable mColorDrawable = new GradientDrawable();
        int boderColorInt = Color.parseColor("#" + Integer.toHexString(alph) + borderColor);
        mColorDrawable.setColor(Color.parseColor("#" + Integer.toHexString(alph) + bgColor));
        mColorDrawable.setCornerRadius(borderRaiusDp);
        mColorDrawable.setStroke(borderSizeDp, boderColorInt);
        return mColorDrawable;
    }

    public static GradientDrawable setDrawable(Context context, int borderRaiusDp, int borderSizeDp, int boderColor, int bgColor) {
        int borRaiusPx = dip2px(context, borderRaiusDp);
        int boSizePx = dip2px(context, borderSizeDp);
        GradientDrawable mColorDrawable = new GradientDrawable();
        int boderColorInt = Color.parseColor("#" + Integer.toHexString(255) + changeColor(context, boderColor));
        mColorDrawable.setColor(Color.parseColor("#" + Integer.toHexString(255) + changeColor(context, bgColor)));
        mColorDrawable.setCornerRadius(borRaiusPx);
        mColorDrawable.setStroke(boSizePx, boderColorInt);
        return mColorDrawable;
    }

    /**
     * 根据手机的分辨率从 sp 的单位 转成为 px
     */
    public static int sp2px(Context context, float spValue) {
        final float scale = context.getResources().getDisplayMetrics().scaledDensity;
        // Uses scaledDensity instead of density, so the result also follows the user's font size
        // setting.
        return (int) (spValue * scale + 0.5f);
    }
}
