/*
 * Picks the wrapper that ClickExport uses as its click-status delegate: a ClickChangeCommand gets
 * a ClickChangeAnswerCommand, so it also supports changeView, and any other ClickCommand gets a
 * plain ClickAnswerCommand.
 */
package com.evdanix.living_sdk.living.ui.control.click;

import com.evdanix.living_sdk.living.ui.control.click.change.ClickChangeAnswerCommand;
import com.evdanix.living_sdk.living.ui.control.click.change.ClickChangeCommand;
import com.evdanix.living_sdk.living.ui.control.click.nochange.ClickAnswerCommand;
import com.evdanix.living_sdk.living.ui.control.click.nochange.ClickCommand;
import com.evdanix.living_sdk.living.ui.living.duiaplayer.inter.DuiaLivingInterface;

/**
 * description ： 写入点击的类型
 */

public class ClickChoosImplInterface implements DuiaLivingInterface.IClickStatusProvider {

    ClickCommand clickCommand;

    public ClickChoosImplInterface(ClickCommand clickCommand) {
        this.clickCommand = clickCommand;
    }

    @Override
    public DuiaLivingInterface.IClickStatusInterface produceView() {
        // This instanceof test decides whether ClickExport.changeViewKit can reach changeView
        // later, since that method only acts on IChangeViewInterface delegates.
        return clickCommand instanceof ClickChangeCommand ?
                new ClickChangeAnswerCommand((ClickChangeCommand) clickCommand) :
                new ClickAnswerCommand(clickCommand);
    }
}
