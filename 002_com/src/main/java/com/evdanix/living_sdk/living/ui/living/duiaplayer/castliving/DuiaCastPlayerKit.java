/*
 * Drives one cast-line live session. It joins the room through the player held by
 * DuiaCastLivingControl and places that control's document and video views into the containers
 * handed over by playerPutView. Session callbacks forwarded by DuiaNativeCallBackImplCast come
 * back in through the player* methods. playerPutView must run before playerStart, playerPublicMsg
 * and the layout handlers, because they read the containers and the message handler it sets up.
 * The kit registers with EventBus when constructed and unregisters in playerRelease; in between,
 * getScreenChange adjusts the secondary view on orientation and full-screen events, and view
 * changes are posted to the UI thread through the hosting Activity.
 */
package com.evdanix.living_sdk.living.ui.living.duiaplayer.castliving;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.evdanix.library.duia_utils.ScreenUtil;
import com.evdanix.living_sdk.R;
import com.evdanix.living_sdk.core.util.SPUtils;
import com.evdanix.living_sdk.living.api.Constants;
import com.evdanix.living_sdk.living.duiachat.living.presenter.DuiaChatListener;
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
import com.evdanix.living_sdk.living.ui.living.duiaplayer.ccliving.EventCCMsg;
import com.evdanix.living_sdk.living.ui.living.duiaplayer.inter.DuiaLivingInterface;
import com.evdanix.living_sdk.living.ui.living.duiaplayer.inter.DuiaPlayerInterface;
import com.evdanix.living_sdk.living.ui.operation.reference.CouponAndRefObservable;
import com.evdanix.living_sdk.living.ui.operation.reference.CouponRelView;
import com.evdanix.living_sdk.living.ui.operation.reference.RefRelView;
import com.evdanix.living_sdk.living.util.StringUtils;
import com.evdanix.living_sdk.living.util.TimeCount;
import com.gensee.common.ServiceType;
import com.gensee.entity.InitParam;
import com.gensee.player.Player;
import com.gensee.view.GSDocViewGx;
import com.tencent.mars.xlog.Log;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DuiaCastPlayerKit implements BradaBexControlView.DuiaGetMainViewInterface, DuiaLivingInterface.IPhoneReceiverInterface, DuiaPlayerInterface.IPlyerNativeMethodInterface, TimeCount.onTimeListener {
    /**
     * Receives audio levels; playerAudioLevel casts it to IPlayerMainComponentInterface, so it
     * must be set to such an object (the subclass sets itself) before any level arrives.
     */
    protected DuiaPlayerInterface.IPlayerComponentInterface iPlayerComponentInterface;
    //容器
    protected ViewGroup AuxiliaryContainer;
    /**
     * Holds the reference and coupon views that prepareReference adds.
     */
    protected ViewGroup othersContainer;
    /**
     * Child 0 of this container decides the button icon in getMainThirdView and the full-screen
     * sizing in getScreenChange.
     */
    protected ViewGroup MainContainer;
    protected DuiaCastLivingControl genseeControl;
    protected BradaBexControlView controlView;
    private BradaBexLoadingView loadingView;
    /**
     * Created only in prepareReference; until then it is null, and coupon or reference messages
     * that arrive earlier are dropped.
     */
    ReferenceHandler handler;
    /**
     * Countdown that removes the buffer view; it is set back to null when it fires.
     */
    protected TimeCount timeCount;
    Context context;
    private int courseId;
    RefRelView refRelView;
    CouponRelView couponRelView;
    CouponAndRefObservable couponAndRefObservable;

    public DuiaCastPlayerKit(Context context) {
        this.context = context;
        genseeControl = new DuiaCastLivingControl(context);
        EventBus.getDefault().register(this);
    }

    @Override
    public void playerInit(String liveId, String nickname, String jointoken) {
        // Builds the join parameters for a cast-line session; results come back through the
        // DuiaNativeCallBackImplCast created below, whose duiaJoin calls playerStart(false).
        InitParam initParam = new InitParam();
        initParam.setDomain("live.gensee.example");
        initParam.setLiveId(liveId);
        initParam.setLoginAccount("admin@company.example");
        initParam.setLoginPwd("<login-password>");
        initParam.setNickName(nickname);
        initParam.setJoinPwd("");
        // A positive app user id is moved into a separate range, e.g. userID 42 becomes
        // 1000000042; a zero or negative id leaves the user id unset.
        if (LVDataTransfer.getInstance().getLvData().userID>0){
            initParam.setUserId(1000000000L+LVDataTransfer.getInstance().getLvData().userID);
        }
        initParam.setServiceType(ServiceType.ST_CASTLINE);

        genseeControl.getCastPlayer().join(context, initParam, new DuiaNativeCallBackImplCast(context, this));
    }

    @Override
    public void playerPutView(ViewBuilder viewBuilder) {
        // Takes the containers and views from the builder; prepareView dereferences the main and
        // auxiliary containers and the auxiliary container's parent, so the builder must supply
        // them.
        AuxiliaryContainer = viewBuilder.getSmallContainer();
        othersContainer = viewBuilder.getOthersContainer();
        MainContainer = viewBuilder.getPlayerContainer();
        loadingView = viewBuilder.getDuia_loading_view();
        controlView = viewBuilder.getControl();
        courseId = viewBuilder.getCourseId();
        controlView.setMainViewInterface(this);
        prepareView(viewBuilder.getFuncString());
        prepareReference();
    }

    public Player getPlayer() {
        return genseeControl.getCastPlayer();
    }

    public void setDuiaChatListener(DuiaChatListener listener) {
        genseeControl.setDuiaChatListener(listener);
    }

    private void prepareReference() {
        // Views, observable and handler are created lazily, but both views are added to
        // othersContainer on every call, and addView throws for a view that already has a parent,
        // so this runs once per kit.
        if (couponRelView==null){
            couponRelView=new CouponRelView(context);
        }
        if (refRelView==null){
            refRelView=new RefRelView(context);
        }
        othersContainer.addView(refRelView);
        othersContainer.addView(couponRelView);
        if (couponAndRefObservable==null){
            couponAndRefObservable=new CouponAndRefObservable();
        }
        // Codes 0 and 1 match the codes playerPublicMsg sends through the handler for coupon and
        // reference messages.
        couponAndRefObservable.register(couponRelView,0);
        couponAndRefObservable.register(refRelView,1);
        if (handler==null){
            handler=new ReferenceHandler(couponAndRefObservable);
        }
    }

    @Override
    public void playerStart(boolean isReplay) {
        Log.e("======","=========");
        // Announces playback start with code 2003 and the course id before any view work.
        EventBus.getDefault().post(new EventLivingVodMsg(2003, courseId));
        ((Activity) MainContainer.getContext()).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // loadingView is nulled after hiding, so the first-play cover logic runs only on
                // the first playerStart of this kit.
                if (loadingView != null) {
                    loadingView.setVisibility(View.GONE);
                    loadingView = null;
                    final SPUtils spUtils=new SPUtils(context,"new_logic_LG");
                    Log.e("LG",spUtils.getBoolean("first_livingplay",true)+"==="+spUtils.getBoolean("cover_apk",false));
                    final ViewGroup rootView =  (ViewGroup)((Activity) MainContainer.getContext()).getWindow().getDecorView().findViewById(android.R.id.content);
                    final View coverView_switch = View.inflate(MainContainer.getContext(), R.layout.duia_living_layout_coverswitch, null);
                    coverView_switch.findViewById(R.id.rl_first_tip_root).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            rootView.removeView(coverView_switch);
                            spUtils.putBoolean("first_livingplay",false);
                        }
                    });
                    // The cover shows while first_livingplay is still true (default true); tapping
                    // it removes it and stores false, so later sessions skip it.
                    if (spUtils.getBoolean("first_livingplay",true)){
                        rootView.addView(coverView_switch);
                    }
                }
            }
        });

        // Runs on the calling thread, so unless that is already the UI thread it may run before
        // the posted view work above.
        genseeControl.playerStart(isReplay);
        // Stores this viewer's id, taken from the player's self info, as a string in the shared LV
        // data.
        LVDataTransfer.getInstance().getLvData().viewerId =  String.valueOf(genseeControl.getCastPlayer().getSelfInfo().getUserId());
        // Reports a successful start: status 2002 with detail code 20022; duiaError posts the same
        // 2002 with its error code instead.
        EventBus.getDefault().post(new EventDuiaLivingStatusMsg(2002, "success",20022));
    }

    @Override
    public void playerRelease() {
        // Releases the session and then stops receiving EventBus events, so getScreenChange no
        // longer fires after release.
        genseeControl.playerRelease();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void playerAudioLevel(int level) {
        ((DuiaPlayerInterface.IPlayerMainComponentInterface)iPlayerComponentInterface).playerAudioWave(level);
    }

    @Override
    public void playerHandup(boolean isupmric) {
        genseeControl.playerHandup(isupmric);
    }

    @Override
    public void playerOpenMic(boolean isgrantedvideo) {
        genseeControl.playerOpenMic(isgrantedvideo);
    }

    @Override
    public void playerInviteAck(int type, boolean isaccept) {
        genseeControl.playerInviteAck(type,isaccept);
    }

    @Override
    public void playerChange() {
        // Clears both stages so that playerMainDoc and playerMainVideo can re-add views; the
        // auxiliary container may be null here, but the main one must exist.
        if(AuxiliaryContainer!=null){
            AuxiliaryContainer.removeAllViews();
        }
        MainContainer.removeAllViews();
    }

    @Override
    public void playerPublicMsg(String messages) {
        Log.e("DuiaCastPlayerKit","DuiaCastPlayerKit>>>>>>>>>"+messages);
        // Messages are compared after StringUtils.subStrNull: coupon and reference messages become
        // handler codes 0 and 1, a PF message posts EventPFMsg(2), and any other text is ignored.
        if (StringUtils.subStrNull(messages).equals(Constants.MSG_YHQ)){
            if(handler!=null){
                handler.sendEmptyMessage(0);
            }
        }else if(StringUtils.subStrNull(messages).equals(Constants.MSG_JC)){
            if (handler!=null){
                handler.sendEmptyMessage(1);
            }
        }
        else if (StringUtils.subStrNull(messages).equals(Constants.MSG_PF)){
            EventBus.getDefault().post(new EventPFMsg(2));
        }
    }

    private void countHiden(int which) {
        // Two-second countdown that ticks every second; which is passed back unchanged to
        // itsTimeToDo.
        timeCount = new TimeCount(2000, 1000);
        timeCount.setOnTimeFinish(this, which);
        timeCount.start();
    }

    @Override
    public void itsTimeToDo(int which) {
        // Index 1 is the BradaBexBufferView stacked over the main view by prepareView or
        // playerMainDoc; index 0 is kept.
        if (MainContainer.getChildCount() > 1) {
            MainContainer.removeViewAt(1);
        }
        timeCount = null;
    }

    private void prepareView(String func) {
        genseeControl.prepareView();
        genseeControl.DocViewShowAdapterHW();
        // With the zmgx function, the main stage shows only the video and the auxiliary area and
        // its parent are hidden. Otherwise the document fills the main stage with a buffer view
        // over it, and the video goes to the auxiliary container. contains matches any substring,
        // so func "zmgx,chat" takes the first branch.
        if(func.contains("zmgx")){
            MainContainer.addView(genseeControl.getVideoCasting());
            ((ViewGroup) (AuxiliaryContainer.getParent())).setVisibility(View.GONE);
            AuxiliaryContainer.setVisibility(View.GONE);
        }else {
            MainContainer.addView(genseeControl.getDocView());
            MainContainer.addView(new BradaBexBufferView(context));
            AuxiliaryContainer.addView(genseeControl.getVideoCasting());
        }

    }

    @Override
    public void playerPPTExist() {
        Log.e("===player==", "===playerPPTExist");
        ((Activity) MainContainer.getContext()).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The countdown starts only while the buffer view is still at index 1, as in the
                // document layout from prepareView; in the zmgx layout index 1 is empty and
                // nothing happens.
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
                // Posts event 11 first, then empties both stages and leaves the end-of-broadcast
                // picture as the main background.
                EventBus.getDefault().post(new EventBradaBexMsg(11, true));
                MainContainer.removeAllViews();
                AuxiliaryContainer.removeAllViews();
                MainContainer.setBackgroundResource(R.drawable.living_pic_cast_end_tip);
            }
        });
    }

    @Override
    public void playerVideoExist() {
        Log.e("===player==", "===playerVideoExist");
    }

    @Override
    public void zmgx(final boolean isVideo) {
        ((Activity)context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isVideo){
                    MainContainer.removeAllViews();
                    AuxiliaryContainer.removeAllViews();
                    MainContainer.addView(genseeControl.getVideoCasting());
                    ((ViewGroup) (AuxiliaryContainer.getParent())).setVisibility(View.GONE);
                    AuxiliaryContainer.setVisibility(View.GONE);
                }
            }
        });
    }

    protected void setIPlayerComponentInterface(DuiaPlayerInterface.IPlayerComponentInterface iPlayerComponentInterface) {
        this.iPlayerComponentInterface = iPlayerComponentInterface;
    }


    @Override
    public void receiverPhoneBussy() {
        // Phone busy passes true to audioSet and idle passes false, so player audio follows the
        // call state.
        genseeControl.getCastPlayer().audioSet(true);
    }

    @Override
    public void receiverPhoneIdle() {
        genseeControl.getCastPlayer().audioSet(false);
    }

    @Override
    public int getMainThirdView() {
        // Returns the teacher selector icon while the document is the main view, and the PPT
        // selector icon while the video is.
        View view = MainContainer.getChildAt(0);
        if (view instanceof GSDocViewGx) {
            return R.drawable.living_btn_teacher_seletor;
        } else {
            return R.drawable.living_btn_ppt_seletor;
        }
    }
    @SuppressLint("ResourceAsColor")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getScreenChange(EventCCMsg ccMsg) {
        // Type 99: in full screen with the document as main view, the main container takes layout
        // params computed by CastUtils for the doc view; the auxiliary view is then hidden whether
        // or not the screen is full.
        if (ccMsg.type == 99) {  //横屏背景及控制
            if (ScreenUtil.isFullScreen(context)) {
                if (MainContainer.getChildAt(0) != null) {
                    // 横屏，当ppt单屏模式
                    View view = MainContainer.getChildAt(0);
                    if (view instanceof GSDocViewGx) {
                        WindowManager mWindowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
                        RelativeLayout.LayoutParams params = new CastUtils(context).getDocViewParams(mWindowManager, (GSDocViewGx)view);
                        MainContainer.setLayoutParams(params);
                    }
                }
            }
            if (AuxiliaryContainer.getChildAt(0) != null) {
                AuxiliaryContainer.getChildAt(0).setVisibility(View.GONE);
            }
        } else if (ccMsg.type == 77) {
            if (AuxiliaryContainer.getChildAt(0) != null) {
                AuxiliaryContainer.getChildAt(0).setVisibility(View.VISIBLE);
            }
        } else if (ccMsg.type == 2) {
            if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                if (AuxiliaryContainer.getChildAt(0) != null) {
                    AuxiliaryContainer.getChildAt(0).setVisibility(View.VISIBLE);
                }
            }
        }

    }

}
