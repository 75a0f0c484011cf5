/*
 * Extends the cast player kit with microphone and layout handling, and registers itself as its own
 * component callback. Invite acknowledgements drive playerOpenMic, which adds or removes a mic bar
 * beside the main container on the UI thread and swaps the mike icon. playerAudioWave animates
 * that bar only while it exists. Putting the document in the main area also adds a buffer view and
 * starts a timer whose callback removes the container's second child.
 */
package com.evdanix.living_sdk.living.ui.living.duiaplayer;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.evdanix.living_sdk.LivingResIds;
import com.evdanix.living_sdk.living.ui.control.BradaBexBufferView;
import com.evdanix.living_sdk.living.ui.control.click.ClickExport;
import com.evdanix.living_sdk.living.ui.living.component.CmackCommand;
import com.evdanix.living_sdk.living.ui.living.component.view.BradaBexMackBarView;
import com.evdanix.living_sdk.living.ui.living.duiaplayer.inter.DuiaPlayerInterface;
import com.evdanix.living_sdk.living.util.TimeCount;

public class DuiaCastPlayerKitExpand extends DuiaCastPlayerKit implements DuiaPlayerInterface.IPlayerMainComponentInterface
        , TimeCount.onTimeListener {
    BradaBexMackBarView mackBarView;

    public DuiaCastPlayerKitExpand(Context context) {
        super(context);
        setIPlayerComponentInterface(this);
    }

    /**
     * 放下讲师的同时 关闭麦克风的状态
     */
    @Override
    public void playerHandup(boolean isHandup, boolean micState) {
        super.playerHandup(isHandup);
        // The acknowledgement is sent only when the mic was on: state 1 with audio off, which
        // through playerInviteAck ends in playerOpenMic(false) and takes the mic bar down.
        if (micState) {
            playerInviteAck(1, false);
        }

    }

    @Override
    public void playerOpenMic(boolean is_mic) {
        super.playerOpenMic(is_mic);
        if (is_mic) {
            // View changes are posted to the UI thread through the container's context, so that
            // context must be an Activity or this cast fails.
            Activity activity = (Activity) MainContainer.getContext();
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A new bar is built on each open and added to the container's parent; the
                    // close branch below removes the parent's child at index 2, where this bar is
                    // expected to sit.
                    mackBarView = new BradaBexMackBarView(MainContainer.getContext());
                    mackBarView.setBradaBexMackBarInterface(CmackCommand.cmackCommand);
                    ClickExport.getInstance(CmackCommand.cmackCommand);
                    ClickExport.changeViewKit(controlView.getLiving_mike(), LivingResIds.DrawableRes2.js_status2);
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, MainContainer.getChildAt(0).getId());
                    ((ViewGroup) MainContainer.getParent()).addView(mackBarView, layoutParams);
                }
            });

        } else {
            if (mackBarView != null) {
                Activity activity = (Activity) MainContainer.getContext();
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The count check keeps removeViewAt(2) from running on a parent with
                        // fewer than three children; the icon reset and clearing of mackBarView
                        // happen only together with that removal.
                        if ((((ViewGroup) MainContainer.getParent()).getChildCount() >= 3)) {
                            ClickExport.getInstance(CmackCommand.cmackCommand);
                            ClickExport.changeViewKit(controlView.getLiving_mike(), LivingResIds.DrawableRes2.js_status0);
                            ((ViewGroup) MainContainer.getParent()).removeViewAt(2);
                            mackBarView = null;
                        }
                    }
                });

            }
        }
    }

    /**
     * 根据推流状态    确定是否开启语音
     */
    @Override
    public void playerInviteAck(int state, boolean openAudio) {
        super.playerInviteAck(state, openAudio);
        // The mic bar follows openAudio, so every acknowledgement either shows or hides it.
        playerOpenMic(openAudio);
    }


    private void countHiden(int type) {
        // Each call replaces the shared timeCount with a new timer; the type is handed on to
        // itsTimeToDo.
        timeCount = new TimeCount(3000, 1000);
        timeCount.setOnTimeFinish(this, type);
        timeCount.start();
    }


    @Override
    public void itsTimeToDo(int type) {
        // The type is not consulted; whatever sits at index 1 is removed, which after
        // playerMainDoc is the buffer view when the doc view went in first.
        if (MainContainer.getChildCount() > 1) {
            MainContainer.removeViewAt(1);
        }
        timeCount = null;
    }

    @Override
    public void playerMainDoc() {
        super.playerChange();
        if (docView != null) {
            MainContainer.addView(docView);
        }
        MainContainer.addView(new BradaBexBufferView(context));
        countHiden(2);
        if (videoCasting != null) {
            AuxiliaryContainer.addView(videoCasting);
        }
    }

    @Override
    public void playerMainVideo() {
        super.playerChange();
        if (videoCasting != null) {
            MainContainer.addView(videoCasting);
        }
        if (docView != null) {
            AuxiliaryContainer.addView(docView);
        }
    }

    /**
     * 有麦时显示音频动画
     */
    @Override
    public void playerAudioWave(int level) {
        // Levels that arrive while no bar is shown are dropped.
        if (mackBarView != null) {
            mackBarView.setWaveAnim(level);
        }
    }

}
