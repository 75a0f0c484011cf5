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
     * The command installed last; clickActionAll toggles that command's own clickValue.
     */
    private static ClickCommand clickCommand;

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
        ClickExport.clickCommand = clickCommand;
        //解析出实际的实现类包装类
        iClickStatusInterface = new ClickChoosImplInterface(clickCommand).produceView();
        return clickExport;
    }

    /**
     * 内部处理函数
     */
    public static void clickActionAll(View view) {
        Log.e("clicktrue", "==============init" + clickCommand.clickValue);
        // The two branches alternate, starting with init. The state is per command, so a tap on
        // another command's button in between leaves this command's phase as it was.
        if ((byte) (clickCommand.clickValue & 0xff) > 0) {
            clickCommand.clickValue = 0b111111100;
            clickInitAction(view);
        } else {
            clickCommand.clickValue = 0b11111;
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
