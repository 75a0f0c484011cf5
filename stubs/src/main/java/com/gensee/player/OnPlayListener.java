// Stand-in for the Gensee SDK's live room listener (com.gensee.player.OnPlayListener; the SDK's binary is not served here): every room event as a
// default method with an empty body, so each implementation overrides only what it needs. The overloads of
// the older copy in 002_com (onPublicMsg(long, String)) and of the current one (onPublicMsg(BroadCastMsg)) are
// both here.
package com.gensee.player;

import com.gensee.entity.BroadCastMsg;
import com.gensee.entity.LiveInfo;
import com.gensee.entity.PayInfo;
import com.gensee.entity.PingEntity;
import com.gensee.entity.RewardResult;
import com.gensee.routine.UserInfo;
import java.util.List;

public interface OnPlayListener {

    default void onJoin(int result) {
    }

    default void onLeave(int reason) {
    }

    default void onReconnecting() {
    }

    default void onErr(int errorCode) {
    }

    default void onUserJoin(UserInfo userInfo) {
    }

    default void onUserLeave(UserInfo userInfo) {
    }

    default void onUserUpdate(UserInfo userInfo) {
    }

    default void onRosterTotal(int total) {
    }

    default void onGetUserInfo(UserInfo[] userInfos) {
    }

    default void onCaching(boolean isCaching) {
    }

    default void onVideoBegin() {
    }

    default void onVideoEnd() {
    }

    default void onVideoSize(int width, int height, boolean isZoom) {
    }

    default void onVideoDataNotify() {
    }

    default void onAudioLevel(int level) {
    }

    default void onPublish(boolean isPublish) {
    }

    default void onSubject(String subject) {
    }

    default void onDocSwitch(int docId, String title) {
    }

    default void onPageSize(int type, int width, int height) {
    }

    default void onPublicMsg(long time, String msg) {
    }

    default void onPublicMsg(BroadCastMsg broadCastMsg) {
    }

    default void onLiveText(String nickName, String liveText) {
    }

    default void onLiveInfo(LiveInfo liveInfo) {
    }

    default void onRollcall(int type) {
    }

    default void onLottery(int type, String name) {
    }

    default void onFileShare(int cmd, String fileName, String fileUrl) {
    }

    default void onFileShareDl(int cmd, String fileName, String fileUrl) {
    }

    default void onInvite(int type, boolean isOpen) {
    }

    default void onMicNotify(int state) {
    }

    default void onCameraNotify(int state) {
    }

    default void onScreenStatus(boolean isSharing) {
    }

    default void onModuleFocus(int module) {
    }

    default void onIdcList(List<PingEntity> idcs) {
    }

    default void onThirdVote(String url) {
    }

    default void onRewordEnable(boolean enabled, boolean enabled2) {
    }

    default void onHongbaoEnable(boolean enabled) {
    }

    default void onRedBagTip(RewardResult rewardResult) {
    }

    default void onGotoPay(PayInfo payInfo) {
    }

    default void onDoubleTeacherStatusChange(int status) {
    }
}
