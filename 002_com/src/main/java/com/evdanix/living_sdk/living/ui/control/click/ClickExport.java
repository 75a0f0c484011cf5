package com.evdanix.living_sdk.living.ui.control.click;

import android.support.annotation.DrawableRes;
import android.util.Log;
import android.view.View;

import com.evdanix.living_sdk.living.ui.control.click.nochange.ClickCommand;
import com.evdanix.living_sdk.living.ui.living.duiaplayer.inter.DuiaLivingInterface;

/**
 * description ：视频点击统一类
 */

public class ClickExport {

    /**
     * Shared toggle state for every caller. Its low byte read as a signed byte picks the branch:
     * 127 is positive (init), 508 gives 0xFC, which is -4 (active), and 31 is positive (init
     * again).
     */
    private static int clickValue = 0b1111111;

    //初始化成员变量
    private static DuiaLivingInterface.IClickStatusInterface iClickStatusInterface;

    /**
     * getInstance swaps the static delegate on every call, so the last command passed in is the
     * one all static methods use.
     */
    private static ClickExport clickExport = new ClickExport();

    /**
     * 初始化导出类，要首先调用
     */
    public static ClickExport getInstance(ClickCommand clickCommand) {
        // Calling getInstance once before the static methods is required, because otherwise
        // iClickStatusInterface stays null.
        if (clickExport == null)
            clickExport = new ClickExport();
        //解析出实际的实现类包装类
        iClickStatusInterface = new ClickChoosImplInterface(clickCommand).produceView();
        return clickExport;
    }

    /**
     * 内部处理函数
     */
    public static void clickActionAll(View view) {
        Log.e("clicktrue", "==============init" + clickValue);
        // The two branches alternate, starting with init. The state is not per view or per
        // command, so switching commands between taps keeps the phase of the previous one.
        if ((byte) (clickValue & 0xff) > 0) {
            clickValue = 0b111111100;
            clickInitAction(view);
        } else {
            clickValue = 0b11111;
            clickActiveAction(view);
        }
    }

    //供外界使用的初始化图片的方法，若需要调用该方法，先将所有的图片处理后在手动调用
    public static void clickInitAction(View view) {
        iClickStatusInterface.clickStatusInit(view);
    }

    /**
     * 供外界使用的激活状态方法，必须手动调用
     */
    public static void clickActiveAction(View view) {
        iClickStatusInterface.clickStatusActive(view);
    }

    /**
     * This does nothing unless the current delegate came from a ClickChangeCommand.
     */
    public static void changeViewKit(View view, @DrawableRes int res) {
        if (iClickStatusInterface instanceof DuiaLivingInterface.IChangeViewInterface) {
            ((DuiaLivingInterface.IChangeViewInterface) iClickStatusInterface).changeView(view, res);
        }
    }
}
