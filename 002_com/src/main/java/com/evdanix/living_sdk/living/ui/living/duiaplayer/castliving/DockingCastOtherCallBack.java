/*
 * Turns the live player's event callbacks into calls on a DuiaNativeInterface. Join, leave and
 * error codes become toast messages plus join, error, leave or video-end notifications. User join,
 * video start and end, audio level, page size, public message, invite and mic events are forwarded
 * directly, and the remaining callbacks only log or do nothing. The interface must be set through
 * setDuiaNativeInterface before the player raises any event, because every forwarding handler uses
 * it without a null check.
 */
package com.evdanix.living_sdk.living.ui.living.duiaplayer.castliving;

import duia.living.sdk.core.helper.common.Logger;
import com.evdanix.living_sdk.living.ui.living.duiaplayer.inter.DuiaNativeInterface;
import com.gensee.entity.LiveInfo;
import com.gensee.entity.PayInfo;
import com.gensee.entity.PingEntity;
import com.gensee.entity.RewardResult;
import com.gensee.player.OnPlayListener;
import com.gensee.routine.UserInfo;
import com.tencent.mars.xlog.Log;

import java.util.List;

public class DockingCastOtherCallBack implements OnPlayListener {

    /**
     * Receives every forwarded event; null until setDuiaNativeInterface is called.
     */
    DuiaNativeInterface DuiaNativeInterface;


    @Override
    public void onJoin(int result) {

        switch (result) {
            case 11:
                DuiaNativeInterface.toast("直播未开始");
                DuiaNativeInterface.duiaError(result);
                break;
            case 6:
                DuiaNativeInterface.toast("加入成功");
                DuiaNativeInterface.duiaJoin();
                break;
            case 7:
                DuiaNativeInterface.toast("正在加入");
                break;
            case 8:
                DuiaNativeInterface.toast("连接失败");
                DuiaNativeInterface.duiaError(result);
                break;
            case 10:
                DuiaNativeInterface.toast("连接服务器失败");
                break;
            case 12:
                DuiaNativeInterface.toast("人数已满");
                break;
            default:
                DuiaNativeInterface.duiaError(result);
                DuiaNativeInterface.toast(result + "加入失败");
                break;
        }
    }

    @Override
    public void onReconnecting() {

    }

    @Override
    public void onLeave(int result) {
        String cause = null;
        switch (result) {
            case 1:
                cause = "您已经退出直播间";
                break;
            case 2:
                cause = "您已被踢出直播间";
                break;
            case 3:
                cause = "连接超时，您已经退出直播间";
                break;
            case 4:
                cause = "直播已经停止";
                DuiaNativeInterface.duiaVideoEnd();
                break;
            case 5:
                cause = "您已退出直播间，请检查网络、直播间等状态";
                break;
            default:
                cause = result + "退出直播失败";
                break;
        }

        // The default message for code 14 is "14退出直播失败", so that leave shows no toast; any code
        // whose text ends in 14, such as 114, is silenced too, but duiaLeave still runs.
        if (cause != null && !cause.contains("14退出直播失败")) {
            DuiaNativeInterface.toast(cause);
        }
        DuiaNativeInterface.duiaLeave();
        Logger.e("onLeave--->>" + result);
    }

    @Override
    public void onUserJoin(UserInfo userInfo) {
        DuiaNativeInterface.duiaUserJoin(userInfo);
    }

    @Override
    public void onUserLeave(UserInfo userInfo) {
        Logger.e("onUserLeave--->>" + userInfo.getUserId());

    }

    @Override
    public void onUserUpdate(UserInfo userInfo) {
        Logger.e("onUserUpdate--->>" + userInfo.getUserId());
    }

    @Override
    public void onRosterTotal(int total) {
        Logger.e("onReconnecting--->>");
    }

    @Override
    public void onCaching(boolean isCaching) {

    }

    @Override
    public void onErr(int err) {
        String cause = null;
        switch (err) {
            case 0:
                cause = "编号不存在";
                break;
            case 4:
                cause = "口令错误";
                break;
            case 5:
                cause = "站点登录帐号或登录密码错误";
                break;
            case -106:
                cause = "service  错误，请确认是webcast还是training";
                break;
            case -107:
                cause = "initparam参数不全";
                break;
            case -100:
                cause = "域名domain不正确";
                break;
            case -101:
                cause = "请求超时，稍后重试";
                break;
            case -104:
                cause = "网络不给力，请检查网络设置";
                break;
            case -103:
                cause = "站点不可用，请联系客服或相关人员";
                break;
            case -108:
                cause = "第三方认证失败";
                break;

            default:
                cause = "进入直播失败";
                break;
        }

        if (cause != null && !cause.contains("14退出直播失败")) {
            DuiaNativeInterface.toast(cause);
        }
        DuiaNativeInterface.duiaError(err);
    }

    @Override
    public void onVideoBegin() {
        DuiaNativeInterface.duiaVideoBegin();
    }

    @Override
    public void onVideoEnd() {
        Logger.e("onVideoEnd--->>");
        DuiaNativeInterface.duiaVideoEnd();

    }

    @Override
    public void onVideoSize(int width, int height, boolean isZoom) {

    }

    @Override
    public void onAudioLevel(int level) {
        DuiaNativeInterface.duiaAudioLevel(level);
    }

    @Override
    public void onPublish(boolean isPublish) {

    }

    @Override
    public void onSubject(String subject) {

    }

    @Override
    public void onDocSwitch(int docId, String title) {

    }

    @Override
    public void onPageSize(int i, int i1, int i2) {
        Log.e("newSDK", "=============onPageSize" + ":i:" + i + ">>>i1:" + i1 + ">>i2:" + i2);
        DuiaNativeInterface.duiaPPTExist();
    }

    @Override
    public void onPublicMsg(long time, String msg) {

        DuiaNativeInterface.duiaPublicMsg(msg);

    }

    @Override
    public void onLiveText(String nickName, String liveText) {

    }

    @Override
    public void onRollcall(int type) {

    }

    @Override
    public void onLottery(int userId, String name) {

    }

    @Override
    public void onFileShare(int arg1, String arg2, String arg3) {

    }

    @Override
    public void onFileShareDl(int arg1, String arg2, String arg3) {

    }

    @Override
    public void onInvite(int arg1, boolean arg2) {
        DuiaNativeInterface.duiaInviteAck(arg1, arg2);
    }

    @Override
    public void onMicNotify(int arg) {
        DuiaNativeInterface.duiaMicNotify(arg);
    }

    @Override
    public void onScreenStatus(boolean arg) {
        Log.e("newSDK", "=============onScreenStatus" + arg);
    }

    @Override
    public void onModuleFocus(int arg) {
        Log.e("newSDK", "=============onModuleFocus" + arg);
    }

    @Override
    public void onIdcList(List<PingEntity> arg) {
        for (int j = 0; j < arg.size(); j++) {
            Log.e("newSDK", "=============onIdcList" + String.valueOf(arg.get(j)));
        }

    }

    @Override
    public void onVideoDataNotify() {

    }

    @Override
    public void onCameraNotify(int arg) {

    }

    @Override
    public void onThirdVote(String arg) {

    }

    @Override
    public void onRewordEnable(boolean arg, boolean arg1) {

    }

    @Override
    public void onRedBagTip(RewardResult res) {

    }

    @Override
    public void onGotoPay(PayInfo arg) {

    }

    @Override
    public void onGetUserInfo(UserInfo[] arg) {

    }

    @Override
    public void onLiveInfo(LiveInfo li) {

    }

    /**
     * Call before the player starts raising events, since the handlers above dereference this
     * field directly.
     */
    public void setDuiaNativeInterface(com.evdanix.living_sdk.living.ui.living.duiaplayer.inter.DuiaNativeInterface duiaNativeInterface) {
        DuiaNativeInterface = duiaNativeInterface;
    }

}
