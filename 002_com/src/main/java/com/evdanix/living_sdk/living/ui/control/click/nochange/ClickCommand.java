package com.evdanix.living_sdk.living.ui.control.click.nochange;

import android.view.View;

/**
 * description ：点击类的有效处理抽象模式
 */

public abstract class ClickCommand {

    /**
     * ClickExport.clickActionAll calls init and active alternately on the same view.
     */
    public abstract void clickStatusInit(View view);


    public abstract void clickStatusActive(View view);

}
