/*
 * Full control set, chosen when no removal flag is present: back, orientation toggle, PPT status
 * toggle and mack toggle. The PPT and mack buttons both drive the shared ClickExport. Each first
 * installs its own command and then advances that command's init/active toggle, so each command
 * keeps its own phase. The mack button works only with a network connection.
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
import com.evdanix.living_sdk.living.ui.living.component.PPTCommand;
import com.evdanix.living_sdk.living.ui.living.duiaplayer.inter.DuiaPlayerInterface;
import com.evdanix.living_sdk.living.util.LivingUtils;
import com.evdanix.living_sdk.living.view.CustomGSPPT;

/**
 * description ：完全体
 */

public class BradaBexAllImpl implements BradaBexControlView.BradaBexAllInterface {

    private Activity activity;
    private DuiaPlayerInterface.IPlayerComponentInterface expand;
    private String liveId;
    private CustomGSPPT gsppt;

    public BradaBexAllImpl(Activity activity, DuiaPlayerInterface.IPlayerComponentInterface expand, CustomGSPPT gsppt, String liveId) {
        this.activity = activity;
        this.gsppt = gsppt;
        this.expand = expand;
        this.liveId = liveId;
    }

    @Override
    public void btnFinish() {
        activity.onBackPressed();
    }

    @Override
    public void btnFullScreen(View view) {
        // Orientation is read from the application context. In landscape this requests portrait
        // and shows the full-screen icon; in portrait it shows the PPT view and requests
        // landscape. The view must be an ImageView because of the cast.
        if (activity.getApplicationContext().getResources().getConfiguration().orientation ==
                Configuration.ORIENTATION_LANDSCAPE) {//横屏
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            ((ImageView) view).setImageResource(R.drawable.living_btn_full_seletor);
        } else if (activity.getApplicationContext().getResources().getConfiguration().orientation ==
                Configuration.ORIENTATION_PORTRAIT) {//竖屏
            // Unlike the other control sets, this one keeps the PPT view visible when going to
            // landscape.
            if (gsppt != null) {
                gsppt.setVisibility(View.VISIBLE);
            }
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            ((ImageView) view).setImageResource(R.drawable.living_btn_unfull_seletor);
        }
    }


    @Override
    public void btnChangeStatus(View view) {
        // Orientation 1 is Configuration.ORIENTATION_PORTRAIT, so a hidden PPT view is shown and
        // reset to part 0 in portrait only. gsppt must be non-null here, because it is used
        // without a check.
        if (gsppt.getVisibility() == View.GONE && activity.getResources().getConfiguration().orientation == 1) {
            gsppt.setVisibility(View.VISIBLE);
            gsppt.reset(0);
        }
        // PPTCommand must be installed before clickActionAll, because clickActionAll toggles the
        // command installed last, which may be btnMack's.
        ClickExport.getInstance(PPTCommand.getInstance(activity.getApplicationContext(), expand));
        ClickExport.clickActionAll(view);
    }

    @Override
    public void btnMack(View view) {
        // Offline taps only show a toast and leave the mack command's toggle state unchanged.
        if (LivingUtils.hasNetWorkConection(activity.getApplicationContext())) {
            ClickExport.getInstance(CmackCommand.getInstance(activity, expand));
            ClickExport.clickActionAll(view);
        } else {
            ToastHelper.showCenterMessage(activity.getApplicationContext().getString(R.string.net_error_tip));
        }
    }
}
