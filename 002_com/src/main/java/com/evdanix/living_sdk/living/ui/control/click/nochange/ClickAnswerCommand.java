/*
 * Adapts a plain ClickCommand to IClickStatusInterface for ClickExport by forwarding init and
 * active calls. It has no changeView, so ClickExport.changeViewKit does nothing while this wrapper
 * is installed.
 */
package com.evdanix.living_sdk.living.ui.control.click.nochange;

import android.view.View;

import com.evdanix.living_sdk.living.ui.living.duiaplayer.inter.DuiaLivingInterface;

/**
 * description ： 统一实现高度点击接口的类
 */

public class ClickAnswerCommand implements DuiaLivingInterface.IClickStatusInterface {

    private ClickCommand clickCommand;

    public ClickAnswerCommand(ClickCommand clickCommand) {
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

}
