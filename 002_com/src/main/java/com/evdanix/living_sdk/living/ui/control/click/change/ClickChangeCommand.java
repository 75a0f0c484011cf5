/*
 * A ClickCommand that can also set a view's drawable; this makes ClickChoosImplInterface pick the
 * change-capable wrapper.
 */
package com.evdanix.living_sdk.living.ui.control.click.change;

import android.support.annotation.DrawableRes;
import android.view.View;

import com.evdanix.living_sdk.living.ui.control.click.nochange.ClickCommand;

public abstract class ClickChangeCommand extends ClickCommand {

    public abstract void changeView(View view, @DrawableRes int res);
}
