/*
 * Switches which player stream fills the main area: the initial click state calls playerMainVideo,
 * the active state calls playerMainDoc, and both keep the duia_change_window icon. One static
 * instance is shared, and each getInstance call replaces the stored player interface, so the
 * latest caller's player receives the switch.
 */
package com.evdanix.living_sdk.living.ui.living.component;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.evdanix.living_sdk.LivingResIds;
import com.evdanix.living_sdk.living.ui.control.click.nochange.ClickCommand;
import com.evdanix.living_sdk.living.ui.living.duiaplayer.inter.DuiaPlayerInterface;

public class PPTCommand extends ClickCommand {

    private static PPTCommand cmackCommand = new PPTCommand();
    private static DuiaPlayerInterface.IPlayerComponentInterface mackInterface;

    public static PPTCommand getInstance(Context context, DuiaPlayerInterface.IPlayerComponentInterface mackInterface) {
        if (cmackCommand == null) {
            cmackCommand = new PPTCommand();
        }
        PPTCommand.mackInterface = mackInterface;
        return cmackCommand;
    }

    @Override
    public void clickStatusInit(View clickView) {
        Log.e("clicktrue", "==============PPT");
        // mackInterface is set only by getInstance, so that call must come before any click.
        mackInterface.playerMainVideo();
        ((ImageView) clickView).setImageResource(LivingResIds.DrawableRes2.duia_change_window);
    }

    @Override
    public void clickStatusActive(View clickView) {
        mackInterface.playerMainDoc();
        ((ImageView) clickView).setImageResource(LivingResIds.DrawableRes2.duia_change_window);
        Log.e("clicktrue", "==============VIDEO");
    }
}
