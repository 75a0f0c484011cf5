/*
 * Builds the shared base screen for live and recorded lessons, which subclasses finish through the
 * abstract hooks at the bottom. onCreate runs a fixed sequence: it keeps the screen on, opens
 * preferences, creates a wake lock and registers on the default EventBus, then calls initView,
 * initData and intiKeyBoard before handing over to create(). Intent extras are copied into public
 * fields that the subclass, the pager adapter and the fragment callbacks all read later. initPager
 * builds a one-page MyPagerAdapter whose fragment depends on PAGERSTATUE, and that fragment's
 * callbacks drive livingKit, the screen orientation and the notice views. EventBus handlers
 * running on the main thread react to layout, network and gift events, and the total field tracks
 * the unread-message count that turns the chat badge on or off.
 */
package com.evdanix.living_sdk.living;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.sharesdk.framework.ShareSDK;

import com.app.cache.disk.store.ImageCache;
import com.astuetz.viewpager.extensions.PagerSlidingTabStrip;
import com.evdanix.chat.config.core.ChatConfig;
import com.evdanix.living_sdk.R;
import com.evdanix.living_sdk.living.View.CustomGSPPT;
import com.evdanix.living_sdk.living.View.EventTypeMsg;
import com.evdanix.living_sdk.living.View.InputMethodLayout_living;
import com.evdanix.living_sdk.living.View.PeriscopeLayout;
import com.evdanix.living_sdk.living.cache.LivingCache;
import com.evdanix.living_sdk.living.cache.RecommendTeacherLesson;
import com.evdanix.living_sdk.living.cache.UserCache;
import com.evdanix.living_sdk.living.dialog.BackAskDialog;
import com.evdanix.living_sdk.living.emotion.LivingGiftManager;
import com.evdanix.living_sdk.living.emotion.LivingGiftNoticeManager;
import com.evdanix.living_sdk.living.http.HttpAsyncUtil;
import com.evdanix.living_sdk.living.ui.control.BradaBexControlView;
import com.evdanix.living_sdk.living.ui.control.BradaBexLoadingView;
import com.evdanix.living_sdk.living.ui.control.EventBradaBexMsg;
import com.evdanix.living_sdk.living.ui.control.click.DuiaChooseInterface;
import com.evdanix.living_sdk.living.ui.living.duiaplayer.DuiaLivingKitProxy;
import com.evdanix.living_sdk.living.ui.living.duiaplayer.inter.DuiaPlayerInterface;
import com.evdanix.living_sdk.living.ui.living.receiver.BroadcastReceiverMgr;
import com.evdanix.living_sdk.living.ui.living.receiver.HeadsetPlugReceiver;
import com.evdanix.living_sdk.living.ui.vod.chatbiz.VODFragmentContract;
import com.evdanix.living_sdk.living.util.HeadViewMap;
import com.evdanix.living_sdk.living.util.LivingUtil;
import com.evdanix.living_sdk.living.util.SPUtils;
import com.evdanix.living_sdk.living.util.StringUtils;
import com.belvivan.ImageLoader;
import com.gensee.view.xlistview.CircleImageView;
import com.helper.ActionHelper;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * Subclasses are expected to assign chooseInterface before any configuration change and livingKit
 * before the outline fragment's callbacks fire, because both fields are dereferenced directly.
 * onConfigurationChanged also assumes that new_control_view and view_can_drag_group were found in
 * the layout by initView.
 */
@NBSInstrumented
public abstract class LivingSDKBaseActivity extends FragmentActivity implements View.OnClickListener {
    /**
     * Tag passed to PowerManager.newWakeLock when onCreate builds mWakeLock.
     */
    public final static String POWER_LOCK = "LivingSDKActivity";
    /**
     * Name of the SPUtils store that backs guideSP.
     */
    public final static String SPKEY_FIRSTIN = "spkey_firstIn";
    private final static String TAG = "LivingSDKBaseActivity";
    /**
     * These UPDATE_FROM codes are what setPlayerHightUI receives, and dg_portrait is compared
     * against UPDATE_FROM_PORTRAIT when the screen turns back to portrait.
     */
    public final static int UPDATE_FROM_PORTRAIT = 0;     // 来源为竖屏
    public final static int UPDATE_FROM_LANDSCAPE = 1;    // 来源为横屏
    public final static int UPDATE_FROM_DG_PORTRAIT = 2;    // 来源为竖屏(PPT模式)
    /**
     * 300 * 1000 milliseconds, that is 300 seconds.
     */
    public final static int TIMECOUNT_SIGNTRAP = 300 * 1000;
    public static String duiaAppPackage = "com.evdanix.app";

    /**
     * Message codes handled by xntipsHandle. TIP_ZIXUN_SHOW_TIME shows the tip text and queues
     * TIP_ZIXUN_DISMISS_TIME two seconds later. TOP_XIAONENG_DISMISS_TIME hides the whole notice
     * bar.
     */
    interface XNOnLine {
        int TIP_ZIXUN_SHOW_TIME = 1;
        int TIP_ZIXUN_DISMISS_TIME = 2;
        int TOP_XIAONENG_DISMISS_TIME = 3;
    }

    /**
     * This field is reassigned to several preference files in turn: NAME_SHARED in onCreate,
     * COMMENT_CONTENT in initPager, and XIAONENG_DATA in refreshXN and the chat notification
     * listener. After initPager it no longer points at the file that editor was made from.
     */
    public SharedPreferences sp;
    public SPUtils guideSP;
    /**
     * Created once in onCreate from the NAME_SHARED preferences, so it keeps writing to that file
     * even after sp is reassigned.
     */
    public SharedPreferences.Editor editor;
    public String otherpackage;//背景应用的包名
    /**
     * Read from the JPUSH_ID extra with a default of -1. clearNotifycation uses -1 to mean there
     * is no notification to clear.
     */
    public int jpushId;
    public int lessonId;
    public int classId;
    protected String className;

    public int courseId;
    public int studentId;
    public int teacherId;
    /**
     * The "1" default is replaced in initData by the CLASS_TYPE extra, which is null when that
     * extra is missing.
     */
    public String type = "1";
    public String stringExtra = "";
    public int userId;
    public String name;
    public String nickName = "";
    public String teacherImg;//教师头像地址
    public float topHeight;
    public double videoProportion = 9.0;

    public int lvValues;
    public int localLiveId = 0;
    public boolean isVideoExsit;
    protected String skuName;
    protected int skuId;


    public boolean isLandScreen;
    public boolean isAllow234GToPlay;
    public boolean isBaoKaAllowShow;
    public boolean isBaoKaClicking;
    public boolean isChangeScrren;
    public boolean isMobileDialogShow;


    public int isOther;
    public boolean isJumpToXiaoNengForResult;
    public boolean isPPTExsit;
    public boolean realVip;
    public boolean isLogined;

    public Boolean befinish;
    public String pacageMsg;
    public PowerManager.WakeLock mWakeLock = null; //锁屏
    public EventBus eventBus;
    public boolean isFirstComeIn = true;
    public long recommendStartTime;
    public String umengFeedBack;

    public BackAskDialog mBackDialog;

    public ImageCache mCache;
    /**
     * Unread-message count for the current skuId, read from XIAONENG_DATA under the key
     * "msg_count@" + skuId. Every badge check treats a value above zero as "show", and setMsg
     * raises a zero to 1.
     */
    public int total;
    public int chatGroupHeight;

    /**
     * Passed through StringUtils.subStrNull in initData and then handed to
     * chooseInterface.configureImpl on every orientation change.
     */
    public String funcString = "";
    public int smallWindeoWidth;
    public int smallWindeoHeight;
    public InputMethodLayout_living allViewGroup;
    /**
     * Selects which PAGERSIZE layout the adapter builds. It must be set before the first initPager
     * call, because the adapter captures it once and is never rebuilt afterwards.
     */
    public int PAGERSTATUE;
    public boolean keybordState;
    public boolean ifToShare = true;
    protected int day;
    protected int month;
    public String QQ = "";
    public String xiaoneng = "";
    public String xiaoNengGroupName = "";
    public HashMap teacherInfos;
    public List<RecommendTeacherLesson> teacherClassesList;
    /**
     * Starts at -1, so the outline-specific portrait layout in onConfigurationChanged applies only
     * after something sets it to UPDATE_FROM_PORTRAIT.
     */
    public int dg_portrait = -1;
    public int lastX;
    public int lastY;
    public final int SCREENLAND = 8;
    public final int SCREENSHUPIN = 9;
    public final int GETLIVINGTEACHERINFOMATION = 1179919143;

    /**
     * 播放器相关参数
     */
    protected RelativeLayout player_container;
    protected RelativeLayout living_video;// 播放器布局
    public RelativeLayout livingVideo;
    protected CustomGSPPT view_can_drag_group;// 拖动出来的pptView
    protected LinearLayout xiaoneng_tongzhi;
    protected FrameLayout rl_ren_container;
    protected String urlAddress;//视频播放地址
    protected RelativeLayout rl_other;
    protected DuiaLivingKitProxy livingKit;
    protected BradaBexControlView new_control_view;
    protected BradaBexLoadingView duia_loading_view;
    protected BroadcastReceiverMgr phoneReceiver;
    //控制点击事件的接口
    protected DuiaChooseInterface chooseInterface;
    protected int liveId;
    protected HeadsetPlugReceiver headsetPlugReceiver;
    protected String livingAction;
    protected String startTime;
    protected Context ctx;//通用的context
    protected String courseName;
    public ViewGroup.LayoutParams layoutParams;
    public LinearLayout viewPagerGroup;
    public PagerSlidingTabStrip living_main_tabs;
    public ViewPager living_main_pager;
    /**
     * Set to true when a network event other than "234G" arrives.
     */
    private boolean toReTryNetLiving;
    public MyPagerAdapter adapter;
    public TextView xiaoneng_tongzhi_txt;
    public ImageView xiaoneng_tongzhi_close;

    public LivingOutLineFragment outLineFragment;
    public LivingRecomentFragment recomentFragment;
    public LivingChatFragment chatFragment;
    /**
     * Target of each gift notice. It is cleared before every new notice and animated with
     * mExpandAnimation, which initExpandView rebuilds each time.
     */
    FrameLayout rl_gift_container;
    Animation mExpandAnimation;
    Animation mCollapseAnimation;
    public PeriscopeLayout mPeriscopeLayout;

    /**
     * The call order matters here: initView must run before intiKeyBoard because the keyboard
     * listener is attached to allViewGroup, and create() runs last so the subclass sees the views
     * and the intent fields already filled in.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display on for as long as this window is visible, without needing the wake
        // lock to be held.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.living_activity_living_main);
        // The application context is kept in ctx and used for preferences, toasts and broadcasts
        // so they do not depend on this activity instance.
        ctx = getApplicationContext();

        // Publishes the context through a static field, so LivingUtil can use it without a
        // reference being passed in.
        LivingUtil.context = ctx;
        guideSP = new SPUtils(LivingSDKBaseActivity.this, SPKEY_FIRSTIN);
        ShareSDK.initSDK(LivingSDKBaseActivity.this);
        recommendStartTime = System.currentTimeMillis();
        sp = this.getSharedPreferences("NAME_SHARED", 0);
        editor = sp.edit();
        final PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        // Only creates the lock; this class never acquires or releases it.
        mWakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, POWER_LOCK);
        eventBus = EventBus.getDefault();
        // Registration makes the onEventMainThread methods below receive posts; onDestroy undoes
        // it.
        eventBus.register(LivingSDKBaseActivity.this);
        initView();
        initData();
        intiKeyBoard();
        create();
    }

    /**
     * Clears only the notification whose id arrived in the JPUSH_ID extra, and does nothing when
     * the -1 default is still in place.
     */
    private void clearNotifycation() {
        if (jpushId != -1) {
            JPushInterface.clearNotificationById(ctx, jpushId);
        }
    }

    /**
     * Calling setIntent first makes every later getIntent() call return the new extras. Only the
     * student, VIP, package and source fields are refreshed here; all other fields keep the values
     * that initData read from the first intent.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        this.setIntent(intent);
        studentId = getIntent().getIntExtra("STUDENT_ID", 0);
        realVip = getIntent().getBooleanExtra("REALVIP", false);
        pacageMsg = getIntent().getStringExtra("diff_pacage");
        otherpackage = getIntent().getStringExtra("other_package");
        isOther = getIntent().getIntExtra("FROMSOURCE", 0);
        setPacageMsg(pacageMsg);
        recommendStartTime = System.currentTimeMillis();

    }

    /**
     * When resuming in landscape, the landscape layout is applied again by calling
     * onConfigurationChanged by hand with the current configuration, because the system did not
     * deliver one.
     */
    @Override
    protected void onResume() {
        super.onResume();
        clearNotifycation();
        resume();
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            onConfigurationChanged(getResources().getConfiguration());
        }

    }

    /**
     * Unregistering before the subclass destroy hook means no EventBus event reaches this activity
     * while the subclass tears down.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        eventBus.unregister(LivingSDKBaseActivity.this);
        destroy();
    }

    /**
     * Copies the launch extras into fields. The realVip rule below makes a logged-out user never
     * count as VIP, both here and in LivingCache.
     */
    public void initData() {

        Log.e("CoursePlayerActivity", "CoursePlayerActivity>>>>>>>>>2.8.0" + "  " + "补丁9");
        SPUtils spUtils = new SPUtils(ctx, "LocalIsAllowMap");
        // Removes both spellings of the reload key from the LocalIsAllowMap store, so a stale flag
        // of either casing is gone before playback starts.
        if (spUtils.contains("reloadLiving")) {
            spUtils.remove("reloadLiving");
        }
        if (spUtils.contains("reloadliving")) {
            spUtils.remove("reloadliving");
        }
        UserCache userCache = LivingCache.getInstance().getUserCache();
        // With no cached user, userId becomes -1 and nickName keeps its "" default.
        if (userCache != null) {
            userId = userCache.getUserId();
            nickName = userCache.getNickName();

        } else {
            userId = -1;
        }

        jpushId = getIntent().getIntExtra("JPUSH_ID", -1);

        teacherImg = getIntent().getStringExtra("TEACHER_IMG");

        // The teacher image path is turned into a full URL only when it is non-empty, so null or
        // "" are stored unchanged.
        if (teacherImg != null && teacherImg.length() > 0) {

            teacherImg = HttpAsyncUtil.getFileUrl(teacherImg);
        }


        befinish = getIntent().getBooleanExtra("befinish", false);
        stringExtra = getIntent().getStringExtra("TITLE");
        teacherId = getIntent().getIntExtra("TEACHER_ID", 0);
        classId = getIntent().getIntExtra("CLASS_ID", 0);
        className = getIntent().getStringExtra("ClassName");
        type = getIntent().getStringExtra("CLASS_TYPE");

        realVip = getIntent().getBooleanExtra("REALVIP", false);
        isLogined = getIntent().getBooleanExtra("islogin", false);
        // Logged-out users are forced to non-VIP before the value is stored in LivingCache; for
        // example, REALVIP true with islogin false stores false.
        if (!isLogined) {
            realVip = false;
        }

        isOther = getIntent().getIntExtra("FROMSOURCE", 0);

        LivingCache.getInstance().setVip(realVip);
        pacageMsg = getIntent().getStringExtra("diff_pacage");

        otherpackage = getIntent().getStringExtra("other_package");

        setPacageMsg(pacageMsg);
        lessonId = getIntent().getIntExtra("lessonId", 0);
        umengFeedBack = getIntent().getStringExtra("umeng_feedback");

        localLiveId = getIntent().getIntExtra("LOCAL_LIVEID", 0);

        xiaoneng = getIntent().getStringExtra("XIAONENG_ID");
        xiaoNengGroupName = getIntent().getStringExtra("XIAONENG_GROUP");
        QQ = getIntent().getStringExtra("QQ_NUM");
        studentId = getIntent().getIntExtra("STUDENT_ID", 0);
        courseId = getIntent().getIntExtra("COURSE_ID", 0);

        funcString = StringUtils.subStrNull(getIntent().getStringExtra("funcstring"));
    }

    /**
     * The flag is reset to false on every callback and becomes true only for KEYBOARD_STATE_SHOW.
     * On show it also sets smallWindeoHeight to 600 and posts a DUIA_KEYBOARD event that carries
     * the reported keyboard height, so other listeners can resize.
     */
    private void intiKeyBoard() {
        allViewGroup.setOnkeyboarddStateListener(new InputMethodLayout_living.onKeyboardsChangeListener() {
            public void onKeyBoardStateChange(int state, int stateHight) {
                keybordState = false;
                switch (state) {
                    case InputMethodLayout_living.KEYBOARD_STATE_SHOW:
                        keybordState = true;
                        smallWindeoHeight = 600;
                        eventBus.post(new EventBradaBexMsg(LivingConstants.DUIA_KEYBOARD, stateHight));
                        break;
                }
            }
        });
    }

    /**
     * Looks up the shared views and reads the playback extras. The notice bar and its close button
     * use this activity as their click listener, so their clicks end up in the subclass click(v)
     * through onClick.
     */
    public void initView() {

        mCache = ImageCache.getInstance(getApplicationContext());

        allViewGroup = (InputMethodLayout_living) findViewById(R.id.living_group);

        /**
         * 直播或者录播传过来的参数信息基本是以下几项。
         */

        //直播和录播的相关参数。
        urlAddress = getIntent().getStringExtra("URL_ADDRESS");
        skuId = getIntent().getIntExtra("skuId", 0);
        skuName = getIntent().getStringExtra("skuName");
        courseName = getIntent().getStringExtra("TITLE");
        liveId = getIntent().getIntExtra("LIVEID", 0);
        livingAction = getIntent().getStringExtra("action");

        //直播的相关参数。
        startTime = getIntent().getStringExtra("DIVIDE");
        //获取当前月份和日期
        Calendar cal = Calendar.getInstance();
        //获取月份
        month = cal.get(Calendar.MONTH) + 1;
        //获取日
        day = cal.get(Calendar.DAY_OF_MONTH);

        living_video = (RelativeLayout) findViewById(R.id.living_video);
        player_container = (RelativeLayout) findViewById(R.id.player_container);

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
        xiaoneng_tongzhi_close.setOnClickListener(this);
        xiaoneng_tongzhi.setOnClickListener(this);

        rl_gift_container = (FrameLayout) findViewById(R.id.rl_gift_container);
    }

    /**
     * The adapter is created only on the first call; later calls reuse it and keep the PAGERSTATUE
     * that was captured then, while the tab styling and listeners are applied again.
     */
    public void initPager() {
        if (adapter == null) {
            adapter = new MyPagerAdapter(getSupportFragmentManager(), PAGERSTATUE);
            living_main_pager.setAdapter(adapter);
        }
        //设置viewpager滑动界面的距离
        final int pageMargin = (int) TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources()
                        .getDisplayMetrics());
        living_main_pager.setPageMargin(pageMargin);
        living_main_tabs.setViewPager(living_main_pager);
        living_main_tabs.setShouldExpand(true);
        living_main_tabs.setIndicatorColor(getResources().getColor(R.color.green_font));
        living_main_tabs.setIndicatorHeight(LivingUtils.dip2px(ctx, 2));
        living_main_tabs.setTextSize(LivingUtils.dip2px(ctx, 13));
        living_main_tabs.setTextColor(getResources().getColor(R.color.color_view_tran_default));
        living_main_tabs.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            // When this index is selected with unread messages outside "record_recomment", the
            // method hides the notice bar, stops chat voice playback, toasts the count and cancels
            // any pending bar-dismiss message. It then turns the chat badge on if chat is enabled
            // in ChatConfig, or if the user is logged in, not VIP, and skuId is neither 4 nor 202.
            @Override
            public void onPageSelected(int index) {
                if (xiaoneng_tongzhi_txt == null) {
                    return;
                }
                //如果在评论界面
                if (index == PAGERSIZE.OTHERCLASS && total > 0 && !livingAction.equals("record_recomment")) {
                    xiaoneng_tongzhi.setVisibility(View.GONE);
                    if (chatFragment != null)
                        chatFragment.stopPlayNewsVoice();

                    toast(total + "");
                    xntipsHandle.removeMessages(XNOnLine.TOP_XIAONENG_DISMISS_TIME);
                    if (ChatConfig.getInstance().enabled) {
                        chatFragment.setxiaoNeng(true);
                    } else if (!isLogined || skuId == 4 || skuId == 202 || realVip) {
                    } else {
                        chatFragment.setxiaoNeng(true);
                    }

                }

            }
        });

        // A non-zero pagerCount in COMMENT_CONTENT jumps to that page once and is then written
        // back to 0, so the jump does not repeat on the next call.
        sp = ctx.getSharedPreferences("COMMENT_CONTENT", 0);
        int index = sp.getInt("pagerCount", 0);
        if (index != 0) {
            living_main_pager.setCurrentItem(index);//评论过后看对话界面。
            sp.edit().putInt("pagerCount", 0).commit();
        }
        refreshXN();
    }

    /**
     * Reloads the unread count for this skuId from XIAONENG_DATA, logs an analytics event when it
     * is positive, and then updates the badge through showXiaoNeng.
     */
    private void refreshXN() {
        sp = ctx.getSharedPreferences("XIAONENG_DATA", 0);
        total = sp.getInt("msg_count@" + skuId, 0);
        if (total > 0) {
            MobclickAgent.onEvent(ctx, " living_seller_reply");
        }
        showXiaoNeng();
    }

    /**
     * Returns at once when no chat fragment exists. With unread messages outside
     * "record_recomment", the badge goes on if ChatConfig is enabled; otherwise the two later
     * branches together turn it on whenever skuId is neither 4 nor 202. For example, total 3 with
     * skuId 202 changes nothing. A zero total hides the notice bar and turns the badge off.
     */
    private void showXiaoNeng() {
        if (chatFragment == null)
            return;
        if (total > 0 && !"record_recomment".equals(livingAction)) {
            Log.e("vip", isLogined + " " + skuId + " " + LivingCache.getInstance().isVip());
            if (ChatConfig.getInstance().enabled) {
                chatFragment.setxiaoNeng(true);
            } else if (isLogined && skuId != 4 && skuId != 202 && !realVip) {
                chatFragment.setxiaoNeng(true);
            } else if (skuId != 4 && skuId != 202) {
                chatFragment.setxiaoNeng(true);
            }
        } else {
            xiaoneng_tongzhi.setVisibility(View.GONE);
            if (chatFragment != null)
                chatFragment.setxiaoNeng(false);
        }
    }


    /**
     * Reads the orientation from the current resources rather than from newConfig, so the manual
     * call in onResume behaves the same as a real change. Portrait shows rl_other, switches to the
     * enter-full-screen button and posts type 4 "HB_P". Landscape hides the draggable slide view
     * and rl_other, stretches the control view over its parent and posts type 3 "HB_L".
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        isChangeScrren = true;
        super.onConfigurationChanged(newConfig);
        //无论什么情况切换屏幕都要恢复原来的全屏样式
        new_control_view.getLiving_full_screen().setImageDrawable(null);
        int rightMargin = 0;
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            rl_other.setVisibility(View.VISIBLE);
            new_control_view.getLiving_full_screen().setBackgroundResource(R.drawable.living_btn_full_seletor);
            EventBus.getDefault().post(new EventBradaBexMsg(4,
                    "HB_P"));
            // This applies only when the outline fragment exists and dg_portrait is
            // UPDATE_FROM_PORTRAIT. The player is then given the outline portrait height, and
            // rightMargin becomes 50 dp, which is passed on to configureImpl.
            if (outLineFragment != null && dg_portrait == UPDATE_FROM_PORTRAIT) {
                setPlayerHightUI(UPDATE_FROM_DG_PORTRAIT);
                rightMargin = LivingUtils.dip2px(ctx, 50);
            }

        } else {
            new_control_view.getLiving_full_screen().setBackgroundResource(R.drawable.living_btn_unfull_seletor);
            view_can_drag_group.setVisibility(View.GONE);
            view_can_drag_group.getGsviewgroup_small().setVisibility(View.GONE);
            rl_other.setVisibility(View.GONE);
            new_control_view.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            EventBus.getDefault().post(new EventBradaBexMsg(3,
                    "HB_L"));
        }
        // The subclass hook runs before chooseInterface lays out the video and slide views for the
        // new orientation; the slide background is restored last.
        onWindowChange(newConfig.orientation);
        chooseInterface.configureImpl(this, newConfig.orientation,
                living_video, view_can_drag_group, funcString, rightMargin);
        new_control_view.restorePPTBg();
    }

    /**
     * Wraps the subclass click handler between the trace engine's enter and exit calls, so every
     * click on a view that uses this listener is recorded.
     */
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        click(v);
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Type 14 carries a seek position, which is cast to int and passed to dg2ResetSeekPostion on
     * the UI thread. Types 18 and 19 both make rl_other full width and pin it to the parent's
     * bottom.
     */
    public void onEventMainThread(EventBradaBexMsg event) {
        if (event.getType() == 14) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    dg2ResetSeekPostion((int) event.getMsg());
                }
            });
        } else if (event.getType() == 18) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rl_other.getLayoutParams();

            params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            rl_other.setLayoutParams(params);
        } else if (event.getType() == 19) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rl_other.getLayoutParams();

            params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            rl_other.setLayoutParams(params);
        } else if (event.getType() == 20 || event.getType() == 21) {
            // If the host action does not contain "com.evdanix.duiaapp", a broadcast is sent to that
            // action. Otherwise the QQ or chat jump is done here.
            if (!ActionHelper.getAction(ctx).contains("com.evdanix.duiaapp")) {
                Intent intent = new Intent(ActionHelper.getAction(ctx));
                ctx.sendBroadcast(intent);
            } else {
                finalJumpQQ_Xiaoneng();
            }
        }


    }

    /**
     * Posts to the UI thread so the method can be called from any thread; the toast uses the
     * application context.
     */
    public void toast(final String s) {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(ctx, s, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public int getClassId() {
        return classId;
    }

    public int getLiveId() {
        return liveId;
    }

    public int getTeacherId() {
        return teacherId;
    }

    public String getType() {
        return type;
    }

    /**
     * Returns the teacher nickname of the first recommended lesson whose course id equals the
     * "record_vodmsg" extra. It returns null when the list is null or no lesson matches.
     */
    final String getCurrentTeacherName() {
        String ReName = null;
        if (teacherClassesList != null) {
            for (RecommendTeacherLesson lesson : teacherClassesList) {
                if (lesson.getCourseId().equals(getIntent().getStringExtra("record_vodmsg"))) {
                    ReName = lesson.getTeacherNickName();
                    break;
                }
            }
        }
        return ReName;
    }

    /**
     * The positive button closes the dialog and finishes the activity. The negative button sets
     * isAllow234GToPlay, so later "234G" events no longer open the dialog.
     */
    public void dialogMobil() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.need_234_record));
        builder.setTitle(getString(R.string.need_234_warn));
        builder.setPositiveButton(getString(R.string.not_has_234),
                new android.content.DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(android.content.DialogInterface dialog,
                                        int which) {

                        dialog.dismiss();
                        finish();
                    }
                });
        builder.setNegativeButton(R.string.has_enough_234,
                new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(android.content.DialogInterface dialog,
                                        int which) {
                        isAllow234GToPlay = true;
                        dialog.dismiss();


                    }
                });
        builder.create().show();
    }

    /**
     * 不在wifi下或无效网络时跳此方法
     */
    public void onEventMainThread(EventNetMsg event) {
        if (!livingAction.equals("record_offline")) {
            if (event.getmMsg().equals("234G")) {
                if (!isAllow234GToPlay && !isMobileDialogShow) {
                    isMobileDialogShow = true;
                    dialogMobil();
                }

            } else {
                toReTryNetLiving = true;
                LivingToast.showToast(LivingSDKBaseActivity.this, getString(R.string.net_error_tip), 0);
            }
        }

    }

    /**
     * Only type 0 is handled, and it displays one gift notice at a time. When no drawable exists
     * for the gift text, resumeGift(1) is called right away so the notice queue keeps moving.
     */
    public void onEventMainThread(EventTypeMsg event) {
        if (event.getType() == 0) {
            if (rl_gift_container.getChildCount() > 0) {
                rl_gift_container.removeAllViews();
            }
            final LivingGiftNoticeManager.NoticeGift noticeGift = (LivingGiftNoticeManager.NoticeGift) event.getmMsg();
            Drawable resDramble = LivingGiftManager.getDrawable(getApplicationContext(), noticeGift.getGiftText());
            if (resDramble != null) {
                // Inflating with a root attaches the layout to rl_gift_container and returns that
                // root, so iv_gift_show is the container itself.
                FrameLayout iv_gift_show = (FrameLayout) getLayoutInflater().inflate(R.layout.gift_show_layout, rl_gift_container);
                final CircleImageView picId = (CircleImageView) iv_gift_show.findViewById(R.id.user_img);
                TextView userName = (TextView) iv_gift_show.findViewById(R.id.tv_name);
                TextView giftName = (TextView) iv_gift_show.findViewById(R.id.tv_descri);
                ImageView giftImage = (ImageView) iv_gift_show.findViewById(R.id.iv_gift);
                LinearLayout ll_back = (LinearLayout) iv_gift_show.findViewById(R.id.ll_back);
                ll_back.setBackgroundResource(R.drawable.gift_background);
                Log.e("qwe", "====noticeGift.getImg_url()=====" + noticeGift.getImg_url());

                if(noticeGift.getImg_url()!=null){
                    // The sender's avatar from HeadViewMap is shown while loading starts and again
                    // on failure or cancel, so the circle is never left empty. With no URL, the
                    // same avatar is loaded directly.
                    ImageLoader.load(null, HttpAsyncUtil.getFileUrl(noticeGift.getImg_url()), picId, new ImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(ImageView targetView, ViewGroup viewGroup, Object o) {
                            picId.setImageBitmap(HeadViewMap.getInstence().getImage(noticeGift.getSendName()));

                        }

                        @Override
                        public void onLoadingFailed(ImageView imageView, ViewGroup viewGroup, Object o) {
                            picId.setImageBitmap(HeadViewMap.getInstence().getImage(noticeGift.getSendName()));
                        }

                        @Override
                        public void onLoadingComplete(ImageView imageView, ViewGroup viewGroup, Object o) {

                        }

                        @Override
                        public void onLoadingCancelled(ImageView imageView, ViewGroup viewGroup, Object o) {
                            picId.setImageBitmap(HeadViewMap.getInstence().getImage(noticeGift.getSendName()));
                        }
                    });
                }else {
                    ImageLoader.loadDefault(HeadViewMap.getInstence().getImage(noticeGift.getSendName()), picId);
                }
                giftImage.setImageDrawable(resDramble);
                userName.setText(noticeGift.getSendName());

                // Takes the text after the first "_" and drops the last character. For example,
                // "gift_rose!" gives "rose"; with no "_", indexOf returns -1 and the text starts
                // at index 0.
                giftName.setText(" 老师 " + noticeGift.getGiftText().substring(noticeGift.getGiftText().indexOf("_") + 1, noticeGift.getGiftText().length() - 1));
                initExpandView(rl_gift_container);
                //添加动画
                mExpandAnimation.setInterpolator(new AccelerateInterpolator());
                // The expand animation starts after 500 ms. Its end listener releases the next
                // queued gift through resumeGift(1).
                mExpandAnimation.setStartOffset(500);
                rl_gift_container.startAnimation(mExpandAnimation);

            } else {
                LivingGiftNoticeManager.resumeGift(1);
            }
        }
    }

    /**
     * Both animations are rebuilt on every call and bound to the given view. Expand makes the view
     * visible as it starts and resumes the gift queue when it ends; collapse hides the view and
     * resumes the queue as soon as it starts.
     */
    private void initExpandView(final View expandView) {
        mExpandAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.expand);
        mExpandAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // this line ensures expandView is visible right when animation starts
                expandView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                LivingGiftNoticeManager.resumeGift(1);
            }


            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mCollapseAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.collapse);
        mCollapseAnimation.setAnimationListener(new Animation.AnimationListener() {


            @Override
            public void onAnimationStart(Animation animation) {
                expandView.setVisibility(View.GONE);
                LivingGiftNoticeManager.resumeGift(1);

            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }

    /**
     * Receives every click routed through onClick, including the notice bar and its close button.
     */
    public abstract void click(View v);

    /**
     * Called at the end of onCreate, after the views and intent fields are ready.
     */
    public abstract void create();

    /**
     * Called from onDestroy after EventBus unregistration.
     */
    protected abstract void destroy();


    /**
     * Called on every onResume, after the push notification is cleared and before the landscape
     * layout is reapplied.
     */
    public abstract void resume();

    public abstract void leave();

    /**
     * Receives newConfig.orientation during each configuration change, before chooseInterface lays
     * out the views.
     */
    protected abstract void onWindowChange(int orientation);

    /**
     * Receives the position carried by EventBradaBexMsg type 14.
     */
    protected abstract void dg2ResetSeekPostion(int progress);

    /**
     * Receives the value reported by the recommend fragment's play-changed callback.
     */
    protected abstract void recommendPlayChangd(String vodMsg);

    /**
     * Receives one of the UPDATE_FROM codes.
     */
    protected abstract void setPlayerHightUI(int state);

    /**
     * Values for PAGERSTATUE. The adapter builds a fragment only for ONLYTEACH, OTHERCLASS and
     * RECOMENT; any other value uses ALLTITLES for the page title and count.
     */
    public interface PAGERSIZE {
        public int PAGERSHOWALL = 0;

        public int REMOVECOMM = 1;

        public int ONLYTEACH = 2;

        public int OTHERCLASS = 3;

        public int RECOMENT = 4;

    }

    /**
     * A single-page adapter whose fragment is chosen in the constructor. Besides filling its own
     * arrays, initFragment stores the created fragment in the activity's outLineFragment,
     * chatFragment or recomentFragment field, which other methods read.
     */
    class MyPagerAdapter extends FragmentPagerAdapter {
        private final String[] ALLTITLES = {getString(R.string.act_living_chat)};
        private final String[] OTHERCLASS = {getString(R.string.act_living_chat)};
        private final String[] ONLYTEACHERTITLES = {"大纲"};
        private final String[] RECOMENTTITLES = {"推荐"};
        private Fragment[] OTHERCLASSARRAY = new Fragment[2];
        private Fragment[] ONLYTEACHERARRAY = new Fragment[1];
        private Fragment[] RECOMENTARRAY = new Fragment[1];
        private int pagerStatue;
        FragmentManager mfm;

        public MyPagerAdapter(FragmentManager fm, int pagerStatue) {
            super(fm);
            this.mfm = fm;
            this.pagerStatue = pagerStatue;
            initFragment();
        }

        /**
         * 加载fragment
         */
        private void initFragment() {
            // Sets the shared FACETYPE scale from the screen width: 720 or less gives 0.6, and for
            // example 1080 gives 0.9.
            if (LivingUtils.getWidth(LivingSDKBaseActivity.this) <= 720) {
                LivingConstants.FACETYPE = 0.6;
            } else {
                LivingConstants.FACETYPE = 0.9;
            }
            if (pagerStatue == PAGERSIZE.ONLYTEACH) {
                outLineFragment = LivingOutLineFragment.newInstance();
                outLineFragment.setSkuID(skuId);//设置大纲需要，用Skuid填入
                outLineFragment.setOnPlayerLocationListener(new OnPlayWatchProgress() {
                    @Override
                    public void playWatchProgress(int watchProgress) {
                        // Progress reports from the outline seek the player only while it is in
                        // playback.
                        if (livingKit.isInPlayback()) {
                            livingKit.setCurrentPlayerPosition(watchProgress, DuiaLivingKitProxy.IPosReqestType.seekTo);
                        }
                    }
                });
                outLineFragment.setOnDGItemClickListener(new dgItemClickListener() {
                    @Override
                    public void onCLickListener(int lessonId, int subjectPosition, int playerLocation,
                                                String dgId, String dgName, boolean boolVip) {
                        // Position 0 without VIP only shows a notice. Otherwise the new outline
                        // data is merged into existing arguments, or set only while the fragment
                        // is not yet added. The player then seeks to playerLocation * 1000, so 75
                        // becomes 75000, and startOrPause is called.
                        if (subjectPosition == 0 && !boolVip) {
                            LivingToast.showToast(LivingSDKBaseActivity.this, getString(R.string.dg_noclick_notice), 0);
                        } else {
                            Bundle dgData = LivingOutLineFragment.getDataBundle(subjectPosition, boolVip);
                            if (ONLYTEACHERARRAY[0].getArguments() != null) {
                                ONLYTEACHERARRAY[0].getArguments().putAll(dgData);
                            } else if (!ONLYTEACHERARRAY[0].isAdded()) {
                                ONLYTEACHERARRAY[0].setArguments(dgData);
                            }
                            livingKit.setCurrentPlayerPosition(playerLocation * 1000, DuiaLivingKitProxy.IPosReqestType.seekTo);
                            livingKit.startOrPause();
                        }
                    }
                });
                ONLYTEACHERARRAY[0] = outLineFragment;
            } else if (pagerStatue == PAGERSIZE.OTHERCLASS) {
                chatFragment = LivingChatFragment.newInstance(realVip, true);
                chatFragment.setiSetChatView(new ISetChatView() {

                    @Override
                    public void setOtherView(boolean isOther) {

                        // True hides the tabs, the pager, rl_other and the notice bar, and turns
                        // the badge off; false shows the tabs, pager and rl_other again but leaves
                        // the badge alone.
                        if (isOther) {
                            xiaoneng_tongzhi.setVisibility(View.GONE);
                            if (chatFragment != null)
                                chatFragment.setxiaoNeng(false);
                            living_main_tabs.setVisibility(View.GONE);
                            living_main_pager.setVisibility(View.GONE);

                            rl_other.setVisibility(View.GONE);
                        } else {
                            living_main_tabs.setVisibility(View.VISIBLE);
                            living_main_pager.setVisibility(View.VISIBLE);
                            rl_other.setVisibility(View.VISIBLE);
                        }


                    }
                });
                chatFragment.setRestoreStatusWindowListener(new RestoreStatusBar() {
                    @Override
                    public void restoreStatusListener() {
                        // Only subclasses other than LivingSDKActivity toggle orientation here:
                        // landscape becomes portrait, and any other requested orientation becomes
                        // landscape.
                        if (!(LivingSDKBaseActivity.this instanceof LivingSDKActivity)) {
                            if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                            } else {
                                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                            }
                        }
                    }
                });

                chatFragment.setXNTongzhiListener(new XNTongzhiClickListener() {
                    @Override
                    public void setNotification(boolean isSetNotification) {
                        // Rereads the unread count on each notification callback and applies the
                        // same ChatConfig, login, skuId and VIP rules as onPageSelected. The
                        // blocked case hides the bar and turns the badge off.
                        sp = ctx.getSharedPreferences("XIAONENG_DATA", 0);
                        total = sp.getInt("msg_count@" + skuId, 0);
                        if (total > 0 && !livingAction.equals("record_recomment")) {
                            if (ChatConfig.getInstance().enabled) {
                                chatFragment.setxiaoNeng(true);
                            } else if (!isLogined || skuId == 4 || skuId == 202 || realVip) {
                                xiaoneng_tongzhi.setVisibility(View.GONE);
                                chatFragment.setxiaoNeng(false);
                                return;
                            } else {
                                chatFragment.setxiaoNeng(true);
                            }
                        }
                    }
                });
                // The chat fragment doubles as the keyboard listener, so iKeyBoardListener is set
                // only in OTHERCLASS mode.
                iKeyBoardListener = chatFragment;

                chatFragment.setSkuId(skuId);
                chatFragment.isUserVip = realVip;
                OTHERCLASSARRAY[0] = chatFragment;
            } else if (pagerStatue == PAGERSIZE.RECOMENT) {
                recomentFragment = LivingRecomentFragment.newInstance();
                Bundle data = new Bundle();
                // The recommend fragment gets the current video message, the recommendation list,
                // the starting index and the sku, live and user ids as arguments.
                data.putString("vod_msg", getIntent().getStringExtra("record_vodmsg"));
                data.putParcelableArrayList("vod_list", getIntent().getExtras().getParcelableArrayList("recommendList"));
                data.putInt("current_index", getIntent().getIntExtra("recommend_lesson_position", 0));
                data.putInt("recommend_skuid", skuId);
                data.putInt("live_id", liveId);
                data.putInt("user_id", userId);
                recomentFragment.setArguments(data);
                recomentFragment.setRecommendPlayChangListener(new RecommendFragment.PlayChangedListner() {
                    @Override
                    public void playChangedListener(String recommendVod) {
                        // Forwards the newly chosen recommendation to the subclass hook.
                        recommendPlayChangd(recommendVod);
                    }
                });
                recomentFragment.setHBClickListener(new LivingRecomentFragment.ClickListener() {
                    @Override
                    public void hbListener() {
                        // Forces landscape when this callback fires.
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    }
                });
            }
            RECOMENTARRAY[0] = recomentFragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Each mode has exactly one title, so position is expected to be 0 here and in
            // getItem.
            return pagerStatue == PAGERSIZE.ONLYTEACH ? ONLYTEACHERTITLES[position] :
                    (pagerStatue == PAGERSIZE.OTHERCLASS ? OTHERCLASS[position] :
                            (pagerStatue == PAGERSIZE.RECOMENT ? RECOMENTTITLES[position] : ALLTITLES[position]));
        }

        @Override
        public int getCount() {
            return pagerStatue == PAGERSIZE.ONLYTEACH ? ONLYTEACHERTITLES.length :
                    (pagerStatue == PAGERSIZE.OTHERCLASS ? OTHERCLASS.length :
                            (pagerStatue == PAGERSIZE.RECOMENT ? RECOMENTTITLES.length : ALLTITLES.length));
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            if (pagerStatue == PAGERSIZE.ONLYTEACH) {
                fragment = ONLYTEACHERARRAY[position];
            } else if (pagerStatue == PAGERSIZE.OTHERCLASS) {
                fragment = OTHERCLASSARRAY[position];
            } else if (pagerStatue == PAGERSIZE.RECOMENT) {
                fragment = RECOMENTARRAY[position];
            }
            return fragment;
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE makes ViewPager treat every page as removed and recreate it
            // on notifyDataSetChanged.
            return PagerAdapter.POSITION_NONE;
        }

        @Override
        public Object instantiateItem(View container, int position) {
            return super.instantiateItem(container, position);
        }
    }


    public String getPacageMsg() {
        return pacageMsg;
    }

    public void setPacageMsg(String pacageMsg) {
        this.pacageMsg = pacageMsg;
    }
    //跟小能相处有关参数

    public Handler xntipsHandle = new Handler() {

        @Override
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case XNOnLine.TIP_ZIXUN_SHOW_TIME:
                    xiaoneng_tongzhi_txt.setVisibility(View.VISIBLE);
                    xntipsHandle.sendEmptyMessageDelayed(XNOnLine.TIP_ZIXUN_DISMISS_TIME, 2 * 1000);
                    break;
                case XNOnLine.TIP_ZIXUN_DISMISS_TIME:
                    xiaoneng_tongzhi_txt.setVisibility(View.GONE);
                    break;
                case XNOnLine.TOP_XIAONENG_DISMISS_TIME:
                    xiaoneng_tongzhi.setVisibility(View.GONE);
                    break;
            }
        }
    };

    public boolean tipZiXunHideAlways;

    public void setChatGroupHeight(int chatGroupHeight) {
        this.chatGroupHeight = chatGroupHeight;
    }

    /**
     * Raises a zero count to 1 and turns the badge on, so later total > 0 checks pass. A count
     * above zero is left as it is.
     */
    public void setMsg() {

        if (total == 0) {
            MobclickAgent.onEvent(ctx, " xiaoneng_msg_false");
            total = 1;
            if (chatFragment != null)
                chatFragment.setxiaoNeng(true);
        }
    }

    /**
     * The height of living_video is passed as toasetHeight; it is 0 if the view has not been laid
     * out yet. If both QQ and xiaoneng are empty, the first branch still sends, passing the empty
     * xiaoneng.
     */
    public void finalJumpQQ_Xiaoneng() {
        int toasetHeight = living_video.getHeight();
        // An empty QQ sends the chat id, and an empty chat id sends QQ. Only when both are set
        // does the chat-type check below choose which one is sent, so one broadcast goes out.
        if (TextUtils.isEmpty(QQ)) {
            LivingUtils.xiaonengSendBroadcast(ctx, pacageMsg, xiaoneng, skuId, toasetHeight, teacherImg);

        } else if (TextUtils.isEmpty(xiaoneng)) {
            LivingUtils.xiaonengSendBroadcast(ctx, pacageMsg, QQ, skuId, toasetHeight, teacherImg);

        } else if (LivingUtils.getDuiaChatType(ctx).equals(LivingUtils.DUIA_CHAT_TYPE.XIAONENG)) {
            LivingUtils.xiaonengSendBroadcast(ctx, pacageMsg, xiaoneng, skuId, toasetHeight, teacherImg);
        } else {
            LivingUtils.xiaonengSendBroadcast(ctx, pacageMsg, QQ, skuId, toasetHeight, teacherImg);
        }
    }

    /**
     * Assigned only when the adapter builds the OTHERCLASS page; in other modes it stays null.
     */
    DuiaPlayerInterface.IKeyBoardListener iKeyBoardListener;

    public VODFragmentContract.dagangOrxnListener dagangOrxnListener;

    /**
     * Stores the listener in the public field so other code can reach it through this activity.
     */
    public void setDagangOrxnListener(VODFragmentContract.dagangOrxnListener dagangOrxnListener) {
        this.dagangOrxnListener = dagangOrxnListener;

    }


}
