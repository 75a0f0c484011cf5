/*
 * Chooses and lays out the live-player control set. produceImpl turns flags found in a decision
 * string into one of four control implementations. configureImpl sizes the video container for the
 * current orientation, and in portrait it also shows and resets the PPT view. hasSoftKeys helps
 * choose the landscape width by checking whether system bars take part of the screen.
 */
package com.evdanix.living_sdk.living.ui.control.click;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.res.Configuration;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.evdanix.living_sdk.living.ui.control.BradaBexControlView;
import com.evdanix.living_sdk.living.ui.control.impl.BradaBexAllImpl;
import com.evdanix.living_sdk.living.ui.control.impl.BradaBexBaseImpl;
import com.evdanix.living_sdk.living.ui.control.impl.BradaBexCommonImpl;
import com.evdanix.living_sdk.living.ui.control.impl.BradaBexNoPPTImpl;
import com.evdanix.living_sdk.living.ui.living.duiaplayer.inter.DuiaLivingInterface;
import com.evdanix.living_sdk.living.ui.living.duiaplayer.inter.DuiaPlayerInterface;
import com.evdanix.living_sdk.living.util.LivingUtils;
import com.evdanix.living_sdk.living.view.CustomGSPPT;

/**
 * description ：处理各种条件下的区别构造函数
 */

public class DuiaChooseInterface implements DuiaLivingInterface.IDuiaChooseProvider {

    /**
     * produceImpl reads this flag string, so it must be non-null, because produceImpl calls
     * contains on it.
     */
    private String decisionAction;

    public DuiaChooseInterface(String decisionAction) {
        this.decisionAction = decisionAction;
    }

    @Override
    public BradaBexControlView.BradaBexControlInterface produceImpl(Activity activity,
                                                                  DuiaPlayerInterface.IPlayerComponentInterface iPlayerComponentInterface,
                                                                  CustomGSPPT gsppt, String liveId) {
        // The flags are checked in order: both 'removePPT' and 'removeMack' give BradaBexBaseImpl,
        // only 'removePPT' gives BradaBexNoPPTImpl, only 'removeMack' gives BradaBexCommonImpl,
        // and neither gives BradaBexAllImpl. For example, 'removePPT,removeMack' yields the base
        // set, which handles only finish and full screen.
        return decisionAction.contains("removePPT") && decisionAction.contains("removeMack") ?
                new BradaBexBaseImpl(activity, gsppt) :
                decisionAction.contains("removePPT") ?
                        new BradaBexNoPPTImpl(activity, iPlayerComponentInterface, liveId, gsppt) :
                        decisionAction.contains("removeMack") ?
                                new BradaBexCommonImpl(activity, iPlayerComponentInterface, gsppt) :
                                new BradaBexAllImpl(activity, iPlayerComponentInterface, gsppt, liveId);
    }

    /**
     * The 'zmgx' check uses the decisionAction parameter, not the field, and part is passed to
     * gsppt.reset in portrait.
     */
    public void configureImpl(Activity activity, int orientation,
                              final ViewGroup videoLayout, CustomGSPPT gsppt, String decisionAction, int part, final RelativeLayout rl_livedetail_all) {
        ViewGroup.LayoutParams layoutParams = null;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (layoutParams == null) {
                int width;
                String brand = Build.BRAND;
                // On Meizu or OPPO brands, or when system bars take screen space, the width comes
                // from LivingUtils.getDpi instead of the display's reported width.
                if (brand.equalsIgnoreCase("Meizu") || brand.equalsIgnoreCase("oppo")
                        || hasSoftKeys(activity.getWindowManager())) {
                    width = LivingUtils.getDpi(activity, 0);
                } else {
                    width = activity.getWindow().getWindowManager().getDefaultDisplay().getWidth();
                }
                // Landscape height is the default display height, so both dimensions follow the
                // display in landscape.
                int heigth = activity.getWindow().getWindowManager().getDefaultDisplay().getHeight();
                layoutParams = videoLayout.getLayoutParams();
                layoutParams.width = width;
                layoutParams.height = heigth;
            }
            videoLayout.setLayoutParams(layoutParams);
            Log.e("DuiaChooseInterface", "UI:configureImpl1111");
        } else {
            // Portrait shows the small PPT group and the PPT view and resets it to part, unless
            // gsppt or decisionAction is null or the flags contain 'zmgx'.
            if (gsppt != null && decisionAction != null && !decisionAction.contains("zmgx")) {
                gsppt.getGsviewgroup_small().setVisibility(View.VISIBLE);
                gsppt.setVisibility(View.VISIBLE);
                gsppt.reset(part);
            }
            if (layoutParams == null) {
                int width = activity.getWindow().getWindowManager().getDefaultDisplay().getWidth();
                layoutParams = videoLayout.getLayoutParams();
                layoutParams.width = width;
                // Portrait height is a 16:10 share of the width, computed in integer arithmetic: a
                // width of 1080 gives 10800 / 16 = 675.
                layoutParams.height = (int) Math.ceil(width * 10 / 16);
            }
            videoLayout.setLayoutParams(layoutParams);
            Log.e("DuiaChooseInterface", "UI:configureImplUI:configureImpl2222");
        }
    }

    /**
     * 判断设备是否有底部虚拟按键
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static boolean hasSoftKeys(WindowManager windowManager) {
        Display d = windowManager.getDefaultDisplay();

        DisplayMetrics realDisplayMetrics = new DisplayMetrics();
        // getRealMetrics reports the full screen size including system decorations, while
        // getMetrics reports the area available to the app. getRealMetrics needs API 17, as the
        // annotation marks.
        d.getRealMetrics(realDisplayMetrics);

        int realHeight = realDisplayMetrics.heightPixels;
        int realWidth = realDisplayMetrics.widthPixels;

        DisplayMetrics displayMetrics = new DisplayMetrics();
        d.getMetrics(displayMetrics);

        int displayHeight = displayMetrics.heightPixels;
        int displayWidth = displayMetrics.widthPixels;

        // A positive gap on either axis counts as soft keys: for example, a real height of 1920
        // against a display height of 1794 returns true.
        return (realWidth - displayWidth) > 0 || (realHeight - displayHeight) > 0;
    }

}
