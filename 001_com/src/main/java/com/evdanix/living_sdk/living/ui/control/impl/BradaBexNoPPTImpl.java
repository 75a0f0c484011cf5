/*
 * Handles back, full screen and the mic request, with no PPT toggle; gsppt is used only to hide
 * the PPT view when going to landscape. The mic request first needs a network connection, then
 * asks ShareBiz whether this live id requires a share. If no share is required, the click goes to
 * CmackCommand at once. If a share is required, it goes through only when CmackCommand.canClick is
 * true; otherwise a toast is shown.
 */
package com.evdanix.living_sdk.living.ui.control.impl;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.evdanix.living_sdk.LivingResIds;
import com.evdanix.living_sdk.living.LivingToast;
import com.evdanix.living_sdk.living.LivingUtils;
import com.evdanix.living_sdk.living.View.CustomGSPPT;
import com.evdanix.living_sdk.living.ui.control.BradaBexControlView;
import com.evdanix.living_sdk.living.ui.control.click.ClickExport;
import com.evdanix.living_sdk.living.ui.living.component.CmackCommand;
import com.evdanix.living_sdk.living.ui.living.duiaplayer.inter.DuiaPlayerInterface;
import com.evdanix.living_sdk.living.ui.share.ShareBiz;

public class BradaBexNoPPTImpl implements BradaBexControlView.DuiaSDKPPTControlInterface {

    private Activity activity ;
    private DuiaPlayerInterface.IPlayerComponentInterface expand;//回调处理事件；
    private CustomGSPPT gsppt;
    private int liveId;
    /**
     * Unlike BradaBexAllImpl, liveId comes before gsppt in this constructor.
     */
    public BradaBexNoPPTImpl(Activity activity, DuiaPlayerInterface.IPlayerComponentInterface expand,int liveId,CustomGSPPT gsppt) {
        this.activity = activity ;
        this.expand = expand;
        this.liveId = liveId;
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
        // Orientation is read from the application context: landscape requests portrait and sets
        // the "full" icon, portrait requests landscape and sets the "unfull" icon. v must be an
        // ImageView.
        if(activity.getApplicationContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){//横屏
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            ((ImageView)v).setImageResource(LivingResIds.DrawableRes2.living_btn_full_seletor);
        }else if(activity.getApplicationContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){//竖屏
            // gsppt may be null; in that case only the orientation and the icon change.
            if(gsppt!=null){
                gsppt.setVisibility(View.GONE);
            }
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            ((ImageView)v).setImageResource(LivingResIds.DrawableRes2.living_btn_unfull_seletor);
        }
    }

    @Override
    public void btnMack(View v) {
        // Without a network connection, neither the share check nor the command runs.
        if(LivingUtils.hasNetWorkConection(activity.getApplicationContext())){

            // The share check takes 0 and the liveId as a String; false means no share is
            // required.
            if(!new ShareBiz(activity.getApplicationContext()).ifShouldShare(0,String.valueOf(liveId))){
                ClickExport.getInstance(CmackCommand.getInstance(activity,expand));
                ClickExport.clickActionAll(v);
            }else{
                // canClick is asked of the same CmackCommand singleton that the click is then
                // passed to.
                if(CmackCommand.getInstance(activity,expand).canClick()){
                    ClickExport.getInstance(CmackCommand.getInstance(activity,expand));
                    ClickExport.clickActionAll(v);
                }else{
                    LivingToast.showToast(activity
                            .getApplicationContext(),"分享后才可以上麦哦~~",Toast.LENGTH_SHORT);
                }
            }
        }else{
            // The network error toast text comes from a string resource, unlike the fixed share
            // reminder text above.
            LivingToast.showToast(activity.getApplicationContext(),activity.getApplicationContext().getString(LivingResIds.StringRes.net_error_tip),Toast.LENGTH_SHORT);
        }
    }
}
