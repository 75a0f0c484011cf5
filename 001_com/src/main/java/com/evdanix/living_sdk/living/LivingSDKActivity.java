/*
 * Runs the live-lesson playback screen. create() picks a player setup from livingAction, builds
 * the player kit and control view, starts playback, and registers headset and phone-state
 * receivers. A main-thread Handler turns player state codes into the flags castJoinSuccess,
 * isLeaveNormal, isVideoExsit and isPPTExsit, which playInitSuccess() and leave() read later.
 * Watch time is counted from watchTimeBegin, which is reset on create and on every resume. It is
 * uploaded every two minutes by a TimeCount and once more in destroy(). A back press logs the
 * duration, then rotates to portrait, finishes at once for VIP users, or shows a leave dialog.
 * finishActivity() runs leave() before stopping the player kit.
 */
package com.evdanix.living_sdk.living;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import com.evdanix.core.init.config.LivingInitConfig;
import com.evdanix.statistics.api.StatisticsApi;
import com.evdanix.living_sdk.LivingResIds;
import com.evdanix.living_sdk.living.api.GetEncrypt;
import com.evdanix.living_sdk.living.api.ServerApi;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.living_sdk.living.cache.LivingCache;
import com.evdanix.living_sdk.living.cache.UserCache;
import com.evdanix.living_sdk.living.chat.PublicChatManager;
import com.evdanix.living_sdk.living.dialog.BackAskDialog;
import com.evdanix.living_sdk.living.http.ApiCallBack;
import com.evdanix.living_sdk.living.ui.control.BradaBexControlView;
import com.evdanix.living_sdk.living.ui.control.api.ServerApiPresenter;
import com.evdanix.living_sdk.living.ui.control.click.DuiaChooseInterface;
import com.evdanix.living_sdk.living.ui.living.chain.InitPlayStartParam;
import com.evdanix.living_sdk.living.ui.living.component.CmackCommand;
import com.evdanix.living_sdk.living.ui.living.duiaplayer.DuiaLivingKitProxy;
import com.evdanix.living_sdk.living.ui.living.receiver.BroadcastReceiverMgr;
import com.evdanix.living_sdk.living.ui.living.receiver.HeadsetPlugReceiver;
import com.evdanix.living_sdk.living.ui.share.ShareBiz;
import com.evdanix.living_sdk.living.ui.vod.chatbiz.VODFragmentContract;
import com.evdanix.living_sdk.living.util.LivingUtil;
import com.evdanix.living_sdk.living.util.SPUtils;
import com.evdanix.living_sdk.living.util.TimeCount;
import com.evdanix.living_sdk.living.webview.DWebActivity;
import com.jump.ConsultJump;
import com.lidroid.xutils.util.LogUtils;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.UUID;

/**
 * 直播SDK 界面类
 */
@NBSInstrumented
public class LivingSDKActivity extends LivingSDKBaseActivity implements VODFragmentContract.saveSignListener, TimeCount.onTimeListener,TraceFieldInterface {
    private static final String TAG = "LivingSDKActivity";
    /**
     * Set true by the JOIN message or by playInitSuccess(), and false on LEAVE or CASTLEAVE. If
     * leave() runs while both this and isLeaveNormal are false, it reports a join failure.
     */
    boolean castJoinSuccess;//公开课进入是否成功
    /**
     * Static reference to the most recently created instance, set in create().
     */
    private static LivingSDKActivity sdkActivity = null;
    private final int CASTING = 0;// 正在缓冲
    private final int LIVING = 1;// 正在直播
    private Message message;

    /*  针对直播活动点击报考助教更换qq群---*/
    String baoKaQQ = "";// 报考QQ群
    /*  针对直播活动点击报考助教更换qq群---end*/

    private ConnectivityManager connectivityManager;// 判断是不是链接上网络的类


    /**
     * Current network info, declared here alongside connectivityManager.
     */
    private NetworkInfo mobNetInfo;

    /**
     * Epoch millis that all watch-time figures are measured from. It is reset twice in create()
     * and again on every resume(), so elapsed times count from the latest resume.
     */
    long watchTimeBegin = 0L;//开始观看时间
    long updateTime;//更新时间
    /**
     * Whole seconds between watchTimeBegin and updateTime. For example, 125000 ms elapsed gives
     * 125.
     */
    int lookProgress;//观看时长
    /**
     * Session id returned by liveOnlineStart. leave() sends liveOnlineEnd only when this is
     * non-null and non-empty.
     */
    String uuid;
    /**
     * Random id made once per create(). It tags every watch-time upload from this screen session.
     */
    private String uuidTJ;//直播统计uuid
    /**
     * Becomes 1 once tongJi() runs, and is passed into the survey certificate in backSure().
     */
    int isClick;//是否点击报考
    /**
     * Periodic statistics timer created in create() and cancelled in destroy().
     */
    private TimeCount tongjiCount;//公开课统计
    TimeCount timeCount;//本课程变更为ppt观看计时器
    /**
     * Five-minute countdown started lazily by newStartTrapeCount().
     */
    TimeCount trapeCount;//ppt滑动与学生互动分享计时器

    /**
     * Reset to true on every resume().
     */
    private boolean isFirstCloseAudio = true;
    /**
     * True on first start and cleared in onPause(). In resume() it is ORed with the "reloadLiving"
     * preference, so a later resume reloads only when that flag was stored.
     */
    boolean loadLving = true;
    /**
     * Set when the player reports a leave or a live close. It stops leave() from counting the exit
     * as a failed join.
     */
    boolean isLeaveNormal = false;
    /**
     * Timer list kept by the activity.
     */
    private ArrayList<Timer> timers = new ArrayList<>();

    // 用户是否分享过了
    boolean alreadyShare = false;

    // 直播状态消息处理
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case CASTSTATE.JOIN:
                    LogUtils.e("0000---join");
                    castJoinSuccess = true;
                    break;
                case CASTSTATE.LEAVE:
                    isLeaveNormal = true;
                    castJoinSuccess = false;
                    break;
                case CASTSTATE.VIDEOBEGIN:
                    // Video start marks video as present, records a successful start and paints
                    // the video area black.
                    isVideoExsit = true;
                    playInitSuccess();
                    livingVideo.setBackgroundColor(Color.BLACK);
                    break;
                case CASTSTATE.VIDEOEND:
                    LivingToast.showToast(ctx, "直播结束", 0);
                    break;
                case CASTSTATE.PPTEXSIT:
                    isPPTExsit = true;
                    // The PPT signal counts as a successful start only while castJoinSuccess is
                    // still false. This keeps playInitSuccess() and its online-start report from
                    // running again after JOIN or an earlier start.
                    if (!castJoinSuccess) {
                        playInitSuccess();
                    }
                    LogUtils.e("0000---ispptbegin");
                    break;
                case CASTSTATE.ERROR: {
                    // msg.obj is cast to Integer. The code only goes into the analytics event,
                    // whose name depends on whether this is the free-class action.
                    Integer errorCode = (Integer) msg.obj;
                    if (CAST_FREE_ACTION.equals(livingAction)) {
                        MobclickAgent.onEvent(ctx, "indexliving_join_exception", "sdk错误码" + errorCode);
                        break;
                    }
                    MobclickAgent.onEvent(ctx, "classesliving_join_exception", "sdk错误码" + errorCode);
                    break;
                }
                case CASTSTATE.CASTLEAVE:
                    isLeaveNormal = true;
                    castJoinSuccess = false;
                    // A closed live session shows the end-tip image in the video area.
                    livingVideo.setBackgroundResource(LivingResIds.DrawableRes.living_pic_cast_end_tip);
                    break;
                // The stateInfo rule matches the stuckbutton callback in initPlayerParams(). "0"
                // hides the sign-up entry, and any other text becomes the QQ group.
                case 256: {
                    String stateInfo = msg.getData().getString("stateInfo");
                    if (stateInfo.equals("0")) {
                        isBaoKaAllowShow = false;
                        break;
                    }
                    baoKaQQ = stateInfo;
                    break;
                }
                // The JSON text is cached under "sensitiveString" only when the Bundle's state is
                // 0, with 300 passed as the cache's third argument.
                case 30294: {
                    Bundle data = msg.getData();
                    if (data.getInt("state") == 0) {
                        String jsonString = data.getString("JsonString");
                        mCache.put("sensitiveString", jsonString, 300);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Watch length in seconds. onBackPressed() sets it for both tracked actions, and tongji()
     * recomputes it only for cast_free. living_class uploads send whatever value was last stored.
     */
    long duration = 0L;

    private static final String CAST_FREE_ACTION = "cast_free";

    /**
     * Timer tick callback; nothing happens per tick.
     */
    @Override
    public void itsTimeToDo(int seconds) {
    }

    /**
     * Creates the countdown only once, guarded by the null check. It runs 300000 ms (five
     * minutes), ticks every 1000 ms and reports finishing to this activity with tag 2.
     */
    private void newStartTrapeCount() {
        if (trapeCount == null) {
            trapeCount = new TimeCount(5 * 60 * 1000, 1000);
            trapeCount.setOnTimeFinish(this, 2);
            trapeCount.start();
        }
    }

    /**
     * Share callback from the VOD fragment contract; it only records that a share happened.
     */
    @Override
    public void saveSignFromLOCF() {
        alreadyShare = true;
    }

    /**
     * Only ever set to true within this class: by the VIP lookups in resume().
     */
    public void setRealVip(boolean realVip) {
        this.realVip = realVip;
    }

    @Override
    protected void onWindowChange(int orient) {

    }

    /**
     * The order matters. Statistics start first, then initPlayerParams() creates livingKit through
     * initCast(), and initplayerData() uses that kit afterwards.
     */
    @Override
    public void create() {
        uuidTJ = UUID.randomUUID().toString();
        watchTimeBegin = System.currentTimeMillis();

        // The total time is Long.MAX_VALUE, so the timer effectively never finishes. Each 120000
        // ms interval refreshes updateTime and lookProgress and uploads them.
        tongjiCount = new TimeCount(Long.MAX_VALUE, 2 * 60 * 1000);
        tongjiCount.setintervalCall(new TimeCount.intervalCall() {
            @Override
            public void intervalTime() {
                updateTime = System.currentTimeMillis();
                // Example: started at 1000000 and now 1240000 ms gives lookProgress 240.
                lookProgress = (int) (updateTime - watchTimeBegin) / 1000;
                tongji();
            }
        });
        tongjiCount.start();
        watchTimeBegin = System.currentTimeMillis();
        sdkActivity = this;
        // finish() only schedules the close, so the player setup below still runs in this call.
        if (!LivingUtils.hasNetWorkConection(ctx)) {
            finish();
        }

        //init
        initPlayerParams();

        initPager();


        // The first launch only stores the guide flag. Later launches start a 5000 ms countdown
        // that ticks every second and reports with tag 1.
        if (!guideSP.getBoolean("tip_to_change_ppt", false)) {
            guideSP.putBoolean("tip_to_change_ppt", true);
        } else {

            timeCount = new TimeCount(5000, 1000);
            timeCount.setOnTimeFinish(this, 1);
            timeCount.start();

        }
        initplayerData();
    }

    /**
     * Uploads watch time for living_class or cast_free; any other action uploads nothing. A
     * negative userId is sent as 0. Only the cast_free branch recomputes duration, as whole
     * seconds since watchTimeBegin.
     */
    final void tongji() {
        Log.e("LG", "直播统计时间==" + updateTime + "===" + lookProgress + "===" + watchTimeBegin);
        if ("living_class".equals(livingAction)) {
            StatisticsApi.uploadClassWatchTime(userId < 0?0:userId,studentId,classId,courseId,(int) duration,uuidTJ,String.valueOf(watchTimeBegin),String.valueOf(updateTime),lookProgress);
        } else if ("cast_free".equals(livingAction)) {
            duration = (System.currentTimeMillis() - watchTimeBegin) / 1000;
            StatisticsApi.uploadOpenClassWatchTime(userId < 0?0:userId,""+liveId, "",skuId,0,"","",(int) duration,LivingUtil.getMacStr(this),uuidTJ,String.valueOf(watchTimeBegin),String.valueOf(updateTime),lookProgress);
        }
    }

    /**
     * Playback starts only if duiaInit returns true. The headset and phone receivers are
     * registered whether or not it does.
     */
    private void initplayerData() {
        // 初始化播放器
        if (livingKit.duiaInit(this, LivingInitConfig.getInstance().initParam, "-1", urlAddress, ctx.getPackageName(), skuName, skuId, courseName, className, liveId)) {
            // 开始初始化播放
            livingKit.duiaPlayStart(this, funcString, player_container, view_can_drag_group.getGsviewgroup_small(), rl_other, duia_loading_view, new_control_view, urlAddress);
        }


        // 注册耳机和电话监听
        registerHeadsetPlugReceiver();
        registerIt();
    }

    // 注册耳机监听
    private void registerHeadsetPlugReceiver() {
        // The receiver drives the command singleton bound to the player proxy. The same receiver
        // also listens for Bluetooth headset connection-state changes, and destroy() unregisters
        // it once.
        headsetPlugReceiver = new HeadsetPlugReceiver(CmackCommand.getInstance(this, livingKit.getPlayerKitProxy()));
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.HEADSET_PLUG");
        registerReceiver(headsetPlugReceiver, intentFilter);

        registerReceiver(headsetPlugReceiver, new IntentFilter("android.bluetooth.headset.profile.action.CONNECTION_STATE_CHANGED"));
    }

    // 注册电话广播监听
    public void registerIt() {
        // The phone-state receiver gets the player proxy so calls can affect playback. The
        // priority is raised to Integer.MAX_VALUE.
        phoneReceiver = new BroadcastReceiverMgr(livingKit.getPlayerKitProxy());
        IntentFilter localIntentFilter = new IntentFilter();
        localIntentFilter.addAction("android.intent.action.PHONE_STATE");
        localIntentFilter.setPriority(Integer.MAX_VALUE);
        registerReceiver(phoneReceiver, localIntentFilter);

    }

    /**
     * 直播的播放不一样
     */
    private void initPlayerParams() {
        // Each of the three known actions sets PAGERSTATUE to 3 and builds the player with
        // initCast(); any other action leaves livingKit unset. For a non-VIP free class, message 2
        // is posted to xntipsHandle after 60000 ms.
        if ("cast_free".equals(livingAction)) {
            //公开课
            PAGERSTATUE = 3;
            initCast();
            if (!realVip)
                xntipsHandle.sendEmptyMessageDelayed(2, 60 * 1000);
        } else if ("living_class".equals(livingAction)) {//直播
            PAGERSTATUE = 3;
            initCast();
            // A resInfo of "0" hides the sign-up entry; any other string replaces baoKaQQ.
            // Failures and exceptions are ignored, so the defaults stay.
            new ServerApi().stuckbutton(skuId, new ApiCallBack<BaseModel<String>>(ctx) {
                @Override
                public void onSuccess(BaseModel<String> baseModle) {
                    String str = baseModle.getResInfo();
                    /*  针对直播活动点击报考助教更换qq群---*/
                    if (str.equals("0")) {
                        isBaoKaAllowShow = false;
                    } else {
                        baoKaQQ = str;
                    }
                    /*  针对直播活动点击报考助教更换qq群---end*/
                }

                @Override
                public void onException(BaseModel<String> baseModle) {

                }

                @Override
                public void onFailure() {

                }
            });
        } else if ("living_otherclass".equals(livingAction)) {//同行
            initCast();
            PAGERSTATUE = 3;
            setLivingAction(livingAction);

        }
    }


    /**
     * 直播播放
     */
    private void initCast() {
        // Packs the URL, live id, action, start time, login state and nickname into the start
        // parameters that the new DuiaLivingKitProxy is built with.
        InitPlayStartParam initPlayStartParam = new InitPlayStartParam();
        initPlayStartParam.setUrlAddress(urlAddress);
        initPlayStartParam.setLiveId(liveId);
        initPlayStartParam.setLivingAction(livingAction);
        initPlayStartParam.setStartTime(startTime);
        initPlayStartParam.setLogin(isLogined);
        initPlayStartParam.setUserName(nickName);
        // 创建直播的播放器
        livingKit = new DuiaLivingKitProxy(ctx, initPlayStartParam);

        // A funcString containing "zmgx" selects the "removePPT" chooser, and otherwise "All" is
        // used. The chooser then builds the control interface for the control view.
        if (funcString.contains("zmgx")) {
            chooseInterface = new DuiaChooseInterface("removePPT");
        } else {
            chooseInterface = new DuiaChooseInterface("All");
        }
        BradaBexControlView.BradaBexControlInterface dsdkci = chooseInterface.produceImpl(this, livingKit.getPlayerKitProxy(), view_can_drag_group, liveId);
        new_control_view.setControlInterface(dsdkci);

        // Only the All or Mack control interfaces wire the draggable small-window group to the
        // control view; any other type hides the group.
        if (dsdkci instanceof BradaBexControlView.BradaBexAllInterface || dsdkci instanceof BradaBexControlView.BradaBexMackInterface) {
            view_can_drag_group.setResOtherInterface(new_control_view);
        } else {
            view_can_drag_group.setVisibility(View.GONE);
        }

    }

    /**
     * Handles view clicks by id. The consult branches share one rule. If the ConsultJump action
     * lacks the app package text, a broadcast with that action is sent; otherwise
     * finalJumpQQ_Xiaoneng() opens the in-app consult. Each branch then logs sku, source and a
     * combined "sku + source" value.
     */
    @Override
    public void click(View v) {
        if (v.getId() == LivingResIds.IdRes.close_loading) {
            MobclickAgent.onEvent(ctx, "living_leave_sure", getString(LivingResIds.StringRes.tip_leave_playing));
            finishActivity();
        } else if (v.getId() == LivingResIds.IdRes.close_yhq) {
            setMsg();
            MobclickAgent.onEvent(ctx, "close_youhuiquan", skuName);
        } else if (v.getId() == LivingResIds.IdRes.close_ziliao) {
            setMsg();
            MobclickAgent.onEvent(ctx, "close_ziliao", skuName);
        } else if (v.getId() == LivingResIds.IdRes.mian_img3) {
            if (!ConsultJump.getAction(ctx).contains("com.evdanix.duiaapp")) {
                sendBroadcast(new Intent(ConsultJump.getAction(ctx)));
            } else {
                finalJumpQQ_Xiaoneng();
            }
            MobclickAgent.onEvent(ctx, "get_ziliao");
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("xiaoneng_summary_sku", skuName);
            hashMap.put("xiaoneng_summary_source", "公开课资料");
            hashMap.put("xiaoneng_summary_sku+source", skuName + " + " + "公开课资料");
            MobclickAgent.onEvent(ctx, "xiaoneng_summary", hashMap);
        } else if (v.getId() == LivingResIds.IdRes.mian_img7) {
            if (!ConsultJump.getAction(ctx).contains("com.evdanix.duiaapp")) {
                sendBroadcast(new Intent(ConsultJump.getAction(ctx)));
            } else {
                finalJumpQQ_Xiaoneng();
            }
            MobclickAgent.onEvent(ctx, "get_youhuiquan");
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("xiaoneng_summary_sku", skuName);
            hashMap.put("xiaoneng_summary_source", "公开课优惠券");
            hashMap.put("xiaoneng_summary_sku+source", skuName + " + " + "公开课优惠券");
            MobclickAgent.onEvent(ctx, "xiaoneng_summary", hashMap);
        } else if (v.getId() == LivingResIds.IdRes.xiaoneng_tongzhi) {
            xiaoneng_tongzhi.setVisibility(View.GONE);
            if (chatFragment != null) {
                chatFragment.setxiaoNeng(false);
            }
            // Resets the counter behind the consult notification shown in the middle of the
            // screen.
            total = 0;
            if (!ConsultJump.getAction(ctx).contains("com.evdanix.duiaapp")) {
                sendBroadcast(new Intent(ConsultJump.getAction(ctx)));
            } else {
                finalJumpQQ_Xiaoneng();
            }
            MobclickAgent.onEvent(ctx, "zixun_of_middle");
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("xiaoneng_summary_sku", skuName);
            hashMap.put("xiaoneng_summary_source", "公开课咨询中间");
            hashMap.put("xiaoneng_summary_sku+source", skuName + " + " + "公开课咨询中间");
            MobclickAgent.onEvent(ctx, "xiaoneng_summary", hashMap);
        } else if (v.getId() == LivingResIds.IdRes.zixun_huang) {
            xiaoneng_tongzhi.setVisibility(View.GONE);
            total = 0;
            clickLivingQQ();
        } else if (v.getId() == LivingResIds.IdRes.xiaoneng_tongzhi_close) {
            xiaoneng_tongzhi.setVisibility(View.GONE);
            if (chatFragment != null) {
                chatFragment.setxiaoNeng(false);
            }

            // Closing the notification posts message 3 to xntipsHandle after 120000 ms (two
            // minutes).
            xntipsHandle.sendEmptyMessageDelayed(3, 1000 * 60 * 2);
        }
    }

    /**
     * 公开课统计用户发送点击"已了解see一下"按钮统计
     */
    private void tongJi(long time, int isBack) {
        // Any call sets isClick to 1. A click (isBack 0) uploads a consult click with a negative
        // userId sent as 0. A back press (isBack 1) only sets userId to -1 when there is no cached
        // user.
        isClick = 1;
        if (isBack == 0) {//点击
            if (LivingCache.getInstance().getUserCache() == null) {
                userId = -1;
            }
            StatisticsApi.uploadConsultClick(userId<0?0:userId,""+liveId,skuId,LivingUtil.getMacStr(this),1);

        } else if (isBack == 1) {//返回

            if (LivingCache.getInstance().getUserCache() == null) {
                userId = -1;
            }
        }
    }

    final void clickLivingQQ() {
        // Orientation 2 is Configuration.ORIENTATION_LANDSCAPE. Leaving from landscape marks the
        // jump so the result can be handled on return.
        if (getResources().getConfiguration().orientation == 2) {
            isJumpToXiaoNengForResult = true;
        }
        tipZiXunHideAlways = true;
        Map hashMap = new HashMap<>();
        if ("record_recomment".equals(livingAction)) {
            // The sku label is the group name before "客服", so the name must contain it; for
            // example, "会计客服" gives "会计".
            hashMap.put("xiaoneng_summary_sku", xiaoNengGroupName.substring(0, xiaoNengGroupName.indexOf("客服")));
            hashMap.put("xiaoneng_summary_source", "推荐视频");
            hashMap.put("xiaoneng_summary_sku+source", xiaoNengGroupName.substring(0, xiaoNengGroupName.indexOf("客服")) + " + " + "推荐视频");
            MobclickAgent.onEvent(ctx, "xiaoneng_summary", hashMap);
        } else if ("cast_free".equals(livingAction)) {
            hashMap.put("xiaoneng_summary_sku", xiaoNengGroupName.substring(0, xiaoNengGroupName.indexOf("客服")));
            hashMap.put("xiaoneng_summary_source", "公开课");
            hashMap.put("xiaoneng_summary_sku+source", xiaoNengGroupName.substring(0, xiaoNengGroupName.indexOf("客服")) + " + " + "公开课");
            MobclickAgent.onEvent(ctx, "xiaoneng_summary", hashMap);
            hashMap.clear();
            // Whole seconds since recommendStartTime, used as both the map value and the event
            // value. For example, 90000 ms gives 90.
            long time = (System.currentTimeMillis() - recommendStartTime) / 1000;
            hashMap.put("openlive_video_xiaoneng_sku", xiaoNengGroupName.substring(0, xiaoNengGroupName.indexOf("客服")));
            hashMap.put("openlive_video_xiaoneng_time", time);
            MobclickAgent.onEventValue(ctx, "openlive_video_xiaoneng", hashMap, (int) time);
            tongJi(time, 0);
        }

        if (!ConsultJump.getAction(ctx).contains("com.evdanix.duiaapp")) {
            sendBroadcast(new Intent(ConsultJump.getAction(ctx)));
        } else {
            finalJumpQQ_Xiaoneng();
        }

    }

    @Override
    protected void setPlayerHightUI(int orit) {
        // Mode 0 puts the small window under the top bar; any other orientation value puts it at
        // the bottom edge.
        if (orit == 0) {
            resetVodUI(0, smallWindeoWidth, smallWindeoHeight);
        } else {
            resetVodUI(1, smallWindeoWidth, smallWindeoHeight);
        }
    }

    // 处理异常环境，播放器小屏尺寸
    private void resetVodUI(int i, int w, int h) {
        // The small window is right-aligned, so x is the display width minus its width. For
        // example, 1080 - 360 = 720.
        lastX = (int) Math.ceil(getWindow().getWindowManager().getDefaultDisplay().getWidth() - w);
        if (i == 0) {
            lastY = (int) Math.ceil(topHeight);
        } else {
            // Bottom-aligned, so y is the display height minus its height. For example, 1920 - 270
            // = 1650.
            lastY = (int) Math.ceil(getWindow().getWindowManager().getDefaultDisplay().getHeight() - h);
        }
    }

    @Override
    public void resume() {
        MobclickAgent.onResume(ctx);
        // Hiding the soft keyboard may throw, and any exception is swallowed so resume continues.
        try {
            LivingUtil.hiddenInput(this);
        } catch (Exception e) {
        }

        final ViewTreeObserver viewTreeObserver = player_container.getViewTreeObserver();
        // The listener is never removed, so it runs on every layout. The limit-height check keeps
        // the sizing and portrait configuration to the first layout, when the container height is
        // known.
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (view_can_drag_group.getLimitHeight() == 0) {
                    view_can_drag_group.setLimitHeight(player_container.getMeasuredHeight());
                    if (getResources().getConfiguration().orientation == 1) {
                        chooseInterface.configureImpl(LivingSDKActivity.this, 1, living_video, view_can_drag_group, funcString, 0);
                    }
                }
            }
        });


        // Orientation 1 is portrait. The controls are configured right away too, not only after
        // the first layout.
        if (getResources().getConfiguration().orientation == 1) {
            chooseInterface.configureImpl(LivingSDKActivity.this, 1, living_video, view_can_drag_group, funcString, 0);
        }

        // 弹出软键盘解决遮挡
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // 强制重新进入直播
        loadLving |= sp.getBoolean("reloadLiving", false);

        // The wake lock is acquired only when not already held, so repeated resumes don't stack
        // acquisitions.
        if (mWakeLock != null) {
            if (mWakeLock.isHeld() == false) {
                mWakeLock.acquire();
            }
        }
        watchTimeBegin = System.currentTimeMillis();
        isFirstCloseAudio = true;
        // A pending reload consumes the stored "reloadLiving" flag.
        if (loadLving) {
            sp.edit().putBoolean("reloadLiving", false).commit();
        }


        // 判断vip
        if (loadLving) {
            Log.e("CoursePlayerActivity", "CoursePlayerActivity>>>>>>>>>2.8.0  补8");
            // From here sp points at the "NAME_SHARED" preferences, which later code such as the
            // next resume's reload check reads.
            sp = getSharedPreferences("NAME_SHARED", MODE_PRIVATE);
            sp.edit().putBoolean("reloadLiving", false).commit();
        }
        Log.e("CoursePlayerActivity", "CoursePlayerActivity>>>>>>>>>2.8.0  补10");

        /*解除限制条件*/
        SPUtils spUtils = new SPUtils(ctx, "LocalIsAllowMap");
        // Clears both spellings of the reload key from the "LocalIsAllowMap" store.
        if (spUtils.contains("reloadLiving")) {
            spUtils.remove("reloadLiving");
        }
        if (spUtils.contains("reloadliving")) {
            spUtils.remove("reloadliving");
        }
        // VIP status is only ever raised to true here, never cleared. With no cached user nothing
        // is checked.
        UserCache user = LivingCache.getInstance().getUserCache();
        if (user != null) {
            if (pacageMsg.equals(duiaAppPackage)) {
                new ServerApi().findVipSkusByUserId(user.getUserId(), new ApiCallBack<BaseModel<String>>(ctx) {
                    @Override
                    public void onSuccess(final BaseModel<String> baseModle) {
                        String jsonStr = baseModle.getResInfo();
                        // Brackets become spaces, so the first and last ids keep surrounding
                        // spaces and will not equal the plain skuId; a null result is skipped.
                        if (jsonStr != null) {
                            jsonStr = jsonStr.replace("[", "  ").replace("]", "  ");
                        }
                        if (jsonStr != null && !jsonStr.equals("")) {
                            LogUtils.e("viparray--" + jsonStr);
                            LogUtils.e("skuId-++" + skuId);
                            // Example: "[12,34,56]" becomes "  12,34,56  " and splits into "  12",
                            // "34" and "56  ". Only skuId 34 would match.
                            String[] arr = jsonStr.split(",");
                            if (arr != null) {
                                for (int i = 0; i < arr.length; i++) {
                                    if (arr[i].toString().equals(String.valueOf(skuId))) {
                                        setRealVip(true);
                                    }
                                }
                            }
                        }

                    }

                    @Override
                    public void onException(BaseModel<String> baseModle) {

                    }

                    @Override
                    public void onFailure() {

                    }
                });
            } else {
                // Outside the main app package the cached VIP flag decides.
                if (LivingCache.getInstance().isVip()) {
                    setRealVip(true);
                }
            }

        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(ctx);
        // Clearing this means the next resume reloads only if "reloadLiving" was stored meanwhile.
        loadLving = false;
    }

    /**
     * 接收分享是否成功的统计
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this result code saves the share status for liveId. Playback is restarted after
        // every result.
        if (resultCode == 5524) {
            new ShareBiz(this).saveShareStatus(liveId);
        }
        livingKit.duiaPlayStart(this, funcString, player_container, view_can_drag_group.getGsviewgroup_small(), rl_other, duia_loading_view, new_control_view, urlAddress);
    }

    @Override

    public void onBackPressed() {

        // Both tracked actions report the seconds since watchTimeBegin as the event value. For
        // example, 600000 ms gives 600.
        if ("living_class".equals(livingAction)) {
            duration = (System.currentTimeMillis() - watchTimeBegin) / 1000;
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("living_class_sku", skuName);
            hashMap.put("living_class_sku+name", skuName + " + " + className);
            MobclickAgent.onEventValue(this, "living_class", hashMap, (int) duration);
        } else if ("cast_free".equals(livingAction)) {
            duration = (System.currentTimeMillis() - watchTimeBegin) / 1000;
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("openlive_video_end_sku", skuName);
            hashMap.put("openlive_video_end_sku+time", skuName + " + " + duration);
            MobclickAgent.onEventValue(this, "openlive_video_end", hashMap, (int) duration);

            if (LivingCache.getInstance().getUserCache() == null) {
                userId = -1;
            }
            tongJi(duration, 1);
        }
        // In landscape, back only rotates to portrait and stays on the screen. In portrait, VIP
        // users leave at once and others get the leave dialog.
        if (getResources().getConfiguration().orientation == 2) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else if (realVip) {
            finishActivity();
        } else {
            leaveAskDialog();
        }

    }

    /**
     * Sends leave reports first, then stops the player kit and restores the command state before
     * finishing.
     */
    public void finishActivity() {
        leave();//直播退出
        livingKit.duiaPlayFinish();
        CmackCommand.getInstance(ctx).resotreStatus();

        this.finish();
        System.gc();
    }

    /**
     * activity的ondestrory
     */
    @Override
    protected void destroy() {
        // Each receiver is unregistered once and nulled.
        if (headsetPlugReceiver != null) {
            unregisterReceiver(headsetPlugReceiver);
            headsetPlugReceiver = null;
        }
        if (phoneReceiver != null) {
            unregisterReceiver(phoneReceiver);
            phoneReceiver = null;
        }

        // A final watch-time upload covers the time since the last two-minute tick.
        updateTime = System.currentTimeMillis();
        lookProgress = (int) (updateTime - watchTimeBegin) / 1000;
        tongji();

        if (tongjiCount != null)
            tongjiCount.cancel();

        PublicChatManager.getIns().clearAll();
        // Reassigns sp to the "hasYuYue" preferences and records this liveId as the chosen live.
        sp = ctx.getSharedPreferences("hasYuYue", MODE_PRIVATE);
        sp.edit().putInt("hasChooseLive", liveId).commit();
        System.gc();
    }

    /**
     * Marks the join as successful. Unless the activity is finishing, it reports an online start
     * and keeps the returned id in uuid for leave().
     */
    final void playInitSuccess() {
        castJoinSuccess = true;
        if (!isFinishing()) {

            new ServerApi().liveOnlineStart(userId, liveId, 1, new ApiCallBack<BaseModel<String>>(ctx) {
                @Override
                public void onSuccess(BaseModel<String> baseModle) {
                    final String str = baseModle.getResInfo();
                    if (str != null) {
                        uuid = str;
                    }

                }

                @Override
                public void onException(BaseModel<String> baseModle) {

                }

                @Override
                public void onFailure() {

                }
            });

            // For class and peer-class actions the consult row in the chat fragment is hidden,
            // when that fragment and its button exist.
            if ("living_class".equals(livingAction) || "living_otherclass".equals(livingAction)) {
                if (chatFragment != null && chatFragment.zixun_huang != null) {
                    chatFragment.rl_zx.setVisibility(View.GONE);
                }
            }
        }
    }



    // 设置item livingaction
    public void setLivingAction(String livingAction) {
        // Replaces the action that every later branch in this class reads.
        this.livingAction = livingAction;
    }

    public ViewPager getViewPager() {
        return living_main_pager;
    }

    @Override
    public void leave() {
        // The take record is saved only for living_class with a non-zero studentId.
        if (livingAction.equals("living_class") && studentId !=0) {
            boolean isBigTime = (System.currentTimeMillis() - watchTimeBegin > 10 * 60 * 60 * 1000);
            if (isBigTime) {

            }
            int type = livingAction.equals("living_otherclass") ? 1 : 0;
            new ServerApiPresenter(this).saveTake(type, courseId, studentId);
        }

        // The online end is sent for every action except living_otherclass, and only after
        // playInitSuccess() has stored a uuid.
        if (!livingAction.equals("living_otherclass")) {
            if (uuid != null && !"".equals(uuid)) {
                // 上传直播结束
                new ServerApi().liveOnlineEnd(userId, uuid, 1, new ApiCallBack<BaseModel<String>>(ctx) {
                    @Override
                    public void onSuccess(BaseModel<String> baseModle) {
                    }
                    @Override
                    public void onException(BaseModel<String> baseModle) {

                    }
                    @Override
                    public void onFailure() {

                    }
                });
            }
        }
        if (!castJoinSuccess && !isLeaveNormal) {
            // Elapsed ms / 600000.0 * 10 equals minutes, rounded up. For example, 150000 ms gives
            // 2.5, which rounds to 3.
            int time = (int) Math.ceil((System.currentTimeMillis() - watchTimeBegin) / (10 * 60 * 1000.0) * 10);
            LogUtils.e("back---time---" + time);
            if ("cast_free".equals(livingAction)) {
                MobclickAgent.onEvent(ctx, "indexliving_join_exception", "公开课进入失败--" + time);
            } else {

                MobclickAgent.onEvent(ctx, "classesliving_join_exception", "直播课进入失败--" + time);
            }

        }
    }


    @Override
    protected void dg2ResetSeekPostion(int position) {

    }

    @Override
    protected void recommendPlayChangd(String s) {

    }

    /**
     * 卡顿反馈提示对话框
     */
    public void showJuBaoDialog() {

        // Confirming reports the lag for the intent's "livinguserId" extra (default 0), classId
        // and lessonId, then opens the QQ group QQ. Both buttons clear isBaoKaClicking.
        AlertDialog.Builder builder = new AlertDialog.Builder(this, 5);
        builder.setMessage(getString(LivingResIds.StringRes.kadun_tip_content));
        builder.setTitle(getString(LivingResIds.StringRes.kadun_tip_title));
        builder.setPositiveButton(getString(LivingResIds.StringRes.kadun_tip_fankui), new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(android.content.DialogInterface dialog, int which) {
                dialog.dismiss();
                new ServerApi().controlbuttonbulter(getIntent().getIntExtra("livinguserId", 0), classId, lessonId, new ApiCallBack<BaseModel<String>>(ctx) {
                    @Override
                    public void onSuccess(BaseModel<String> baseModle) {
                    }

                    @Override
                    public void onException(BaseModel<String> baseModle) {

                    }

                    @Override
                    public void onFailure() {

                    }
                });

                /*  针对直播活动点击报考助教更换qq群---*/

                LivingUtils.joinQQ(ctx, QQ);
                /*  针对直播活动点击报考助教更换qq群---end*/
                isBaoKaClicking = false;
            }
        });
        builder.setNegativeButton(LivingResIds.StringRes.cancel, new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(android.content.DialogInterface dialog, int which) {
                dialog.dismiss();
                isBaoKaClicking = false;
            }
        });
        builder.create().show();
    }

    /**
     * Event-bus handler: a message whose isTrue() is set finishes the screen.
     */
    public void onEventMainThread(EventShuttingSDKMsg msg) {
        if (msg != null && msg.isTrue()) {
            finishActivity();
        }
    }

    /**
     * The dialog offers three choices: continue leaving, open the survey page, or ask a teacher
     * through clickLivingQQ().
     */
    public void leaveAskDialog() {

        mBackDialog = new BackAskDialog(this, realVip, true);

        mBackDialog.setOnOperatorListener(new BackAskDialog.OnOperatorListener() {

            @Override
            public void goOn() {
                MobclickAgent.onEvent(ctx, "living_leave_sure", getString(LivingResIds.StringRes.tip_leave_playing));
                finishActivity();
            }

            @Override
            public void backSure() {
                Intent intent = new Intent(ctx, DWebActivity.class);
                if (LivingCache.getInstance().getUserCache() == null) {
                    userId = -1;
                }
                TelephonyManager telephonyManager =
                        (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE); // 取得相关系统服务

                // Whole minutes since recommendStartTime, bucketed into a score. Under 1 gives 1,
                // 1 to 5 gives 2, 6 to 9 gives 3 and 10 or more gives 4; for example, 7 minutes
                // gives 3.
                long time = (System.currentTimeMillis() - recommendStartTime) / (60 * 1000);
                int score;
                if (time < 1) {
                    score = 1;
                } else if (time <= 5 && time >= 1) {
                    score = 2;
                } else if (time < 10) {
                    score = 3;
                } else {
                    score = 4;
                }

                // The query string comes from GetEncrypt. It includes the user id, VIP flag, click
                // flag, device id, sku, live id and score.
                String url = new StringBuilder().append("http://api.survey.example/liveQuestion/into?")
                        .append(GetEncrypt.getLoginCertificates(userId, realVip ? 1 : 0, isClick, telephonyManager.getDeviceId(), skuId, liveId + "", score, 1, 1))
                        .toString();

                intent.putExtra("DUIAWEBLOADURL", url);
                intent.putExtra("DUIAWEBLOADNAME", "用户调查问卷");
                LivingSDKActivity.this.startActivity(intent);
            }

            @Override
            public void askTeacher() {
                MobclickAgent.onEvent(ctx, " openlive_video_xiaoneng_dialog", "公开课弹窗咨询");
                clickLivingQQ();
            }
        });
        mBackDialog.show();
    }

    /**
     * The handler acts on JOIN, LEAVE, VIDEOBEGIN, VIDEOEND, PPTEXSIT, ERROR and CASTLEAVE; the
     * other codes fall to its default branch.
     */
    private interface CASTSTATE {
        public static final int JOIN = 0;// 进入
        public static final int LEAVE = 1;// 离开
        public static final int CACHING = 2;// 之后缓冲
        public static final int VIDEOBEGIN = 3;// 视频开始播放
        public static final int VIDEOEND = 4;// 视频结束播放
        public static final int PPTEXSIT = 5;// PPT是否存在
        public static final int ERROR = 6;// 视频观看出错
        public static final int CASTLEAVE = 7;// 直播关闭
        public static final int YHQ = 8;// 优惠券
        public static final int LQZL = 9;// 领取资料
        public static final int YHQ_DISMISS = 10;// 优惠券关闭
        public static final int LQZL_DISMISS = 11;// 领取资料关闭
    }

    @Override
    public void onPostCreate(Bundle tempBundle) {
        // These lifecycle hooks report to the performance tracing engine around the normal super
        // calls.
        NBSEventTraceEngine.onPostCreateEvent(this.getClass().getName());
        super.onPostCreate(tempBundle);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(this.getClass().getName());
        super.onPostResume();
    }

    @Override
    public void onStart(){
        // Start and stop are reported to the tracing state monitor before the super call.
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
    }

    @Override
    public void onStop(){
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }

}
