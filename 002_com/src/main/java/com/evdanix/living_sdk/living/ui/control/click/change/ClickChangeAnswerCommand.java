/*
 * Adapts a ClickChangeCommand to IChangeViewInterface for ClickExport. It forwards the init,
 * active and changeView calls to the wrapped command unchanged, so ClickExport.changeViewKit can
 * swap a view's drawable.
 */
package com.evdanix.living_sdk.living.ui.control.click.change;

import android.support.annotation.DrawableRes;
import android.util.Log;
import android.view.View;

import com.evdanix.living_sdk.living.ui.living.duiaplayer.inter.DuiaLivingInterface;

/**
 * description ： 统一实现高度点击接口的类
 */

public class ClickChangeAnswerCommand implements DuiaLivingInterface.IChangeViewInterface {

    private ClickChangeCommand clickCommand;

    public ClickChangeAnswerCommand(ClickChangeCommand clickCommand) {
        this.clickCommand = clickCommand;
    }

    @Override
    public void clickStatusInit(View view) {
        clickCommand.clickStatusInit(view);
    }

    @Override
    public void clickStatusActive(View view) {
        clickCommand.clickStatusActive(view);
    }

    @Override
    public void changeView(View view, @DrawableRes int res) {
        // The log line marks each changeView call before the call reaches the command.
        Log.e("clicktrue",  "========被调用======changeView");
        clickCommand.changeView(view, res);
    }
}
