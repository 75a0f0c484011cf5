/*
 * Switches the player's main window between video and document through one shared instance whose
 * static component interface is replaced on each getInstance call.
 */
package com.evdanix.living_sdk.living.ui.living.component;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.evdanix.living_sdk.R;
import com.evdanix.living_sdk.living.ui.control.click.nochange.ClickCommand;
import com.evdanix.living_sdk.living.ui.living.duiaplayer.inter.DuiaPlayerInterface;

/**
 * 切换主窗口（视频 / 文档）
 */

public class PPTCommand extends ClickCommand {
    private static DuiaPlayerInterface.IPlayerComponentInterface mackInterface;
    private static PPTCommand cmackCommand = new PPTCommand();


    public static PPTCommand getInstance(Context context, DuiaPlayerInterface.IPlayerComponentInterface mackInterface) {
        if (cmackCommand == null) {
            cmackCommand = new PPTCommand();
        }
        PPTCommand.mackInterface = mackInterface;
        return cmackCommand;
    }

    /**
     * The initial click state makes the video main and the active state makes the document main;
     * both set the same normal icon, so the icon does not show which one is active.
     */
    @Override
    public void clickStatusInit(View view) {
        Log.e("clicktrue", "==============PPT");
        mackInterface.playerMainVideo();
        ((ImageView)view).setImageResource(R.drawable.living_icon_changewindow_normal);
    }

    @Override
    public void clickStatusActive(View view) {
        mackInterface.playerMainDoc();
        ((ImageView)view).setImageResource(R.drawable.living_icon_changewindow_normal);
        Log.e("clicktrue", "==============VIDEO");
    }
}
