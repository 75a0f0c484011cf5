/*
 * Receives callbacks from the native live SDK and turns them into player actions, toasts,
 * analytics events and saved preferences. The constructor stores the context, the player-method
 * target and the start parameters, then registers itself through setDuiaNativeInterface. Most
 * callbacks forward one-to-one to the player interface under a player method name. Mic notices,
 * errors and user joins are handled here.
 */
package com.evdanix.living_sdk.living.ui.living.duiaplayer;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.evdanix.living_sdk.living.LivingToast;
import com.evdanix.living_sdk.living.LivingUtils;
import com.evdanix.living_sdk.living.ui.control.EventBradaBexMsg;
import com.evdanix.living_sdk.living.ui.living.chain.InitPlayStartParam;
import com.evdanix.living_sdk.living.ui.living.duiaplayer.inter.DuiaNativeInterface;
import com.evdanix.living_sdk.living.ui.living.duiaplayer.inter.DuiaPlayerInterface;
import com.gensee.entity.UserInfo;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

public class DuiaNativeCallBackImpl extends DockingOtherCallBack implements DuiaNativeInterface {
    /**
     * Both fields are static, so every instance shares them and each new construction replaces
     * them for all.
     */
    private static Context context;
    private static DuiaPlayerInterface.IPlyerNativeMethodInterface duiaPlyerNative;
    InitPlayStartParam param;


    public DuiaNativeCallBackImpl(Context context, DuiaPlayerInterface.IPlyerNativeMethodInterface duiaPlyerNative, InitPlayStartParam param) {
        this.context = context;
        this.duiaPlyerNative = duiaPlyerNative;
        this.param = param;
        setDuiaNativeInterface(this);
    }

    @Override
    public void toast(String toast) {

        // Toasts go out as an event with code 14 rather than being shown here.
        EventBus.getDefault().c(new EventBradaBexMsg(14, toast));
    }

    //返回麦上状态(特殊用法)1授权成功<br>2夺回麦
    @Override
    public void duiaMicNotify(int micState) {
        // Nothing is shown without a network connection, and states other than 1 and 2 are
        // ignored; exceptions while showing the toast are swallowed.
        boolean isNetWork = LivingUtils.hasNetWorkConection(context);
        if (isNetWork) {
            if (micState == 1) {
                try {
                    LivingToast.showToast(context, "已上麦", Toast.LENGTH_SHORT);
                } catch (Exception mE) {
                }
            } else if (micState == 2) {
                try {
                    LivingToast.showToast(context, "已下麦", Toast.LENGTH_SHORT);
                } catch (Exception mE) {
                }
            }
        }
    }


    //邀请/响应
    @Override
    public void duiaInviteAck(int state, boolean openAudio) {
        duiaPlyerNative.playerInviteAck(state, openAudio);
    }

    //	公共消息
    @Override
    public void duiaPublicMsg(String msg) {
        duiaPlyerNative.playerPublicMsg(msg);
    }

    //	播放&取消PPT
    @Override
    public void duiaPPTExist() {
        duiaPlyerNative.playerPPTExist();
    }

    //	音频级别
    @Override
    public void duiaAudioLevel(int level) {
        duiaPlyerNative.playerAudioLevel(level);
    }

    //	播放&取消视频
    @Override
    public void duiaVideoEnd() {
        duiaPlyerNative.playerVideoEnd();
    }

    @Override
    public void duiaVideoBegin() {
        // Begin maps to playerVideoExist, the counterpart of playerVideoEnd above.
        duiaPlyerNative.playerVideoExist();
    }

    //	被T出直播间
    @Override
    public void duiaLeave() {
        duiaPlyerNative.playerRelease();
    }

    //	进入直播间
    @Override
    public void duiaJoin() {
        // Joining starts the player with false as its argument.
        duiaPlyerNative.playerStart(false);

    }

    //出错回调
    @Override
    public void duiaError(int errorCode) {
        // The event name splits on the action: cast_free goes to the index event and every other
        // action to the classes event, each labelled with the SDK error code.
        if ("cast_free".equals(param.getLivingAction())) {
            MobclickAgent.onEvent(context, "indexliving_join_exception", "sdk错误码" + errorCode);
        } else {
            MobclickAgent.onEvent(context, "classesliving_join_exception", "sdk错误码" + errorCode);
        }
    }

    /**
     * 保存进入教室的人的ID
     */
    @Override
    public void duiaUserJoin(UserInfo useInfo) {
        // Each join overwrites the single key, so it holds the latest joining user's id; commit
        // writes it synchronously.
        SharedPreferences spf = context.getSharedPreferences("cet-setting", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = spf.edit();
        editor.putLong("JOIN_ROOM_USER_ID", useInfo.getUserId());
        editor.commit();

    }
}
