/*
 * Control set chosen when only 'removeMack' is present: back, orientation toggle and a PPT status
 * toggle. The toggle goes through the shared ClickExport with PPTCommand, so each tap switches
 * between that command's init and active states.
 */
package com.evdanix.living_sdk.living.ui.control.impl;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.View;
import android.widget.ImageView;

import com.evdanix.living_sdk.R;
import com.evdanix.living_sdk.living.ui.control.BradaBexControlView;
import com.evdanix.living_sdk.living.ui.control.click.ClickExport;
import com.evdanix.living_sdk.living.ui.living.component.PPTCommand;
import com.evdanix.living_sdk.living.ui.living.duiaplayer.inter.DuiaPlayerInterface;
import com.evdanix.living_sdk.living.view.CustomGSPPT;

/**
 * description ：直播普通可点击模块加入事件处理
 */

public class BradaBexCommonImpl implements BradaBexControlView.BradaBexMackInterface {

    private Activity activity;
    private CustomGSPPT gsppt;
    private DuiaPlayerInterface.IPlayerComponentInterface expand;

    public BradaBexCommonImpl(Activity activity, DuiaPlayerInterface.IPlayerComponentInterface expand, CustomGSPPT gsppt) {
        this.activity = activity;
        this.expand = expand;
        this.gsppt = gsppt;
    }

    @Override
    public void btnFinish() {
        activity.onBackPressed();
    }

    @Override
    public void btnFullScreen(View view) {
        // Same orientation toggle as the other sets: landscape goes to portrait, and portrait
        // hides the PPT view and goes to landscape. The cast needs an ImageView.
        if (activity.getApplicationContext().getResources().getConfiguration().orientation ==
                Configuration.ORIENTATION_LANDSCAPE) {//横屏
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            ((ImageView) view).setImageResource(R.drawable.living_btn_full_seletor);
        } else if (activity.getApplicationContext().getResources().getConfiguration().orientation ==
                Configuration.ORIENTATION_PORTRAIT) {//竖屏
            if (gsppt != null) {
                gsppt.setVisibility(View.GONE);
            }
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            ((ImageView) view).setImageResource(R.drawable.living_btn_unfull_seletor);
        }
    }

    @Override
    public void btnChangeStatus(View view) {
        // Orientation 1 is portrait; there a hidden PPT view is shown again and reset to part 0
        // before the toggle runs. gsppt is used without a null check, so it must be set.
        if (gsppt.getVisibility() == View.GONE && activity.getResources().getConfiguration().orientation == 1) {
            gsppt.setVisibility(View.VISIBLE);
            gsppt.reset(0);
        }
        // It installs PPTCommand as the shared ClickExport delegate, then advances its
        // init/active toggle.
        ClickExport.getInstance(PPTCommand.getInstance(activity.getApplicationContext(), expand));
        // The first tap on a fresh command runs init, since its starting clickValue reads as
        // positive; the next tap runs active.
        ClickExport.clickActionAll(view);
    }

}
