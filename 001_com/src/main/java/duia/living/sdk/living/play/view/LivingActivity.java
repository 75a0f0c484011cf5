/*
 * Android activity that runs a live class room: a main player container, a draggable sub container
 * for the small window, a control overlay, and a bottom pager whose chat page holds a second pager
 * with the listen-to-class view and the chat message list. Setup is split across the base-activity
 * hooks findView, initView, initDataBeforeView, initDataAfterView and initListener. initListener
 * dereferences viewManager, which only doBottomInitDataAfterView assigns, so it relies on
 * initDataAfterView having run first. Room state is shared through the LVDataTransfer singleton,
 * and its flags (mute, class end, skin, ifZMGX, chat panel) gate the user actions. Network
 * callbacks call settingLivingConfig to start the presenter, configuration changes re-lay the
 * containers, and onDestroy tears down chat, danmaku, guides and the receiver before calling
 * super.
 */
package duia.living.sdk.living.play.view;

import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.bokecc.sdk.mobile.live.DWLive;
import com.evdanix.tool_core.view.PromptView;
import com.evdanix.tool_core.utils.NetworkUtils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.tencent.mars.xlog.Log;

import duia.living.sdk.R;
import duia.living.sdk.chat.tools.AndroidBug5497Workaround;
import duia.living.sdk.chat.tools.ChatResourceManager;
import duia.living.sdk.chat.tools.ChatUtils;
import duia.living.sdk.chat.tools.ChatViewManager;
import duia.living.sdk.chat.tools.DuiaChatMessage;
import duia.living.sdk.chat.tools.KeyBoardTools;
import duia.living.sdk.chat.tools.UnReadMessageListener;
import duia.living.sdk.chat.widget.DuiaChatInputView;
import duia.living.sdk.chat.widget.DuiaChatMessageView;
import duia.living.sdk.core.base.basemvp.LivingSdkBaseActivity;
import duia.living.sdk.core.dialog.LivingNetWorkDialog;
import duia.living.sdk.core.dialog.LivingRedPacketDialog;
import duia.living.sdk.core.floatwindow.living.LivingCCKitControl;
import duia.living.sdk.core.functionview.FunctionViewHelper;
import duia.living.sdk.core.functionview.LivingGiftView;
import duia.living.sdk.core.functionview.LivingShareView;
import duia.living.sdk.core.guide.util.ScreenUtils;
import duia.living.sdk.core.helper.common.DensityHelper;
import duia.living.sdk.core.helper.common.GuideHelper;
import duia.living.sdk.core.helper.common.LivingScreenToggleHelper;
import duia.living.sdk.core.helper.common.LivingUtils;
import duia.living.sdk.core.helper.common.Logger;
import duia.living.sdk.core.helper.common.LoggerHelper;
import duia.living.sdk.core.helper.common.PromptViewHelper;
import duia.living.sdk.core.helper.common.ThreadPoolHelper;
import duia.living.sdk.core.helper.common.livingSharePreHelper;
import duia.living.sdk.core.helper.jump.LVDataTransfer;
import duia.living.sdk.core.helper.jump.LivingBroadcastElement;
import duia.living.sdk.core.menu.BottomMenuControler;
import duia.living.sdk.core.model.RedpacketStatusEntity;
import com.evdanix.tool_core.net.BaseModel;
import duia.living.sdk.core.net.LivingMVPModelCallbacks;
import duia.living.sdk.core.utils.LivingDialogUtils;
import duia.living.sdk.core.utils.NotchUtils;
import duia.living.sdk.core.utils.ToolUtils;
import duia.living.sdk.core.view.control.NetWorkStatusCallback;
import duia.living.sdk.core.view.control.bottommenu.BottomMenuControl;
import duia.living.sdk.core.view.control.danmu.DanmuControl;
import duia.living.sdk.core.view.control.floatview.permission.FloatPermissionManager;
import duia.living.sdk.core.view.control.living.ContorlBackActionCallBack;
import duia.living.sdk.core.view.control.living.EmjoyStatusCallBack;
import duia.living.sdk.core.view.control.living.LivingChatControlCallBack;
import duia.living.sdk.core.view.control.living.LivingControlView;
import duia.living.sdk.core.view.control.living.LivingPageTransmitClickCallback;
import duia.living.sdk.core.view.control.living.LivingPlayerFirstStartImpl;
import duia.living.sdk.core.view.control.living.LivingQuestionCloseCallBack;
import duia.living.sdk.core.widget.LivingDancingNumberView;
import duia.living.sdk.core.widget.LivingFunctionLayout;
import duia.living.sdk.core.widget.LivingMainContainerView;
import duia.living.sdk.core.widget.LivingOtherAnimView;
import duia.living.sdk.core.widget.LivingSideViewPager;
import duia.living.sdk.core.widget.LivingSubContainerView;
import duia.living.sdk.core.widget.LvRootStateLayout;
import duia.living.sdk.core.widget.QuestionPostsView;
import duia.living.sdk.core.widget.stk.STKView;
import duia.living.sdk.living.chat.kit.ChatContract;
import duia.living.sdk.living.chat.kit.DanmuUtil;
import duia.living.sdk.living.chat.kit.LivingChatHandlerMsgCallback;
import duia.living.sdk.living.chat.kit.LivingChatPoolManager;
import duia.living.sdk.living.chat.presenter.DuiaChatPresenter;
import duia.living.sdk.living.chat.view.DuiaBottomChatView;
import duia.living.sdk.living.chat.view.DuiaKeyBordLisenter;
import duia.living.sdk.chat.adapter.DuiaImgPagerAdapter;
import duia.living.sdk.living.play.adapter.LivingBottomPageAdapter;
import duia.living.sdk.living.play.manager.LivingGiftNoticeManager;
import duia.living.sdk.living.play.playerkit.DataBuilder;
import duia.living.sdk.living.play.playerkit.DuiaLivingKitProxy;
import duia.living.sdk.living.play.playerkit.ViewBuilder;
import duia.living.sdk.living.play.presenter.DuiaLivingPresenter;
import duia.living.sdk.skin.listener.ILoaderListener;
import duia.living.sdk.skin.load.SkinManager;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import unnamed.AppContextHolder;
import unnamed.CommonUtils;
import unnamed.DelayCallback;
import unnamed.NamedPair;
import unnamed.OnViewClickListener;
import unnamed.ToastUtils;
import unnamed.UserInfoHelper;
import unnamed.ViewClickUtils;

public class LivingActivity
    extends LivingSdkBaseActivity<DuiaLivingView, DuiaLivingPresenter>
    implements DuiaLivingView, DuiaBottomChatView
{

    /**
     * Holds the result of the floating-window permission check made in onCreate. It is static, so
     * every new instance of the activity overwrites it, and it can be read without an instance.
     */
    public static boolean changFloatWindowAllow;
    /**
     * Bottom menu controller, created with argument 1 the first time the function-config callback
     * fires. hideKB restarts it against the chat page, and onDestroy cancels its share timer if
     * one exists.
     */
    BottomMenuControler bc;
    /** 底部frament view */
    View bottomChatView;
    /** 按钮 */
    ImageView iv_kou1;
    /** 按钮 */
    ImageView iv_kou2;
    /** 布局 */
    View il_layout;
    /** 布局 */
    LinearLayout lin_kou;
    /** 半透黑 */
    View v_halfShadow;
    RelativeLayout rl_layout;
    /**
     * Player control overlay. Besides the controls it supplies the danmaku view, the landscape
     * speak box, the emoji binding for landscape and the handling of the back key.
     */
    LivingControlView controlContainer;
    LayoutInflater inflater;
    RelativeLayout living_score_rl;
    STKView living_stk_rl;
    /** 动画：欢迎来到直播间、新消息提醒等 */
    private LivingOtherAnimView mOther_anim_view;
    /**
     * Created in doBottomFindView on the control overlay's danmaku view. It is passed to the chat
     * view manager and receives pooled messages after the first playback start, but only while the
     * "danmuShow" preference is true.
     */
    DanmuControl mDanmuControl;
    /** 分享/福利课动画 */
    TextView mTv_gift;
    /** 分享/福利课 动画数量 */
    TextView mTv_gift_count;
    /**
     * Adapter of the outer bottom pager, built over bottomViewList. sunSkin and nightSkin call it
     * directly, so it must be assigned before either skin method runs.
     */
    LivingBottomPageAdapter mFragmentPageAdapter;
    /** 布局 */
    View bottom_markView;
    /** 布局 */
    View bottom_goodlistView;
    private FixedIndicatorView fiv_bottom_layout;
    /** 虚拟导航栏 颜色 */
    int navColor;
    /** 全面屏距上顶部距离 */
    int mNotchHeight;
    View panel_view;
    View v_guidview;
    ChatViewManager viewManager;
    DuiaChatMessageView view_chatmessage;
    private LinearLayout mLl_teacher_view;
    TextView tv_teacher_name;
    /** 直播间人数 */
    TextView tv_online_count;
    LivingDancingNumberView tv_dancing_number;
    /**
     * Pages of the outer bottom pager. It starts with the chat page only and gains one mark or
     * goodlist page each time the function-config callback reports score or course. onDestroy
     * clears it and sets it to null.
     */
    List<View> bottomViewList = new ArrayList<>();
    /**
     * Chat presenter, separate from the room presenter. It is created lazily from the live kit in
     * doBottomInitDataAfterView and is used to send messages and to show gift notices.
     */
    private DuiaChatPresenter mPresenter;
    /** 直播问答 */
    QuestionPostsView postsView;
    /**
     * Inner pager of the chat page: page 0 is the listen-to-class view and page 1 is the chat
     * message list. doBottomFindView opens it on page 1.
     */
    LivingSideViewPager viewpager;
    long recommendStartTime;
    List<View> mViewList;
    /**
     * Mobile-data confirmation dialog. It is created on the first mobile-data notice and dismissed
     * later if Wi-Fi or another connection arrives while it is visible.
     */
    private LivingNetWorkDialog netWorkDialog;
    private Thread.UncaughtExceptionHandler mDefaultHandler;
    /** true:弹出是否切换到移动对话框 */
    boolean isShowNetDialog = true;
    /** 回调 */
    LivingPageTransmitClickCallback callBack;
    /**
     * Data builder created lazily by initDataBuilder. Its live config drives the guides, the
     * right-slide hint, the course page and the post-login menu update.
     */
    private DataBuilder mDataBuilder;
    /** 视图管理类 */
    private ViewBuilder viewBuilder;
    /**
     * Room presenter stored by createPresenter. getLivingKit finishes the activity and returns
     * null while this is unset.
     */
    private DuiaLivingPresenter presenter;
    /**
     * Message pool created in onCreate. Incoming messages are queued here and drained by
     * doFirstComming once playback has started for the first time.
     */
    LivingChatPoolManager livingChatPoolManager;
    LivingRedPacketDialog livingRedPacketDialog = null;
    /** 是否第一次进入直播间 */
    boolean firstIntoLiving = true;

    /** 返回：先收起功能框、表情框，再退出 */
    ContorlBackActionCallBack mBackActionCallBack = new ContorlBackActionCallBack() {
        // Each back press closes only one layer, in a fixed order: an open function layout, then a
        // visible emoji panel, and only when neither is showing does it finish the activity. For
        // example, with the gift layout open, the first press hides it, a second press with the
        // emoji panel up resets the input, and a third press exits.
        @Override
        public void onBack() {
            if (mFl_living_p_function_layout.getFunctionLayoutIsShow()) {
                mFl_living_p_function_layout.hideFunctionLayout();
                return;
            }
            if (view_chatinput != null && view_chatinput.getLl_emoji_layout() != null
                && view_chatinput.getLl_emoji_layout().getVisibility() == View.VISIBLE) {
                view_chatinput.resetView();
                return;
            }
            finish();
        }
    };

    /**
     * Slides the teacher strip from X 0 to 120 dp over 200 ms by setting X on each animation
     * frame. clearAnimation first stops any running view animation so it cannot fight the value
     * animator. onResume calls this unless ifZMGX is set, and so does a sub-container move with
     * any showType other than 1.
     */
    private void centerMove(){
        mLl_teacher_view.clearAnimation();

        ValueAnimator valueAnim = ValueAnimator.ofFloat(0, LivingUtils.dip2px(AppContextHolder.context(), 120));
        valueAnim.setDuration(200);
        valueAnim.addUpdateListener(value -> {
            float curTranslationX = (float) value.getAnimatedValue();

            mLl_teacher_view.setX(curTranslationX);
            mLl_teacher_view.requestLayout();
        });
        valueAnim.start();
    }
    KeyBoardTools keyBoardTools;
    /**
     * Registered in onCreate for the action made of the package name plus
     * ".payment.closeFragment", and unregistered in onDestroy. On receipt it scrolls the outer
     * pager back to page 0, the chat page.
     */
    private BroadcastReceiver closeCourseList = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            vp_bottom_layout.setCurrentItem(0,true);
        }
    };

    @Override
    public void clearDatas() {
        // Runs on the main thread through runInMainThread, so callers on other threads can clear
        // the chat adapter. The null check covers calls that arrive before
        // doBottomInitDataAfterView has assigned viewManager.
        ViewClickUtils.runInMainThread(1, new ViewClickUtils.MainThreadCallback() {
            @Override
            public void mianThreadCallBack(int time) {
                if(viewManager != null){
                    viewManager.clearAdapterDatas();
                }
            }
        });
    }

    /** 连麦 */
    BottomMenuControl.onMicCallBack onMicCallBack = new BottomMenuControl.onMicCallBack() {
        @Override
        public void onUpMic(int type) {
            // Forwards the mic request type to the live kit. getLivingKit returns null, and
            // finishes the activity, when no presenter exists.
            getLivingKit().onUpMic(type);
        }
    };
    FloatPermissionManager floatPermissionManager;
    /**
     * Guard that makes settingLivingConfig call presenter.start at most once. After the first
     * start it stays true, so later network changes only log.
     */
    private boolean offlineS = false;
    private boolean onlyOnceReload = true;
    /** 双击屏幕加赞 */
    long[] mHits = new long[2];

    /**
     * Inflates the chat page and the two inner pages, binds their widgets and sets up the strip
     * layout, the welcome animation, the inner pager and the gift click. It reads controlContainer
     * and subContainer, so findView must bind those before calling it.
     */
    private void doBottomFindView() {
        inflater = getLayoutInflater();
        // Inflated without a parent, so the view only gets real layout params once the outer pager
        // adapter attaches it. It is added first, which makes the chat page index 0 of
        // bottomViewList.
        bottomChatView = inflater.inflate(R.layout.lv_fragment_chatview, null);
        bottomViewList.add(bottomChatView);

        mViewList = new ArrayList<>();
        View view_listentoclass = inflater.inflate(R.layout.lv_view_listen_to_class, null);
        View view_chatmessagelist = inflater.inflate(R.layout.lv_view_chat_message_list, null);
        // The input view and the red-packet entry belong to the chat-message-list page, not to
        // bottomChatView. Later lookups must use the view that owns them.
        view_chatinput = (DuiaChatInputView) view_chatmessagelist.findViewById(R.id.view_chatinput);
        redPacketIcon = (ImageView) view_chatmessagelist.findViewById(R.id.living_red_packet_icon);
        redPacketIconClose = (ImageView) view_chatmessagelist.findViewById(R.id.living_red_packet_icon_close);
        redPacketCl = (ConstraintLayout) view_chatmessagelist.findViewById(R.id.living_red_packet_cl);
        mViewList.add(view_listentoclass);
        mViewList.add(view_chatmessagelist);

        view_chatmessage = (DuiaChatMessageView) view_chatmessagelist.findViewById(R.id.view_chatmessage);
        il_layout = bottomChatView.findViewById(R.id.il_layout);
        lin_kou = (LinearLayout) bottomChatView.findViewById(R.id.lin_kou);
        iv_kou1 = (ImageView) bottomChatView.findViewById(R.id.iv_kou1_face);
        rl_layout = (RelativeLayout) bottomChatView.findViewById(R.id.rl_layout);
        iv_kou2 = (ImageView) bottomChatView.findViewById(R.id.iv_kou2_face);
        v_halfShadow = bottomChatView.findViewById(R.id.v_halfShadow);
        viewpager = (LivingSideViewPager) bottomChatView.findViewById(R.id.charfragment_viewpager);

        mOther_anim_view = (LivingOtherAnimView) view_chatmessagelist.findViewById(R.id.living_other_anim_view);

        mLl_teacher_view = (LinearLayout) bottomChatView.findViewById(R.id.ll_teacher_view);
        mTv_gift = (TextView) bottomChatView.findViewById(R.id.tv_gift);//分享/福利课动画
        mTv_gift_count = (TextView) bottomChatView.findViewById(R.id.tv_gift_count);//分享/福利课 动画数量

        tv_online_count = (TextView) bottomChatView.findViewById(R.id.tv_online_count);
        tv_dancing_number = (LivingDancingNumberView) bottomChatView.findViewById(R.id.tv_dancing_number);
        tv_teacher_name = (TextView) bottomChatView.findViewById(R.id.tv_teacher_name);

        // The danmaku control is bound to the overlay's danmaku view here. viewManager.init
        // receives it later, so it must exist before doBottomInitDataAfterView runs.
        mDanmuControl = new DanmuControl(this, getWindowManager());
        mDanmuControl.setDanmakuView(controlContainer.getDanmakuView());

        // The strip height is 90 dp by default and 67.5 dp when skuID equals 775. The same value
        // sizes the sub container below, so the small window stays as tall as the strip.
        float ilHeight = 90f;
        if (LVDataTransfer.getInstance().getLvData().skuID == 775) {
            ilHeight = 67.5f;
        }
        il_layout.setLayoutParams(new RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            CommonUtils.dip2px(ilHeight)));

        // The sub container is 120 dp wide and as tall as the strip, anchored below the bottom
        // indicator. resetPos runs after the new params so its position is recomputed from them.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
            CommonUtils.dip2px(120f),
            CommonUtils.dip2px(ilHeight));
        lp.addRule(RelativeLayout.BELOW, R.id.fiv_bottom_layout);
        subContainer.setLayoutParams(lp);
        subContainer.resetPos();

        //欢迎来到直播间
        ViewClickUtils.doSomeThingDelay(TimeUnit.SECONDS, 5, new ViewClickUtils.DelayDisposableCallback() {
            @Override
            public void getDisposable(Disposable disposable) {
            }
        }, new DelayCallback() {
            @Override
            public void onDelay(Long aLong) {
                mOther_anim_view.showWelComeLiving();
                mOther_anim_view.addAura();
            }
        });


        // Page 0 of the inner pager sets isChatPanel false and hides the gift, data and consult
        // guides plus all effect guides; any other page sets it true. onBottomHaveMessage reads
        // isChatPanel to decide whether portrait messages are pooled.
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    LVDataTransfer.getInstance().getDataBean().isChatPanel = false;
                    //复位福利课、咨询点击效果
                    bottomChatView.findViewById(R.id.pv_guide_gift).setVisibility(View.GONE);
                    bottomChatView.findViewById(R.id.pv_guide_data).setVisibility(View.GONE);
                    bottomChatView.findViewById(R.id.pv_guide_consult).setVisibility(View.GONE);
                    PromptViewHelper.getInstance().hideAllEffectGuide();
                } else {
                    LVDataTransfer.getInstance().getDataBean().isChatPanel = true;
                }
            }
        });

        tv_teacher_name.setText(LVDataTransfer.getInstance().getLvData().teacherName);
        // When containAction(1) is false and type is not 2, the online-count text shows the room
        // signature and the animated number is hidden; otherwise both keep their layout defaults.
        if (!(LVDataTransfer.getInstance().getLvData().containAction(1)) && LVDataTransfer.getInstance().getLvData().type != 2) {
            tv_online_count.setText(LVDataTransfer.getInstance().getLvData().liveRoomSignature);
            tv_dancing_number.setVisibility(View.GONE);
        }
        ToolUtils.clearGutterSize(viewpager);

        //进入福利课：检测登录 && 检测禁言状态
        ViewClickUtils.setOnClickListener(mTv_gift, new OnViewClickListener() {
            @Override
            public void onClick(View v) {
                //复位引导
                bottomChatView.findViewById(R.id.pv_guide_gift).setVisibility(View.GONE);
                if (LVDataTransfer.getInstance().getLvData().containAction(8)) {
                    ToastUtils.showCenterMessage(LVDataTransfer.getInstance().getDataBean().isSkinStatus, AppContextHolder.context().getResources().getString(R.string.toast_other_canotsendgift));
                } else {
                    if (LVDataTransfer.getInstance().getDataBean().isLivingEnd) {
                        return;
                    }
                    viewpager.setCurrentItem(1, true);

                    if (!UserInfoHelper.isLogin()) {
                        LivingDialogUtils.showLogin(LivingDialogUtils.DialogEnum.DIALOG_GIFT, getSupportFragmentManager(), "登录后发礼物", "老师才知道你的名字哦");
                        return;
                    } else {
                        if (!LVDataTransfer.getInstance().getDataBean().isRoomMute) {
                            LivingGiftView livingGiftView = FunctionViewHelper.getInstance().getLivingGiftView(controlContainer);
                            livingGiftView.setLivingFunctionLayout(mFl_living_p_function_layout);//设置礼物对话框动作
                            mFl_living_p_function_layout.showFunctionLayout(livingGiftView);
                        } else {
                            //禁言
                            ToastUtils.showCenterMessage(LVDataTransfer.getInstance().getDataBean().isSkinStatus, AppContextHolder.context().getResources().getString(R.string.toast_forbid_sendgift));
                        }
                    }
                }
            }
        });

        //点击空白处：复位键盘
        ViewClickUtils.setOnClickListener(v_halfShadow, new OnViewClickListener() {
            @Override
            public void onClick(View v) {
                view_chatinput.resetView();
            }
        });

        // The adapter is set before the item is chosen, so the pager opens directly on the chat
        // message list at index 1.
        viewpager.setAdapter(new DuiaImgPagerAdapter(mViewList));

        viewpager.setCurrentItem(1);
    }

    /**
     * Creates the chat presenter if needed, binds the view manager to the danmaku control and
     * feeds the presenter the view and data builders. initDataAfterView calls this only after
     * initViewBuilder, because both builders must exist here.
     */
    private void doBottomInitDataAfterView() {
        if (mPresenter == null) {
            mPresenter = new DuiaChatPresenter(getLivingKit());
        }

        viewManager = view_chatmessage.getViewManager();
        viewManager.init(mDanmuControl);

        mPresenter.init(viewBuilder, mDataBuilder);

        //获取图片数据
        Observable.just(ChatResourceManager.get().getDuiaEMap() != null
                ? ChatResourceManager.get().getDuiaEMap() : ChatResourceManager.get().getDuiaGenseeEMap())
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer<Map<String, Drawable>>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(Map<String, Drawable> stringDrawableMap) {
                    Map<String, Drawable> eMap;
                    if (stringDrawableMap == null) {
                        eMap = ChatResourceManager.get().getDuiaGenseeEMap();
                    } else {
                        eMap = stringDrawableMap;
                    }
                    // Copies the map entries into name/drawable pairs in the map's iteration
                    // order. The same list is bound to the portrait emoji layout and to the
                    // landscape control overlay, so both show the faces in the same order.
                    List<NamedPair<String, Drawable>> evs = new ArrayList<>();
                    for (Map.Entry<String, Drawable> entry : eMap.entrySet()) {
                        evs.add(NamedPair.create(entry.getKey(), entry.getValue()));
                    }


                    if (view_chatinput != null && view_chatinput.getLl_emoji_layout() != null) {
                        view_chatinput.getLl_emoji_layout().bindEmojiData(evs);
                    }

                    if (controlContainer != null) {
                        controlContainer.bindEmojiData(evs);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    e.printStackTrace();
                }

                @Override
                public void onComplete() {
                }
            });
    }

    /**
     * 直播 - 大小屏 同步（横竖切换、多窗口模式运行、大小屏切换）
     */
    private void doConfigurationChangedControl() {
        // The log tag text is built from the caller's stack frame through getStackTrace()[2].
        LoggerHelper.e("onConfigurationChanged>>[newConfig]>>横竖屏切换，竖屏:" + LivingUtils.isPortrait(), "", false, "直播LivingActivity>>行数:" + Thread.currentThread().getStackTrace()[2].getLineNumber());

        // Re-lays the main container and the control overlay for the new orientation, and closes
        // any open function layout so it is not left sized for the old one.
        if (controlContainer != null) {
            LivingScreenToggleHelper.screenToggle(controlContainer, mainContainer);
            controlContainer.hideFunctionLayout();
        }

        try {
            // In landscape, the code removes the question view if it is mounted, sets the
            // fullscreen flag and hides the notch panel. In portrait, it restores the notch
            // handling, hides the small window when the outer pager is past page 0, and re-centres
            // it unless ifZMGX is set.
            if (!LivingUtils.isPortrait()) {
                if (ToolUtils.instanceofQuestionView(living_score_rl)) {
                    if (postsView != null) {
                        living_score_rl.removeView(postsView);
                    }
                }

                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                if (ifhasNotchScreen) {
                    panel_view.setVisibility(View.GONE);
                }
            } else {
                if (LivingUtils.isPortrait()) {
                    doSetHasNotchSreen();

                    if (vp_bottom_layout.getCurrentItem() > 0) {//第二页时
                        subContainer.setVisibility(View.GONE);
                    }
                    if (!LVDataTransfer.getInstance().getDataBean().ifZMGX) {
                        //重设中心位置
                        subContainer.resetPos();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Resets the player UI after the containers have been toggled, and before the
        // sub-container pass below.
        getLivingKit().resetLivingPlayUI();
        // Second portrait pass: without ifZMGX, resetPos runs again 200 ms later, once the new
        // layout has settled. With ifZMGX, the sub container is emptied and hidden. In landscape,
        // only the non-ifZMGX case applies setLandscapeConfig.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) { //竖屏
            if (!LVDataTransfer.getInstance().getDataBean().ifZMGX) {
                ThreadPoolHelper.Companion.getInstance().scheduleMainThread(() -> {
                    if (ToolUtils.NonNull(subContainer))
                        subContainer.resetPos();
                }, 200, TimeUnit.MILLISECONDS);
            } else {
                subContainer.getView_living_container().removeAllViews();
                subContainer.removeAllViews();
                subContainer.setVisibility(View.GONE);
            }
        } else {//横屏
            if (!LVDataTransfer.getInstance().getDataBean().ifZMGX) {
                subContainer.setLandscapeConfig();
            }
        }

        // The presenter is told about the change last, after every view has been re-laid.
        getPresenter().onConfigurationChanged();
    }

    /**
     * 播放器资源 - 沉浸
     */
    private void doSetHasNotchSreen() {
        // Acts only when ScreenUtils.isOrientation() is true. It clears the fullscreen flag and
        // calls onWindowFocusChanged(true), which other callers use to hide the navigation bar. On
        // notch screens it also saves the navigation bar colour, makes the status bar translucent,
        // sizes panel_view to the height returned by NotchUtils.getDeviceBrand and paints the
        // status bar black.
        if (ScreenUtils.isOrientation()) {
            //去除横屏标记
            getWindow().clearFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            );

            onWindowFocusChanged(true);

            if (ifhasNotchScreen) {
                navColor = getWindow().getNavigationBarColor();
                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

                mNotchHeight = NotchUtils.getDeviceBrand(this);
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, mNotchHeight);
                panel_view.setLayoutParams(lp);
                panel_view.setVisibility(View.VISIBLE);

                getWindow().setStatusBarColor(Color.BLACK);
            }
        }
    }

    private void getRedpacketStatus() {
        // A logged-out user only gets the login dialog. Otherwise the shared dialog instance asks
        // for the red-packet status of the current liveId, on the main-thread executor.
        if (!UserInfoHelper.isLogin()) {
            LivingDialogUtils.showLogin(LivingDialogUtils.DialogEnum.DIALOG_STK, getSupportFragmentManager(), "登录参与抢红包", "登录了才能提现哦~");
        } else {
            livingRedPacketDialog = LivingRedPacketDialog.Companion.getInstance();

            ThreadPoolHelper.Companion.getInstance().mainThread()
                .execute(() -> livingRedPacketDialog.getRedPacketPresenter()
                    .getRedpacketStatus(LVDataTransfer.getInstance().getLvData().liveId, new LivingMVPModelCallbacks<RedpacketStatusEntity>() {
                        @Override
                        public void onError(Throwable e) {
                            ToastUtils.showCenterMessage("数据异常，请稍后再试");
                        }

                        @Override
                        public void onException(BaseModel livingBaseEntity) {
                            ToastUtils.showCenterMessage("数据异常，请稍后再试");
                        }

                        @Override
                        public void onSuccess(RedpacketStatusEntity redpacketStatusEntity) {
                            if (redpacketStatusEntity != null) {
                                // Status -1 opens the dialog as TEACHER_UNSENT. Status 1 and
                                // status 2 both record the red-packet id and use the liveId as
                                // roomId, then open as STUDENT_ROB and STUDENT_NONE respectively.
                                // Any other status leaves the open type as it was. The dialog is
                                // then dismissed, shown again and registered with the view
                                // builder.
                                switch (redpacketStatusEntity.getStatus()) {
                                    case -1:
                                        livingRedPacketDialog.setOpenType(LivingRedPacketDialog.OpenType.TEACHER_UNSENT);
                                        break;
                                    case 1:
                                        LVDataTransfer.getInstance().getDataBean().redpackRecordId = redpacketStatusEntity.getRedPackId();
                                        LVDataTransfer.getInstance().getDataBean().roomId = LVDataTransfer.getInstance().getLvData().liveId;
                                        livingRedPacketDialog.setOpenType(LivingRedPacketDialog.OpenType.STUDENT_ROB);
                                        break;
                                    case 2:
                                        LVDataTransfer.getInstance().getDataBean().redpackRecordId = redpacketStatusEntity.getRedPackId();
                                        LVDataTransfer.getInstance().getDataBean().roomId = LVDataTransfer.getInstance().getLvData().liveId;
                                        livingRedPacketDialog.setOpenType(LivingRedPacketDialog.OpenType.STUDENT_NONE);
                                        break;
                                    default:
                                        break;
                                }
                                if (livingRedPacketDialog != null) {
                                    livingRedPacketDialog.onDismiss();
                                }
                                livingRedPacketDialog.showDialog(getSupportFragmentManager());
                                viewBuilder.setLivingRedPacketDialog(livingRedPacketDialog);
                            } else {
                                // A null entity, a transport error and a server exception all end
                                // in the same toast, and no dialog is shown.
                                ToastUtils.showCenterMessage("数据异常，请稍后再试");
                            }

                        }
                    }));
        }
    }

    private void nightSkin() {
        // Switches to night mode: the goods list is switched first, then skin 1 loads
        // asynchronously. Only onSuccess sets isSkinStatus to false, persists it and refreshes the
        // chat adapter. A failed load only logs, so the flag and the stored preference keep their
        // day value.
        mFragmentPageAdapter.goodsListNight(true);
        SkinManager.getInstance().load(1, new ILoaderListener() {
            @Override
            public void onStart() {
                Log.e("Skin", "(onSuccess:" + Thread.currentThread().getStackTrace()[2].getLineNumber() + ") ---> 开始切换");
            }

            @Override
            public void onSuccess() {
                Log.e("Skin", "(onSuccess:" + Thread.currentThread().getStackTrace()[2].getLineNumber() + ") ---> 切换成功");
                LVDataTransfer.getInstance().getDataBean().isSkinStatus = false;
                livingSharePreHelper.setLivingSkinState(LivingActivity.this, false);
                if (viewManager != null && viewManager.getChatMessageAdapter() != null) {
                    viewManager.getChatMessageAdapter().notifyDataSetChanged();
                }

                // The bottom menu is rebuilt 500 ms after the skin change, so it picks up the new
                // skin resources. The try block keeps a menu failure from escaping the scheduled
                // task.
                ThreadPoolHelper.Companion.getInstance()
                    .scheduleMainThread(() -> {
                        try {
                            if (view_chatinput != null && view_chatinput.getBmc_layout() != null) {
                                view_chatinput.getBmc_layout().initMenu();
                            }
                            if (view_chatinput != null && view_chatinput.getBmc_layout() != null && view_chatinput.getBmc_layout().mAllExpandButton != null) {
                                view_chatinput.getBmc_layout().mAllExpandButton.invalidate();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }, 500, TimeUnit.MILLISECONDS);
            }

            @Override
            public void onFailed() {
                Log.e("Skin", "(onSuccess:" + Thread.currentThread().getStackTrace()[2].getLineNumber() + ") ---> 切换失败");
                // 加载皮肤失败
            }
        });
    }

    /**
     * Reverse of centerMove: slides the teacher strip from X 120 dp back to 0 over 200 ms. It runs
     * when the sub container reports showType 1.
     */
    private void leftMove() {
        mLl_teacher_view.clearAnimation();

        ValueAnimator valueAnim = ValueAnimator.ofFloat(LivingUtils.dip2px(AppContextHolder.context(), 120), 0);
        valueAnim.setDuration(200);
        valueAnim.addUpdateListener(value -> {
            float curTranslationX = (float) value.getAnimatedValue();

            mLl_teacher_view.setX(curTranslationX);
            mLl_teacher_view.requestLayout();
        });
        valueAnim.start();
    }

    /**
     * Portrait only. The work is posted so that mainContainer has been laid out before its bottom
     * edge is read. The drag bounds are left 0, top at the main container's bottom, and right and
     * bottom equal to the window size minus the sub container size. For example, a 1080×2340
     * window, a 360×240 sub container and a main bottom of 608 give the bounds (0, 608, 720,
     * 2100).
     */
    private void setDragRange() {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            mainContainer.post(new Runnable() {
                @Override
                public void run() {
                    subContainer.setBorder(0, mainContainer.getBottom(),
                        DensityHelper.getWindow_W() - subContainer.getWidth(),
                        DensityHelper.getWindow_H() - subContainer.getHeight());

                    subContainer.updateMoving();
                }
            });
        }
    }

    /**
     * Called on every outer pager page change. Position 0 marks the chat panel, sets mode 1 and
     * shows the strip and the animation view. Position 1 sets mode 2 and hides them. Any higher
     * position changes nothing.
     */
    private void setFragmentViewShow(int position) {

        if (position == 0) {//第一页
            LVDataTransfer.getInstance().getDataBean().isChatPanel = true;
            LVDataTransfer.getInstance().getDataBean().currentFragmentMode = 1;
            if (mOther_anim_view != null)
                mOther_anim_view.setVisibility(View.VISIBLE);
            il_layout.setVisibility(View.VISIBLE);

            // With ifZMGX set, the small window is always hidden. Otherwise containAction(64)
            // always shows it; without that action it is hidden in landscape and shown in
            // portrait, and the control overlay's toggle view is set to 0 whenever it is shown.
            if (!LVDataTransfer.getInstance().getDataBean().ifZMGX) {
                if (subContainer != null) {
                    if (LVDataTransfer.getInstance().getLvData().containAction(64)) {
                        controlContainer.setToggleTypeView(0);
                        subContainer.showView(new LivingSubContainerView.animationListener() {
                            @Override
                            public void callback() {
                                subContainer.setVisibility(View.VISIBLE);
                            }
                        });
                    } else {
                        //小屏在全屏下不可见
                        if (!LivingUtils.isPortrait()) {
                            subContainer.hideView(new LivingSubContainerView.animationListener() {
                                @Override
                                public void callback() {
                                    subContainer.setVisibility(View.GONE);
                                }
                            });
                        } else {
                            controlContainer.setToggleTypeView(0);
                            subContainer.showView(new LivingSubContainerView.animationListener() {
                                @Override
                                public void callback() {
                                    subContainer.setVisibility(View.VISIBLE);
                                }
                            });
                        }
                    }
                }
            } else {
                if (subContainer != null) {
                    Log.e("LivingSubContainerView", "隐藏小窗口4:");
                    subContainer.hideView(new LivingSubContainerView.animationListener() {
                        @Override
                        public void callback() {
                            subContainer.setVisibility(View.GONE);
                        }
                    });
                }
            }

            // The course-menu animation starts only while the stored flag says it has not run yet.
            if (!livingSharePreHelper.getCourseMenuAnimIsStart()) {
                view_chatinput.getBmc_layout().startCourseMenuAnim();
            }

        } else if (position == 1) {//第二页

            LVDataTransfer.getInstance().getDataBean().isChatPanel = false;
            LVDataTransfer.getInstance().getDataBean().currentFragmentMode = 2;
            il_layout.setVisibility(View.GONE);

            //隐藏小窗口
            if (!LVDataTransfer.getInstance().getDataBean().ifZMGX) {
                if (LivingUtils.isPortrait() && subContainer != null) {
                    subContainer.hideView(new LivingSubContainerView.animationListener() {
                        @Override
                        public void callback() {
                            subContainer.setVisibility(View.GONE);
                        }
                    });
                }
            }

            if (mOther_anim_view != null)
                mOther_anim_view.setVisibility(View.GONE);

            // The list is checked to be non-empty before get(0) is read. When the first config's
            // function text mentions course or score, the right-slide guide is shown, and for
            // course the goods-list fragment is also marked visible. Any exception from that step
            // is logged and swallowed.
            if (mDataBuilder.getLivingConfigEntity() != null && mDataBuilder.getLivingConfigEntity().getAppLiveConfigs().size() > 0 && (mDataBuilder.getLivingConfigEntity().getAppLiveConfigs().get(0).getFunction().contains("course") ||
                mDataBuilder.getLivingConfigEntity()
                    .getAppLiveConfigs().get(0).getFunction().contains("score"))) {
                //显示向右滑动引导
                GuideHelper guideHelper = new GuideHelper();
                guideHelper.showRightSlide(this);

                //启动福利课
                if (mDataBuilder.getLivingConfigEntity().getAppLiveConfigs().get(0).getFunction().contains("course")) {
                    try {
                        if (mFragmentPageAdapter != null && mFragmentPageAdapter.getGoodsListFragment() != null) {
                            mFragmentPageAdapter.getGoodsListFragment().setUserVisibleHint(true);
                        }
                    } catch (Exception e) {
                        Log.e("直播", "(直播 滑动到课程:" + Thread.currentThread().getStackTrace()[2].getLineNumber() + ") --->><><><><><><直播，课程反射失败><><><><><><");
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    private void sunSkin() {
        // Day mode is applied synchronously, unlike nightSkin: the default theme is restored,
        // isSkinStatus is set to true and persisted, the chat adapter is refreshed, and the menu
        // is rebuilt after 500 ms.
        mFragmentPageAdapter.goodsListNight(false);
        SkinManager.getInstance().restoreDefaultTheme();
        LVDataTransfer.getInstance().getDataBean().isSkinStatus = true;
        livingSharePreHelper.setLivingSkinState(this, true);
        if (viewManager != null && viewManager.getChatMessageAdapter() != null) {
            viewManager.getChatMessageAdapter().notifyDataSetChanged();
        }

        ThreadPoolHelper.Companion.getInstance().scheduleMainThread(() -> {
            try {
                if (view_chatinput != null && view_chatinput.getBmc_layout() != null) {
                    view_chatinput.getBmc_layout().initMenu();
                }
                if (view_chatinput != null && view_chatinput.getBmc_layout() != null && view_chatinput.getBmc_layout().mAllExpandButton != null) {
                    view_chatinput.getBmc_layout().mAllExpandButton.invalidate();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, 500, TimeUnit.MILLISECONDS);
    }

    @Override
    protected DuiaLivingPresenter createPresenter() {
        // The presenter is also kept in a field, because getLivingKit, the reload listener and
        // settingLivingConfig read it directly.
        return presenter = new DuiaLivingPresenter(this, this);
    }

    @Override
    public void findView(View view, Bundle savedInstanceState) {
        // Binds the root state layout, both pagers and the three containers. The loading state is
        // shown unless the activity was opened by a jump from the float window. The initial screen
        // toggle and doBottomFindView come last, because both need the containers bound here.
        mRoot = (LvRootStateLayout) findViewById(R.id.mroot);
        v_guidview = findViewById(R.id.v_guidview);
        fiv_bottom_layout = (FixedIndicatorView) findViewById(R.id.fiv_bottom_layout);
        vp_bottom_layout = (LivingSideViewPager) findViewById(R.id.vp_bottom_layout);
        panel_view = findViewById(R.id.panel_view);
        mainContainer = (LivingMainContainerView) findViewById(R.id.view_container_main);
        subContainer = (LivingSubContainerView) findViewById(R.id.view_container_sub);
        controlContainer = (LivingControlView) findViewById(R.id.view_container_control);
        living_score_rl = (RelativeLayout) FBIA(R.id.living_score_rl);
        mFl_living_p_function_layout = (LivingFunctionLayout) FBIA(R.id.fl_living_p_function_layout);
        living_stk_rl = (STKView) FBIA(R.id.living_stk_rl);
        ToolUtils.clearGutterSize(vp_bottom_layout);
        if (!LivingCCKitControl.INSTANCE.getFromFloatJump()) {
            mRoot.showLoading();
        }

        keyBoardTools = new KeyBoardTools(this);

        //init ui view
        LivingScreenToggleHelper.screenToggle(controlContainer, mainContainer);//屏幕切换
        doBottomFindView();
    }

    @Override
    public int getCreateViewLayoutId() {
        // Initialises Fresco on first use before returning the layout id, so a later entry into
        // the activity does not initialise it twice.
        if (!Fresco.hasBeenInitialized()) {
            Fresco.initialize(this);
        }
        return R.layout.lv_activity_livingactivity;
    }

    @Override
    public DuiaLivingKitProxy getLivingKit() {
        // With no presenter, the activity logs, finishes and returns null. Callers such as
        // onUpMic, initListener, onNewIntent and the configuration handler dereference the result
        // without a check.
        if (presenter == null) {
            LoggerHelper.e("getLivingKit>>[]>>", "", false, "直播LivingActivity>>行数:" + Thread.currentThread().getStackTrace()[2].getLineNumber());

            finish();
            return null;
        } else {
            return presenter.getLivingKit();
        }
    }

    @Override
    public void initDataAfterView() {
        super.initDataAfterView();

        // Keeps up to three pages on each side of the current one alive in the outer pager, so the
        // chat page is not destroyed when the user swipes away from it.
        vp_bottom_layout.setOffscreenPageLimit(3);
        fiv_bottom_layout.setAlpha(0.5f);

        // The red-packet entry views are published in the shared data bean so other classes can
        // show or hide them.
        LVDataTransfer.getInstance().getDataBean().redpacketCl = redPacketCl;
        LVDataTransfer.getInstance().getDataBean().redpacketIcon = redPacketIcon;

        mFragmentPageAdapter = new LivingBottomPageAdapter(getSupportFragmentManager(),
                bottomViewList, vp_bottom_layout);

        vp_bottom_layout.setAdapter(mFragmentPageAdapter);
        vp_bottom_layout.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                setFragmentViewShow(position);
            }
        });
        // The outer pager starts on the chat page. The listener attached just above routes later
        // page changes to setFragmentViewShow.
        vp_bottom_layout.setCurrentItem(0);

        //*************************************viewbuilder初始化******************************************
        initViewBuilder();
        //*************************************viewbuilder初始化 END******************************************

        mDataBuilder.setOnFuntionFequestSuccess(new DataBuilder.IFuntionRequestSuccess() {
            @Override
            public void onFuntionFequestSuccess(String functionStr) {
                // The gift guide appears when the function text contains "gift" and
                // containAction(8) is false. When containAction(512) is false, the consult guide
                // appears if the text contains "consult" and containAction(2048) holds; failing
                // that, the data guide appears if the text contains "datum".
                if (functionStr.contains("gift") && !LVDataTransfer.getInstance().getLvData().containAction(8)) {
                    PromptViewHelper.getInstance().showGiftGuide((PromptView) bottomChatView.findViewById(R.id.pv_guide_gift), mDataBuilder);
                }

                if (!LVDataTransfer.getInstance().getLvData().containAction(512)) {
                    if (functionStr.contains("consult") && LVDataTransfer.getInstance().getLvData().containAction(2048)) {
                        PromptViewHelper.getInstance().showConsultGuide((PromptView) bottomChatView.findViewById(R.id.pv_guide_consult), mDataBuilder);
                    } else if (functionStr.contains("datum")) {
                        PromptViewHelper.getInstance().showConsultGuide((PromptView) bottomChatView.findViewById(R.id.pv_guide_data), mDataBuilder);
                    }
                }

                Log.e("LivingActivity", "(onFuntionFequestSuccess:" + Thread.currentThread().getStackTrace()[2].getLineNumber() + ") ---> 设置人数 基数=" + LVDataTransfer.getInstance().getDataBean().cardinal + "  倍数=" + LVDataTransfer.getInstance().getDataBean().peopleCountMultiple);

                // The bottom menu controller is created only on the first callback and restarted
                // with the current data on every callback.
                if (bc == null) {
                    bc = new BottomMenuControler(1);
                }

                bc.startLivingBMC(bottomChatView, mDataBuilder, view_chatinput);

                // For non-empty function text, a "score" match appends the mark page and otherwise
                // a "course" match appends the goodlist page, so score wins when both appear. With
                // neither match the method returns before the adapter is told, and no page is
                // added. Each matching call appends one more page.
                if (!TextUtils.isEmpty(functionStr)) {//双击屏幕功能 start
                    GuideHelper guideHelper = new GuideHelper();
                    guideHelper.showDoubleClickView(v_guidview, LivingActivity.this, subContainer, functionStr);

                    if (functionStr.contains("score")) {
                        bottom_markView = inflater.inflate(R.layout.lv_mark, null);
                        bottomViewList.add(bottom_markView);
                    } else if (functionStr.contains("course")) {
                        bottom_goodlistView = inflater.inflate(R.layout.lv_goodlist, null);
                        bottomViewList.add(bottom_goodlistView);
                    } else {
                        return;
                    }
                    mFragmentPageAdapter.setFuntionStr(functionStr);
                    // 通知数据集改变
                    mFragmentPageAdapter.notifyDataSetChanged();
                }
            }
        });//双击屏幕功能 end

        //******************************* 数据请求 *************************************
        Log.e("CCTime", "(initDataAfterView:" + Thread.currentThread().getStackTrace()[2].getLineNumber() + ") ---> init before ------------" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS").format(new Date()));
        // The order matters: presenter.init runs first, then the chat part is initialised against
        // the builders, and process runs last. process may deliver chat data, and the chat part
        // must be ready before that.
        presenter.init();
        doBottomInitDataAfterView();
        presenter.process();
        Log.e("CCTime", "(initDataAfterView:" + Thread.currentThread().getStackTrace()[2].getLineNumber() + ") ---> init after ------------" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS").format(new Date()));

        //显示红包
        if (LVDataTransfer.getInstance().getLvData().showRedpacket == 1) {
            redPacketCl.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initDataBeforeView() {
        // Applies AndroidBug5497Workaround to the content root. screenLockState 1 is the starting
        // state; onResume forces landscape only when the state is 2.
        AndroidBug5497Workaround.assistActivity(findViewById(android.R.id.content));
        LVDataTransfer.getInstance().getDataBean().screenLockState = 1;

        LVDataTransfer.getInstance().getDataBean().isPPtLocationGuideShow = livingSharePreHelper.getLivingPPTLocationGuide(this);//是否显示横屏下的按钮引导
    }

    /**
     * 创建数据构造类
     *
     * @return
     */
    public DataBuilder initDataBuilder() {
        // Creates the data builder once and returns that same instance on every call.
        if (mDataBuilder == null) {
            mDataBuilder = new DataBuilder();
        }
        return mDataBuilder;
    }

    @Override
    public void initListener() {
        // Touches on the main container are forwarded to the control overlay. Returning false lets
        // the same touch still reach the click listener, which routes to onClick.
        mainContainer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                controlContainer.exchangeOnTouch(v, event);
                return false;
            }
        });
        // The close icon hides only the red-packet container. noFastClicks on the icon drops rapid
        // repeat taps before getRedpacketStatus is called.
        redPacketIconClose.setOnClickListener(view -> redPacketCl.setVisibility(View.GONE));
        ViewClickUtils.noFastClicks(redPacketIcon, view -> getRedpacketStatus());
        ViewClickUtils.setOnClickListener(mainContainer, this);
        setCallBack(livingPageTransmitClickCallback);
        getLivingKit().setPlayerStart(new LivingPlayerFirstStartImpl() {
            @Override
            public void playerFirstStart() {
                /** 埋点 - 第一次播放成功 */
                if (LVDataTransfer.getInstance().getTjListener() != null) {
                    LVDataTransfer.getInstance().getTjListener().tongji(-1,
                            0,
                            LVDataTransfer.getInstance().getLvData().classID,
                            new Long(LVDataTransfer.getInstance().getLvData().courseId).intValue(),
                            0);
                }

                if (ScreenUtils.isOrientation()) {
                    LivingScreenToggleHelper.screenToggle(viewBuilder.getContainerControl(),
                            viewBuilder.getContainerMain());
                    viewBuilder.getContainerControl().fullScreen();
                } else {
                    viewBuilder.getContainerSub().setLandscapeConfig();
                }

                if (livingChatPoolManager != null) {
                    //读取池中的数据
                    livingChatPoolManager.doFirstComming(new LivingChatHandlerMsgCallback() {
                        @Override
                        public void resetuiCleanData() {
                            //收回新消息布局
                            if (viewBuilder != null && viewBuilder.getOtherAnimView() != null) {
                                viewBuilder.getOtherAnimView().hideNewMsg();
                            }
                        }

                        @Override
                        public void startNoty(DuiaChatMessage messageTemp) {
                            ViewClickUtils.runInMainThread(1, new ViewClickUtils.MainThreadCallback() {
                                @Override
                                public void mianThreadCallBack(int time) {
                                    DuiaChatMessage message = messageTemp;
                                    // Gift notices are shown only on SDK levels above 23. Danmaku
                                    // is shown only when the "danmuShow" preference is missing or
                                    // true. Both run on the main thread through runInMainThread.
                                    if (mPresenter != null && Build.VERSION.SDK_INT > 23) {
                                        mPresenter.treatGiftShow(message, viewBuilder);
                                    }

                                    if (spUtils != null && spUtils.getBoolean("danmuShow", true)) {
                                        DanmuUtil.danmu(message, mDanmuControl);
                                    }
                                }
                            });
                        }
                    }, viewManager);
                }
            }
        });

        mRoot.setShowContentListener(new LvRootStateLayout.IShowContentListener() {
            @Override
            public void showContentListener() {
                // Once the root layout switches to its content state, the sub container's drag
                // range is computed, because only then is the main container's bottom edge known.
                setDragRange();
            }
        });

        subContainer.setOnMoveListener(new LivingSubContainerView.onMoveListener() {
            @Override
            public void onMove(int showType) {
                if (showType == 1) {//左移
                    leftMove();
                } else {
                    centerMove();
                }
            }
        });


        //双击屏幕加赞
        viewManager.getRv_chat_content().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    System.arraycopy(mHits, 1, mHits, 0, mHits.length - 1);
                    mHits[mHits.length - 1] = SystemClock.uptimeMillis();
                    if (mHits[mHits.length - 1] - mHits[0] < 300) {
                        mOther_anim_view.addAura();
                    } else {
                        view_chatinput.resetView();
                    }
                }
                return false;
            }
        });


        // Unread counts from the chat manager appear as a new-message badge. Tapping the badge
        // scrolls to the bottom, and reaching the bottom hides it again.
        viewManager.addUnReadMessageListener(new UnReadMessageListener() {
            @Override
            public void OnUnRead(int unRead) {
                if (mOther_anim_view != null) {
                    mOther_anim_view.showNewMsg(unRead);
                }
            }
        });
        view_chatinput.setKou(iv_kou1, iv_kou2);
        view_chatinput.bindSendListener(onSendListener);
        view_chatinput.getBmc_layout().setOnMicCallBack(onMicCallBack);
        mOther_anim_view.addOtherViewActionNewMsgListener(new LivingOtherAnimView.OtherViewActionNewMsgListener() {
            @Override
            public void onNewMsg() {
                if (viewManager != null && viewManager.getChatMessageAdapter() != null) {
                    viewManager.getChatMessageAdapter().toBottom(viewManager.getRv_chat_content());
                }
            }
        });

        viewManager.setIsChatScrollBottomListener(new ChatViewManager.ChatScrollBottomListener() {
            @Override
            public void chatScrollToBottom(boolean isBottom) {
                if (isBottom && mOther_anim_view != null) {
                    mOther_anim_view.hideNewMsg();
                }
            }
        });
        view_chatinput.setKeyBordLisenter(new DuiaKeyBordLisenter() {//键盘回调接口

            @Override
            public void showKB(float height) {
                // showKB remembers the red-packet container's visibility before hiding it, so
                // hideKB can restore the exact earlier state instead of forcing it visible.
                if (LVDataTransfer.getInstance().getLvData().showRedpacket == 1) {
                    redpacketClVisibleState = redPacketCl.getVisibility();
                    redPacketCl.setVisibility(View.GONE);
                }

                LVDataTransfer.getInstance().getDataBean().isShowKeybord = true;
                //设置黑屏背景框高度
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                params.setMargins(0, 0, 0, (int) height);

                v_halfShadow.setLayoutParams(params);
                lin_kou.setLayoutParams(params);

                v_halfShadow.setVisibility(View.VISIBLE);
                lin_kou.setVisibility(View.VISIBLE);
                mOther_anim_view.setVisibility(View.GONE);
                ((PromptView) bottomChatView.findViewById(R.id.pv_guide_consult)).goneView();
                ((PromptView) bottomChatView.findViewById(R.id.pv_guide_data)).goneView();
                ((PromptView) bottomChatView.findViewById(R.id.pv_guide_gift)).goneView();
                ((PromptView) bottomChatView.findViewById(R.id.pv_guide_shareJF)).goneView();
                ((PromptView) bottomChatView.findViewById(R.id.pv_guide_tonight)).goneView();
                ((PromptView) bottomChatView.findViewById(R.id.pv_guide_tolight)).goneView();
            }

            @Override
            public void hideKB() {
                //恢复红包入口的显示与隐藏状态
                if (LVDataTransfer.getInstance().getLvData().showRedpacket == 1) {
                    redPacketCl.setVisibility(redpacketClVisibleState);
                }

                LVDataTransfer.getInstance().getDataBean().isShowKeybord = false;
                //输入框
                if (bc != null) {
                    if (view_chatinput != null && view_chatinput.getBmc_layout() != null) {
                        view_chatinput.getBmc_layout().disposeTnterval();
                    }
                    bc.startLivingBMC(bottomChatView, mDataBuilder, view_chatinput);
                }

                //隐藏半透黑、表情框布局
                lin_kou.setVisibility(View.GONE);
                v_halfShadow.setVisibility(View.GONE);
                if (AppContextHolder.context().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    if (vp_bottom_layout.getCurrentItem() == 0) {
                        mOther_anim_view.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        view_chatinput.setEmjoyStatusLisenter(new EmjoyStatusCallBack() {

            @Override
            public void emjoyKey(boolean isEmjoyOP, boolean isKeyOP) {
                // Whenever the keyboard or the emoji panel opens, and again when both close, the
                // sub container is repositioned 10 ms later against the bottom menu, after the
                // input layout has changed size.
                if (isKeyOP || isEmjoyOP) {
                    ViewClickUtils.doSomeThingDelay(TimeUnit.MILLISECONDS, 10, new ViewClickUtils.DelayDisposableCallback() {
                        @Override
                        public void getDisposable(Disposable disposable) {
                        }
                    }, new DelayCallback() {
                        @Override
                        public void onDelay(Long aLong) {
                            if (subContainer != null) {
                                subContainer.subViewForLitterPhone(view_chatinput.getBmc_layout());
                            }
                        }
                    });
                }
            }

            @Override
            public void OpenEmjoyOrKey() {
                // Both pagers stop responding to swipes while the keyboard or the emoji panel is
                // open. CloseEmjoyAndKey re-enables them.
                viewpager.setSlide(false);//禁滑
                vp_bottom_layout.setSlide(false);
            }

            @Override
            public void CloseEmjoyAndKey() {
                viewpager.setSlide(true);//可以滑动了
                vp_bottom_layout.setSlide(true);
                ViewClickUtils.doSomeThingDelay(TimeUnit.MILLISECONDS, 10, new ViewClickUtils.DelayDisposableCallback() {
                    @Override
                    public void getDisposable(Disposable disposable) {
                    }
                }, new DelayCallback() {
                    @Override
                    public void onDelay(Long aLong) {
                        if (subContainer != null) {
                            subContainer.subViewForLitterPhone(view_chatinput.getBmc_layout());
                        }
                    }
                });
            }

        });
        controlContainer.setLivingChatControlCallBack(new LivingChatControlCallBack() {
            @Override
            public void onSpeak(TextView view) {
                // 1、是否有网：检测网络状态
                if (!LivingUtils.hasNetWorkConection(AppContextHolder.context())) {
                    ToastUtils.showCenterMessage(LVDataTransfer.getInstance().getDataBean().isSkinStatus, AppContextHolder.context().getResources().getString(R.string.net_error_tip));
                    return;
                }
                if (LVDataTransfer.getInstance().getLvData().containAction(8)) {
                    ToastUtils.showCenterMessage(LVDataTransfer.getInstance().getDataBean().isSkinStatus, AppContextHolder.context().getResources().getString(R.string.toast_other_canotspeak));
                    return;
                }

                if (LVDataTransfer.getInstance().getDataBean().isLivingEnd) {
                    return;
                }

                if (!UserInfoHelper.isLogin()) {
                    LivingDialogUtils.showLogin(LivingDialogUtils.DialogEnum.DIALOG_SPEAK, getSupportFragmentManager(), "登录后发言", "咱们都是有身份的人");
                } else {
                    if (LVDataTransfer.getInstance().getDataBean().isRoomMute) {
                        ToastUtils.showCenterMessage(LVDataTransfer.getInstance().getDataBean().isSkinStatus, AppContextHolder.context().getResources().getString(R.string.toast_forbid_speak));
                    } else {
                        if (LVDataTransfer.getInstance().getLvData().talkType == 0) {
                            ToastUtils.showCenterMessage(LVDataTransfer.getInstance().getDataBean().isSkinStatus, AppContextHolder.context().getResources().getString(R.string.toast_talkType_nospeak));
                        } else {
                            view_chatinput.onSpeakFromControlView(view);
                        }
                    }
                }
            }

            @Override
            public void onChatEmoji(String faceName, Drawable drawable) {
                //表情
                if (controlContainer.getmLivingLSpeak().getText().length() + faceName.length() > ChatResourceManager.MAXLENTH) {
                    return;
                }
                EditText editText = controlContainer.getmLivingLSpeak();
                int index = editText.getSelectionStart();
                Editable ed = editText.getText();
                ed.insert(index, faceName);
            }

            @Override
            public void onChatKou(int type) {
                // 1、是否有网：检测网络状态
                if (!LivingUtils.hasNetWorkConection(AppContextHolder.context())) {
                    ToastUtils.showCenterMessage(LVDataTransfer.getInstance().getDataBean().isSkinStatus, AppContextHolder.context().getResources().getString(R.string.net_error_tip));
                    return;
                }
                if (LVDataTransfer.getInstance().getLvData().containAction(8)) {
                    ToastUtils.showCenterMessage(LVDataTransfer.getInstance().getDataBean().isSkinStatus, AppContextHolder.context().getResources().getString(R.string.toast_other_canotspeak));
                    return;
                }

                if (LVDataTransfer.getInstance().getDataBean().isLivingEnd) {
                    return;
                }

                if (!UserInfoHelper.isLogin()) {
                    LivingDialogUtils.showLogin(LivingDialogUtils.DialogEnum.DIALOG_SPEAK, getSupportFragmentManager(), "登录后发言", "咱们都是有身份的人");
                } else {
                    if (LVDataTransfer.getInstance().getDataBean().isRoomMute) {
                        ToastUtils.showCenterMessage(LVDataTransfer.getInstance().getDataBean().isSkinStatus, AppContextHolder.context().getResources().getString(R.string.toast_forbid_speak));
                    } else {
                        if (LVDataTransfer.getInstance().getLvData().talkType == 0) {
                            ToastUtils.showCenterMessage(LVDataTransfer.getInstance().getDataBean().isSkinStatus, AppContextHolder.context().getResources().getString(R.string.toast_talkType_nospeak));
                        } else {
                            view_chatinput.onChatKouFromControlView(type);
                        }
                    }
                }
            }

        });

        view_chatinput.getBmc_layout().setBottomPopCallBack(new BottomMenuControl.IBottomPopCallBack() {
            @Override
            public void function(int flag) {
                // Flag 10 hides the consult guide and broadcasts the consultation action. 13 opens
                // questions, 11 moves to the course page, 14 opens share, 16 runs the score
                // callback and broadcasts. 23 opens the data dialog, choosing its type by login
                // state. 24 flips the skin. 19 shares to the friend circle and restores the share
                // icon 800 ms later. Any other flag is ignored.
                if (flag == 10) {
                    //咨询：点击后隐藏引导
                    bottomChatView.findViewById(R.id.pv_guide_consult).setVisibility(View.GONE);
                    LivingBroadcastElement.sendBroadcast(AppContextHolder.context(),
                        "duia.jump.CONSULTATION",
                        "直播底部");
                } else if (flag == 13) {
                    //问答
                    callBack.ClickQuestion();
                } else if (flag == 11) {
                    //课程
                    LoggerHelper.e("function>>[function]>>课程", "", false, "直播>>行数:" + Thread.currentThread().getStackTrace()[2].getLineNumber());
                    vp_bottom_layout.setCurrentItem(1, true);
                } else if (flag == 14) {
                    //分享
                    controlContainer.showFunctionShare();
                } else if (flag == 16) {
                    //成绩
                    callBack.ClickScore();
                    LivingBroadcastElement.sendBroadcast(LivingActivity.this,
                        "duia.living.SCORE",
                        "live_broadcast",
                        "vertical");
                } else if (flag == 23) {
                    //资料
                    bottomChatView.findViewById(R.id.pv_guide_data).setVisibility(View.GONE);
                    if (UserInfoHelper.isLogin()) {
                        LivingDialogUtils.showZLLogin(getSupportFragmentManager(), LivingDialogUtils.DialogEnum.DIALOG_ZL_LOGIN_OK);
                    } else {
                        LivingDialogUtils.showZLLogin(getSupportFragmentManager(), LivingDialogUtils.DialogEnum.DIALOG_ZL_GOLOGIN);
                    }


                } else if (flag == 24) {
                    //日夜
                    ThreadPoolHelper.Companion.getInstance().mainThread().execute(new Runnable() {
                        @Override
                        public void run() {
                            // isSkinStatus true means day mode is active, so the toggle marks the
                            // night guide as seen and switches to night; otherwise it marks the
                            // day guide as seen and switches back to day.
                            if (LVDataTransfer.getInstance().getDataBean().isSkinStatus) {
                                livingSharePreHelper.setLivingIfShowGuideNight(AppContextHolder.context());
                                nightSkin();
                            } else {
                                livingSharePreHelper.setLivingIfShowGuideLight(AppContextHolder.context());//日间模式提醒
                                sunSkin();
                            }
                        }
                    });
                } else if (flag == 19) {
                    //分享到朋友圈
                    LivingShareView.onShare(controlContainer, "duia.share.FRIENDCIRCLE");

                    ThreadPoolHelper.Companion.getInstance().scheduleMainThread(() -> {
                        view_chatinput.getBmc_layout().startRotation(BottomMenuControl.RECOVER_SHARE);
                    }, 800, TimeUnit.MILLISECONDS);
                }
            }

        });

        view_chatinput.setBottomMenuCallBack(new BottomMenuControl.IBottomMenulCallBackForAct() {
            @Override
            public void upEmojiViewShow() {
                // Hides the keyboard and the navigation bar first, then shows the emoji layout 70
                // ms later, so the panel appears after the keyboard has started to collapse.
                keyBoardTools.hideKeyboard(view_chatinput.getBmc_layout().getmEv_input_chat());
                onWindowFocusChanged(true);//隐藏掉导航栏 如果有
                ViewClickUtils.doSomeThingDelay(TimeUnit.MILLISECONDS, 70, new ViewClickUtils.DelayDisposableCallback() {
                    @Override
                    public void getDisposable(Disposable disposable) {
                    }
                }, new DelayCallback() {
                    @Override
                    public void onDelay(Long aLong) {
                        view_chatinput.getLl_emoji_layout().setVisibility(View.VISIBLE);
                    }
                });
            }
        });
        view_chatinput.getBmc_layout().getmEv_input_chat().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // On ACTION_DOWN, only a logged-in user in a live, unmuted room where talkType is
                // not 0 and containAction(8) is false gets a focusable field. Every other path
                // makes the field unfocusable so no keyboard opens, and a logged-out user also
                // gets the login dialog. The listener always returns false so the field still
                // receives the touch.
                if (event.getAction() == android.view.MotionEvent.ACTION_DOWN) {
                    if (LVDataTransfer.getInstance().getLvData().containAction(8)) {
                        ToastUtils.showCenterMessage(LVDataTransfer.getInstance().getDataBean().isSkinStatus,
                            AppContextHolder.context().getResources().getString(R.string.toast_other_canotspeak));
                    } else if (!LVDataTransfer.getInstance().getDataBean().isLivingEnd) {
                        //弹出键盘-并 getFocus start
                        if (LVDataTransfer.getInstance().getDataBean().isRoomMute) {
                            ToastUtils.showCenterMessage(LVDataTransfer.getInstance().getDataBean().isSkinStatus,
                                AppContextHolder.context().getResources().getString(R.string.toast_forbid_speak));
                        } else {
                            if (LVDataTransfer.getInstance().getLvData().talkType == 0) {
                                ToastUtils.showCenterMessage(LVDataTransfer.getInstance().getDataBean().isSkinStatus,
                                    AppContextHolder.context().getResources().getString(R.string.toast_talkType_nospeak));
                            } else {
                                if (UserInfoHelper.isLogin()) {
                                    setEditSpeakClickAvailable();
                                    return false;
                                }
                                setEditSpeakUnClick();
                                LivingDialogUtils.showLogin(LivingDialogUtils.DialogEnum.DIALOG_SPEAK, getSupportFragmentManager(), "登录后发言", "咱们都是有身份的人");
                                return false;
                            }
                        }
                    }

                    setEditSpeakUnClick();
                }
                return false;
            }
        });
        controlContainer.getmLivingLSpeak().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Landscape version of the same gate, with a network check added in front. With no
                // connection the field is made unfocusable and a toast is shown.
                if (event.getAction() == android.view.MotionEvent.ACTION_DOWN) {

                    if (!LivingUtils.hasNetWorkConection(AppContextHolder.context())) {
                        ToastUtils.showCenterMessage(LVDataTransfer.getInstance().getDataBean().isSkinStatus, AppContextHolder.context().getResources().getString(R.string.net_error_tip));
                    } else if (LVDataTransfer.getInstance().getLvData().containAction(8)) {
                        ToastUtils.showCenterMessage(LVDataTransfer.getInstance().getDataBean().isSkinStatus, AppContextHolder.context().getResources().getString(R.string.toast_other_canotspeak));
                    } else if (!LVDataTransfer.getInstance().getDataBean().isLivingEnd) {
                        //弹出键盘-并 getFocus start
                        if (LVDataTransfer.getInstance().getDataBean().isRoomMute) {
                            ToastUtils.showCenterMessage(LVDataTransfer.getInstance().getDataBean().isSkinStatus, AppContextHolder.context().getResources().getString(R.string.toast_forbid_speak));
                        } else {
                            if (LVDataTransfer.getInstance().getLvData().talkType == 0) {
                                ToastUtils.showCenterMessage(LVDataTransfer.getInstance().getDataBean().isSkinStatus, AppContextHolder.context().getResources().getString(R.string.toast_talkType_nospeak));
                            } else {
                                if (UserInfoHelper.isLogin()) {
                                    setEditSpeakClickAvailable();
                                    return false;
                                }
                                setEditSpeakUnClick();
                                LivingDialogUtils.showLogin(LivingDialogUtils.DialogEnum.DIALOG_SPEAK, getSupportFragmentManager(), "登录后发言", "咱们都是有身份的人");
                                return false;
                            }
                        }

                    }

                    setEditSpeakUnClick();
                }
                //弹出键盘-并 getFocus end
                return false;
            }
        });

        //输入完成时隐藏键盘
        controlContainer.getmLivingLSpeak().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only IME_ACTION_DONE hides the keyboard. Returning false leaves any further
                // handling of the action to the default behaviour.
                switch (actionId) {
                    case EditorInfo.IME_ACTION_DONE:
                        LoggerHelper.e("onEditorAction>>[v, actionId, event]>>输入完成", "", false, "直播DuiaChatFragment>>行数:" + Thread.currentThread().getStackTrace()[2].getLineNumber());

                        keyBoardTools.hideKeyboard(controlContainer.getmLivingLSpeak());

                        break;
                    default:
                        break;
                }
                return false;
            }

        });
        //监听键盘、表情的打开与收起
        keyBoardTools.observeSoftKeyboard(this, null, null, null, new KeyBoardTools.OnSoftKeyboardChangeListener() {
            @Override
            public void onKBEmojiChange(boolean isKeyBoradOPen, boolean isEmoeyOPen) {
                // An opening keyboard stops the control timer and hides the overlay controls. When
                // both the keyboard and the emoji panel are closed, the navigation bar is hidden
                // again.
                if (isKeyBoradOPen) {
                    controlContainer.stopTimer();
                    controlContainer.setLivingControlHide();
                }

                //键盘表情收起来，隐藏虚拟导航栏
                if (!(isKeyBoradOPen || isEmoeyOPen)) {
                    onWindowFocusChanged(true);//隐藏虚拟导航栏
                }
            }
        });

        mRoot.setReloadListener(new LvRootStateLayout.IReloadListener() {
            @Override
            public void reloadListener() {
                // An empty liveId cannot be reloaded, so the activity finishes. Otherwise the live
                // instance is destroyed and the presenter runs init, process and start directly.
                // This path does not go through settingLivingConfig's one-time guard.
                if (TextUtils.isEmpty(LVDataTransfer.getInstance().getLvData().liveId)) {
                    ToastUtils.showCenterMessage("播放失败,请重新进入");
                    LoggerHelper.e("reloadListener>>[]>>", "", false, "直播LivingActivity>>行数:" + Thread.currentThread().getStackTrace()[2].getLineNumber());

                    finish();
                } else {
                    DWLive.getInstance().onDestroy();
                    presenter.init();
                    presenter.process();
                    Log.e("CCTime", "(reloadListener:" + Thread.currentThread().getStackTrace()[2].getLineNumber() + ") ---> ------------" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS").format(new Date()));
                    presenter.start();
                }
            }
        });


        mRoot.setCloseRootViewListener(new LvRootStateLayout.ICloseRootViewListener() {
            @Override
            public void closeRootViewListener() {
                LoggerHelper.e("closeRootViewListener>>[]>>", "", false, "直播LivingActivity>>行数:" + Thread.currentThread().getStackTrace()[2].getLineNumber());

                finish();
            }
        });

    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // The back-action callback goes to the control overlay, whose onGoBackAciton is what
        // onKeyDown calls.
        controlContainer.setBackActionCallBack(mBackActionCallBack);
    }

    /**
     * 创建视图管理类，创建 + 赋值
     *
     * @return
     */
    @Override
    public ViewBuilder initViewBuilder() {
        // The data builder is created first, then the view builder, only once, wired to every
        // container and chat widget. The input view is also published in the shared bean.
        // postsView is passed as it stands at this point, and the question panels that
        // ClickQuestion creates later are not handed to the builder.
        initDataBuilder();
        if (viewBuilder == null) {
            viewBuilder = new ViewBuilder();

            viewBuilder.setContainerMain(mainContainer);
            viewBuilder.setViewMain(mainContainer);
            viewBuilder.setContainerSub(subContainer);
            viewBuilder.setContainerControl(controlContainer);
            viewBuilder.setmRoot(mRoot);
            viewBuilder.setQuestionPostsView(postsView);
            viewBuilder.setViewPager(vp_bottom_layout);
            viewBuilder.setLivingPFunctionLayout(mFl_living_p_function_layout);//礼物对话框
            viewBuilder.setView_chatinput(view_chatinput);
            LVDataTransfer.getInstance().getDataBean().chatInputView = view_chatinput;
            viewBuilder.setIv_kou1(iv_kou1);
            viewBuilder.setIv_kou2(iv_kou2);
            viewBuilder.setLin_kou(lin_kou);
            viewBuilder.setV_halfShadow(v_halfShadow);
            viewBuilder.setTv_online_count(tv_dancing_number);//显示动态的人数
            viewBuilder.setTv_online_count_tv(tv_online_count);//在线人数 文字
            viewBuilder.setGiftFunction(mTv_gift);//福利课
            viewBuilder.setGiftCountView(mTv_gift_count);
            viewBuilder.setOtherAnimView(mOther_anim_view);
            controlContainer.setViewBuilder(viewBuilder);

            viewBuilder.setSTKView(living_stk_rl);
        }
        return viewBuilder;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Re-applies the notch and status-bar setup once the window is attached, so that getWindow
        // changes land on a live window.
        doSetHasNotchSreen();
    }

    @Override
    public void onBottomHaveMessage(DuiaChatMessage message) {
        // Messages are pooled in landscape or while isChatPanel is true; in portrait with
        // isChatPanel false they are dropped. The pool manager must exist, and onCreate creates
        // it.
        if (!LVDataTransfer.getInstance().getDataBean().isChatPanel && LivingUtils.isPortrait()) {//不是正在显示聊天的tag 不聊天
        } else {
            if (livingChatPoolManager != null) {
                livingChatPoolManager.addMessageToPool(message);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Only clicks on the main container are handled; they toggle the control overlay.
        if (view.getId() == R.id.view_container_main) {
            controlContainer.setOnControlRootClickListener();
        }
    }

    /**
     * 监听横竖屏切换
     *
     * @param newConfig
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // On API 30 and above, the re-layout is delayed by 100 ms so the new window size is in
        // place before the containers are measured. Older levels run it immediately.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            ViewClickUtils.doSomeThingDelay(TimeUnit.MILLISECONDS, 100, new ViewClickUtils.DelayDisposableCallback() {
                @Override
                public void getDisposable(Disposable disposable) {
                }
            }, new DelayCallback() {
                @Override
                public void onDelay(Long aLong) {
                    doConfigurationChangedControl();
                }
            });
        } else {
            doConfigurationChangedControl();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this activity with the float-window control and creates the message pool
        // before any chat can arrive. The stored skin flag then decides whether day or night mode
        // is applied.
        LivingCCKitControl.INSTANCE.setLivingActivity(this);
        //初始化消息池
        if (livingChatPoolManager == null) {
            livingChatPoolManager = new LivingChatPoolManager();
        }

        Log.e("CCTime", "(onCreate:" + Thread.currentThread().getStackTrace()[2].getLineNumber() + ") ---> ------------" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS").format(new Date()));

        //skin
        LVDataTransfer.getInstance().getDataBean().isSkinStatus = livingSharePreHelper.getLivingSkinState(this);
        if (LVDataTransfer.getInstance().getDataBean().isSkinStatus) {//白天模式
            sunSkin();
        } else {//夜晚模式
            nightSkin();
        }

        // A unique device id from CommonUtils is stored in the shared bean under ImeiNum.
        LVDataTransfer.getInstance().getDataBean().ImeiNum = CommonUtils.getUniqueID(AppContextHolder.context());

        recommendStartTime = System.currentTimeMillis();

        //福利课广播
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(getPackageName() + ".payment.closeFragment");
        registerReceiver(closeCourseList, intentFilter);

        //检查悬浮窗权限
        floatPermissionManager = new FloatPermissionManager();
        changFloatWindowAllow = floatPermissionManager.checkPermission(getApplicationContext());
    }

    @Override
    protected void onDestroy() {
        LoggerHelper.e("onDestroy>>[我要销毁了...]>>", "", false, "直播>>行数:" + Thread.currentThread().getStackTrace()[2].getLineNumber());
        // Teardown order: message pool, control overlay, animations, question view, function
        // views, chat resources, receiver, chat widgets, danmaku, listeners, bottom pages, share
        // timer and view builder. Everything sits in one try block, so an exception in any step
        // skips the remaining steps, but super.onDestroy still runs.
        try {
            if (livingChatPoolManager != null) {
                //数据池子
                livingChatPoolManager.destroy();
            }
            controlContainer.destroy();

            if (mOther_anim_view != null) {
                //【动画】
                mOther_anim_view.onDestroy();
            }
            if (ToolUtils.instanceofQuestionView(living_score_rl)) {
                //直播问答
                if (postsView != null) {
                    living_score_rl.removeView(postsView);
                }
            }
            FunctionViewHelper.getInstance().destory();

            ChatResourceManager.get().destroy();
            unregisterReceiver(closeCourseList);


            LoggerHelper.e("onDestroy>>[]>>直播", "", false, "直播LivingActivity>>行数:" + Thread.currentThread().getStackTrace()[2].getLineNumber());


            if (view_chatinput != null) {
                view_chatinput.toDestroy();
            }
            LivingGiftNoticeManager.destroy();
            if (view_chatmessage != null) {
                view_chatmessage.toDestroy();
            }

            if (mDanmuControl != null) {
                mDanmuControl.destroy();
            }

            if (view_chatinput != null) {
                view_chatinput.setEmjoyStatusLisenter(null);
                view_chatinput.setKeyBordLisenter(null);
            }

            bottomChatView = null;
            bottomViewList.clear();
            bottomViewList = null;

            if (bc != null && bc.getMTimerShare() != null) {
                bc.getMTimerShare().cancel();
            }
            if (viewBuilder != null) {
                viewBuilder.clearViewBuilder();
            }

            PromptViewHelper.getInstance().hideAllEffectGuide();//销毁各种引导
            System.gc();

        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onDestroy();
    }

    @Override
    public void onHaveMessage(DuiaChatMessage message) {
        // Regular chat messages take the same path as bottom-chat messages, so the pooling rule in
        // onBottomHaveMessage applies to both.
        onBottomHaveMessage(message);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed here and handed to the control overlay. No other key
        // reaches the default handling through this branch.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            controlContainer.onGoBackAciton();
            return true;
        }

        return super.onKeyDown(keyCode, event);

    }

    /**
     * 直播间 ：网络 弹框显示与隐藏、提示
     *
     * @param netStatus  wifi、移动网络、无网
     */
    @Override
    public void onNetStatus(NetWorkStatusCallback.NetStatus netStatus) {
        Log.e("网络onNetStatus", "当前网络 - 直播：" + netStatus);

        // With no network, a root still loading shows its error page; otherwise the error is shown
        // on the control overlay. Mobile data is detected by NetworkUtils rather than by the
        // reported status, so the Wi-Fi branch is reached only when that check is false.
        if (NetWorkStatusCallback.NetStatus.NONE == netStatus) {//无网
            Log.e("网络", "没有网络 - 直播000");
            if (mRoot.getViewStatus() == LvRootStateLayout.STATUS_LOADING) {
                mRoot.showNetError();
            } else {
                controlContainer.showNetError();
            }
        } else {//手机网络
            if (NetworkUtils.isMobileData(AppContextHolder.context())) {
                Log.e("网络", "移动网络 - 直播000");
                // The mobile-data dialog appears once per activity. OK starts the room and shows
                // content, and cancel finishes the activity. Later mobile-data notices only show
                // content, plus a toast when the dialog is not currently visible.
                if (isShowNetDialog) {
                    //只弹一次移动网络对话框
                    isShowNetDialog = false;
                    if (netWorkDialog == null) {
                        netWorkDialog = LivingNetWorkDialog.getInstance();
                    }
                    netWorkDialog.setOnNetClickListener(new LivingNetWorkDialog.OnClickInterBack() {
                        @Override
                        public void clickOk() {
                            settingLivingConfig();
                            controlContainer.showContent();
                        }

                        @Override
                        public void clickCancel() {
                            LoggerHelper.e("clickCancel>>[]>>", "", false, "直播LivingActivity>>行数:" + Thread.currentThread().getStackTrace()[2].getLineNumber());
                            finish();
                        }
                    });
                    netWorkDialog.show(getSupportFragmentManager(), null);
                } else {
                    controlContainer.showContent();
                    if (netWorkDialog == null || !netWorkDialog.isVisible()) {
                        ToastUtils.showCenterMessage(LVDataTransfer.getInstance().getDataBean()
                                .isSkinStatus, "      当前为非Wifi环境,\n继续播放会消耗手机流量");
                    }
                }
            } else if (NetWorkStatusCallback.NetStatus.WIFI == netStatus) {//wifi 环境 播放直播
                Log.e("网络", "wifi - 直播");
                // On Wi-Fi, or on any other connection that is not mobile data, a visible dialog
                // is dismissed, content is shown and the room is started. The one-time guard in
                // settingLivingConfig keeps repeated notices from starting it again.
                try {
                    if (netWorkDialog != null && netWorkDialog.isVisible()) {
                        netWorkDialog.dismiss();
                    }
                    controlContainer.showContent();
                    settingLivingConfig();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {//其他（有网）
                Log.e("网络", "(onNetStatus:" + Thread.currentThread().getStackTrace()[2].getLineNumber() + ") ---> 网络 else !!!!");
                try {
                    if (netWorkDialog != null && netWorkDialog.isVisible()) {
                        netWorkDialog.dismiss();
                    }
                    controlContainer.showContent();
                    settingLivingConfig();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // A new intent for the running activity resets the player UI.
        getLivingKit().resetLivingPlayUI();
        LoggerHelper.e("onNewIntent>>[intent]>>", "", false, "直播LivingActivity>>行数:" + Thread.currentThread().getStackTrace()[2].getLineNumber());
    }

    @Override
    public void onPause() {
        super.onPause();

        // The aura animation is stopped while paused. Nothing restarts it in onResume.
        if (mOther_anim_view != null) {
            mOther_anim_view.stopAura();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Re-applies the notch setup on every resume. screenLockState 2 forces landscape
        // orientation.
        doSetHasNotchSreen();

        if (LVDataTransfer.getInstance().getDataBean().screenLockState == 2) {
            // 强制设置横屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        // Marks in the shared bean that the user is in the living room and records the current
        // time used by the score page.
        LVDataTransfer.getInstance().getDataBean().fromLivingToGoods = true;

        LVDataTransfer.getInstance().getDataBean().scoreCurrentTime = ToolUtils.getCurrentTime("");
        //****************************************分屏操作********************************************
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (ToolUtils.IsInMultiWindowMode(this)) {
                LoggerHelper.e("initDataAfterView>>[]>>分屏", "", false, "直播LivingActivity>>行数:" + Thread.currentThread().getStackTrace()[2].getLineNumber());
                finish();
            }
        }
        //****************************************分屏操作 END********************************************

        //******************************************唤醒黑屏 START********************************************
        if (LVDataTransfer.getInstance().getDataBean().startlauncher) {
            LVDataTransfer.getInstance().getDataBean().startlauncher = false;
            Intent launcherIntent = getPackageManager().getLaunchIntentForPackage(getPackageName());
            launcherIntent.putExtra("isFinish", false);
            startActivity(launcherIntent);
        }
        //******************************************唤醒黑屏 END********************************************
        try {
            LivingUtils.hiddenInput(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        //app唤醒判断
        if (!firstIntoLiving) {
            if (LVDataTransfer.getInstance().getDataBean().isActiveFromTheBackground) {
            } else {
                LVDataTransfer.getInstance().getDataBean().isActiveFromTheBackground = true;
                Log.e("ACTIVITY", "程序从后台唤醒");
            }
        } else {
            firstIntoLiving = false;
        }

        try {
            keyBoardTools.closeFouse(mRoot);
        } catch (Exception e) {
            e.printStackTrace();
        }

        //登录成功后的处理，延迟 3 秒
        ThreadPoolHelper.Companion.getInstance().scheduleMainThread(() -> {
            if (LVDataTransfer.getInstance().getDataBean().ifShowLoginSuccessLogic > 0) {
                if (mDataBuilder != null && mDataBuilder.getLivingConfigEntity() != null
                        && mDataBuilder.getLivingConfigEntity().getAppLiveConfigs().size() > 0
                        && view_chatinput.getBmc_layout() != null
                        && LVDataTransfer.getInstance().getDataBean().ifShowLoginSuccessLogic > -1
                        && LVDataTransfer.getInstance().getLvData().containAction(512)) {
                    controlContainer.hideFunctionConsultOrData();
                    // Uses the first config, which the condition above ensures exists.
                    view_chatinput.getBmc_layout().setActionData(mDataBuilder.getLivingConfigEntity().getAppLiveConfigs().get(0).getFunction());
                }

                if (LVDataTransfer.getInstance().getDataBean().ifShowLoginSuccessLogic == 1) {//登录后,提示用户查看学习资料弹窗
                    LivingDialogUtils.showZLLogin(getSupportFragmentManager(), LivingDialogUtils.DialogEnum.DIALOG_ZL_LOGIN_OK);
                }

                LVDataTransfer.getInstance().getDataBean().ifShowLoginSuccessLogic = -1;
            }
        }, 3000, TimeUnit.MILLISECONDS);

        // The teacher strip is slid back and, in portrait, the small window re-centred on every
        // resume, unless ifZMGX is set.
        if (!LVDataTransfer.getInstance().getDataBean().ifZMGX) centerMove();

        if (
                (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
                        && !LVDataTransfer.getInstance().getDataBean().ifZMGX) {
            if (subContainer != null) {
                subContainer.resetPos();
            }
        }

    }

    @Override
    public void onStop() {
        LoggerHelper.e("onStop>>[我要stop了...]>>", "", false, "直播LivingActivity>>行数:" + Thread.currentThread().getStackTrace()[2].getLineNumber());
        super.onStop();
        // When the activity is finishing and no float window was opened, the live kit is released
        // here. If the float window is open, the kit is left running for it.
        if (isFinishing()) {
            //不是开启浮窗退出的才真正销毁
            if (!LivingCCKitControl.INSTANCE.isOpenFloat()) {
                LivingCCKitControl.INSTANCE.release();
            }
        }
    }
    private LvRootStateLayout mRoot;

    LivingMainContainerView mainContainer;
    LivingSubContainerView subContainer;

    public void setCallBack(LivingPageTransmitClickCallback callBack) {
        this.callBack = callBack;
    }

    ImageView redPacketIcon, redPacketIconClose;
    ConstraintLayout redPacketCl;
    /**
     * Visibility of the red-packet container saved by showKB and restored by hideKB.
     */
    int redpacketClVisibleState;
    private DuiaChatInputView view_chatinput;
    private LivingSideViewPager vp_bottom_layout;
    private LivingFunctionLayout mFl_living_p_function_layout;

    /**
     * Makes the chat input focusable with a visible cursor and requests focus, so the touch that
     * follows opens the keyboard.
     */
    public void setEditSpeakClickAvailable() {
        view_chatinput.getBmc_layout().getmEv_input_chat().setFocusable(true);
        view_chatinput.getBmc_layout().getmEv_input_chat().setCursorVisible(true);
        view_chatinput.getBmc_layout().getmEv_input_chat().setFocusableInTouchMode(true);
        view_chatinput.getBmc_layout().getmEv_input_chat().requestFocus();
    }

    /**
     * Removes the cursor and focusability from the chat input, so a touch on it can no longer open
     * the keyboard.
     */
    public void setEditSpeakUnClick() {
        view_chatinput.getBmc_layout().getmEv_input_chat().setCursorVisible(false);
        view_chatinput.getBmc_layout().getmEv_input_chat().setFocusable(false);
        view_chatinput.getBmc_layout().getmEv_input_chat().setFocusableInTouchMode(false);
    }

    /** 底部聊天 */
    private DuiaChatInputView.OnSendListener onSendListener = new DuiaChatInputView.OnSendListener() {
        @Override
        public void onSend(final String charStr, int type, ChatContract.ChatSendCallBack emjoyClickCallback) {
            // A non-empty result from checkSendMSG is an error text that is shown instead of
            // sending. After that a connection is required. The message carries the user's name,
            // avatar and role "self", and the text is used for both the plain and the rich fields.
            Logger.i("--->" + charStr);

            String error = ChatUtils.checkSendMSG(charStr);
            if (!TextUtils.isEmpty(error)) {
                ToastUtils.showCenterMessage(LVDataTransfer.getInstance().getDataBean().isSkinStatus,
                    error);
            } else {
                if (!NetworkUtils.isConnected()) {
                    ToastUtils.showCenterMessage(LVDataTransfer.getInstance().getDataBean().isSkinStatus,
                        "网络不给力，请检查网络设置");
                } else {
                    DuiaChatMessage duiaChatMessage = new DuiaChatMessage();
                    duiaChatMessage.setSendName(LVDataTransfer.getInstance().getLvData().username);
                    duiaChatMessage.setStrText(charStr);
                    duiaChatMessage.setStrRich(charStr);
                    duiaChatMessage.setUserRole("self");
                    duiaChatMessage.setHeadImg(LVDataTransfer.getInstance().getLvData().picUrl);
                    mPresenter.sendMessage(LivingActivity.this, duiaChatMessage, type, emjoyClickCallback);
                }
            }

        }
    };

    private LivingPageTransmitClickCallback livingPageTransmitClickCallback = new LivingPageTransmitClickCallback() {

        @Override
        public void ClickQuestion() {
            // containAction(8) only shows a toast. Without a network, an existing question panel
            // is reused and one is created only if none exists. With a network, a new panel is
            // always created. The panel is mounted, with a slide-in animation, only when
            // living_score_rl does not already hold a question view, and its close callback
            // animates it out and removes it.
            if (LVDataTransfer.getInstance().getLvData().containAction(8)) {
                ToastUtils.showCenterMessage(LVDataTransfer.getInstance().getDataBean().isSkinStatus, AppContextHolder.context().getResources().getString(R.string.toast_other_noquiz));
            } else {
                if (!LivingUtils.hasNetWorkConection(AppContextHolder.context())) {
                    ToastUtils.showCenterMessage(LVDataTransfer.getInstance().getDataBean().isSkinStatus, AppContextHolder.context().getResources().getString(R.string.net_error_tip));
                    if (postsView == null) {
                        postsView = new QuestionPostsView(LivingActivity.this);
                    }
                } else {
                    postsView = new QuestionPostsView(LivingActivity.this);
                }
                if (mOther_anim_view != null) {
                    mOther_anim_view.stopAura();
                }

                if (!ToolUtils.instanceofQuestionView(living_score_rl)) {
                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT);
                    living_score_rl.addView(postsView, lp);
                    postsView.closeView(new LivingQuestionCloseCallBack() {
                        @Override
                        public void QuestionPostsClose() {
                            Animation mDialogOut = AnimationUtils.loadAnimation(LivingActivity.this, R.anim.v5_dialog_bottom_out);
                            postsView.startAnimation(mDialogOut);
                            postsView.setVisibility(View.GONE);
                            living_score_rl.removeView(postsView);
                        }
                    });
                    postsView.setVisibility(View.VISIBLE);
                    Animation mDialogIn = AnimationUtils.loadAnimation(LivingActivity.this, R.anim.v5_dialog_bottom_in);
                    postsView.startAnimation(mDialogIn);

                }
            }
        }

        @Override
        public void ClickScore() {
            // The score entry moves the outer pager to page 1, where the mark page is placed when
            // the function text contains score.
            vp_bottom_layout.setCurrentItem(1, true);
        }
    };

    /**
     * 直播 设置直播间
     */
    public void settingLivingConfig() {
        //统一使用 presenter.start
        if (!offlineS) {
            // presenter.start runs only on the first call. offlineS then stays true for the rest
            // of the activity's life, so later reconnects only log. The reload listener starts the
            // presenter directly and is not bound by this guard.
            presenter.start();
            Log.e("CCTime", "(settingLivingConfig:" + Thread.currentThread().getStackTrace()[2].getLineNumber() +
                ") ---> ------------" +
                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS").format(new Date()));
            Log.e("网络", "settingLivingConfig     presenter.start()");
            offlineS = true;
        } else {
            Log.e("网络", "settingLivingConfig 重连");
        }
    }

}
