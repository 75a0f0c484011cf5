/*
 * Handles only back and the full-screen toggle, with no PPT or mic actions. Back calls
 * onBackPressed. The toggle switches between portrait and landscape, and gsppt is used only to
 * hide the PPT view when going to landscape.
 */
package com.evdanix.living_sdk.living.ui.control.impl;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.View;
import android.widget.ImageView;

import com.evdanix.living_sdk.LivingResIds;
import com.evdanix.living_sdk.living.View.CustomGSPPT;
import com.evdanix.living_sdk.living.ui.control.BradaBexControlView;

public class BradaBexBaseImpl implements BradaBexControlView.BradaBexControlInterface {

    private Activity activity ;
    private CustomGSPPT gsppt;

    public BradaBexBaseImpl(Activity activity, CustomGSPPT gsppt) {
        this.activity = activity ;
        this.gsppt = gsppt;
    }
    @Override
    public void btnFinish() {
        /**
         * 点击退出home界面
         */
        activity.onBackPressed();
    }

    @Override
    public void btnFullScreen(View v){
        // Landscape requests portrait with the "full" icon; portrait requests landscape with the
        // "unfull" icon. v must be an ImageView.
        if(activity.getApplicationContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){//横屏
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            ((ImageView)v).setImageResource(LivingResIds.DrawableRes2.living_btn_full_seletor);
        }else if(activity.getApplicationContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){//竖屏
            // gsppt may be null here; in that case only the orientation and the icon change.
            if(gsppt!=null){
                gsppt.setVisibility(View.GONE);
            }
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            ((ImageView)v).setImageResource(LivingResIds.DrawableRes2.living_btn_unfull_seletor);
        }
    }


}
