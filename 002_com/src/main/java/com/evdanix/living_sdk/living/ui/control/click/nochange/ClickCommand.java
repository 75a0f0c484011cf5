package com.evdanix.living_sdk.living.ui.control.click.nochange;

import android.view.View;

/**
 * description ：点击类的有效处理抽象模式
 */

public abstract class ClickCommand {

    /**
     * ClickExport's toggle state for this command. Its low byte read as a signed byte picks the
     * branch: 127 is positive (init), 508 gives 0xFC, which is -4 (active), and 31 is positive
     * (init again).
     */
    public int clickValue = 0b1111111;

    /**
     * ClickExport.clickActionAll calls init and active alternately on the same view.
     */
    public abstract void clickStatusInit(View view);


    public abstract void clickStatusActive(View view);

}
