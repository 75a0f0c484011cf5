/*
 * Extends the CC live kit with the room's player commands, and construction registers the kit as
 * its own component interface. playerInit fills a LoginInfo and starts the DWLive login. Mic
 * events from the EventBus add or remove a bar under the main container's parent, and that bar's
 * wave follows playerAudioWave. playerMainDoc and playerMainVideo call playerChange, then fill the
 * main and auxiliary containers. The instance must be registered with the EventBus for onMicEvent
 * to run.
 */
package com.evdanix.living_sdk.living.ui.living.duiaplayer.ccliving;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.bokecc.sdk.mobile.live.pojo.LoginInfo;
import com.evdanix.living_sdk.R;
import com.evdanix.living_sdk.living.duiachat.living.presenter.DuiaChatListener;
import com.evdanix.living_sdk.living.ui.control.click.ClickExport;
import com.evdanix.living_sdk.living.ui.living.component.CmackCommand;
import com.evdanix.living_sdk.living.ui.living.component.view.BradaBexMackBarView;
import com.evdanix.living_sdk.living.ui.living.duiaplayer.DuiaLivingContract;
import com.evdanix.living_sdk.living.ui.living.duiaplayer.inter.DuiaPlayerInterface;
import com.evdanix.living_sdk.living.util.StringUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The CC live kit the room plays with, as the cast kit's expand does for Gensee: the CC login
 * (room, viewer name and pass, on the CC account the CC replay uses), the chat listener, hand-up
 * and the mic bar while the user is on the mic (EventCCMICMsg), and doc/video swapping.
 */
public class DuiaCCPlayerKitExpand extends DuiaCCPlayerKit implements DuiaPlayerInterface.DuiaPlayingInterface,
        DuiaPlayerInterface.IPlayerMainComponentInterface {
    private DuiaLivingContract.DuiaLivingPresenter presenter;
    private BradaBexMackBarView mackBarView;

    public DuiaCCPlayerKitExpand(Context context) {
        super(context);
        setIPlayerComponentInterface(this);
    }

    public void setPresenter(DuiaLivingContract.DuiaLivingPresenter presenter) {
        this.presenter = presenter;
    }

    public void setDuiaChatListener(DuiaChatListener chatListener) {
        duiaCCLivingrControl.getDuiaCCListener().setDuiaChatListener(chatListener);
    }

    /**
     * Logs into the CC room; onLogin then puts the views up and starts playing, onException
     * ends the room.
     */
    @Override
    public void playerInit(String roomId, String name, String pass) {
        LoginInfo loginInfo = new LoginInfo();
        loginInfo.setRoomId(roomId);
        loginInfo.setUserId("YOUR_CC_USER_ID");
        // When subStrNull yields an empty string, the viewer name falls back to "ALI"; otherwise
        // the given name is used.
        loginInfo.setViewerName(StringUtils.subStrNull(name).equals("") ? "ALI" : name);
        loginInfo.setViewerToken(StringUtils.subStrNull(pass));
        // The login parameters, with this kit passed alongside them, must be set before startLogin
        // is called.
        getDWLive().setDWLiveLoginParams(this, loginInfo);
        getDWLive().startLogin();
    }

    @Override
    public void playerHandup(boolean isHandUp, boolean invite) {
        super.playerHandup(isHandUp);
        // After an invitation, the kit raises the hand and then acknowledges with type 1 and
        // false; a plain hand-up sends no acknowledgement.
        if (invite) { // 邀请开麦之后回执
            playerInviteAck(1, false);
        }
    }

    @Override
    public void playerOpenMic(boolean isOpenMic) {
        super.playerOpenMic(isOpenMic);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMicEvent(EventCCMICMsg msg) {
        // Any type other than 1 or -1 is ignored.
        if (msg.type == 1) {
            showMackBar();
        } else if (msg.type == -1) {
            hideMackBar();
        }
    }

    private void showMackBar() {
        // Keeps at most one bar: a second type 1 event while the bar is shown does nothing, and no
        // bar is built without a main container.
        if (mackBarView != null || MainContainer == null) {
            return;
        }
        mackBarView = new BradaBexMackBarView(MainContainer.getContext());
        mackBarView.setBradaBexMackBarInterface(CmackCommand.cmackCommand);
        ClickExport.getInstance(CmackCommand.cmackCommand);
        // The mike button switches to the on-mic image here and back to the earlier image in
        // hideMackBar.
        ClickExport.changeViewKit(controlView.getLiving_mike(), R.drawable.living_icon_upmack_ing);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The bar goes into MainContainer's parent, aligned to the bottom, so it sits outside the
        // container that the doc/video swap fills.
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        ((ViewGroup) MainContainer.getParent()).addView(mackBarView, params);
    }

    private void hideMackBar() {
        // Does nothing when no bar is shown, so a -1 event without an earlier 1 has no effect.
        if (mackBarView == null) {
            return;
        }
        ClickExport.getInstance(CmackCommand.cmackCommand);
        ClickExport.changeViewKit(controlView.getLiving_mike(), R.drawable.living_icon_upmack_before);
        ((ViewGroup) mackBarView.getParent()).removeView(mackBarView);
        // Clearing the field lets the next type 1 event build a fresh bar.
        mackBarView = null;
    }

    @Override
    public void playerAudioWave(int level) {
        // Wave levels that arrive while no bar is shown are dropped.
        if (mackBarView != null) {
            mackBarView.setWaveAnim(level);
        }
    }

    @Override
    public void playerMainDoc() {
        // The main container gets the document and the auxiliary one gets the video surface;
        // playerMainVideo does the reverse.
        playerChange();
        MainContainer.addView(duiaCCLivingrControl.getDocView());
        AuxiliaryContainer.addView(duiaCCLivingrControl.getSurfaceView());
    }

    @Override
    public void playerMainVideo() {
        playerChange();
        MainContainer.addView(duiaCCLivingrControl.getSurfaceView());
        AuxiliaryContainer.addView(duiaCCLivingrControl.getDocView());
    }

    /**
     * duiaPlayStart and duiaPlayFinish do nothing in this kit.
     */
    @Override
    public void duiaPlayStart(Activity activity, DuiaLivingContract.DuiaLivingPresenter duiaLivingPresenter) {
    }

    @Override
    public void duiaPlayFinish() {
    }
}
