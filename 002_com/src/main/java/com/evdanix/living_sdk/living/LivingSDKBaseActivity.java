/*
 * Base screen for a live or recorded class that later subclasses complete. onCreate loads the
 * layout, binds the views in initView and copies session fields from LVDataTransfer in initData.
 * It then installs the keyboard listener and calls the subclass create() hook, so subclass code
 * can rely on views and fields being ready. While resumed, three ReactiveNetwork subscriptions
 * route Wi-Fi, mobile and disconnect events through netChange and the traffic warning dialog, and
 * onPause disposes them. Orientation changes, keyboard open/close, EventBus messages and gift
 * notices each rearrange the same shared views (player area, floating small window, control view,
 * tab pager with either a chat or an outline fragment).
 */
package com.evdanix.living_sdk.living;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.astuetz.viewpager.extensions.PagerSlidingTabStrip;
import com.evdanix.living_sdk.R;
import duia.duiaapp.login.core.helper.ApplicationsHelper;
import duia.living.sdk.core.base.BaseViewImpl;
import com.evdanix.living_sdk.core.helper.BindingClickHelper;
import com.evdanix.living_sdk.core.helper.FrescoHelper;
import com.evdanix.library.share.ToastHelper;
import com.evdanix.living_sdk.core.helper.XNHelper;
import com.evdanix.living_sdk.core.util.SPUtils;
import com.evdanix.living_sdk.living.dialog.BackAskDialog;
import com.evdanix.living_sdk.living.duiachat.living.entity.LivingInfoBean;
import com.evdanix.living_sdk.living.duiachat.living.model.ChatKitTools;
import com.evdanix.living_sdk.living.duiachat.living.ui.DuiaChatFragment;
import com.evdanix.living_sdk.living.emotion.LivingGiftNoticeManager;
import com.evdanix.living_sdk.living.http.HttpAsyncUtil;
import com.evdanix.living_sdk.living.ui.control.BradaBexControlView;
import com.evdanix.living_sdk.living.ui.control.BradaBexLoadingView;
import com.evdanix.living_sdk.living.ui.control.click.DuiaChooseInterface;
import com.evdanix.living_sdk.living.ui.duiamsg.EventBradaBexMsg;
import com.evdanix.living_sdk.living.ui.helper.LVDataTransfer;
import com.evdanix.living_sdk.living.ui.helper.LivingVodHelper;
import com.evdanix.living_sdk.living.ui.living.duiaplayer.DuiaLivingKitProxy;
import com.evdanix.living_sdk.living.ui.living.duiaplayer.ccliving.EventCCMsg;
import com.evdanix.living_sdk.living.ui.living.duiaplayer.inter.DuiaPlayerInterface;
import com.evdanix.living_sdk.living.ui.living.receiver.BroadcastReceiverMgr;
import com.evdanix.living_sdk.living.ui.living.receiver.HeadsetPlugReceiver;
import com.evdanix.living_sdk.living.ui.record.chat.castchatbiz.VODFragmentContract;
import com.evdanix.living_sdk.living.util.HeadViewMap;
import com.evdanix.living_sdk.living.util.LivingConstants;
import com.evdanix.living_sdk.living.util.LivingUtils;
import com.evdanix.living_sdk.living.util.StringUtils;
import com.evdanix.living_sdk.living.view.CustomGSPPT;
import com.evdanix.living_sdk.living.view.EventTypeMsg;
import com.evdanix.living_sdk.living.view.InputMethodLayout_living;
import com.evdanix.living_sdk.living.view.NetWorkDialog;
import com.evdanix.onlineconfig.api.OnlineConfigAgent;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.github.pwittchen.reactivenetwork.library.rx2.Connectivity;
import com.github.pwittchen.reactivenetwork.library.rx2.ConnectivityPredicate;
import com.github.pwittchen.reactivenetwork.library.rx2.ReactiveNetwork;
import com.github.pwittchen.reactivenetwork.library.rx2.network.observing.strategy.PreLollipopNetworkObservingStrategy;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Subclasses supply the lifecycle hooks (create, resume, leave, destroy), click handling and the
 * player-height and window-change reactions that this class triggers from orientation, outline and
 * keyboard events.
 */
public abstract class LivingSDKBaseActivity extends FragmentActivity implements View.OnClickListener {
    private static final String TAG = "LivingSDKBaseActivity";
    public static final int UPDATE_FROM_DG_PORTRAIT = 2;
    public static final int UPDATE_FROM_LANDSCAPE = 1;
    public static final int UPDATE_FROM_PORTRAIT = 0;
    protected BradaBexLoadingView duia_loading_view;// loading动画
    protected String liveId;

    public String funcString = "";//功能
    /**
     * Bit set tested with LivingVodHelper.containAction; the shown code checks flags 1, 2, 128,
     * 256, 512 and 2048, and copies the value into livingInfo for the chat fragment.
     */
    protected int actionConfig;// 控制字段
    public SPUtils guideSP;
    public static final String SPKEY_FIRSTIN = "spkey_firstIn";
    /**
     * Online-config text that initData searches for the pattern "gx" + skuId + "|"; a match sets
     * funcString to "zmgx".
     */
    public String SKU_zmgx = "";// 扫码个性的SKU
    protected String startTime, endTime;

    protected RelativeLayout living_video;// 播放器和ppt面板
    public RelativeLayout player_container;// 播放器容器
    public CustomGSPPT view_can_drag_group;// 小l浮窗
    public BradaBexControlView new_control_view;//播放器控制view

    protected RelativeLayout rl_other;
    protected FrameLayout rl_ren_container;// 主容器

    protected Context ctx;
    public String nickName = "";//昵称
    protected int skuId;// skuid
    protected String skuName;// sku的名称
    protected DuiaLivingKitProxy livingKit;// 播放操作
    public boolean isLogined = false;// 是否登录
    protected String urlAddress;// 直播地址
    /**
     * setMsg moves this from 0 to 1 on the first new message and leaves it unchanged afterwards.
     */
    public int total;//信息未读条数
    public int courseId;// 课程id
    public int classId;// 班级id
    public String name;
    public String courseName;//课程名称
    public String chapterName;//章节名称
    public String userHeadImg;//用户头像
    protected int day;
    protected int month;
    public int studentId;// 学生ID
    public int userId;// 用户id
    protected int classscheduleid;// 课件ID
    public boolean isFirstComeIn = true;//是否是第一次走的方式
    public BackAskDialog mBackDialog;//挽留框

    protected String className;

    //分页话题集合
    public PagerSlidingTabStrip living_main_tabs;
    public ViewPager living_main_pager;
    public MyPagerAdapter adapter;

    public SharedPreferences sp;
    public SharedPreferences.Editor editor;

    /**
     * Must hold a PAGERSIZE value before initPager runs, because the adapter copies it once when
     * it is built and ignores later changes.
     */
    public int PAGERSTATUE;//判断是哪种fragment 的配置标识


    protected LinearLayout xiaoneng_tongzhi;//小能的tips
    public TextView xiaoneng_tongzhi_txt;
    public ImageView xiaoneng_tongzhi_close;

    public LinearLayout viewPagerGroup;

    public InputMethodLayout_living allViewGroup;
    public DuiaChatFragment chatFragment;//  聊天 fragment
    public LivingOutLineFragment outLineFragment;// 大纲 fragment

    protected DuiaChooseInterface chooseInterface;


    /**
     * Set to true only by the second button of the traffic dialog; once true, mobile-network
     * events stop reopening the dialog for this activity instance.
     */
    public boolean isAllow234GToPlay; //是否允许在移动流量下播放

    public static final String POWER_LOCK = "LivingSDKActivity";
    public float topHeight;//播放器高度

    public int lastX;//手指的x移动距离
    public int lastY;//手指的y移动距离
    public EventBus eventBus;//全局消息传递
    /**
     * -1 by default; the outline fragment's player listener sets it to 0 when it reports changed
     * == 1, and onConfigurationChanged then restores the outline player height and a 50dp offset
     * on return to portrait.
     */
    public int dg_portrait = -1;
    public int smallWindeoWidth;//播放器大小设置（宽）
    public int smallWindeoHeight;//竖屏时播放器大小设置（高）


    protected HeadsetPlugReceiver headsetPlugReceiver; // 耳机插拔监听
    protected BroadcastReceiverMgr phoneReceiver;

    /**
     * Created in onCreate with FULL_WAKE_LOCK | ON_AFTER_RELEASE; nothing in this class acquires
     * or releases it, so holding it is left to subclasses.
     */
    public PowerManager.WakeLock mWakeLock = null;

    private Animation mExpandAnimation, mCollapseAnimation;//礼物动画
    private FrameLayout rl_gift_container;//礼物显示容器


    /**
     * When true, the consult-tip handler loop below stops rescheduling itself.
     */
    public boolean tipZiXunHideAlways;//是否一直隐藏资讯提示
    public int tongZhiType = 0; //0,1,2 当前通知的场景类型

    /**
     * Written by the keyboard listener: true after state -3, false after state -2.
     */
    public boolean keybordState; //键盘是否打开，true打开
    /**
     * One-shot flag: the next portrait keyboard event is swallowed and the flag is cleared.
     */
    public boolean isJumpToXiaoNengForResult; // 是否跳转小能咨询for result
    /**
     * Set by onConfigurationChanged so the layout change caused by rotation is not treated as a
     * keyboard event; the keyboard listener clears it.
     */
    public boolean isChangeScrren; //是否切换了横竖屏

    public long recommendStartTime;


    public interface XNOnLine { //小能上线
        int TIP_ZIXUN_SHOW_TIME = 1;
        int TIP_ZIXUN_DISMISS_TIME = 2;
        int TOP_XIAONENG_DISMISS_TIME = 3;
    }


    private DuiaPlayerInterface.IKeyBoardListener iKeyBoardListener;


    /**
     * Drives a timed loop on the main thread: SHOW schedules DISMISS after 120000 ms, DISMISS
     * schedules SHOW after 5000 ms, and the loop runs until tipZiXunHideAlways is true. The cases
     * only reschedule and do not touch views themselves.
     */
    public Handler xntipsHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case XNOnLine.TIP_ZIXUN_SHOW_TIME:
                    if (!tipZiXunHideAlways) {
                        xntipsHandle.sendEmptyMessageDelayed(XNOnLine.TIP_ZIXUN_DISMISS_TIME, 120000);
                    }
                    break;
                case XNOnLine.TIP_ZIXUN_DISMISS_TIME:
                    if (!tipZiXunHideAlways) {
                        xntipsHandle.sendEmptyMessageDelayed(XNOnLine.TIP_ZIXUN_SHOW_TIME, 5000);
                    }
                    break;
                // Raises the chat fragment's consult flag only when flag 512 is absent and flag
                // 2048 is present in actionConfig; with no chat fragment yet the message is
                // dropped.
                case XNOnLine.TOP_XIAONENG_DISMISS_TIME: //顶部资讯
                    if (chatFragment != null) {
                        if (!LivingVodHelper.containAction(actionConfig, 512)
                                && LivingVodHelper.containAction(actionConfig, 2048)) {

                            chatFragment.setxiaoNeng(true);
                        }

                    }
                    break;
            }
        }
    };

    public abstract void destroy();

    public abstract void click(View v);

    public abstract void leave();

    /**
     * 激活
     */
    public abstract void resume();

    /**
     * 创建
     */
    public abstract void create();

    protected abstract void setPlayerHightUI(int mark);

    protected abstract void onWindowChange(int upStatue);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.duia_living_activity_livingmain);
        ctx = getApplicationContext();

        guideSP = new SPUtils(this, SPKEY_FIRSTIN);
        recommendStartTime = System.currentTimeMillis();

        // editor is bound to the NAME_SHARED file; initPager later reassigns sp to
        // COMMENT_CONTENT, but editor keeps pointing at NAME_SHARED.
        sp = getSharedPreferences("NAME_SHARED", Context.MODE_PRIVATE);
        editor = sp.edit();
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        mWakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE,
                POWER_LOCK);
        eventBus = EventBus.getDefault();
        // Registers both onEventMainThread handlers; onDestroy unregisters them.
        eventBus.register(this);
        initView();
        initData();
        intiKeyBoard();
        create();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls see the newest one; the fields read
        // in initData are not reloaded here.
        setIntent(intent);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Each resume opens three fresh subscriptions and onPause disposes them. A connected Wi-Fi
        // network dismisses a visible traffic dialog and cancels its pending 50 ms re-show timer.
        wifiDisposable = ReactiveNetwork.observeNetworkConnectivity(getApplicationContext(), new PreLollipopNetworkObservingStrategy())
                .subscribeOn(Schedulers.io())
                .filter(ConnectivityPredicate.hasState(NetworkInfo.State.CONNECTED))
                .filter(ConnectivityPredicate.hasType(ConnectivityManager.TYPE_WIFI))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Connectivity>() {
                    @Override
                    public void accept(Connectivity connectivity) {
                        if (netWorkDialog != null && netWorkDialog.isVisible()) {
                            netWorkDialog.dismiss();
                            if (showDisposable != null) {
                                showDisposable.dispose();
                                showDisposable = null;
                            }
                        }
                    }
                });
        // Any connected mobile network type (plain, DUN, HIPRI, MMS, SUPL) is reported to
        // netChange as "234G".
        mobileDisposable = ReactiveNetwork.observeNetworkConnectivity(getApplicationContext(), new PreLollipopNetworkObservingStrategy())
                .subscribeOn(Schedulers.io())
                .filter(ConnectivityPredicate.hasState(NetworkInfo.State.CONNECTED))
                //对应ConnectivityManager中的NetworkType值
                .filter(ConnectivityPredicate.hasType(ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_MOBILE_DUN,
                        ConnectivityManager.TYPE_MOBILE_HIPRI, ConnectivityManager.TYPE_MOBILE_MMS,
                        ConnectivityManager.TYPE_MOBILE_SUPL))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Connectivity>() {
                    @Override
                    public void accept(Connectivity connectivity) {
                        netChange("234G");
                    }
                });
        // A DISCONNECTED state is reported as "offline", which netChange turns into an error
        // toast.
        networkDisposable = ReactiveNetwork.observeNetworkConnectivity(getApplicationContext(), new PreLollipopNetworkObservingStrategy())
                .subscribeOn(Schedulers.io())
                .filter(ConnectivityPredicate.hasState(NetworkInfo.State.DISCONNECTED))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Connectivity>() {
                    @Override
                    public void accept(Connectivity connectivity) {
                        netChange("offline");
                    }
                });
        // Built once and kept across resumes; its wording depends on the action config already
        // stored in livingInfo at that moment.
        if (netWorkDialog == null) {
            initNetDialog();
        }
        //激活
        resume();
        // When the activity resumes already in landscape, the landscape layout is reapplied by
        // calling onConfigurationChanged directly, so chooseInterface must already be assigned by
        // then.
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            this.onConfigurationChanged(getResources().getConfiguration());
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // destroy() runs after unregistering, so subclass teardown no longer receives EventBus
        // messages.
        eventBus.unregister(this);
        destroy();
    }

    public void initData() {
        Calendar getCal = Calendar.getInstance();
        // Calendar.MONTH is zero-based, so 1 is added; for example, March yields 2 + 1 = 3.
        month = getCal.get(Calendar.MONTH) + 1;
        day = getCal.get(Calendar.DAY_OF_MONTH);
        // Both spellings of the reload key are removed on every start, so a reload marker left by
        // an earlier run does not carry into this session.
        SPUtils isAllowSP = new SPUtils(ctx, "LocalIsAllowMap");
        if (isAllowSP.contains("reloadLiving")) {
            isAllowSP.remove("reloadLiving");
        }
        if (isAllowSP.contains("reloadliving")) {
            isAllowSP.remove("reloadliving");
        }
        // The same live id feeds both urlAddress (null-normalised via subStrNull and trimmed) and
        // liveId (taken as is).
        urlAddress = StringUtils.subStrNull(LVDataTransfer.getInstance().getLvData().liveId).trim();
        skuId = LVDataTransfer.getInstance().getLvData().skuID;
        skuName = LVDataTransfer.getInstance().getLvData().skuName;
        liveId = LVDataTransfer.getInstance().getLvData().liveId;
        actionConfig = LVDataTransfer.getInstance().getLvData().actionConfig;
        startTime = LVDataTransfer.getInstance().getLvData().startTime;
        endTime = LVDataTransfer.getInstance().getLvData().endTime;
        userId = LVDataTransfer.getInstance().getLvData().userID;
        nickName = LVDataTransfer.getInstance().getLvData().username;
        userHeadImg = LVDataTransfer.getInstance().getLvData().picUrl;
        classId = LVDataTransfer.getInstance().getLvData().classID;
        className = LVDataTransfer.getInstance().getLvData().className;

        isLogined = LVDataTransfer.getInstance().getLvData().isLogin;
        studentId = LVDataTransfer.getInstance().getLvData().studentId;
        // Concatenating with "" turns the value into text, which is then parsed back to an int.
        courseId = Integer.parseInt(LVDataTransfer.getInstance().getLvData().courseId + "");
        SKU_zmgx = OnlineConfigAgent.getInstance().getConfigParams(ApplicationsHelper.context(), "SKU_zmgx");
        // For skuId 5 the search key is "gx5|"; the trailing "|" keeps it from matching an entry
        // such as "gx51|". A null config value goes through subStrNull before the search.
        if (StringUtils.subStrNull(SKU_zmgx).contains("gx" + skuId + "|")) {
            funcString = "zmgx";
        } else {
            funcString = "";
        }
        courseName = LVDataTransfer.getInstance().getLvData().courseName;
        chapterName = LVDataTransfer.getInstance().getLvData().chapterName;
    }

    /**
     * 键盘输入
     */
    private void intiKeyBoard() {
        // Keyboard events are handled only in portrait. The chat fragment, installed as
        // iKeyBoardListener by the adapter, receives every portrait state before the rotation and
        // consult filters are applied.
        allViewGroup.setOnkeyboarddStateListener(new InputMethodLayout_living.onKeyboardsChangeListener() {
            @Override
            public void onKeyBoardStateChange(int state) {
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    if (iKeyBoardListener != null) {
                        iKeyBoardListener.keyboadState(state);
                    }
                    // Consumes the event caused by a screen rotation: the flag is cleared and
                    // nothing is hidden or shown. The second orientation test reads the
                    // application context's configuration.
                    if (isChangeScrren || LivingSDKBaseActivity.this.ctx.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        isChangeScrren = false;
                        return;
                    }
                    if (isJumpToXiaoNengForResult) {
                        isJumpToXiaoNengForResult = false;
                    } else {
                        Log.e("InputMesdfs", "============" + state);
                        // The layout reports -3 for open, -2 for closed and -1 for initial.
                        // Opening hides the tip bar, floating window, video area and controls and
                        // posts message 11 "gone"; closing restores them.
                        switch (state) {
                            case -3: // 键盘打开
                                keybordState = true;
                                if (chatFragment != null) {
                                    EventBus.getDefault().post(new EventBradaBexMsg(2, "chatrefresh"));
                                }
                                //键盘打开时遮住小能提示
                                xiaoneng_tongzhi.setVisibility(View.GONE);
                                LivingSDKBaseActivity.this.view_can_drag_group.setVisibility(View.GONE);
                                LivingSDKBaseActivity.this.living_video.setVisibility(View.GONE);
                                LivingSDKBaseActivity.this.new_control_view.setVisibility(View.GONE);
                                LivingSDKBaseActivity.this.eventBus.post(new EventBradaBexMsg(11, "gone"));
                                break;
                            case -2: // 键盘关闭
                                keybordState = false;
                                if (chatFragment != null) {
                                    EventBus.getDefault().post(new EventBradaBexMsg(2, "chatrefresh"));
                                }
                                // In the "zmgx" mode the floating small window stays hidden after
                                // the keyboard closes.
                                if (!LivingSDKBaseActivity.this.funcString.contains("zmgx")) { // 芝麻个性不显示小l
                                    LivingSDKBaseActivity.this.view_can_drag_group.setVisibility(View.VISIBLE);
                                }
                                LivingSDKBaseActivity.this.living_video.setVisibility(View.VISIBLE);
                                LivingSDKBaseActivity.this.new_control_view.setVisibility(View.VISIBLE);

                                // Message 11 "visible" is posted only when a chat fragment exists
                                // and its getViewpager() reports false.
                                if (chatFragment != null && !chatFragment.getViewpager()) {
                                    LivingSDKBaseActivity.this.eventBus.post(new EventBradaBexMsg(11, "visible"));
                                }
                                break;
                            case -1: // 初始化
                                Log.w("InputMethodLayout", "=============init");
                                break;
                        }
                    }
                }
            }
        });
    }

    /**
     * Binds views from duia_living_activity_livingmain; must run before intiKeyBoard and
     * initPager, which dereference these fields without null checks.
     */
    public void initView() {
        allViewGroup = (InputMethodLayout_living) findViewById(R.id.living_group);
        living_video = (RelativeLayout) findViewById(R.id.living_video);// 播放器和ppt面板

        player_container = (RelativeLayout) findViewById(R.id.player_container);// 播放器容器
        rl_other = (RelativeLayout) findViewById(R.id.rl_other);
        rl_ren_container = (FrameLayout) findViewById(R.id.rl_ren_container);

        view_can_drag_group = (CustomGSPPT) findViewById(R.id.view_can_drag_group);
        new_control_view = (BradaBexControlView) findViewById(R.id.new_control_view);

        duia_loading_view = (BradaBexLoadingView) findViewById(R.id.duia_loading_view);
        viewPagerGroup = (LinearLayout) findViewById(R.id.view_viewpager_ll);
        living_main_tabs = (PagerSlidingTabStrip) findViewById(R.id.living_main_tabs);
        living_main_pager = (ViewPager) findViewById(R.id.living_main_pager);
        xiaoneng_tongzhi = (LinearLayout) findViewById(R.id.xiaoneng_tongzhi);
        xiaoneng_tongzhi_txt = (TextView) findViewById(R.id.xiaoneng_tongzhi_txt);
        xiaoneng_tongzhi_close = (ImageView) findViewById(R.id.xiaoneng_tongzhi_close);
        // Both the tip bar and its close icon route clicks through onClick to the subclass
        // click(v).
        xiaoneng_tongzhi_close.setOnClickListener(this);
        xiaoneng_tongzhi.setOnClickListener(this);
        rl_gift_container = (FrameLayout) findViewById(R.id.rl_gift_container);
    }


    /**
     * Values for PAGERSTATUE: 2 builds a single outline tab, 3 builds a single chat tab.
     */
    public interface PAGERSIZE {
        int ONLYTEACH = 2; //只有老师大纲
        int OTHERCLASS = 3; //其它课程
    }


    public void initPager() {///ViewPager展示
        // The adapter is created only on the first call; later calls restyle the tabs but keep the
        // fragments and mode chosen the first time.
        if (adapter == null) {
            adapter = new MyPagerAdapter(getSupportFragmentManager(), PAGERSTATUE);
            living_main_pager.setAdapter(adapter);
        }
        // Converts 2dp into pixels for the current density, for example 4 px at density 2.0.
        int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2,
                getResources().getDisplayMetrics());
        //根据设备不同 ，设置粗细
        living_main_pager.setPageMargin(pageMargin);// 设置页与页中间的间距
        living_main_tabs.setViewPager(living_main_pager);
        living_main_tabs.setShouldExpand(true);
        living_main_tabs.setIndicatorColor(ContextCompat.getColor(ctx, R.color.green_font));
        living_main_tabs.setIndicatorHeight(LivingUtils.dip2px(ctx, 2));
        living_main_tabs.setTextSize(LivingUtils.dip2px(ctx, 13));
        living_main_tabs.setTextColor(ContextCompat.getColor(ctx, R.color.color_view_tran_default));
        living_main_tabs.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int arg0) {
                if (arg0 == 0) {
                    if (PAGERSTATUE == PAGERSIZE.ONLYTEACH) { //仅仅老师梯队大纲
                    } else { //聊天记录
                    }
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });
        // A non-zero "pagerCount" stored in COMMENT_CONTENT selects that tab once and is then
        // reset to 0, so the jump happens only on the next pager setup. This also reassigns the sp
        // field.
        sp = ctx.getSharedPreferences("COMMENT_CONTENT", Context.MODE_PRIVATE);
        int count = sp.getInt("pagerCount", 0);
        if (count != 0) { //跳转到别的页面
            living_main_pager.setCurrentItem(count);
            sp.edit().putInt("pagerCount", 0).commit();
        }

    }


    @Override
    public void onConfigurationChanged(Configuration config) {
        // Extra offset in pixels passed to configureImpl; it stays 0 except in portrait with the
        // outline player moved, where it becomes 50dp and is rounded by adding 0.5 before the int
        // cast.
        float v = 0.f;
        isChangeScrren = true;
        super.onConfigurationChanged(config);
        // The icon drawable is cleared because each branch below sets the full-screen button
        // through its background resource instead.
        new_control_view.getLiving_full_screen().setImageDrawable(null);
        // Branches on the activity's current resources rather than on the config argument, so a
        // direct call from onResume behaves the same as a real rotation.
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            EventBus.getDefault().post(new EventCCMsg(77));
            rl_other.setVisibility(View.VISIBLE);
            new_control_view.getLiving_full_screen().setBackgroundResource(R.drawable.living_btn_full_seletor);
            EventBus.getDefault().post(new EventBradaBexMsg(4, "HB_P"));
            // Restores the outline player height only when the outline fragment had moved the
            // player (dg_portrait == 0).
            if (null != outLineFragment && dg_portrait == 0) {
                setPlayerHightUI(2);
                v = (float) LivingUtils.dip2px(ctx, 50);
            }
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);// 清除全屏
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // runOnUiThread runs at once when called on the main thread. The window goes
                    // to the right edge at a y of width * 10 / 16 using integer division, so a
                    // width of 1080 gives y = 675 and a width of 1000 gives y = 625.
                    view_can_drag_group.smallWindowXYUtils(
                            (getWindow().getWindowManager().getDefaultDisplay().getWidth() - view_can_drag_group.getMeasuredWidth()),
                            (int) Math.ceil(getWindow().getWindowManager().getDefaultDisplay().getWidth() * 10 / 16),
                            view_can_drag_group);
                }
            });
        } else {
            EventBus.getDefault().post(new EventCCMsg(99));
            new_control_view.getLiving_full_screen().setBackgroundResource(R.drawable.living_btn_unfull_seletor);
            // In landscape the floating window and its small group are hidden, yet still moved to
            // the bottom-right corner (display size minus the view's own size), ready for the
            // return to portrait.
            view_can_drag_group.setVisibility(View.GONE);
            view_can_drag_group.getGsviewgroup_small().setVisibility(View.GONE);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    view_can_drag_group.smallWindowXYUtils(
                            (getWindow().getWindowManager().getDefaultDisplay().getWidth() - view_can_drag_group.getMeasuredWidth()),
                            (int) Math.ceil(getWindow().getWindowManager().getDefaultDisplay().getHeight() - view_can_drag_group.getHeight()),
                            view_can_drag_group);
                }
            });
            rl_other.setVisibility(View.GONE);
            // Stretches the control view over the whole player area for full screen.
            RelativeLayout.LayoutParams params =
                    new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            new_control_view.setLayoutParams(params);
            EventBus.getDefault().post(new EventBradaBexMsg(3, "HB_L"));
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // onWindowChange receives the Configuration orientation constant rather than the
        // UPDATE_FROM codes.
        onWindowChange(config.orientation);
        //切换界面尺寸
        chooseInterface.configureImpl(LivingSDKBaseActivity.this, config.orientation, living_video, view_can_drag_group, funcString, (int) (v + 0.5f), allViewGroup);

        new_control_view.restorePPTBg();// 恢复PPT的背景图片


        Log.e("MainActivity", "UI:getX>>" + new_control_view.getX() + ">>>>getY:" + new_control_view.getY());
    }


    /**
     * 适配器 tab 选择
     */
    class MyPagerAdapter extends FragmentPagerAdapter {

        /**
         * 默认的条目标题
         */
        private final String[] ALLTITLES = {getString(R.string.act_living_chat)};
        /**
         * 其它课程的条目标题
         */
        private final String[] OTHERCLASS = {getString(R.string.act_living_chat)};
        /**
         * Each title array holds one entry, so getCount returns 1 and only position 0 is ever
         * requested in any mode.
         */
        private final String[] ONLYTEACHERTITLES = {"大纲"};

        private Fragment[] OTHERCLASSARRAY = new Fragment[2];
        private Fragment[] ONLYTEACHERARRAY = new Fragment[1];

        FragmentManager mfm;
        private int pagerStatue;


        /**
         * Builds its fragments immediately through initFragment, so skuId, actionConfig, livingKit
         * and the user fields must already be loaded when initPager creates the adapter.
         */
        public MyPagerAdapter(FragmentManager fm, int size) {
            super(fm);
            this.mfm = fm;
            pagerStatue = size;
            initFragment();
        }

        /**
         * Picks the title array by mode; any value other than 2 or 3 falls back to ALLTITLES.
         */
        @Override
        public CharSequence getPageTitle(int position) {
            if (pagerStatue == PAGERSIZE.ONLYTEACH) {
                return ONLYTEACHERTITLES[position];
            } else if (pagerStatue == PAGERSIZE.OTHERCLASS) {
                return OTHERCLASS[position];
            }
            return ALLTITLES[position];
        }


        @Override
        public int getCount() {
            if (pagerStatue == PAGERSIZE.ONLYTEACH) {
                return ONLYTEACHERTITLES.length;
            } else if (pagerStatue == PAGERSIZE.OTHERCLASS) {
                return OTHERCLASS.length;
            }
            return ALLTITLES.length;
        }

        /**
         * Returns the fragment prebuilt in initFragment for the current mode; nothing is created
         * lazily here.
         */
        @Override
        public Fragment getItem(int position) {
            Fragment f = null;
            if (pagerStatue == PAGERSIZE.ONLYTEACH) {
                f = ONLYTEACHERARRAY[position];
            } else if (pagerStatue == PAGERSIZE.OTHERCLASS) {
                f = OTHERCLASSARRAY[position];
            }
            return f;
        }

        /**
         * Reporting every page as changed makes the ViewPager rebuild its pages whenever
         * notifyDataSetChanged is called.
         */
        @Override
        public int getItemPosition(Object object) {
            // 回调 getItem() 方法
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(View arg0, int arg1) {
            return super.instantiateItem(arg0, arg1);
        }


        private void initFragment() {

            // Sets the shared emoji scale in LivingConstants: screens 720 pixels wide or narrower
            // use 0.6, wider ones 0.9.
            if (LivingUtils.getWidth(LivingSDKBaseActivity.this) <= 720) {
                LivingConstants.FACETYPE = 0.6;
            } else {
                LivingConstants.FACETYPE = 0.9;
            }
            if (pagerStatue == PAGERSIZE.ONLYTEACH) {
                outLineFragment = LivingOutLineFragment.newInstance();
                outLineFragment.setSkuID(skuId);
                // changed == 1 marks the player as moved: dg_portrait becomes 0 and mark 2 is
                // applied. Any other value resets dg_portrait to -1 and applies mark 0.
                outLineFragment.setOnPlayerLocationListener(new VODFragmentContract.OnPlayerLocationListener() {
                    @Override
                    public void playerChanged(int index, int changed) {
                        if (changed == 1) {
                            dg_portrait = 0;
                            setPlayerHightUI(2);
                        } else {
                            dg_portrait = -1;
                            setPlayerHightUI(0);
                        }
                    }
                });
                ONLYTEACHERARRAY[0] = outLineFragment;
            } else if (pagerStatue == PAGERSIZE.OTHERCLASS) {
                // Fills the shared livingInfo bean in place; the same object is later read by
                // initNetDialog and handed to the chat fragment.
                buildLivingInfo(livingInfo);
                chatFragment = new DuiaChatFragment();
                chatFragment.setLivingInfo(livingInfo);
                chatFragment.setPlayKit(livingKit);
                // Makes the chat fragment the receiver of the portrait keyboard states forwarded
                // by intiKeyBoard.
                iKeyBoardListener = chatFragment;
                OTHERCLASSARRAY[0] = chatFragment;
                chatFragment.setXNTongzhiListener(new DuiaChatFragment.XNTongzhiListenr() {
                    @Override
                    public void showXNTongzhiView() {//聊天左下角小能提示
                        // Shows the bottom-left tip only when flag 2048 is set and the tip is not
                        // already visible, and records scene type 2 in tongZhiType.
                        if (LivingVodHelper.containAction(actionConfig, 2048) && xiaoneng_tongzhi.getVisibility() != View.VISIBLE) {
                            tongZhiType = 2;
                            xiaoneng_tongzhi.setVisibility(View.VISIBLE);
                            xiaoneng_tongzhi_txt.setText("老师给你发送一条消息");
                        }
                    }

                    @Override
                    public void closXNTongzhiView() {
                        xiaoneng_tongzhi.setVisibility(View.GONE);
                    }
                });
            }
        }
    }

    @Override
    public void onClick(View v) {
        click(v);
    }

    //IM消息传递
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final EventBradaBexMsg sdkMsg) {
        // Type 14 shows a centred toast of getNeed(); types 18 and 19 both set rl_other to full
        // width aligned to the bottom; types 20 and 21 open the consult screen with different
        // source labels.
        if (sdkMsg.getType() == 14) {  // 显示提示toast
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastHelper.showCenterMessage(String.valueOf(sdkMsg.getNeed()));
                }
            });
        } else if (sdkMsg.getType() == 18) { //弹框显示   要适配RelativeLayout
            // A width of -1 equals MATCH_PARENT; the cast assumes rl_other sits inside a
            // RelativeLayout.
            RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) rl_other.getLayoutParams();// 取rl_other当前的布局参数
            p.width = -1;// 宽度占满父布局
            p.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM); // 底部对齐父布局
            rl_other.setLayoutParams(p); // 应用到rl_other
        } else if (sdkMsg.getType() == 19) {//弹框关闭   要适配RelativeLayout
            RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) rl_other.getLayoutParams();// 取rl_other当前的布局参数
            p.width = -1;// 宽度占满父布局
            p.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM); // 底部对齐父布局
            rl_other.setLayoutParams(p); // 应用到rl_other
        } else if (sdkMsg.getType() == 20) {
            XNHelper.living2XN(ctx, skuId, "直播咨询", "直播领取资料");
        } else if (sdkMsg.getType() == 21) {
            XNHelper.living2XN(ctx, skuId, "直播咨询", "直播领取优惠券");

        }
    }

    /**
     * *创建聊天所需信息
     */
    private LivingInfoBean livingInfo = new LivingInfoBean();

    /**
     * Mutates and returns the same bean passed in; a null argument is returned unchanged.
     */
    private LivingInfoBean buildLivingInfo(LivingInfoBean livingInfo) {
        if (livingInfo != null) {
            livingInfo.setLiveId(liveId);
            livingInfo.setSkuId(skuId);
            livingInfo.setSkuName(skuName);
            livingInfo.setTitle(LVDataTransfer.getInstance().getLvData().title);
            livingInfo.setActionConfig(actionConfig);
            livingInfo.setNickName(nickName);
            livingInfo.setPhotoUrl(userHeadImg);
            livingInfo.setVIP(LivingVodHelper.containAction(actionConfig, 512));
            livingInfo.setClassName(className);
        }
        return livingInfo;
    }

    private NetWorkDialog netWorkDialog;

    private void initNetDialog() {
        String content;
        // Flag 1 or 2 in livingInfo's action config selects the live-stream wording; otherwise the
        // recorded-lesson wording is used.
        if (LivingVodHelper.containAction(livingInfo.getActionConfig(), 1) || LivingVodHelper.containAction(livingInfo.getActionConfig(), 2)) {
            content = getString(R.string.need_234_living);
        } else {
            content = getString(R.string.need_234_record);
        }
        if (netWorkDialog == null) {
            netWorkDialog = NetWorkDialog.getInstance();
            // The first button closes the activity; the second allows mobile playback for the rest
            // of this activity's life.
            netWorkDialog.setDialogContent("您现在处于2G/3G/4G状态", content, new NetWorkDialog.ClickInterBack(1, "没流量了") {
                @Override
                public void clickBack() {
                    finish();
                }
            }, new NetWorkDialog.ClickInterBack(2, "流量有的是") {
                @Override
                public void clickBack() {
                    isAllow234GToPlay = true;
                }
            });
        }
    }

    private Disposable networkDisposable;
    private Disposable wifiDisposable;
    private Disposable mobileDisposable;

    public void netChange(String NetworkType) {
        // When flag 256 or 128 is set, network changes are ignored entirely: no dialog and no
        // toast.
        if (LivingVodHelper.containAction(actionConfig, 256)
                || LivingVodHelper.containAction(actionConfig, 128)) {
            return;
        }
        // Only the exact text "234G" can open the dialog; every other value is treated as a
        // disconnect.
        if (NetworkType.equals("234G")) {
            if (!isAllow234GToPlay) {
                showNetDialog();
            }
        } else {//断网
            ToastHelper.showShort(getString(R.string.net_error_tip));
        }
    }

    Disposable showDisposable;//延时处理

    /**
     * If the dialog is not visible, it is shown and this method is asked to run again after 50 ms.
     * On that later call, a now-visible dialog ends the cycle by disposing and clearing the
     * pending handle.
     */
    private synchronized void showNetDialog() {
        if (netWorkDialog != null && !netWorkDialog.isVisible()) {
            BindingClickHelper.doSomeThingDelay(TimeUnit.MILLISECONDS, 50, new BindingClickHelper.DisposableImpl() {
                @Override
                public void getDisposable(Disposable disposable) {
                    // Kept so that the Wi-Fi subscription or the next call can cancel the
                    // scheduled re-check.
                    showDisposable = disposable;
                }
            }, new BaseViewImpl.DoSomeThingDelay() {
                @Override
                public void onDelay(Long aLong) {
                    showNetDialog();
                }
            });
            netWorkDialog.show(getSupportFragmentManager(), "");
        } else if (showDisposable != null) {
            showDisposable.dispose();
            showDisposable = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        safelyDispose(networkDisposable, wifiDisposable, mobileDisposable);
    }

    /**
     * Skips null handles, which occur when onPause runs before any subscription was made, and
     * handles already disposed.
     */
    private void safelyDispose(Disposable... disposables) {
        for (Disposable subscription : disposables) {
            if (subscription != null && !subscription.isDisposed()) {
                subscription.dispose();
            }
        }
    }

    //礼物字体展示FrameLayout
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventTypeMsg info) {
        // Only type 0 is handled. Any existing gift view is removed first, so only one notice is
        // displayed at a time.
        if (info.getType() == 0) {
            //移除礼物提示的view，展示自己的礼物
            if (rl_gift_container.getChildCount() > 0) {//如果有自己的礼物就移除view
                rl_gift_container.removeAllViews();
            }
            LivingGiftNoticeManager.NoticeGift noticeGift = (LivingGiftNoticeManager.NoticeGift) info.getmMsg();
            // The gift text is the lookup key; with no matching drawable nothing is shown and the
            // gift queue is resumed straight away.
            Drawable drawable = (Drawable) ChatKitTools.getGiftMap(getApplicationContext()).get(noticeGift.getGiftText());
            if (drawable != null) {
                // inflate with a non-null root attaches the layout and returns the root, so rl is
                // rl_gift_container itself.
                final FrameLayout rl = (FrameLayout) (getLayoutInflater().inflate(R.layout.duia_living_layout_giftshow, rl_gift_container));
                SimpleDraweeView user_img = (SimpleDraweeView) rl.findViewById(R.id.user_img);
                TextView tv_name = (TextView)rl.findViewById(R.id.tv_name);
                TextView tv_descri = (TextView) rl.findViewById(R.id.tv_descri);
                ImageView iv_gift = (ImageView)rl.findViewById(R.id.iv_gift);
                LinearLayout ll_back = (LinearLayout) rl.findViewById(R.id.ll_back);
                ll_back.setBackgroundResource(R.drawable.gift_background);
                Log.e("qwe", "====noticeGift.getImg_url()=====" + noticeGift.getImg_url());
                // With an image URL the avatar loads through Fresco, and a failed load falls back
                // to the sender's cached head image with the default avatar. Without a URL the
                // cached image is used directly.
                if (noticeGift.getImg_url() != null) {
                    BaseControllerListener controllerListener = new BaseControllerListener() {
                        @Override
                        public void onIntermediateImageFailed(String id, Throwable throwable) {
                            super.onIntermediateImageFailed(id, throwable);
                        }

                        @Override
                        public void onFailure(String id, Throwable throwable) {
                            super.onFailure(id, throwable);
                            FrescoHelper.setImageUri(user_img, HeadViewMap.getInstence().getImage(noticeGift.getSendName()), R.drawable.headmoren);//设置默认头像
                        }

                        @Override
                        public void onSubmit(String id, Object callerContext) {
                            super.onSubmit(id, callerContext);
                        }

                        @Override
                        public void onFinalImageSet(String id, Object imageInfo, Animatable anim) {
                            super.onFinalImageSet(id, imageInfo, anim);
                        }
                    };
                    PipelineDraweeControllerBuilder controller = (PipelineDraweeControllerBuilder) Fresco.newDraweeControllerBuilder()
                            .setUri(HttpAsyncUtil.getFileUrl(noticeGift.getImg_url()))
                            .setControllerListener(controllerListener);
                    user_img.setController(controller.build());
                } else {
                    FrescoHelper.setImageUri(user_img, HeadViewMap.getInstence().getImage(noticeGift.getSendName()));

                }
                iv_gift.setImageDrawable(drawable);
                tv_name.setText(noticeGift.getSendName());
                // Keeps the text after the first "_" and drops the last character: "ab_cde" gives
                // start 3 and end 5, so "cd". Without "_", indexOf returns -1 and only the last
                // character is dropped.
                tv_descri.setText(" 老师 "+noticeGift.getGiftText().substring(noticeGift.getGiftText().indexOf("_") + 1, noticeGift.getGiftText().length() - 1));
                initExpandView(rl_gift_container);
                mExpandAnimation.setInterpolator(new AccelerateInterpolator());
                // The expand animation starts after 500 ms; its end listener in initExpandView
                // chains the collapse.
                mExpandAnimation.setStartOffset(500);
                rl_gift_container.startAnimation(mExpandAnimation);
            } else {
                LivingGiftNoticeManager.resumeGift(1);
            }
        }
    }


    /**
     * Loads fresh expand and collapse animations for each gift. Expand ends by starting collapse
     * after 1000 ms, and collapse ends by clearing the container and calling resumeGift(1) so the
     * next queued gift can be shown.
     */
    private void initExpandView(final View view) {
        //加载动画
        mExpandAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.expand);
        mExpandAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                Log.e("zhixing", "=====onAnimationStart");
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Fill-after keeps the expanded state visible during the 1000 ms pause before the
                // collapse begins.
                mExpandAnimation.setFillAfter(true);
                mCollapseAnimation.setInterpolator(new DecelerateInterpolator(1.0f));
                mCollapseAnimation.setStartOffset(1000);//动画开始时间
                view.startAnimation(mCollapseAnimation);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        //加载动画
        mCollapseAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.collapse);
        mCollapseAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Clearing the container here, together with the removeAllViews at the start of
                // each event, keeps at most one gift view inside it.
                rl_gift_container.removeAllViews();
                view.clearAnimation();
                LivingGiftNoticeManager.resumeGift(1);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

    }


    /**
     * Only the first new message acts: total moves from 0 to 1 and the chat fragment's consult
     * flag is raised, while later calls see total != 0 and do nothing.
     */
    public void setMsg() {
        if (total == 0) {
            total = 1;// 新消息有了
            if (chatFragment != null) {
                chatFragment.setxiaoNeng(true);
            }
        }
    }
}
