/*
 * Applies fixed status- and navigation-bar styles through ImmersionBar builder chains; each helper
 * does nothing for a null bar and ends with init so the settings take effect.
 */
package com.evdanix.ai_class.hepler;

import androidx.annotation.ColorRes;

import com.evdanix.ai_class.R;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

public class ImmersionBarHelper {
    public static void setTabFragmentStatusBar(ImmersionBar mImmersionBar) {
        if (mImmersionBar!=null){
            // Gives an opaque white status bar with the content laid out below it.
            mImmersionBar.fitsSystemWindows(true)
                    .statusBarColor(R.color.white)//使用该属性必须指定状态栏颜色 fitsSystemWindows为true才可以指定状态栏颜色
                    .hideBar(BarHide.FLAG_SHOW_BAR)
                    .init();
        }
    }

    public static void setMeTabFragmentStatusBar(ImmersionBar mImmersionBar) {
        if (mImmersionBar!=null){
            // Lets the content extend under a transparent status bar, with no hideBar call.
            mImmersionBar.fitsSystemWindows(false)
                    .transparentStatusBar()  //透明状态栏
                    .init();
        }
    }

    /**
     * color is a colour resource id, applied to both the status bar and the navigation bar.
     */
    public static void setClassTabTipStatusBar(ImmersionBar mImmersionBar, @ColorRes int color) {
        if (mImmersionBar!=null){
            mImmersionBar.fitsSystemWindows(true)
                    .statusBarColor(color)
                    .navigationBarColor(color)
                    .hideBar(BarHide.FLAG_SHOW_BAR)
                    .init();
        }
    }

    public static void hidenStatusBar(ImmersionBar mImmersionBar) {
        if (mImmersionBar!=null){
            // Hides only the status bar and lets the content fill its space.
            mImmersionBar.fitsSystemWindows(false)
                    .hideBar(BarHide.FLAG_HIDE_STATUS_BAR)//隐藏状态栏
                    .init();
        }
    }
    public static void showStatusBar(ImmersionBar mImmersionBar) {
        if (mImmersionBar!=null){
            // Makes the status bar transparent and shows it again, undoing hidenStatusBar.
            mImmersionBar.fitsSystemWindows(false)
                    .transparentStatusBar()
                    .hideBar(BarHide.FLAG_SHOW_BAR)
                    .init();
        }
    }

}
