/*
 * Handles back, the PPT toggle and full screen, with no mic action, so it needs no liveId or share
 * check. The PPT click makes the PPT view visible again in portrait when it was hidden, then
 * passes the click to PPTCommand through ClickExport. The full-screen toggle flips the orientation
 * and the button icon.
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
import com.evdanix.living_sdk.living.ui.control.click.ClickExport;
import com.evdanix.living_sdk.living.ui.living.component.PPTCommand;
import com.evdanix.living_sdk.living.ui.living.duiaplayer.inter.DuiaPlayerInterface;

public class BradaBexCommonImpl implements BradaBexControlView.BradaBexMackInterface {

    private Activity activity ;
    private DuiaPlayerInterface.IPlayerComponentInterface expand;//回调处理事件；
    private CustomGSPPT gsppt;

    public BradaBexCommonImpl(Activity activity, DuiaPlayerInterface.IPlayerComponentInterface expand, CustomGSPPT gsppt) {
        this.activity = activity ;
        this.gsppt = gsppt;
        this.expand = expand;
    }
    @Override
    public void btnFinish() {
        /**
         * 点击退出home界面
         */
        activity.onBackPressed();
    }

    /**
     * 是否展示PPT的view
     */
    @Override
    public void btnChangeStatus(View v){
        // gsppt must be non-null here. It is shown again and reset only when it is GONE and the
        // screen is portrait.
        if(gsppt.getVisibility()==View.GONE){//不显示隐藏ppt布局情况下
            if(activity.getResources().getConfiguration().orientation==Configuration.ORIENTATION_PORTRAIT){//竖屏状态下显示ppt布局
                gsppt.setVisibility(View.VISIBLE);
                gsppt.reset(0);
            }
        }

        // getInstance must come before clickActionAll, since it sets the command that the click
        // goes to.
        ClickExport.getInstance(PPTCommand.getInstance(activity.getApplicationContext(),expand));
        ClickExport.clickActionAll(v);
    }

    @Override
    public void btnFullScreen(View v){
        // Landscape goes to portrait with the "full" icon; portrait hides PPT and goes to
        // landscape with the "unfull" icon. v must be an ImageView.
        if(activity.getApplicationContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){//横屏
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            ((ImageView)v).setImageResource(LivingResIds.DrawableRes2.living_btn_full_seletor);
        }else if(activity.getApplicationContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){//竖屏
            // The null check allows this variant to be built without a PPT view.
            if(gsppt!=null){
                gsppt.setVisibility(View.GONE);
            }
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            ((ImageView)v).setImageResource(LivingResIds.DrawableRes2.living_btn_unfull_seletor);
        }
    }
}
