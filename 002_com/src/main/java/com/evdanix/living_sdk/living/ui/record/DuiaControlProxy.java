/*
 * Forwards every VodGSPlayerControl call to one playback backend, which the constructor picks once
 * from the integer play type. The constructor tests LivingVodHelper.containAction against 32, 128,
 * 64 and 256 in that order. It builds a VodGeenSeenPlayer, CCRecordPlayer or CCOfflinePlayer with
 * the same context and view. Each method checks the backend for null first, so with an unmatched
 * type the void calls do nothing and the getters return fixed defaults.
 */
package com.evdanix.living_sdk.living.ui.record;

import android.app.Activity;
import android.content.Context;

import com.evdanix.living_sdk.living.ui.helper.LivingVodHelper;
import com.evdanix.living_sdk.living.ui.record.castrecord.VodGeenSeenPlayer;
import com.evdanix.living_sdk.living.ui.record.ccrecord.CCRecordPlayer;
import com.evdanix.living_sdk.living.ui.record.ccrecord.ccofflineplayer.CCOfflinePlayer;
import com.gensee.media.PlaySpeed;
import com.gensee.taskret.OnTaskRet;

/**
 * describe: 代理
 **/

public class DuiaControlProxy implements VodPlayContract.VodGSPlayerControl {
    /**
     * Backend set only in the constructor; it stays null when no play-type check matched.
     */
    private VodPlayContract.VodGSPlayerControl player;

    public DuiaControlProxy(Context context, int type, DuiaRecordContract.DuiaRecordView view) {
        // The first matching check wins: a type for which containAction reports both 32 and 64
        // gets a VodGeenSeenPlayer, not a CCRecordPlayer.
        if (LivingVodHelper.containAction(type, 32) || LivingVodHelper.containAction(type, 128)) {
            player = new VodGeenSeenPlayer(context, view);
        } else if (LivingVodHelper.containAction(type, 64)) {
            player = new CCRecordPlayer(context, view);
        } else if (LivingVodHelper.containAction(type, 256)) {
            player = new CCOfflinePlayer(context, view);
        }
    }


    @Override
    public void startPlay(String vodId) {
        if (player != null) player.startPlay(vodId);
    }

    @Override
    public void resume() {
        if (player != null) player.resume();
    }

    @Override
    public void stop() {
        if (player != null) player.stop();
    }

    @Override
    public void pause() {
        if (player != null) player.pause();
    }

    @Override
    public void release() {
        if (player != null) player.release();
    }

    @Override
    public void seekTo(int time) {
        if (player != null) player.seekTo(time);
    }

    @Override
    public void setSpeed(PlaySpeed playSpeed, OnTaskRet onTaskRet, float speed) {
        if (player != null) player.setSpeed(playSpeed, onTaskRet, speed);
    }

    @Override
    public void changPlay(String vodId) {
        if (player != null) player.changPlay(vodId);
    }

    @Override
    public void windowP2L(Activity activity, int width, int height) {
        if (player != null) player.windowP2L(activity, width, height);
    }

    @Override
    public void windowL2P(Activity activity, int playWinSize, int layout) {
        if (player != null) player.windowL2P(activity, playWinSize, layout);
    }

    @Override
    public String getErrMsg(int errId, Context context) {
        // Without a backend the message is an empty string, never null.
        return player == null ? "" : player.getErrMsg(errId, context);
    }

    //-----------------------------VodGeenSeenPlayer************************************
    @Override
    public void startSite(String siteName) {
        if (player != null) player.startSite(siteName);
    }

    @Override
    public void playerMainDoc() {
        if (player != null) player.playerMainDoc();
    }

    @Override
    public void playerMainVideo() {
        if (player != null) player.playerMainVideo();
    }

    @Override
    public int getMainThirdView() {
        // Without a backend this reports 0.
        return player == null ? 0 : player.getMainThirdView();
    }

    @Override
    public void zmgx(boolean main) {
        if (player != null) player.zmgx(main);
    }
}
