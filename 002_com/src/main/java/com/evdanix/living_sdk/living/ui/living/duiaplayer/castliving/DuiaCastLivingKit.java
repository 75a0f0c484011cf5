/*
 * Adapts the cast player to DuiaPlayingInterface. Starting play hands the presenter's view builder
 * to a DuiaCastPlayerKitExpand and then initialises it with the builder's URL and a user name,
 * while finishing play releases it. Document and video switching and the phone-state callbacks do
 * nothing here.
 */
package com.evdanix.living_sdk.living.ui.living.duiaplayer.castliving;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.evdanix.living_sdk.living.duiachat.living.presenter.DuiaChatListener;
import com.evdanix.living_sdk.living.ui.living.duiaplayer.DuiaLivingContract;
import com.evdanix.living_sdk.living.ui.living.duiaplayer.inter.DuiaPlayerInterface;
import com.gensee.player.Player;

public class DuiaCastLivingKit implements DuiaPlayerInterface.DuiaPlayingInterface {


    public DuiaCastPlayerKitExpand playerKit;
    /**
     * 网校上下文
     */
    private Context context;
    /**
     * 对外的接口
     */
    DuiaLivingContract.DuiaLivingPresenter presenter;


    public DuiaCastLivingKit(Context context, DuiaLivingContract.DuiaLivingPresenter presenter) {
        this.context = context;
        this.presenter = presenter;
        playerKit = new DuiaCastPlayerKitExpand(this.context);
    }

    /**
     * The kit is created in the constructor, so this delegation never meets a null kit.
     */
    public Player getPlayer() {
        return playerKit.getPlayer();
    }

    public void setDuiaChatListener(DuiaChatListener listener) {
        playerKit.setDuiaChatListener(listener);
    }



    @Override
    public void duiaPlayStart(Activity mContext, DuiaLivingContract.DuiaLivingPresenter presenter) {
        playerKit.playerPutView(presenter.getDuiaLivingView().getViewBuild());
        // The name comes from the play parameters, falling back to the "name" entry of the private
        // "NAME_SHARED" preferences, or "" when neither is set; the presenter passed in is used
        // here, not the field.
        String name = TextUtils.isEmpty(presenter.getDuiaLivingView().getPlayParams().getUserName()) ? mContext.getSharedPreferences("NAME_SHARED", Context.MODE_PRIVATE).getString("name", "") : presenter.getDuiaLivingView().getPlayParams().getUserName();
        playerKit.playerInit(presenter.getDuiaLivingView().getViewBuild().getUrlAddress(), name, "");
    }

    @Override
    public void duiaPlayFinish() {
        playerKit.playerRelease();
    }

    @Override
    public void playerMainDoc() {
    }

    @Override
    public void playerMainVideo() {
    }

    @Override
    public void zmgx(boolean isVideo) {
    }


    @Override
    public void receiverPhoneBussy() {

    }

    @Override
    public void receiverPhoneIdle() {

    }
}
