/*
 * Connects a CC live-class session to the app's player screen: it lays out the video surface and
 * the document view, reacts to login and status callbacks, and broadcasts playback status on
 * EventBus. The constructor creates the DuiaCCLivingrControl with this kit as its callback target
 * and subscribes the kit to EventBus. playerPutView must run before the login callback, because
 * onLogin, the layout methods and the event handlers all use the containers it captures. Chat
 * keywords are routed to a ReferenceHandler or to EventBus, and playerRelease tears down the
 * control and ends the EventBus subscription.
 */
package com.evdanix.living_sdk.living.ui.living.duiaplayer.ccliving;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.support.annotation.DrawableRes;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bokecc.sdk.mobile.live.DWLive;
import com.bokecc.sdk.mobile.live.DWLiveLoginListener;
import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.PublishInfo;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.pojo.Viewer;
import com.bokecc.sdk.mobile.live.widget.DocView;
import com.evdanix.library.duia_utils.ScreenUtil;
import com.evdanix.living_sdk.R;
import com.evdanix.library.share.ToastHelper;
import duia.living.sdk.core.helper.common.Logger;
import com.evdanix.living_sdk.core.util.SPUtils;
import com.evdanix.living_sdk.living.api.Constants;
import com.evdanix.living_sdk.living.ui.control.BradaBexBufferView;
import com.evdanix.living_sdk.living.ui.control.BradaBexControlView;
import com.evdanix.living_sdk.living.ui.control.BradaBexLoadingView;
import com.evdanix.living_sdk.living.ui.duiamsg.EventDuiaLivingStatusMsg;
import com.evdanix.living_sdk.living.ui.duiamsg.EventBradaBexMsg;
import com.evdanix.living_sdk.living.ui.duiamsg.EventLivingVodMsg;
import com.evdanix.living_sdk.living.ui.duiamsg.EventPFMsg;
import com.evdanix.living_sdk.living.ui.helper.LVDataTransfer;
import com.evdanix.living_sdk.living.ui.living.duiaplayer.ReferenceHandler;
import com.evdanix.living_sdk.living.ui.living.duiaplayer.ViewBuilder;
import com.evdanix.living_sdk.living.ui.living.duiaplayer.inter.DuiaLivingInterface;
import com.evdanix.living_sdk.living.ui.living.duiaplayer.inter.DuiaPlayerInterface;
import com.evdanix.living_sdk.living.ui.operation.reference.CouponAndRefObservable;
import com.evdanix.living_sdk.living.ui.operation.reference.CouponRelView;
import com.evdanix.living_sdk.living.ui.operation.reference.RefRelView;
import com.evdanix.living_sdk.living.util.LivingUtils;
import com.evdanix.living_sdk.living.util.StringUtils;
import com.evdanix.living_sdk.living.util.TimeCount;
import com.tencent.mars.xlog.Log;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DuiaCCPlayerKit implements DWLiveLoginListener, BradaBexControlView.DuiaGetMainViewInterface, DuiaLivingInterface.IPhoneReceiverInterface, DuiaPlayerInterface.IPlyerNativeMethodInterface, TimeCount.onTimeListener {
    /**
     * Main, small and overlay containers taken from the ViewBuilder; they stay null until
     * playerPutView runs, and most methods dereference them without a check.
     */
    protected ViewGroup AuxiliaryContainer;
    protected ViewGroup MainContainer;
    protected ViewGroup othersContainer;
    Context context;
    /**
     * The coupon and reference views are registered here under keys 0 and 1, which match the
     * message codes that playerPublicMsg sends through handler.
     */
    CouponAndRefObservable couponAndRefObservable;
    CouponRelView couponRelView;
    ReferenceHandler handler;
    RefRelView refRelView;
    ViewBuilder viewBuilder;
    private int courseId;
    private WindowManager wm;
    /**
     * Set to null after the first playerStart, so the loading view is hidden and the first-play
     * tip is considered only once per kit.
     */
    private BradaBexLoadingView loadingView;
    protected DuiaCCLivingrControl duiaCCLivingrControl;
    protected BradaBexControlView controlView;
    protected TimeCount timeCount;
    protected DuiaPlayerInterface.IPlayerComponentInterface iPlayerComponentInterface;
    protected String cc_login_type;
    /**
     * The no-argument Handler binds to the Looper of the thread that builds the kit, and the login
     * and exception callbacks post their UI work through it.
     */
    Handler mHandler = new Handler();

    /**
     * EventBus keeps this kit subscribed until playerRelease unregisters it.
     */
    public DuiaCCPlayerKit(Context context) {
        this.context = context;
        duiaCCLivingrControl = new DuiaCCLivingrControl(context, this);
        wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        EventBus.getDefault().register(this);
        cc_login_type = LivingUtils.getCCLoginType(context);
    }

    @Override
    public void playerInit(String vodId, String title, String videoPath) {
    }

    /**
     * CCSDK桥 对接库
     */
    public DWLive getDWLive() {
        DWLive dwLive = duiaCCLivingrControl.getDwLive();
        return dwLive;
    }

    @Override
    public void playerPutView(ViewBuilder viewBuilder) {
        // Containers and views are read from the builder before prepareReference, because
        // prepareReference adds its views to othersContainer.
        this.viewBuilder = viewBuilder;
        AuxiliaryContainer = viewBuilder.getSmallContainer();
        othersContainer = viewBuilder.getOthersContainer();
        MainContainer = viewBuilder.getPlayerContainer();
        loadingView = viewBuilder.getDuia_loading_view();
        controlView = viewBuilder.getControl();
        courseId = viewBuilder.getCourseId();
        controlView.setMainViewInterface(this);
        prepareReference();
    }

    /**
     * Creates the overlay views, observable and handler only if they are missing, but adds both
     * views to othersContainer on every call, so it expects to run once per kit.
     */
    private void prepareReference() {
        if (couponRelView == null) {
            couponRelView = new CouponRelView(context);
        }
        if (refRelView == null) {
            refRelView = new RefRelView(context);
        }
        //优惠券 悬窗口  视图层级关系
        othersContainer.addView(refRelView);
        // The coupon view is added after the reference view, so it is drawn on top of it.
        othersContainer.addView(couponRelView);
        if (couponAndRefObservable == null) {
            couponAndRefObservable = new CouponAndRefObservable();
        }
        couponAndRefObservable.register(couponRelView, 0);//优惠券按钮    监听器
        couponAndRefObservable.register(refRelView, 1);//参考点名按钮  监听器
        if (handler == null) {
            handler = new ReferenceHandler(couponAndRefObservable);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void windowp2l(EventCCMsg eventCCMsg) {
        Log.e("DuiaCCPlayerKit", "ccliving>>DuiaCCPlayerKit>windowp2l1111>");
        if (eventCCMsg.type == 99) {
            //更改横竖屏配置
            if (MainContainer.getChildAt(0) instanceof DocView) {
                boolean isFullScreen = ScreenUtil.isFullScreen(context);
                // In full screen the container is sized to the document with CCUtils; otherwise
                // the slide image is scaled with CENTER_CROP.
                if (isFullScreen) {
                    WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                    RelativeLayout.LayoutParams documentSizeParams = new CCUtils(context).getDocSizeParams(wm, (DocView) MainContainer.getChildAt(0));
                    MainContainer.setLayoutParams(documentSizeParams);
                } else {
                    duiaCCLivingrControl.getDocView().getImageView().setScaleType(ImageView.ScaleType.CENTER_CROP);
                }
            } else {
                // Video is the main content, so the surface is resized to the player's video
                // dimensions.
                RelativeLayout.LayoutParams videoSizeParams = new CCUtils(context).getVideoSizeParams(wm, duiaCCLivingrControl.getPlayer());
                duiaCCLivingrControl.getSurfaceView().setLayoutParams(videoSizeParams);
            }
        } else if (eventCCMsg.type == 77) {
            if (!(MainContainer.getChildAt(0) instanceof DocView)) {
                RelativeLayout.LayoutParams videoSizeParams = new CCUtils(context).getVideoSizeParams(wm, duiaCCLivingrControl.getPlayer());
                duiaCCLivingrControl.getSurfaceView().setLayoutParams(videoSizeParams);
            }
        }
        Log.e("DuiaCCPlayerKit", "ccliving>>DuiaCCPlayerKit>windowp2l2222>");

    }

    @Override
    public void playerStart(final boolean isPlayer) {
        Log.e("DuiaCCPlayerKit", "ccliving>>DuiaCCPlayerKit>playerStart>11111");
        // Announces playback start with code 1003 and the course id before the UI update runs.
        EventBus.getDefault().post(new EventLivingVodMsg(1003, courseId));
        ((Activity) MainContainer.getContext()).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loadingView != null) {
                    loadingView.setVisibility(View.GONE);
                    loadingView = null;

                    // "first_livingplay" defaults to true, so the cover tip appears until the user
                    // taps it once; the tap removes the tip and stores false.
                    final SPUtils spUtils = new SPUtils(context, "new_logic_LG");
                    Log.e("LG", spUtils.getBoolean("first_livingplay", true) + "===" + spUtils.getBoolean("cover_apk", false));
                    final ViewGroup rootView = (ViewGroup) ((Activity) MainContainer.getContext()).getWindow().getDecorView().findViewById(android.R.id.content);
                    final View coverView_switch = View.inflate(MainContainer.getContext(), R.layout.duia_living_layout_coverswitch, null);
                    coverView_switch.findViewById(R.id.rl_first_tip_root).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            rootView.removeView(coverView_switch);
                            spUtils.putBoolean("first_livingplay", false);
                        }
                    });
                    if (spUtils.getBoolean("first_livingplay", true)) {
                        rootView.addView(coverView_switch);
                    }
                }
                // The success status 1001/10012 is posted on every call, not only the first one.
                EventBus.getDefault().post(new EventDuiaLivingStatusMsg(1001, "success", 10012));
                Log.e("DuiaCCPlayerKit", "ccliving>>DuiaCCPlayerKit>playerStart>22222");
            }
        });
    }

    @Override
    public void playerRelease() {
        duiaCCLivingrControl.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void playerAudioLevel(int db) {
        ((DuiaPlayerInterface.IPlayerMainComponentInterface) iPlayerComponentInterface).playerAudioWave(db);
    }

    @Override
    public void playerHandup(boolean isCurrentOpen) {
        duiaCCLivingrControl.playerHandup(isCurrentOpen);
        Log.e("DuiaCCPlayerKit", "cc连麦:playerHandup:" + isCurrentOpen);
    }

    @Override
    public void playerOpenMic(boolean isCurrentOpen) {
        duiaCCLivingrControl.playerOpenMic(isCurrentOpen);
        Log.e("DuiaCCPlayerKit", "cc连麦:playerOpenMic:" + isCurrentOpen);
    }

    @Override
    public void playerInviteAck(int targetPeerId, boolean accept) {
        duiaCCLivingrControl.playerInviteAck(targetPeerId, accept);
        Log.e("DuiaCCPlayerKit", "cc连麦:playerInviteAck:" + targetPeerId + accept);
    }

    /******************************DuiaPlayerInterface.IPlyerNativeMethodInterface******************************/
    @Override
    public void playerChange() {
        // Clears both containers so that prepareView can add the views again without duplicates;
        // null containers are skipped.
        if (AuxiliaryContainer != null) {
            AuxiliaryContainer.removeAllViews();
        }
        if (MainContainer != null) {
            MainContainer.removeAllViews();
        }
    }

    @Override
    public void playerPublicMsg(String msg) {
        Log.e("DuiaCastPlayerKit", "DuiaCastPlayerKit>>>>>>>>>" + msg);
        // The message is compared with three constants, and only the first match acts: coupon
        // sends code 0, reference sends code 1, and the third posts an EventPFMsg instead of using
        // the handler.
        if (StringUtils.subStrNull(msg).equals(Constants.MSG_YHQ)) {
            if (handler != null) {
                handler.sendEmptyMessage(0);
            }
        } else if (StringUtils.subStrNull(msg).equals(Constants.MSG_JC)) {
            if (handler != null) {
                handler.sendEmptyMessage(1);
            }
        } else if (StringUtils.subStrNull(msg).equals(Constants.MSG_PF)) {
            EventBus.getDefault().post(new EventPFMsg(1));
        }
    }

    private void countHiden(int type) {
        // Each call creates a new TimeCount and registers this kit as its finish listener with the
        // given type, which itsTimeToDo receives.
        timeCount = new TimeCount(2000, 1000);
        timeCount.setOnTimeFinish(this, type);
        timeCount.start();
    }

    /******************************TimeCount.onTimeListener******************************/
    @Override
    public void itsTimeToDo(int type) {
        // The view at index 1 is the buffer overlay that playerPPTExist checks for. Only that
        // position is removed, and the type is ignored.
        if (MainContainer.getChildCount() > 1) {
            MainContainer.removeViewAt(1);
        }
        timeCount = null;
    }

    /**
     * 准备视频
     */
    private void prepareView(String funcString) {
        // If funcString contains "zmgx" (for example "x_zmgx"), only the video is shown and the
        // small window and its parent are hidden. Otherwise the document is the main view and the
        // video goes in the small window. Nothing is added when a needed view is null.
        playerChange();
        if (funcString.contains("zmgx")) {
            if (duiaCCLivingrControl.getSurfaceView() != null) {
                MainContainer.addView(duiaCCLivingrControl.getSurfaceView());
                ((ViewGroup) AuxiliaryContainer.getParent()).setVisibility(View.GONE);
                AuxiliaryContainer.setVisibility(View.GONE);
            }
        } else {
            if (duiaCCLivingrControl.getDocView() != null && duiaCCLivingrControl.getSurfaceView() != null) {
                MainContainer.addView(duiaCCLivingrControl.getDocView());
                AuxiliaryContainer.addView(duiaCCLivingrControl.getSurfaceView());
            }
        }
    }

    @Override
    public void playerPPTExist() {//ppt 存在
        Log.e("===player==", "===playerPPTExist");
        ((Activity) MainContainer.getContext()).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The hide timer starts only when a buffer view sits above the main content at
                // index 1.
                if (MainContainer.getChildAt(1) instanceof BradaBexBufferView) {
                    countHiden(2);
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void cclivingEndAndStart(String ss) {
        if (ss != null && "CC直播结束".equals(ss)) {
            playerVideoEnd();
        }
        if (ss != null && "CC直播开始".equals(ss)) {
            playerStart(true);
        }
    }


    @Override
    public void playerVideoEnd() {//直播结束
        Log.e("===player==", "===end");
        // The CC player is released first, and the UI work is posted to the main thread
        // afterwards.
        duiaCCLivingrControl.playerRelease();
        ((Activity) MainContainer.getContext()).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //小窗隐藏
                EventBus.getDefault().post(new EventBradaBexMsg(11, true));
                MainContainer.removeAllViews();
                AuxiliaryContainer.removeAllViews();

                //添加背景
                MainContainer.setBackgroundResource(R.drawable.living_pic_cast_end_tip);
            }
        });
    }

    @Override
    public void playerVideoExist() {//video 存在
        Log.e("===player==", "===playerVideoExist");
    }

    @Override
    public void zmgx(final boolean isPPTExist) {
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isPPTExist) {
                    MainContainer.removeAllViews();
                    AuxiliaryContainer.removeAllViews();
                    // The video becomes the only main content, and the PPT toggle button is hidden
                    // as well, because no document remains to switch to.
                    MainContainer.addView(duiaCCLivingrControl.getSurfaceView());
                    ((ViewGroup) AuxiliaryContainer.getParent()).setVisibility(View.GONE);
                    AuxiliaryContainer.setVisibility(View.GONE);
                    controlView.getLiving_ppt().setVisibility(View.GONE);
                }
            }
        });
    }

    protected void setIPlayerComponentInterface(DuiaPlayerInterface.IPlayerComponentInterface iPlayerComponentInterface) {
        this.iPlayerComponentInterface = iPlayerComponentInterface;
    }

    /******************************DuiaLivingInterface.IPhoneReceiverInterface******************************/
    @Override
    public void receiverPhoneIdle() {

    }

    @Override
    public void receiverPhoneBussy() {

    }

    /******************************BradaBexControlView.DuiaGetMainViewInterface******************************/
    @DrawableRes
    @Override
    public int getMainThirdView() {
        // Chooses the toggle icon from what is shown now: the teacher-video button while slides
        // are the main content, and the PPT button otherwise.
        if (MainContainer.getChildAt(0) instanceof DocView) {
            return R.drawable.living_btn_teacher_seletor;
        } else {
            return R.drawable.living_btn_ppt_seletor;
        }
    }

    @Override
    public void onLogin(TemplateInfo templateInfo, Viewer viewer, RoomInfo roomInfo, PublishInfo publishInfo) {
        Logger.X.e("DUIA_CC", "-----------CC onLogin:" + templateInfo.getDescription() + ":" + viewer.getId());
        // The viewer id is stored in the shared LVDataTransfer data before any UI work.
        LVDataTransfer.getInstance().getLvData().viewerId = viewer.getId();
        if (mHandler!=null){
            mHandler.post(new Runnable() {
                @Override
                public void run() {

                    // Without a ViewBuilder and its funcString, login completes but no views are
                    // laid out and loginSuccessToStart is never called, so playback does not
                    // start.
                    if (viewBuilder != null && viewBuilder.getFuncString() != null) {
                        prepareView(viewBuilder.getFuncString());
                        duiaCCLivingrControl.loginSuccessToStart();
                    }
                }
            });
            Logger.X.e("DUIA_CC", "-----------CC onLogin:-----------------------------------------------");
        }

    }

    @Override
    public void onException(final DWLiveException e) {
        // A failure shows a toast, posts status 1001/10011 and finishes the hosting Activity on
        // the handler's thread.
        Logger.X.e("DUIA_CC", "CC onException:" + e.getMessage());
        if (mHandler!=null){
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    ToastHelper.showCenterMessage("播放失败");
                    EventBus.getDefault().post(new EventDuiaLivingStatusMsg(1001, "faile", 10011));
                    if ((Activity) context != null) {
                        ((Activity) context).finish();
                    }
                }
            });
        }
    }
}
