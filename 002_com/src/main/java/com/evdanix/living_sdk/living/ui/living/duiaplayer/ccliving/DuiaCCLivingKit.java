/*
 * Implements the player interface for CC live by delegating to a DuiaCCPlayerKitExpand, created in
 * the constructor and given the presenter. duiaPlayStart initializes the kit with the room
 * address, viewer name and password, then attaches the view build. duiaPlayFinish releases the
 * kit. The doc/video switching, zmgx and phone-state hooks have empty bodies.
 */
package com.evdanix.living_sdk.living.ui.living.duiaplayer.ccliving;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.bokecc.sdk.mobile.live.DWLive;
import com.evdanix.living_sdk.living.duiachat.living.presenter.DuiaChatListener;
import com.evdanix.living_sdk.living.ui.living.duiaplayer.DuiaLivingContract;
import com.evdanix.living_sdk.living.ui.living.duiaplayer.inter.DuiaPlayerInterface;

/**
 * Describe:CC直播
 */

public class DuiaCCLivingKit implements DuiaPlayerInterface.DuiaPlayingInterface {
    private DuiaLivingContract.DuiaLivingPresenter presenter;
    public DuiaCCPlayerKitExpand CCplayerKit;
    private Context context;
    public DuiaCCLivingKit(Context context, DuiaLivingContract.DuiaLivingPresenter presenter) {
        this.context=context;
        this.presenter=presenter;
        CCplayerKit = new DuiaCCPlayerKitExpand(context);
        CCplayerKit.setPresenter(presenter);
    }
    public DWLive getDWLive() {
        return CCplayerKit.getDWLive();
    }
    public void setDuiaChatListener(DuiaChatListener chatListener) {
        CCplayerKit.setDuiaChatListener(chatListener);
    }
    @Override
    public void duiaPlayStart(Activity activity,DuiaLivingContract.DuiaLivingPresenter presenter) {
        // The viewer name comes from the play params; if that is empty it falls back to "name" in
        // the NAME_SHARED preferences, and then to an empty string. This method uses the presenter
        // argument, not the field.
        String name = TextUtils.isEmpty(presenter.getDuiaLivingView().getPlayParams().getUserName()) ? activity.getSharedPreferences("NAME_SHARED", Context.MODE_PRIVATE).getString("name", "") : presenter.getDuiaLivingView().getPlayParams().getUserName();
        CCplayerKit.playerInit(presenter.getDuiaLivingView().getViewBuild().getUrlAddress(), name, presenter.getDuiaLivingView().getViewBuild().getCcPlayPass());
        CCplayerKit.playerPutView(presenter.getDuiaLivingView().getViewBuild());
    }

    @Override
    public void duiaPlayFinish() {
        // Releases the kit's player; the kit object itself stays referenced by this class.
        CCplayerKit.playerRelease();
    }
    @Override
    public void playerMainDoc() {

    }

    @Override
    public void playerMainVideo() {

    }

    @Override
    public void zmgx(boolean bVale) {

    }

    @Override
    public void receiverPhoneBussy() {

    }

    @Override
    public void receiverPhoneIdle() {

    }

    public DuiaCCPlayerKitExpand ccPlayerKitExpand(){
        return CCplayerKit;
    }
}
