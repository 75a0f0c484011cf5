/*
 * Receives the live session's callbacks through the DuiaNativeInterface it installs on itself with
 * setDuiaNativeInterface, and turns them into calls on the player kit or EventBus posts. Join maps
 * to playerStart(false) and leave to playerRelease, while media, invitation and public-message
 * events go to the matching player methods. Errors post a failure status and close the Activity,
 * and a joining user's id is saved to shared preferences.
 */
package com.evdanix.living_sdk.living.ui.living.duiaplayer.castliving;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.evdanix.library.share.ToastHelper;
import com.evdanix.living_sdk.living.ui.duiamsg.EventDuiaLivingStatusMsg;
import com.evdanix.living_sdk.living.ui.duiamsg.EventBradaBexMsg;
import com.evdanix.living_sdk.living.ui.living.duiaplayer.inter.DuiaNativeInterface;
import com.evdanix.living_sdk.living.ui.living.duiaplayer.inter.DuiaPlayerInterface;
import com.evdanix.living_sdk.living.util.LivingUtils;
import com.gensee.routine.UserInfo;

import org.greenrobot.eventbus.EventBus;

/**
 * 实现docingcallback
 */
public class DuiaNativeCallBackImplCast extends DockingCastOtherCallBack implements DuiaNativeInterface {
    private DuiaPlayerInterface.IPlyerNativeMethodInterface duiaPlyerNative;
    private Context context;

    public DuiaNativeCallBackImplCast(Context context,DuiaPlayerInterface.IPlyerNativeMethodInterface duiaPlyerNative) {
        this.context=context;
        this.duiaPlyerNative = duiaPlyerNative;
        setDuiaNativeInterface(this);
    }

    @Override
    public void toast(String toastinfo) {
        // Toast text is posted as EventBradaBexMsg code 14 rather than shown here.
        EventBus.getDefault().post(new EventBradaBexMsg(14,toastinfo));
    }

    @Override
    public void duiaMicNotify(int state) {
        // 上下麦state １为上，２为下
        if (LivingUtils.hasNetWorkConection(context)){
            if (state == 1) {
                try {
                    ToastHelper.showCenterMessage("已上麦");
                } catch (Exception e) {

                }

            } else if (state == 2) {
                try {
                    ToastHelper.showCenterMessage( "已下麦");
                } catch (Exception e) {
                }

            }
        }


    }

    @Override
    public void duiaInviteAck(final int type, boolean isaccept) {
        // Goes to the kit's playerInviteAck, which in DuiaCastPlayerKitExpand also opens or closes
        // the mic bar.
        duiaPlyerNative.playerInviteAck(type,isaccept);
    }

    @Override
    public void duiaPublicMsg(String messages) {
        duiaPlyerNative.playerPublicMsg(messages);
    }

    @Override
    public void duiaPPTExist() {
        duiaPlyerNative.playerPPTExist();
    }

    @Override
    public void duiaAudioLevel(int level) {
        duiaPlyerNative.playerAudioLevel(level);
    }

    @Override
    public void duiaVideoEnd() {
        duiaPlyerNative.playerVideoEnd();
    }

    @Override
    public void duiaVideoBegin() {
        duiaPlyerNative.playerVideoExist();
    }

    @Override
    public void duiaLeave() {
        duiaPlyerNative.playerRelease();
    }

    @Override
    public void duiaJoin() {
        // A join here always starts live playback, never a replay.
        duiaPlyerNative.playerStart(false);
    }

    @Override
    public void duiaError(int ret) {
        // The failure carries status 2002, the text faile and the returned code, and then the
        // hosting Activity is finished, so context must be an Activity.
        EventBus.getDefault().post(new EventDuiaLivingStatusMsg(2002,"faile",ret));
        if ((Activity) context != null) {
            ((Activity) context).finish();
        }
    }

    @Override
    public void duiaUserJoin(UserInfo userinfo) {
        // Mode 4 is Context.MODE_MULTI_PROCESS; commit writes synchronously, and each joining user
        // overwrites the single stored id.
        SharedPreferences sharedPreferences = context.getSharedPreferences("cet-setting", 4);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putLong("JOIN_ROOM_USER_ID", userinfo.getUserId());
        edit.commit();
    }

    @Override
    public void zmgx(boolean isVideo) {
        duiaPlyerNative.zmgx(isVideo);
    }
}
