/*
 * Control set chosen when only 'removePPT' is present: back, orientation toggle and a mack toggle.
 * The mack button installs CmackCommand in the shared ClickExport and advances its init/active
 * toggle, but only while a network connection exists.
 */
package com.evdanix.living_sdk.living.ui.control.impl;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.View;
import android.widget.ImageView;

import com.evdanix.living_sdk.R;
import com.evdanix.library.share.ToastHelper;
import com.evdanix.living_sdk.living.ui.control.BradaBexControlView;
import com.evdanix.living_sdk.living.ui.control.click.ClickExport;
import com.evdanix.living_sdk.living.ui.living.component.CmackCommand;
import com.evdanix.living_sdk.living.ui.living.duiaplayer.inter.DuiaPlayerInterface;
import com.evdanix.living_sdk.living.util.LivingUtils;
import com.evdanix.living_sdk.living.view.CustomGSPPT;

/**
 * description ：无PPT模式
 */

public class BradaBexNoPPTImpl implements BradaBexControlView.DuiaSDKPPTControlInterface {

    private Activity activity;
    private DuiaPlayerInterface.IPlayerComponentInterface expand;
    private String liveId;
    private CustomGSPPT gsppt;

    public BradaBexNoPPTImpl(Activity activity, DuiaPlayerInterface.IPlayerComponentInterface expand, String liveId, CustomGSPPT gsppt) {
        this.activity = activity;
        this.expand = expand;
        this.liveId = liveId;
        this.gsppt = gsppt;
    }

    @Override
    public void btnFinish() {
        activity.onBackPressed();
    }

    @Override
    public void btnFullScreen(View view) {
        // Landscape requests portrait with the full-screen icon; portrait hides the PPT view, if
        // there is one, and requests landscape with the exit icon. The view must be an ImageView.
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
    public void btnMack(View view) {
        // When offline, only a toast is shown and the command's init/active toggle is left as is.
        if (LivingUtils.hasNetWorkConection(activity.getApplicationContext())) {
            // The command must be installed first, because clickActionAll acts on whichever
            // command ClickExport holds last; without this step a tap could advance another
            // command's toggle.
            ClickExport.getInstance(CmackCommand.getInstance(activity, expand));
            // A fresh command starts in the init branch, so the first tap runs clickStatusInit and
            // the second runs clickStatusActive.
            ClickExport.clickActionAll(view);
        } else {
            ToastHelper.showCenterMessage(activity.getApplicationContext().getString(R.string.net_error_tip));
        }
    }
}
