/*
 * Handles the control-bar buttons for the variant that has both a PPT toggle and a mic request.
 * Back calls the activity's onBackPressed. Clicks are passed on by first handing a command
 * singleton to ClickExport.getInstance and then calling ClickExport.clickActionAll with the view.
 * The mic request first needs a network connection and then the share check from ShareBiz. The
 * full-screen toggle switches the requested orientation and the button icon.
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
import com.evdanix.living_sdk.living.ui.living.component.PPTCommand;
import com.evdanix.living_sdk.living.ui.living.duiaplayer.inter.DuiaPlayerInterface;
import com.evdanix.living_sdk.living.ui.share.ShareBiz;

public class  BradaBexAllImpl implements BradaBexControlView.BradaBexAllInterface {

    private Activity activity ;
    private DuiaPlayerInterface.IPlayerComponentInterface expand;//回调处理事件；
    private CustomGSPPT gsppt;
    /**
     * Converted to a String to key the share check in btnMack.
     */
    private int liveId;
    public BradaBexAllImpl(Activity activity, DuiaPlayerInterface.IPlayerComponentInterface expand, CustomGSPPT gsppt,int liveId) {
        this.activity = activity ;
        this.gsppt = gsppt;
        this.expand = expand;
        this.liveId = liveId;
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
        // gsppt must be non-null here, unlike in btnFullScreen, which checks for null. The PPT
        // view is only brought back while in portrait.
        if(gsppt.getVisibility()==View.GONE){//不显示隐藏ppt布局情况下
            if(activity.getResources().getConfiguration().orientation==Configuration.ORIENTATION_PORTRAIT){//竖屏状态下显示ppt布局
                gsppt.setVisibility(View.VISIBLE);
                gsppt.reset(0);
            }
        }
        // The command is set through getInstance before clickActionAll so that the click goes to
        // PPTCommand.
        ClickExport.getInstance(PPTCommand.getInstance(activity.getApplicationContext(),expand));
        ClickExport.clickActionAll(v);
    }

    @Override
    public void btnMack(View v) {
        // With no network, the network error toast is shown. If no share is required, the click
        // goes to CmackCommand. If a share is required, the click goes through only when canClick
        // is true; otherwise a toast asks the user to share first.
        if(LivingUtils.hasNetWorkConection(activity.getApplicationContext())){
            if(!new ShareBiz(activity.getApplicationContext()).ifShouldShare(0,String.valueOf(liveId))){
                ClickExport.getInstance(CmackCommand.getInstance(activity,expand));
                ClickExport.clickActionAll(v);
            }else{
                if(CmackCommand.getInstance(activity,expand).canClick()){
                    ClickExport.getInstance(CmackCommand.getInstance(activity,expand));
                    ClickExport.clickActionAll(v);
                }else{
                    LivingToast.showToast(activity
                            .getApplicationContext(),"分享后才可以上麦哦~~",Toast.LENGTH_SHORT);
                }
            }
        }else{
            LivingToast.showToast(activity.getApplicationContext(),activity.getApplicationContext().getString(LivingResIds.StringRes.net_error_tip),Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void btnFullScreen(View v){
        // Orientation is read from the application context's resources. Landscape requests
        // portrait and sets the "full" icon; portrait hides the PPT view, requests landscape and
        // sets the "unfull" icon. Any other value does nothing. v must be an ImageView.
        if(activity.getApplicationContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){//横屏
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            ((ImageView)v).setImageResource(LivingResIds.DrawableRes2.living_btn_full_seletor);
        }else if(activity.getApplicationContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){//竖屏
            if(gsppt!=null){
                gsppt.setVisibility(View.GONE);
            }
            // The PPT view is hidden before the switch, so it stays hidden in landscape until
            // btnChangeStatus shows it again in portrait.
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            ((ImageView)v).setImageResource(LivingResIds.DrawableRes2.living_btn_unfull_seletor);
        }
    }
}
