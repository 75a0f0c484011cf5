/*
 * Extends the cast kit with microphone handling and main-view swapping. It sets itself as the
 * component interface, so the base playerAudioLevel forwards levels to playerAudioWave, which
 * animates the mic bar while one exists. Accepting an invitation opens the mic and adds a
 * BradaBexMackBarView to the main container's parent; refusing, or the reply sent after an invited
 * hand-up, removes it. playerMainDoc and playerMainVideo rebuild both stages after the base
 * playerChange clears them.
 */
package com.evdanix.living_sdk.living.ui.living.duiaplayer.castliving;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.evdanix.living_sdk.R;
import com.evdanix.living_sdk.living.ui.control.BradaBexBufferView;
import com.evdanix.living_sdk.living.ui.control.click.ClickExport;
import com.evdanix.living_sdk.living.ui.living.component.CmackCommand;
import com.evdanix.living_sdk.living.ui.living.component.view.BradaBexMackBarView;
import com.evdanix.living_sdk.living.ui.living.duiaplayer.DuiaLivingContract;
import com.evdanix.living_sdk.living.ui.living.duiaplayer.inter.DuiaPlayerInterface;
import com.evdanix.living_sdk.living.util.TimeCount;

public class DuiaCastPlayerKitExpand extends DuiaCastPlayerKit implements DuiaPlayerInterface.DuiaPlayingInterface,
        DuiaPlayerInterface.IPlayerMainComponentInterface, TimeCount.onTimeListener {
    private BradaBexMackBarView mackBarView;

    public DuiaCastPlayerKitExpand(Context context) {
        super(context);
        // Must happen in the constructor, before any audio level arrives, because the base class
        // casts this field.
        setIPlayerComponentInterface(this);
    }

    @Override
    public void playerHandup(boolean isHandUp, boolean invite) {
        super.playerHandup(isHandUp);
        // The reply with type 1 and false also runs playerOpenMic(false) through the override
        // below, which removes any mic bar.
        if (invite) { // 是否是邀请开麦
            // 当邀请开麦之后 -->回执
            playerInviteAck(1, false);
        }
    }

    @Override
    public void playerOpenMic(boolean isOpenMic) {
        super.playerOpenMic(isOpenMic);
        if (isOpenMic) {
            ((Activity) MainContainer.getContext()).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A new bar is built each time the mic opens, and the mike button on the
                    // control view switches to the in-use icon.
                    mackBarView = new BradaBexMackBarView(MainContainer.getContext());
                    mackBarView.setBradaBexMackBarInterface(
                            CmackCommand.cmackCommand);
                    ClickExport.getInstance(CmackCommand.cmackCommand);
                    ClickExport.changeViewKit(
                            controlView.getLiving_mike(),
                            R.drawable.living_icon_upmack_ing);

                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // Reads the id of main child 0, so the main stage must hold a view at this
                    // point.
                    params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, MainContainer.getChildAt(0).getId());
                    ((ViewGroup)MainContainer.getParent()).addView(mackBarView, params);

                }
            });
        } else {
            // Closing does nothing when no bar was created.
            if (mackBarView != null) {
                ((Activity) MainContainer.getContext()).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Removes by position: the bar is expected at index 2 of the parent, which
                        // holds when the parent had two children before the bar was appended; with
                        // fewer than three children nothing is removed and mackBarView stays set.
                        if (((ViewGroup)(MainContainer.getParent())).getChildCount() >= 3) {
                            ClickExport.getInstance(CmackCommand.cmackCommand);
                            ClickExport.changeViewKit(
                                    controlView.getLiving_mike(),
                                    R.drawable.living_icon_upmack_before);
                            ((ViewGroup)(MainContainer.getParent())).removeViewAt(2);
                            mackBarView = null;
                        }

                    }
                });

            }
        }

    }

    @Override
    public void playerInviteAck(int type, boolean isaccept) {
        super.playerInviteAck(type, isaccept);
        // The mic bar follows the answer, so accepting opens it and refusing removes it;
        // invitation acks from the native callback arrive here too.
        playerOpenMic(isaccept);
    }

    private void countHiden(int which) {
        // Three-second countdown for the layouts built here. The private two-second base version
        // still serves playerPPTExist, and both countdowns fire into this class's itsTimeToDo.
        timeCount = new TimeCount(3000, 1000);
        timeCount.setOnTimeFinish(this, which);
        timeCount.start();
    }

    @Override
    public void itsTimeToDo(int which) {
        if (MainContainer.getChildCount() > 1) {
            MainContainer.removeViewAt(1);
        }
        timeCount = null;
    }

    @Override
    public void playerMainDoc() {
        // Document on the main stage with a buffer view over it for three seconds, video in the
        // auxiliary container; if the doc view was hidden, it is shown and the video hidden.
        super.playerChange();
        MainContainer.addView(genseeControl.getDocView());
        MainContainer.addView(new BradaBexBufferView(context));
        countHiden(2);
        AuxiliaryContainer.addView(genseeControl.getVideoCasting());
        if (genseeControl.getDocView().getVisibility() == View.GONE) {
            genseeControl.getDocView().setVisibility(View.VISIBLE);
            genseeControl.getVideoCasting().setVisibility(View.GONE);
        }
    }

    @Override
    public void playerMainVideo() {
        // Mirror of playerMainDoc without a buffer view: if the video was hidden, it is shown and
        // the doc view hidden.
        super.playerChange();
        MainContainer.addView(genseeControl.getVideoCasting());
        AuxiliaryContainer.addView(genseeControl.getDocView());
        if (genseeControl.getVideoCasting().getVisibility() == View.GONE) {
            genseeControl.getVideoCasting().setVisibility(View.VISIBLE);
            genseeControl.getDocView().setVisibility(View.GONE);
        }
    }

    @Override
    public void playerAudioWave(int level) {
        // Levels are ignored while no mic bar is shown.
        if(mackBarView!=null){
            mackBarView.setWaveAnim(level);
        }
    }

    @Override
    public void duiaPlayStart(Activity activity, DuiaLivingContract.DuiaLivingPresenter duiaLivingPresenter) {
    }

    @Override
    public void duiaPlayFinish() {

    }

}
