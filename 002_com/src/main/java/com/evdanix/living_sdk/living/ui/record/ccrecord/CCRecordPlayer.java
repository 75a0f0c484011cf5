/*
 * Plays a recorded replay through the DWLiveReplay singleton and a CCRePlayControl helper, placing
 * the document view and the video surface into two host containers taken from the record view's
 * parameters. The constructor copies those parameters and registers with EventBus. startSite
 * builds the credentials and starts the replay login. On success, onLogin queues the layout and
 * tells the control to start. Playback calls go to the control, and the layout methods move the
 * doc view and the surface between player_container (main slot) and view_can_drag_group (floating
 * slot).
 */
package com.evdanix.living_sdk.living.ui.record.ccrecord;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.replay.DWLiveReplay;
import com.bokecc.sdk.mobile.live.replay.DWLiveReplayLoginListener;
import com.bokecc.sdk.mobile.live.widget.DocView;
import com.evdanix.living_sdk.R;
import com.evdanix.living_sdk.living.ui.control.BradaBexControlView;
import com.evdanix.living_sdk.living.ui.living.duiaplayer.ccliving.CCUtils;
import com.evdanix.living_sdk.living.ui.living.duiaplayer.inter.DuiaPlayerInterface;
import com.evdanix.living_sdk.living.ui.record.DuiaRecordContract;
import com.evdanix.living_sdk.living.ui.record.EventBusMsg.EventVodSiteMsg;
import com.evdanix.living_sdk.living.ui.record.VodPlayContract;
import com.evdanix.living_sdk.living.util.LivingUtils;
import com.evdanix.living_sdk.living.util.StringUtils;
import com.evdanix.living_sdk.living.util.TimeCount;
import com.gensee.media.PlaySpeed;
import com.gensee.taskret.OnTaskRet;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CCRecordPlayer implements DWLiveReplayLoginListener, BradaBexControlView.DuiaGetMainViewInterface, DuiaPlayerInterface.IPlayerComponentInterface, VodPlayContract.VodGSPlayerControl, TimeCount.onTimeListener {

    Context ctx;
    String vodId;
    RelativeLayout player_container, view_can_drag_group;
    DuiaRecordContract.DuiaRecordView duiaRecordView;//界面的操作
    private CCRePlayControl ccRecordControl;//主要的播放的逻辑
    /**
     * Room id passed to setLoginParams in startSite.
     */
    private final String liveid;
    private long userId;
    private String userName;
    /**
     * Read once in the constructor; "2" makes startSite log in with the viewer token instead of
     * ccPlayPass.
     */
    private String cc_login_type;
    private String ccPlayPass;
    /**
     * Passed to prepareView as its status after login; 2 shows the document alone.
     */
    private int TimeCountType;
    /**
     * Bound to the looper of the thread that builds this object, so work posted by onLogin and
     * onException runs there.
     */
    private Handler handler = new Handler();

    WindowManager wm;
    /**
     * Nothing shown here creates it; itsTimeToDo only drops the reference.
     */
    private TimeCount timeCount;

    public CCRecordPlayer(Context ctx, DuiaRecordContract.DuiaRecordView duiaRecordView) {
        this.ctx = ctx;
        this.duiaRecordView = duiaRecordView;
        this.vodId = duiaRecordView.getRecordParams().getVodId();
        this.player_container = duiaRecordView.getRecordParams().getPlayer_container();
        this.view_can_drag_group = duiaRecordView.getRecordParams().getView_can_drag_group();
        this.TimeCountType = duiaRecordView.getRecordParams().getTimeCountType();
        this.liveid = duiaRecordView.getRecordParams().getCcliveid();
        this.userId = duiaRecordView.getRecordParams().getUserId();
        this.userName = duiaRecordView.getRecordParams().getUserName();
        this.ccPlayPass = duiaRecordView.getRecordParams().getCcPlayPass();
        // The control receives this instance, so both objects reference each other for the
        // player's lifetime.
        this.ccRecordControl = new CCRePlayControl(ctx, this);
        wm = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
        cc_login_type = LivingUtils.getCCLoginType(ctx);
        // The only unregister is in onEvent on a type-4 message, so that message must arrive or
        // the bus keeps this object alive.
        EventBus.getDefault().register(this);
    }

    /**
     * 准备画面
     */
    private void prepareView(int status) {
        // Both containers are emptied first because an Android view that already has a parent
        // cannot be added again.
        player_container.removeAllViews();
        view_can_drag_group.removeAllViews();
        // Status 2 leaves the video surface out and hides the drag group and its parent. Any other
        // value puts the doc view in the main slot and the surface in the drag group.
        if (status == 2) {
            if (ccRecordControl.getReplay_docView() != null) {
                player_container.addView(ccRecordControl.getReplay_docView());
            }
            ((ViewGroup) view_can_drag_group.getParent()).setVisibility(View.GONE);
            view_can_drag_group.setVisibility(View.GONE);

        } else {
            if (ccRecordControl.getReplay_docView() != null) {
                player_container.addView(ccRecordControl.getReplay_docView());
            }
            if (ccRecordControl.getSurfaceView() != null) {
                view_can_drag_group.addView(ccRecordControl.getSurfaceView());
            }
        }
        Log.e("CCRecordPlayer","ccrecord>>CCRecordPlayer>prepareView");
    }




    /**
     * 开始播放
     */
    @Override
    public void startPlay(String playId) {
        if (ccRecordControl.getPlayer() != null && ccRecordControl.getPlayer().isPlaying()) {
            Log.e("CCRecordPlayer","ccrecord>>CCRecordPlayer>startPlay>start before");
            ccRecordControl.getPlayer().start();
        }
        Log.e("CCRecordPlayer","ccrecord>>CCRecordPlayer>startPlay");

    }

    /******EVENTBUS代码*****/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventVodSiteMsg message) {
        // Type 4 ends the session: the control is destroyed, then the subscription is dropped so
        // no later event reaches a destroyed player.
        if (4 == message.getType()) {
            ccRecordControl.destroy();
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 如果是从后台切换到前台进行重新的赋值
     */
    @Override
    public void resume() {
        ccRecordControl.resume();
    }

    /**
     * 停止播放的
     */
    @Override
    public void stop() {
        ccRecordControl.stop();
    }

    /**
     * 暂停播放的
     */
    @Override
    public void pause() {
        ccRecordControl.pause();
    }

    @Override
    public void release() {
    }

    /**
     * 控制seekto
     *
     * @param seekto
     */
    @Override
    public void seekTo(int seekto) {
        ccRecordControl.seekto(seekto);
    }

    /**
     * 设置播放倍速，mediaRate为2即2倍速度
     */
    @Override
    public void setSpeed(PlaySpeed ps, OnTaskRet callback, float mediaRate) {
        // Only mediaRate reaches the replay SDK, for example 1.5f plays at one and a half times.
        DWLiveReplay.getInstance().setSpeed(mediaRate);

    }

    /**
     * 暂时没作用。
     */
    @Override
    public void changPlay(String url) {
    }

    /**
     * 横竖屏切换。切换ppt视频的位置与进行缩放
     */
    @Override
    public void windowP2L(Activity activity, int videoWidth, int videoHeight) {
        //如果在第一个位置是ppt，直播中ppt是docview，录播中是imageview
        if (player_container.getChildAt(0)
                instanceof DocView) {
            // A DocView in the main slot gets its image cropped to fill the landscape area.
            // Otherwise the video is in front: the background goes black and the surface is sized
            // by CCUtils from the window and the player.
            ccRecordControl.getReplay_docView().getImageView().setScaleType(ImageView.ScaleType.CENTER_CROP);
        } else {
            player_container.setBackgroundColor(Color.BLACK);
            ccRecordControl.getSurfaceView().setLayoutParams(new CCUtils(ctx).getVideoSizeParams(wm, ccRecordControl.getPlayer()));
        }
    }


    @Override
    public void windowL2P(Activity ctx, int mScreenWidth, int mScreenHeight) {

    }

    /**
     * 根据错误码获取错误信息
     */
    @Override
    public String getErrMsg(int errCode, Context context) {
        Log.e("CCRecordPlayer","ccrecord>>CCRecordPlayer>getErrMsg>"+errCode);
        // Codes that fitErrMsg does not list come back as an empty string.
        return fitErrMsg(errCode, context);
    }


    @Override
    public void startSite(String siteId) {
        // After subStrNull, an empty user name is replaced with "ALI" so login always has a name.
        String loginUserName = StringUtils.subStrNull(userName).equals("") ? "ALI" : userName;
        String loginPass;
        // Login type "2" sends the viewer token from getViewerToken; every other type sends the
        // play password. Both pass through subStrNull.
        if ("2".equals(cc_login_type)){
            loginPass = StringUtils.subStrNull(getViewerToken());
        }else{
            loginPass = StringUtils.subStrNull(ccPlayPass);
        }
        // This object is the login listener, so onLogin or onException is called back here.
        // setLoginParams must come before startLogin.
        DWLiveReplay dwLiveReplay = DWLiveReplay.getInstance();
        // 设置登录参数
        dwLiveReplay.setLoginParams(this, "YOUR_CC_USER_ID", siteId,
                liveid, loginUserName, loginPass);
        // 开始登录
        dwLiveReplay.startLogin();
    }

    /**
     * 回去网络请求的错误信息。这里进行详细的描述。
     */
    public String fitErrMsg(int errCode, Context context) {
        // Maps the negative request codes and codes 14 to 18 to messages; -104 comes from a string
        // resource. Any other code, such as -102 or 0, returns "".
        String msg = "";
        switch (errCode) {
            case -107:
                msg = "请检查参数";
                break;
            case -106:
                msg = "请检查填写的serviceType";
                break;
            case -105:
                msg = "数据过期";
                break;
            case -104:
                msg = context.getResources().getString(R.string.net_error_tip);
                break;
            case -103:
                msg = "站点不可用";
                break;
            case -101:
                msg = "超时";
                break;
            case -100:
                msg = "domain 不正确";
                break;
            case 14:
                msg = "直播转码中";
                break;
            case 15:
                msg = "点播编号不存在或点播不存在";
                break;
            case 16:
                msg = "点播密码错误";
                break;
            case 17:
                msg = "登录帐号或登录密码错误";
                break;
            case 18:
                msg = "不支持移动设备";
                break;
        }
        return msg;
    }

    /**
     * 设置文档全屏
     */
    @Override
    public void playerMainDoc() {
        // Puts the doc view in the main slot and the surface in the drag group, then makes the
        // containers and both views visible.
        if (view_can_drag_group != null) {
            view_can_drag_group.removeAllViews();
            player_container.removeAllViews();
        }
        if (player_container != null) {
            player_container.setVisibility(View.VISIBLE);
        }
        if (view_can_drag_group != null) {
            view_can_drag_group.setVisibility(View.VISIBLE);
        }
        player_container.addView(ccRecordControl.getReplay_docView());

        view_can_drag_group.addView(ccRecordControl.getSurfaceView());
        if (ccRecordControl.getSurfaceView() != null) {
            ccRecordControl.getSurfaceView().setVisibility(View.VISIBLE);

        }
        if (ccRecordControl.getReplay_docView() != null) {
            ccRecordControl.getReplay_docView().setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void itsTimeToDo(int type) {
        // Called back by TimeCount. It keeps the main view at index 0 and removes the one view
        // above it, if present. The type argument is ignored.
        if (player_container.getChildCount() > 1) {
            player_container.removeViewAt(1);
        }
        timeCount = null;
    }

    /**
     * 视频全屏调用
     */
    @Override
    public void playerMainVideo() {
        // Mirror of playerMainDoc: the surface goes in the main slot over a black background, the
        // doc view goes in the drag group, and everything is made visible.
        if (view_can_drag_group != null) {
            view_can_drag_group.removeAllViews();
            player_container.removeAllViews();
        }
        player_container.addView(ccRecordControl.getSurfaceView());
        view_can_drag_group.addView(ccRecordControl.getReplay_docView());
        player_container.setBackgroundColor(Color.BLACK);
        if (ccRecordControl.getSurfaceView() != null) {
            ccRecordControl.getSurfaceView().setVisibility(View.VISIBLE);
        }
        if (ccRecordControl.getReplay_docView() != null) {
            ccRecordControl.getReplay_docView().setVisibility(View.VISIBLE);
        }
        if (player_container != null) {
            player_container.setVisibility(View.VISIBLE);
        }
        if (view_can_drag_group != null) {
            view_can_drag_group.setVisibility(View.VISIBLE);
        }
        Log.e("CCRecordPlayer","ccrecord>>CCRecordPlayer>>>playerMainVideo>");
    }

    @Override
    public void zmgx(boolean isPPTBehind) {
        // When true, only the surface stays, in the main slot, and the control view's PPT button
        // is hidden; false changes nothing.
        if (isPPTBehind) {
            if (view_can_drag_group != null) {
                view_can_drag_group.removeAllViews();
                player_container.removeAllViews();
            }
            player_container.addView(ccRecordControl.getSurfaceView());
            duiaRecordView.getRecordParams().getNew_control_view().getLiving_ppt().setVisibility(View.GONE);
        }
    }

    /**
     * 根据主位置当前是否为文档返回切换按钮的图片
     */
    @Override
    public int getMainThirdView() {
        // A DocView at index 0 means the document is in front, so the button shows the teacher
        // icon for switching back; otherwise it shows the PPT icon.
        if (player_container.getChildAt(0) instanceof DocView) {
            return R.drawable.living_btn_teacher_seletor;
        } else {
            return R.drawable.living_btn_ppt_seletor;
        }
    }


    /**
     * 出现异常的回调监听
     *
     * @param exception
     */
    public void onException(DWLiveException exception) {
        Log.e("CCRecordPlayer","ccrecord>>CCRecordPlayer>onException>"+exception.getMessage()+String.valueOf(exception.getErrorCode()));
        // Every exception, whatever its code, ends the same way: a fixed toast, then ctx is cast
        // to Activity and finished.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (ctx != null) {
                    Toast.makeText(ctx, "直播转码中", Toast.LENGTH_SHORT).show();
                    //结束当前activity
                    ((Activity) ctx).finish();
                }

            }
        });
    }

    public void onLogin(TemplateInfo templateInfo) {
        Log.e("CCRecordPlayer","ccrecord>>CCRecordPlayer>onLogin>");
        handler.post(new Runnable() {
            @Override
            public void run() {
                // prepareView is queued while loginSuccessToStart below runs at once, so the
                // control may start before the views are placed.
                prepareView(TimeCountType);
            }
        });
        //这里必须要等到登录成功之后在发送。因为登录成功之后才能的到mainview
        ccRecordControl.loginSuccessToStart();

    }

    /**
     * 得到viewerToken
     *
     * @return
     */
    private String getViewerToken() {
        // A userId of 0 or -1 gives an empty token. Otherwise the decimal id, for example "42", is
        // DES-encrypted with a fixed key.
        return userId == 0 || userId == -1 ? "" : LivingUtils.DESEncrypt(String.valueOf(userId), "YOUR_CC_VIEWER_TOKEN_KEY");
    }

}
