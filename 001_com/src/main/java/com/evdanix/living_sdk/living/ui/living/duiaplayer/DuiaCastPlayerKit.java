/*
 * Wraps the imported Player for a cast-line live session and places its video, document and extra
 * views in containers the caller supplies. playerPutView must come first: it stores the
 * containers, builds the video and document views, attaches them to the player, and sets up the
 * coupon and reference views with their observable and handler. playerInit then joins the session
 * with a DuiaNativeCallBackImpl that holds this kit. Methods such as playerStart, playerPPTExist
 * and playerVideoEnd change views on the UI thread of the Activity that owns MainContainer. Public
 * messages reach the coupon or reference view through handler.
 */
package com.evdanix.living_sdk.living.ui.living.duiaplayer;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.DrawableRes;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.evdanix.living_sdk.LivingResIds;
import com.evdanix.living_sdk.living.api.Constants;
import com.evdanix.living_sdk.living.cache.LivingCache;
import com.evdanix.living_sdk.living.ui.control.BradaBexBufferView;
import com.evdanix.living_sdk.living.ui.control.BradaBexControlView;
import com.evdanix.living_sdk.living.ui.control.BradaBexLoadingView;
import com.evdanix.living_sdk.living.ui.control.EventBradaBexMsg;
import com.evdanix.living_sdk.living.ui.living.chain.InitPlayStartParam;
import com.evdanix.living_sdk.living.ui.living.duiaplayer.inter.DuiaLivingInterface;
import com.evdanix.living_sdk.living.ui.living.duiaplayer.inter.DuiaPlayerInterface;
import com.evdanix.living_sdk.living.ui.view.reference.CouponAndRefObservable;
import com.evdanix.living_sdk.living.ui.view.reference.CouponRelView;
import com.evdanix.living_sdk.living.ui.view.reference.RefRelView;
import com.evdanix.living_sdk.living.util.StringUtils;
import com.evdanix.living_sdk.living.util.TimeCount;
import com.gensee.common.ServiceType;
import com.gensee.entity.InitParam;
import com.gensee.player.Player;
import com.gensee.view.GSDocViewGx;
import com.gensee.view.GSImplChatView;
import com.gensee.view.GSVideoView;

import de.greenrobot.event.EventBus;

/**
 * 云直播拉流类:保存主界面,辅助界面,其他界面容器
 */
public class DuiaCastPlayerKit implements BradaBexControlView.DuiaGetMainViewInterface,
        DuiaLivingInterface.IPhoneReceiverInterface, DuiaPlayerInterface.IPlyerNativeMethodInterface,
        DuiaPlayerInterface.Subject, TimeCount.onTimeListener {
    protected Player castPlayer;// 拉流
    protected GSVideoView videoCasting;// 视屏控件
    protected GSDocViewGx docView;// 文档界面
    protected ViewGroup MainContainer;// 容器,传过来
    protected ViewGroup AuxiliaryContainer;// 容器,传过来
    protected ViewGroup othersContainer;
    protected BradaBexControlView controlView;
    protected TimeCount timeCount;
    Context context;
    ReferenceHandler handler;
    CouponRelView couponRelView;
    RefRelView refRelView;
    CouponAndRefObservable couponAndRefObservable;
    /**
     * 加载界面
     */
    BradaBexLoadingView loadingView;

    public DuiaCastPlayerKit(Context context) {
        this.context = context;
        // The field is always null at this point, so each kit creates its own Player.
        if (castPlayer == null) {// 让拉流播放
            castPlayer = new Player();
        }
    }


    public GSDocViewGx getDocView() {
        return docView;
    }

    public GSVideoView getVideoCasting() {
        return videoCasting;
    }

    public ViewGroup getMainContainer() {
        return MainContainer;
    }

    @Override
    public void playerInit(String s, String name, InitPlayStartParam playStartParam) {
        InitParam initParam = new InitParam();
        initParam.setDomain("livecast.example");
        initParam.setLiveId(s);
        initParam.setLoginAccount("account@livecast.example");
        initParam.setLoginPwd("YOUR_LOGIN_PASSWORD");
        initParam.setNickName(name);
        initParam.setJoinPwd("");
        initParam.setServiceType(ServiceType.ST_CASTLINE);
        // The callback receives this kit and playStartParam, and the session is joined with the
        // live id and nickname given here.
        castPlayer.join(context, initParam, new DuiaNativeCallBackImpl(context, this, playStartParam));
    }

    @Override
    public void playerPutView(String id, ViewGroup MainContainer, ViewGroup AuxiliaryContainer, ViewGroup othersContainer, BradaBexLoadingView bradaBexLoadingView, BradaBexControlView bradaBexControlView) {
        // The containers are stored before prepareView and prepareReference run, because those
        // methods add views to all three.
        this.AuxiliaryContainer = AuxiliaryContainer;
        this.othersContainer = othersContainer;
        this.MainContainer = MainContainer;
        this.loadingView = bradaBexLoadingView;
        this.controlView = bradaBexControlView;
        // Registers this kit with the control view, which can then ask getMainThirdView for the
        // icon matching the current main view.
        controlView.setMainViewInterface(this);
        prepareView(id);
        prepareReference();
    }

    private void prepareReference() {
        // The views, the observable and the handler are created lazily, so a second call reuses
        // them. The coupon view is registered under 0 and the reference view under 1, the same
        // codes playerPublicMsg sends to handler.
        if (couponRelView == null) {
            couponRelView = new CouponRelView(context);
        }
        if (refRelView == null) {
            refRelView = new RefRelView(context);
        }
        othersContainer.addView(refRelView);
        othersContainer.addView(couponRelView);
        if (couponAndRefObservable == null) {
            couponAndRefObservable = new CouponAndRefObservable();
        }
        couponAndRefObservable.register(couponRelView, 0);
        couponAndRefObservable.register(refRelView, 1);
        if (null == handler) {
            handler = new ReferenceHandler(couponAndRefObservable);
        }
    }

    @Override
    public void playerStart(boolean pbstatus) {
        Log.e("======", "=========");
        ((Activity) MainContainer.getContext()).runOnUiThread(new Runnable() {

            @Override
            public void run() {
                // loadingView is cleared after it is hidden, so later playerStart calls skip this
                // step.
                if (loadingView != null) {
                    loadingView.setVisibility(View.GONE);
                    loadingView = null;
                }
            }
        });
        // Runs on the calling thread, not inside the posted Runnable; the phone receiver methods
        // use the same audioSet call.
        castPlayer.audioSet(pbstatus);

    }

    @Override
    public void playerRelease() {
        castPlayer.leave();
        castPlayer.release(context);
    }

    /**
     * Needs setIPlayerComponentInterface to have stored a component that implements
     * IPlayerMainComponentInterface; the level is passed unchanged to playerAudioWave.
     */
    @Override
    public void playerAudioLevel(int level) {
        ((DuiaPlayerInterface.IPlayerMainComponentInterface) iPlayerComponentInterface).playerAudioWave(level);
    }

    @Override
    public void playerHandup(boolean down) {
        castPlayer.handUp(down, null);
    }

    @Override
    public void playerOpenMic(boolean open) {
        castPlayer.openMic(context, open, null);
    }

    @Override
    public void playerInviteAck(int type, boolean agree) {
        castPlayer.inviteAck(type, agree, null);
    }

    @Override
    public void playerChange() {
        // Only AuxiliaryContainer is null-checked; MainContainer must already have been set by
        // playerPutView.
        if (null != AuxiliaryContainer) {
            AuxiliaryContainer.removeAllViews();
        }
        MainContainer.removeAllViews();
    }

    @Override
    public void playerPublicMsg(String msg) {
        Log.e("DuiaCastPlayerKit", "DuiaCastPlayerKit>>>>>>>>>"+msg);
        // Only non-VIP users react to public messages. For example, a message equal to
        // Constants.MSG_YHQ after subStrNull sends 0 to handler, and one equal to Constants.MSG_JC
        // sends 1. Any other text, or a call made before prepareReference, does nothing.
        if (!LivingCache.getInstance().isVip()) {
            if (StringUtils.subStrNull(msg).equals(Constants.MSG_YHQ)) {
                if (null != handler) {
                    handler.sendEmptyMessage(0);
                }

            } else if (StringUtils.subStrNull(msg).equals(Constants.MSG_JC)) {
                if (null != handler) {
                    handler.sendEmptyMessage(1);

                }
            }
        }
    }

    /**
     * 倒计时2秒后移除主界面上的缓冲界面
     */
    private void countHiden(int which) {
        // Registers this kit together with which so that itsTimeToDo receives it back; a new
        // TimeCount is created on every call.
        timeCount = new TimeCount(2000, 1000);
        timeCount.setOnTimeFinish(this, which);
        timeCount.start();
    }

    @Override
    public void itsTimeToDo(int which) {
        // Index 1 holds the BradaBexBufferView that prepareView adds after the document view. The
        // child-count check leaves a single-child layout, such as the zmgx one, untouched.
        if (MainContainer.getChildCount() > 1) {
            MainContainer.removeViewAt(1);
        }
        timeCount = null;
    }

    /**
     * 初始化界面
     */
    private void prepareView(String id) {
        // 得到视频view
        videoCasting = new GSVideoView(context);
        castPlayer.setGSVideoView(videoCasting);
        // 得到文档view
        docView = new GSDocViewGx(context);
        castPlayer.setGSDocViewGx(docView);
        docView.showAdaptViewHeight();
        docView.showAdaptViewWidth();
        // An id containing "zmgx" puts only the video in the main area and hides the auxiliary
        // area and its parent. Any other id puts the document at index 0 and a buffer view at
        // index 1 of the main area, and the video in the auxiliary area. getMainThirdView and
        // itsTimeToDo depend on this order.
        if (id.contains("zmgx")) {
            MainContainer.addView(videoCasting);
            ((ViewGroup) AuxiliaryContainer.getParent()).setVisibility(View.GONE);
            AuxiliaryContainer.setVisibility(View.GONE);
        } else {
            MainContainer.addView(docView);
            MainContainer.addView(new BradaBexBufferView(context));
            AuxiliaryContainer.addView(videoCasting);
        }
    }

    @Override
    public void playerPPTExist() {
        Log.e("===player==", "===playerPPTExist");
        ((Activity) MainContainer.getContext()).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The countdown starts only while the buffer view is still at index 1, so nothing
                // is scheduled once the buffer is gone or in the video-only layout.
                if (MainContainer.getChildAt(1) instanceof BradaBexBufferView) {
                    countHiden(2);
                }
            }
        });
    }

    @Override
    public void playerVideoEnd() {
        Log.e("===player==", "===end");
        ((Activity) MainContainer.getContext()).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().c(new EventBradaBexMsg(11, true));
                MainContainer.removeAllViews();
                AuxiliaryContainer.removeAllViews();
                MainContainer.setBackgroundResource(LivingResIds.DrawableRes2.living_pic_cast_end_tip);
            }
        });
    }

    @Override
    public void playerVideoExist() {
        Log.e("===player==", "===playerVideoExist");
    }

    protected DuiaPlayerInterface.IPlayerComponentInterface iPlayerComponentInterface;

    protected void setIPlayerComponentInterface(DuiaPlayerInterface.IPlayerComponentInterface iPlayerComponentInterface) {
        this.iPlayerComponentInterface = iPlayerComponentInterface;
    }

    @Override
    public void receiverPhoneBussy() {
        // Passes true while the phone is busy and false once it is idle, through the same audioSet
        // call that playerStart uses with its flag.
        castPlayer.audioSet(true);
    }

    @Override
    public void receiverPhoneIdle() {
        castPlayer.audioSet(false);
    }

    @Override
    public @DrawableRes
    int getMainThirdView() {
        // In the default layout the document view sits at index 0, which gives the teacher
        // selector. In the zmgx layout the video is there instead, which gives the ppt selector.
        if (MainContainer.getChildAt(0) instanceof GSDocViewGx) {
            return LivingResIds.DrawableRes2.living_btn_teacher_seletor;
        } else {
            return LivingResIds.DrawableRes2.living_btn_ppt_seletor;
        }
    }

    @Override
    public void accept(DuiaPlayerInterface.Visitor visitor) {
        // Double dispatch: the visitor receives this kit as its concrete type.
        visitor.visit(this);
    }

    @Override
    public void getSubject(GSImplChatView gsImplChatView) {
        // Hands the chat view to the player without keeping a reference to it in this kit.
        castPlayer.setGSChatView(gsImplChatView);
    }
}
