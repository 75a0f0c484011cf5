/*
 * Adapts CCOfflineControl to the record screen's player interfaces. It reads containers and
 * settings from the DuiaRecordView's record params, places the control's video TextureView and
 * DocView into those containers, and forwards playback commands to the control. TimeCountType
 * picks the layout at construction, and playerMainDoc, playerMainVideo or zmgx can rearrange it
 * later. The object registers on EventBus in its constructor and unregisters after destroying the
 * control when an EventVodSiteMsg of type 4 arrives.
 */
package com.evdanix.living_sdk.living.ui.record.ccrecord.ccofflineplayer;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bokecc.sdk.mobile.live.widget.DocView;
import com.evdanix.living_sdk.R;
import com.evdanix.living_sdk.living.ui.control.BradaBexControlView;
import com.evdanix.living_sdk.living.ui.living.duiaplayer.ccliving.CCUtils;
import com.evdanix.living_sdk.living.ui.living.duiaplayer.inter.DuiaPlayerInterface;
import com.evdanix.living_sdk.living.ui.record.DuiaRecordContract;
import com.evdanix.living_sdk.living.ui.record.EventBusMsg.EventVodSiteMsg;
import com.evdanix.living_sdk.living.ui.record.VodPlayContract;
import com.evdanix.living_sdk.living.util.TimeCount;
import com.gensee.media.PlaySpeed;
import com.gensee.taskret.OnTaskRet;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CCOfflinePlayer implements BradaBexControlView.DuiaGetMainViewInterface,
        DuiaPlayerInterface.IPlayerComponentInterface,
        VodPlayContract.VodGSPlayerControl, TimeCount.onTimeListener {

    private TimeCount timeCount;
    /**
     * Created with this object as its callback target, so control callbacks such as zmgx come back
     * here.
     */
    private final CCOfflineControl offlineControl;
    Context ctx;
    String vodId;
    RelativeLayout player_container, view_can_drag_group;
    private int TimeCountType;
    private WindowManager wm;
    DuiaRecordContract.DuiaRecordView duiaRecordView;
    private final String liveid;

    /**
     * The control must exist before prepareView, which adds its views. Registering on EventBus
     * last means events arrive only after the views are placed.
     */
    public CCOfflinePlayer(Context ctx, DuiaRecordContract.DuiaRecordView duiaRecordView) {
        this.ctx = ctx;
        this.duiaRecordView = duiaRecordView;
        this.vodId = duiaRecordView.getRecordParams().getVodId();
        this.player_container = duiaRecordView.getRecordParams().getPlayer_container();
        this.view_can_drag_group = duiaRecordView.getRecordParams().getView_can_drag_group();
        this.TimeCountType = duiaRecordView.getRecordParams().getTimeCountType();
        this.liveid = duiaRecordView.getRecordParams().getCcliveid();
        offlineControl = new CCOfflineControl(ctx,this);
        wm = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
        prepareView(TimeCountType);
        EventBus.getDefault().register(this);
    }

    /**
     * Type 2 shows slides only: the DocView goes into player_container, and the drag group and its
     * parent are hidden. Any other type shows the drag group, with the slides in the main
     * container and the video in the draggable window.
     */
    private void prepareView(int TimeCountType) {
        if (TimeCountType == 2) {
            if (offlineControl.getdocView() != null) {
                player_container.addView(offlineControl.getdocView());
            }
            ((ViewGroup) view_can_drag_group.getParent()).setVisibility(View.GONE);
            view_can_drag_group.setVisibility(View.GONE);
        } else {
            view_can_drag_group.setVisibility(View.VISIBLE);
            if (offlineControl.getdocView() != null) {
                player_container.addView(offlineControl.getdocView());
            }
            if (offlineControl.getPlayerContainer() != null) {
                view_can_drag_group.addView(offlineControl.getPlayerContainer());
            }
        }
    }

    /**
     * Type 4 ends the session: the control's resources are released and this object stops
     * receiving events. Other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final EventVodSiteMsg msg) {
        switch (msg.getType()) {
            case 4:
                offlineControl.destroy();
                EventBus.getDefault().unregister(this);
                break;
        }
    }

    /**
     * Listener called by the TimeCount started in countHiden; it removes the second child of
     * player_container, if there is one, and drops the TimeCount.
     */
    @Override
    public void itsTimeToDo(int type) {
        if (player_container.getChildCount() > 1) {
            player_container.removeViewAt(1);
        }
        timeCount = null;
    }

    @Override
    public void startPlay(String id) {
        offlineControl.initLocalReplay(id);
    }

    @Override
    public void resume() {
        offlineControl.resume();
    }

    @Override
    public void stop() {
        offlineControl.stop();
    }

    @Override
    public void pause() {
        offlineControl.pause();
    }

    @Override
    public void release() {

    }

    @Override
    public void seekTo(int pisiton) {
        offlineControl.seekto(pisiton);
    }

    /**
     * Only the float rate f2 reaches the player; speed and rsp are not used.
     */
    @Override
    public void setSpeed(PlaySpeed speed, OnTaskRet rsp, float f2) {
        offlineControl.getPlayer().setSpeed(f2);
    }


    @Override
    public void changPlay(String path) {

    }

    /**
     * When the slides are the main view they are cropped to fill the screen. Otherwise the
     * background turns black and CCUtils resizes the video view from the window size and the
     * player.
     */
    @Override
    public void windowP2L(Activity activity, int width, int height) {

        if (player_container.getChildAt(0) instanceof DocView) {
            offlineControl.getdocView().getImageView().setScaleType(ImageView.ScaleType.CENTER_CROP);
        } else {
            player_container.setBackgroundColor(Color.BLACK);
            //视频比例适配
            offlineControl.getPlayerContainer().setLayoutParams(new CCUtils(ctx).getVideoSizeParams(wm, offlineControl.getPlayer()));
        }
    }

    @Override
    public void windowL2P(Activity activity, int width, int height) {

    }

    /**
     * Maps a numeric error code to a user message; -104 is read from resources, and any unlisted
     * code gives an empty string.
     */
    @Override
    public String getErrMsg(int code, Context ctx) {
        String msg = "";

        switch (code) {
            case -107:
                msg = "请检查参数";
                break;
            case -103:
                msg = "站点不可用";
                break;
            case -104:
                msg = ctx.getResources().getString(R.string.net_error_tip);
                break;
            case -100:
                msg = "domain 不正确";
                break;
            case 17:
                msg = "登录帐号或登录密码错误";
                break;
            case 16:
                msg = "点播密码错误";
                break;
            case -106:
                msg = "请检查填写的serviceType";
                break;
            case 18:
                msg = "不支持移动设备";
                break;
            case 15:
                msg = "点播编号不存在或点播不存在";
                break;
            case -101:
                msg = "超时";
                break;
            case -105:
                msg = "数据过期";
                break;
            case 14:
                msg = "播放失败";
                break;

        }
        return msg;
    }

    @Override
    public void startSite(String vodId) {
        offlineControl.initLocalReplay(vodId);
    }

    /**
     * Both containers are cleared before the views are re-added, because a view can have only one
     * parent. The result puts the slides in the main container and the video in the draggable
     * window, all visible.
     */
    @Override
    public void playerMainDoc() {
        if (view_can_drag_group != null) {
            view_can_drag_group.removeAllViews();
            player_container.removeAllViews();
        }

        player_container.addView(offlineControl.getdocView());
        view_can_drag_group.addView(offlineControl.getPlayerContainer());

        if (offlineControl.getdocView() != null) {
            offlineControl.getdocView().setVisibility(View.VISIBLE);
        }

        if (offlineControl.getPlayerContainer() != null) {
            offlineControl.getPlayerContainer().setVisibility(View.VISIBLE);
        }

        if (player_container != null) {
            player_container.setVisibility(View.VISIBLE);
        }

        if (view_can_drag_group != null) {
            view_can_drag_group.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds a TimeCount(3000, 1000) with this object as its finish listener and the given type,
     * then starts it.
     */
    private void countHiden(int timeCountType) {
        timeCount = new TimeCount(3000, 1000);
        timeCount.setOnTimeFinish(this, timeCountType);
        timeCount.start();
    }

    /**
     * The reverse of playerMainDoc: the video becomes the main view on a black background and the
     * slides move into the draggable window.
     */
    @Override
    public void playerMainVideo() {
        if (view_can_drag_group != null) {
            view_can_drag_group.removeAllViews();
            player_container.removeAllViews();
        }
        player_container.addView(offlineControl.getPlayerContainer());
        view_can_drag_group.addView(offlineControl.getdocView());
        player_container.setBackgroundColor(Color.BLACK);

    }

    /**
     * The view changes run on the UI thread. When isSwap is true, both containers are cleared,
     * only the video goes back into the main container, the DocView stays detached and the control
     * view's PPT button is hidden. When it is false nothing happens.
     */
    @Override
    public void zmgx(final boolean isSwap) {
        ((Activity) ctx).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isSwap) {
                    if (view_can_drag_group != null) {
                        view_can_drag_group.removeAllViews();
                        player_container.removeAllViews();
                    }

                    player_container.addView(offlineControl.getmPlayerContainer());
                    duiaRecordView.getRecordParams().getNew_control_view().getLiving_ppt()
                            .setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Picks the drawable for the switch button: living_btn_teacher_seletor while a DocView is the
     * first child of the main container, otherwise living_btn_ppt_seletor.
     */
    @Override
    public int getMainThirdView() {
        if (player_container.getChildAt(0) instanceof DocView) {
            return R.drawable.living_btn_teacher_seletor;
        }
        return R.drawable.living_btn_ppt_seletor;

    }

}
