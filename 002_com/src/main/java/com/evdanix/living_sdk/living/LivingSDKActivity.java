/*
 * Runs the live-lesson screen: `create` builds the play parameters and presenter, picks a
 * control-view layout from `funcString` and `actionConfig`, and may fetch a share count before
 * starting the player and registering headset and phone-state receivers. Two timers run alongside:
 * a repeating two-minute `tongjiCount` that reports watch time and updates a local
 * video-statistics row, and a five-minute `CountDownTimer` that decides when the note dialog may
 * open. `goBack` rotates to portrait, finishes at once or shows `BackAskDialog`, depending on
 * `actionConfig` flags. `finishActivity` and `destroy` both stop the player kit and report
 * statistics. EventBus subscribers route back-key, shutdown, status and note events into these
 * same paths.
 */
package com.evdanix.living_sdk.living;

import android.bluetooth.BluetoothHeadset;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.CountDownTimer;
import android.support.v4.view.ViewPager;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import com.evdanix.living_sdk.R;
import duia.living.sdk.core.base.BaseViewImpl;
import com.evdanix.living_sdk.core.helper.BindingClickHelper;
import com.evdanix.living_sdk.core.helper.MarkHelper;
import com.evdanix.onlineconfig.api.SystemTimeHelper;
import com.evdanix.living_sdk.core.helper.UmengTJHelper;
import com.evdanix.living_sdk.core.helper.XNHelper;
import com.evdanix.living_sdk.core.util.SPUtils;
import com.evdanix.living_sdk.living.api.GetEncrypt;
import com.evdanix.living_sdk.living.api.ServerApi;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.living_sdk.living.cache.VideoTongji;
import com.evdanix.living_sdk.living.dialog.BackAskDialog;
import com.evdanix.living_sdk.living.duiachat.record.PublicChatManager;
import com.evdanix.living_sdk.living.http.ApiCallBack;
import com.evdanix.living_sdk.living.ui.control.BradaBexControlView;
import com.evdanix.living_sdk.living.ui.control.click.DuiaChooseInterface;
import com.evdanix.living_sdk.living.ui.duiamsg.EventDuiaLivingStatusMsg;
import com.evdanix.living_sdk.living.ui.duiamsg.EventPFMsg;
import com.evdanix.living_sdk.living.ui.duiamsg.OnKeyDownMsg;
import com.evdanix.living_sdk.living.ui.helper.ClassLivingShareHelper;
import com.evdanix.living_sdk.living.ui.helper.LVDataTransfer;
import com.evdanix.living_sdk.living.ui.helper.LivingVodHelper;
import com.evdanix.living_sdk.living.ui.living.chain.InitPlayStartParam;
import com.evdanix.living_sdk.living.ui.living.component.CmackCommand;
import com.evdanix.living_sdk.living.ui.living.duiaplayer.DuiaLivingContract;
import com.evdanix.living_sdk.living.ui.living.duiaplayer.DuiaLivingKitProxy;
import com.evdanix.living_sdk.living.ui.living.duiaplayer.DuiaLivingPresenter;
import com.evdanix.living_sdk.living.ui.living.duiaplayer.ViewBuilder;
import com.evdanix.living_sdk.living.ui.living.receiver.BroadcastReceiverMgr;
import com.evdanix.living_sdk.living.ui.living.receiver.HeadsetPlugReceiver;
import com.evdanix.living_sdk.living.ui.record.chat.castchatbiz.VODFragmentContract;
import com.evdanix.living_sdk.living.util.LivingUtil;
import com.evdanix.living_sdk.living.util.LivingUtils;
import com.evdanix.living_sdk.living.util.StringUtils;
import com.evdanix.living_sdk.living.util.TimeCount;
import com.evdanix.living_sdk.living.util.TimeUtils;
import com.evdanix.living_sdk.living.util.VideoTongjiUtil;
import com.evdanix.living_sdk.living.webview.DWebActivity;
import com.evdanix.tongji.api.TongJiApi;
import com.lidroid.xutils.exception.DbException;
import com.tencent.mars.xlog.Log;

import io.reactivex.disposables.Disposable;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 *
 * 直播界面
 * 包括公开课、录播、正课直播在内
 *
 */
public class LivingSDKActivity extends LivingSDKBaseActivity
		implements DuiaLivingContract.DuiaLivingPresenter, DuiaLivingContract.DuiaLivingView, VODFragmentContract.saveSignListener, TimeCount.onTimeListener {

    /**
     * Used as the tag of the log call in `onLivingStatusMsgCallback`; `tongji` logs under its own
     * tag.
     */
    private static final String TAG = "LivingSDKActivity";
    //直播频道时间跟踪
	private TimeCount tongjiCount;
	/**
	 * Seconds since `watchTimeBegin`. The millisecond difference is cast to int before dividing by
	 * 1000, so 150000 ms gives 150.
	 */
	private int lookProgress;
	/**
	 * Time of the latest report, sent as the end-time string in `tongji`.
	 */
	private long updateTime;
    /**
     * One random id per `create`. It goes out with every `tongji` report, so all reports from one
     * screen visit share it.
     */
    private String uuidTJ;
    private String uuid;
	/**
	 * Reset in `create` and in every `resume`, so reported durations count from the latest resume,
	 * not from first opening.
	 */
	private long watchTimeBegin = 0;
	/**
	 * ORed with the stored `reloadLiving` preference in `resume` and cleared in `onPause`. While
	 * it is true, `resume` writes the preference back to false.
	 */
	boolean loadLving = true;//是否重新加载视频
	/**
	 * Set to true by `saveSignFromLOCF`.
	 */
	boolean alreadyShare = false;
	/**
	 * -1 means no statistics row exists yet. `initVideoTongji` inserts only while it is -1, and
	 * `updateVideoTongji` writes only once it is not.
	 */
	private int videoTongjiId = -1;
	private VideoTongji videoTongji;
	/**
	 * Watch seconds sent by `tongji`. For flag 1 `tongji` recomputes it itself; for flag 2 it
	 * sends whatever `goBack` last stored, which is 0 before any back press.
	 */
	long duration = 0;
	/**
	 * Five-second timer with this activity as listener and code 1; `create` starts it only when
	 * the ppt tip flag was already stored.
	 */
	TimeCount timeCount;
	/**
	 * Built only after `getSkuDelayTime` succeeds, so it can stay null; every use checks for null
	 * first.
	 */
	MarkHelper markHelper;
	
	/**
	 * Built in `initParams` and handed out through `getPlayParams`.
	 */
	InitPlayStartParam param;
	DuiaLivingContract.DuiaLivingPresenter duiaLivingPresenter;
	/**
	 * Replaced with a fresh instance on every `initplayerData` call.
	 */
	private ViewBuilder viewBuilder;//视图管理类对象
	
	/**
	 * Set to 1 by `tongJi` and passed to the survey URL in `backSure`; it stays 0 if `tongJi`
	 * never ran.
	 */
	private int isClick; // 是否点击用来判断直播推荐页的跳转来源

	@Override
	public void itsTimeToDo(int From) {
		
	}
	
	/**
	 * Marks that the points-return share step happened, as reported through `saveSignListener`.
	 */
	@Override
	public void saveSignFromLOCF() {//积分返现
		alreadyShare = true;
	}
	@Override
	public InitPlayStartParam getPlayParams() {
		return param;
	}

	@Override
	public ViewBuilder getViewBuild() {
		return viewBuilder;
	}

	@Override
	public DuiaLivingContract.DuiaLivingView getDuiaLivingView() {
		// The activity implements both the view and presenter contracts, so it returns itself as
		// the view.
		return this;
	}

	@Override
	public DuiaLivingKitProxy getDuiaLivingKitProxy() {
		// In this class `livingKit` is assigned only in `initCast`, which runs only for flags 1 or
		// 2; otherwise it stays as inherited and `create` checks it for null.
		return livingKit;
	}

	@Override
	public void create() {
	    uuidTJ = UUID.randomUUID().toString();
		// A total of `Long.MAX_VALUE` keeps the timer running for the whole visit; it ticks every
		// 120000 ms.
		tongjiCount = new TimeCount(Long.MAX_VALUE,2*60*1000);
		tongjiCount.setintervalCall(new TimeCount.intervalCall() {
			@Override
			public void intervalTime() {
				updateTime = System.currentTimeMillis();
				// A tick two minutes after `watchTimeBegin` gives `lookProgress` 120. The periodic
				// report and the local row update then run in that order.
				lookProgress = (int)(updateTime - watchTimeBegin)/1000;
				tongji();
				updateVideoTongji();
			}
		});
		tongjiCount.start();
		// Set after the timer starts, so the first tick falls a full interval after this value.
		watchTimeBegin = System.currentTimeMillis();
		// `finish()` only schedules closing, so the rest of `create` still runs without a network
		// connection.
		if (!LivingUtils.hasNetWorkConection(ctx)) {
			finish();
		}
		// Must run before the `livingKit` null check below, because `initCast` is what assigns
		// `livingKit`.
		initPlayerParams();
		initPager();
		// On the first visit only the flag is stored. On later visits the five-second timer starts
		// instead.
		if (!guideSP.getBoolean("tip_to_change_ppt", false)) {
			guideSP.putBoolean("tip_to_change_ppt", true);
		} else {
			timeCount = new TimeCount(5000, 1000);
			timeCount.setOnTimeFinish(this, 1);
			timeCount.start();
		}

		if (livingKit != null) {
			CmackCommand.getInstance(ctx).bindActivity(LivingSDKActivity.this);
			// Flags 1 or 8 start the player straight away without the share lookup.
			if (LivingVodHelper.containAction(actionConfig, 1) || LivingVodHelper.containAction(actionConfig, 8)) {
			    initplayerData();
			}else{
				// A non-zero `classScheduleId` fetches the share count first. Success, exception
				// and failure all end in `initplayerData`, so the player starts whatever the
				// server returns.
				if(LVDataTransfer.getInstance().getLvData().classScheduleId != 0){
					final SPUtils mUtils = new SPUtils(ctx, "CLASSLIVINGSHARE");
					final int userID = LVDataTransfer.getInstance().getLvData().userID;
					new ServerApi().getStudentShare(classId, userID,courseId, new ApiCallBack<BaseModel<Integer>>(LivingSDKActivity.this) {
						@Override
						public void onSuccess(BaseModel<Integer> modle) {
							// Success clears the stored shared flag and stores the server count.
							mUtils.putBoolean("CLASSLIVINGISSHARE", false);
							mUtils.putInt("CLASS_LIVING_COUNT", modle.getResInfo());
							initplayerData();
						}
						@Override
						public void onException(BaseModel modle) {
							// Today's date is taken from `SystemTimeHelper` rather than the device
							// clock.
							String date = new SimpleDateFormat("yyyy-MM-dd").format(SystemTimeHelper.getInstance().currentTimeMillis());
							// Only state -2 stores the date and marks the share as done; other
							// states just start the player.
							if(modle.getState() == -2){
								mUtils.putString("CLASSLIVINGSHAREDATE", date);
								mUtils.putBoolean("CLASSLIVINGISSHARE", true);
							}
							initplayerData();
						}
						@Override
						public void onFailure() {
							initplayerData();
						}
					});
				}else{
					initplayerData();
				}
			}
			// Starts the five-minute countdown that gates the note dialog in `markEvent`.
			startCountDownTimer();
			
			//10秒后仍未联系客服时，弹出领取资料的提示
			if(LVDataTransfer.getInstance().getLvData().containAction(1) && LVDataTransfer.getInstance().getLvData().containAction(2048)){
				BindingClickHelper.doSomeThingDelay(TimeUnit.SECONDS,10L,new BindingClickHelper.DisposableImpl(){  
					@Override
					public void getDisposable(Disposable disposable) {
						
					}  
		        },new BaseViewImpl.DoSomeThingDelay(){  
					@Override
					public void onDelay(Long time) {
						//如果不是显示状态
						if(xiaoneng_tongzhi.getVisibility() != View.VISIBLE){
							// `tongZhiType` 1 makes a tap on the notice open the countdown-notice
							// consultation entry in `click`.
							tongZhiType = 1;
							xiaoneng_tongzhi.setVisibility(View.VISIBLE);
							xiaoneng_tongzhi_txt.setText("领取资料");
						}
					}  
		        });
			}
			
		} else {
			// Without a player kit nothing can play, so the screen closes through the normal leave
			// path.
			finishActivity();
		}
	}
	/**
	 * 更新频道时长
	 * */
	private void tongji(){
		Log.e("LG","直播统计时间"+"=="+updateTime+"==="+lookProgress+"==="+watchTimeBegin);
        // Flag 2 is checked first, so a config with both 1 and 2 sends the class-course report.
        // Negative user ids are sent as 0.
        if (LivingVodHelper.containAction(actionConfig, 2)) {
			TongJiApi.trackClassCourseLiveAdd((userId < 0 ? 0 :userId), studentId, classId, courseId, (int) duration, uuidTJ,String.valueOf(watchTimeBegin),String.valueOf(updateTime),lookProgress,LivingVodHelper.containAction(actionConfig, 8)?1:0);
		}else if(LivingVodHelper.containAction(actionConfig, 1)){
			// Only the flag 1 branch recomputes `duration` before sending, e.g. 300000 ms since
			// begin gives 300.
			duration = (System.currentTimeMillis() - watchTimeBegin) / 1000;
			TongJiApi.trackLiveLookAdd((userId < 0 ? 0 :userId),LVDataTransfer.getInstance().getLvData().id,"",skuId,0,"","",(int)duration,LivingUtil.getMacStr(this),uuidTJ,String.valueOf(watchTimeBegin),String.valueOf(updateTime),lookProgress);
		}
	}
	/**更新视频统计信息*/
	private void updateVideoTongji() {
		// Writes only after `initVideoTongji` has stored a row id. A `DbException` is swallowed,
		// so a failed write just skips this tick.
		if ((LivingVodHelper.containAction(actionConfig, 1) || LivingVodHelper.containAction(actionConfig, 2))
				&& videoTongjiId != -1) {
			try {
				videoTongji.setLastUpdateTime(System.currentTimeMillis());
		        // Play time is measured from the row's creation time, not from `watchTimeBegin`,
		        // so a resume does not reset it.
		        long playTime = (System.currentTimeMillis() - videoTongji.getCreateTime()) / 1000;
				videoTongji.setPlayTime(playTime);
				VideoTongjiUtil.updateVideo(LivingSDKActivity.this, videoTongjiId, videoTongji);
			} catch (DbException e) {
			}
		}
	}
	/** 初始化视频统计信息 */
	private void initVideoTongji() {
		// The -1 guard keeps one row per activity instance even though `resume` calls this every
		// time.
		if ((LivingVodHelper.containAction(actionConfig, 1) || LivingVodHelper.containAction(actionConfig, 2))
				&& videoTongjiId == -1) {// 公开课、正课直播
			videoTongji = new VideoTongji();
			videoTongji.setSkuId(""+skuId);
			videoTongji.setUserId(""+userId);
			videoTongji.setClassId(""+classId);
			videoTongji.setLastUpdateTime(System.currentTimeMillis());
			videoTongji.setCreateTime(System.currentTimeMillis());
			videoTongji.setPlayTime(0L);
			// The type constant is chosen only by whether flag 1 is set.
			videoTongji.setType( (LivingVodHelper.containAction(actionConfig, 1) ? 16711719 : 16711720) );
			try {
				// If the insert throws, `videoTongjiId` stays -1 and the next `resume` tries
				// again.
				videoTongjiId = VideoTongjiUtil.addVideo(LivingSDKActivity.this, videoTongji);
			} catch (DbException e) {
			}

		}
	}
	
	/** 初始化直播参数 */
	private void initplayerData() {
		// The builder is filled before the kit receives this activity, so `getViewBuild` never
		// returns a stale or null builder from here on.
		initViewBuilder();
		// The player starts only when `duiaInit` succeeds. `startLivingTime` is recorded for the
		// status statistics in `onLivingStatusMsgCallback`.
		if ( livingKit.duiaInit( this, "-1", urlAddress, ctx.getPackageName() , skuName, skuId,LVDataTransfer.getInstance().getLvData().title,className,liveId) ) {
			startLivingTime = TimeUtils.getCurTimeMills();
			livingKit.duiaPlayStart(this,this);//开启直播播放器
		}
		// The receivers are registered even if init failed; `destroy` unregisters them when they
		// are non-null.
		registerHeadsetPlugReceiver();
		registerIt();//注册电话的广播
		//听课笔记相关
		if (courseId != 0 && skuId != 0) {
			new ServerApi().getSkuDelayTime(skuId, new ApiCallBack<BaseModel<Integer>>(LivingSDKActivity.this) {
				@Override
				public void onSuccess(BaseModel<Integer> modle) {
					markHelper = new MarkHelper(LivingSDKActivity.this,startTime, endTime, courseId,classId,modle.getResInfo());
				}
				@Override
				public void onException(BaseModel modle) {
				}
				@Override
				public void onFailure() {
				}
			});
		}
	}
	
	/*
	 * 外接ViewBuilder类--用于管理播放器控件
	 */
	private void initViewBuilder(){
		// Collects the containers, control view and course identifiers from the activity fields
		// into one object.
		viewBuilder = new ViewBuilder();
		viewBuilder.setFuncString(funcString);
		viewBuilder.setPlayerContainer(player_container);
		viewBuilder.setSmallContainer(view_can_drag_group.getGsviewgroup_small());
		viewBuilder.setOthersContainer(rl_other);
		viewBuilder.setDuia_loading_view(duia_loading_view);
		viewBuilder.setControl(new_control_view);
		viewBuilder.setUrlAddress(urlAddress);
		viewBuilder.setCcPlayPass(LVDataTransfer.getInstance().getLvData().play_pass);
		viewBuilder.setCourseId(courseId);
		viewBuilder.setStudentId(studentId);
		viewBuilder.setClassId(classId);
		viewBuilder.setClasssCheduleId(classscheduleid);
		viewBuilder.setClassName(className);
		viewBuilder.setSkuId(skuId);
		viewBuilder.setSkuName(skuName);
	}

	/** 注册耳机广播 */
	private void registerHeadsetPlugReceiver() {
		// One receiver instance is registered twice: for wired headset plug events and for
		// Bluetooth headset connection changes.
		headsetPlugReceiver = new HeadsetPlugReceiver(CmackCommand.getInstance(this,livingKit.getPlayerKitProxy()));
		IntentFilter filter = new IntentFilter();
		filter.addAction(AudioManager.ACTION_HEADSET_PLUG);
		registerReceiver(headsetPlugReceiver, filter);
		// bluetooth
		IntentFilter filter1 = new IntentFilter(
				BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
		registerReceiver(headsetPlugReceiver, filter1);
	}
	public void registerIt() {
		phoneReceiver = new BroadcastReceiverMgr(livingKit.getPlayerKitProxy());
		IntentFilter filter = new IntentFilter();
		filter.addAction("android.intent.action.PHONE_STATE");
		// The highest priority places this receiver first among ordered receivers of the
		// phone-state action.
		filter.setPriority(Integer.MAX_VALUE);
		registerReceiver(phoneReceiver, filter);
	}
	
	/**
	 * 初始化播放所需的参数：
	 * 若是公开课，则还需设置一个handler message
	 */
	private void initPlayerParams() {
		// Flags 1 and 2 both set `PAGERSTATUE` to 3 and build the presenter. Flag 1 without flag
		// 512 also posts message 2 to `xntipsHandle` after 60 seconds.
		if (LivingVodHelper.containAction(actionConfig, 1)) {
			PAGERSTATUE = 3;
			initCast();
			
			if (!LivingVodHelper.containAction(actionConfig, 512)) {
				xntipsHandle.sendEmptyMessageDelayed(2, 60000);	
			}
		} else if (LivingVodHelper.containAction(actionConfig, 2)) {
			PAGERSTATUE = 3;
			initCast();
		}
	}

	/**
	 * 初始化观看直播Presenter
	 * */
	private void initCast() {
		// `param` is filled before the presenter is built, so `getPlayParams` already returns it.
		initParams();

		duiaLivingPresenter = new DuiaLivingPresenter(this, this);
		livingKit = duiaLivingPresenter.getDuiaLivingKitProxy();
		// A null kit from the presenter closes the screen at once.
		if (livingKit == null) {
			finishActivity();
		} else {
			//NEWCONTROL选择
			if (funcString.contains("zmgx")) {
				if (LivingVodHelper.containAction(actionConfig, 8)) {
					chooseInterface = new DuiaChooseInterface("removePPT&removeMack");
				} else {
					chooseInterface = new DuiaChooseInterface("removePPT");
				}
			} else {
				if (LivingVodHelper.containAction(actionConfig, 8)) {
					chooseInterface = new DuiaChooseInterface("removeMack");
				} else {
					chooseInterface = new DuiaChooseInterface("All");
				}
			}
			
			//NEWCONTROL配置
			BradaBexControlView.BradaBexControlInterface dsdkci = chooseInterface.produceImpl(LivingSDKActivity.this, livingKit.getPlayerKitProxy(),view_can_drag_group,liveId);
			new_control_view.setControlInterface(dsdkci);
			
			// Only the All and Mack variants keep the draggable small window; the other variants
			// hide it.
			if (dsdkci instanceof BradaBexControlView.BradaBexAllInterface || dsdkci instanceof BradaBexControlView.BradaBexMackInterface) {
				view_can_drag_group.setResOtherInterface(new_control_view);
			} else {
				view_can_drag_group.setVisibility(View.GONE);
			}
		}
	}


	/**直播参数*/
	private void initParams() {
		param = new InitPlayStartParam();
		param.setUrlAddress(urlAddress);
		param.setLiveId(liveId);
		param.setActionConfig(actionConfig);
		param.setStartTime(startTime);
		param.setLogin(isLogined);
		param.setUserName(nickName);
		param.setUserId(userId);
	}

	@Override
	public void click(View view) {
		// Dispatches every tap by view id.
		if (view.getId() == R.id.close_loading) {
			finishActivity();
		} else if (view.getId() == R.id.close_yhq) {
			setMsg();
		} else if (view.getId() == R.id.close_ziliao) {
			setMsg();
		} else if (view.getId() == R.id.mian_img3) {
			// Both consultation entries open the chat with their own label and send the same
			// contact statistic.
			XNHelper.living2XN(ctx,skuId,"直播咨询","直播领取资料");
			TongJiApi.trackLiveContactAdd((userId < 0 ? 0 :userId), LVDataTransfer.getInstance().getLvData().id, skuId, uuid, 1);
		} else if (view.getId() == R.id.mian_img7) {
			XNHelper.living2XN(ctx,skuId,"直播咨询","直播领取优惠券");
			TongJiApi.trackLiveContactAdd((userId < 0 ? 0 :userId), LVDataTransfer.getInstance().getLvData().id, skuId, uuid, 1);
		} else if (view.getId() == R.id.xiaoneng_tongzhi) {
			xiaoneng_tongzhi.setVisibility(View.GONE);
			if(chatFragment != null){
				chatFragment.setxiaoNeng(false);
			}
			// Tapping the notice clears `total` and opens the chat entry matching `tongZhiType`.
			total = 0;
			if (tongZhiType == 1) {
				XNHelper.living2XN(ctx,skuId,"直播咨询","直播倒计时通知");
			} else if (tongZhiType == 2) {
				XNHelper.living2XN(ctx,skuId,"直播咨询","直播小能通知");
			}
			TongJiApi.trackLiveContactAdd((userId < 0 ? 0 :userId), LVDataTransfer.getInstance().getLvData().id, skuId, uuid, 1);
		} else if (view.getId() == R.id.xiaoneng_tongzhi_close) {
			xiaoneng_tongzhi.setVisibility(View.GONE);
			if(chatFragment != null){
				chatFragment.setxiaoNeng(false);
			}
			// Closing the notice posts message 3 after 120 seconds.
			xntipsHandle.sendEmptyMessageDelayed(3, 120000);
		}
	}

	/**
	 * Sets `isClick` to 1 on every call. Only type 0 sends a contact event, using the MAC string
	 * as its id.
	 */
	private void tongJi(long timeType, int type) {
		isClick = 1;
		if (type == 0) {
			// 咨询统计
			TongJiApi.trackLiveContactAdd((userId < 0 ? 0 :userId), LVDataTransfer.getInstance().getLvData().id, skuId, LivingUtil.getMacStr(LivingSDKActivity.this), 1);
		}
	}

	/**
	 * 咨询老师
	 */
	private void clickLivingQQ() {
		// In landscape, `isJumpToXiaoNengForResult` is set before the chat screen opens.
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			isJumpToXiaoNengForResult = true;
		}
		tipZiXunHideAlways = true;
		// Seconds since `recommendStartTime`, e.g. 90000 ms gives 90.
		long restayTime = (System.currentTimeMillis() - this.recommendStartTime)  / 1000;
		if (LivingVodHelper.containAction(actionConfig, 1)) {
			tongJi(restayTime, 0);
		}
		XNHelper.living2XN(ctx,skuId,"直播咨询","直播离开");
		xiaoneng_tongzhi.setVisibility(View.GONE);
		if(chatFragment != null){
			chatFragment.setxiaoNeng(false);
		}
	}

	/* ------------------直播界面相关------------------------------------------------------- */

	@Override
	protected void setPlayerHightUI(int status) {
		// Status 0 anchors the small window at the top; any other status anchors it at the bottom.
		if (status == 0) {
			resetVodUI(0, smallWindeoWidth, smallWindeoHeight);
		} else {
			resetVodUI(1, smallWindeoWidth, smallWindeoHeight);
		}
	}

	private void resetVodUI(int statu, int defaultVodWidth, int defaultVodHeight) {
		// The small window is placed flush right, e.g. a 1080-pixel display and a 360-pixel window
		// give `lastX` 720.
		lastX = (int) Math.ceil(getWindow().getWindowManager().getDefaultDisplay().getWidth() - defaultVodWidth);
		if (statu == 0) {
			lastY = (int) Math.ceil(topHeight);
		} else {
			lastY = (int) Math.ceil(getWindow().getWindowManager().getDefaultDisplay().getHeight() - defaultVodHeight);
		}
	}

	@Override
	public void resume() {
		// Any exception from hiding the keyboard is ignored so that `resume` continues.
		try {
			LivingUtil.hiddenInput(this);
		} catch (Exception e) {
		}
		ViewTreeObserver innerViewTreeObserver = player_container.getViewTreeObserver();
		// The layout listener acts only while `limitHeight` is 0. The first measured layout sets
		// the limit to the player container height and, in portrait, configures the control
		// layout.
		innerViewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				if ((view_can_drag_group.getLimitHeight() == 0)) {
					view_can_drag_group.setLimitHeight(player_container.getMeasuredHeight());
					if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
						chooseInterface.configureImpl(LivingSDKActivity.this, 1,living_video,view_can_drag_group,funcString,0,allViewGroup);
					}
				}
			}
		});
		// Also configures at once in portrait, in case layout already happened before the listener
		// was added.
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			chooseInterface.configureImpl(LivingSDKActivity.this, 1, living_video,view_can_drag_group,funcString,0,allViewGroup);
		}
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		// Stays true if either the field or the stored `reloadLiving` preference is set.
		loadLving |= sp.getBoolean("reloadLiving", false);
		if (mWakeLock != null && !mWakeLock.isHeld()) { // 保持屏幕常亮
			mWakeLock.acquire();
		}
		// Restarting the watch clock here means `leave` and `tongji` measure time since the latest
		// resume.
		watchTimeBegin = System.currentTimeMillis();
		if (loadLving) {
			sp.edit().putBoolean("reloadLiving", false).commit();
		}
		initVideoTongji();
	}


	@Override
	protected void onPause() {
		super.onPause();
		// Cleared so the next `resume` reloads only if the preference asks for it.
		loadLving = false;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the two listed result codes dismiss an open back dialog.
		if ((resultCode == 5526||resultCode ==5524) && mBackDialog != null && mBackDialog.isShowing()) {
			mBackDialog.dismiss();
		}
		// After any returning activity the player is started again and the start time recorded.
		if (livingKit != null) {
			startLivingTime = TimeUtils.getCurTimeMills();
			livingKit.duiaPlayStart(this, this);
		}
	}

	@Override
	public void onBackPressed() {
		goBack();
	}

	private void goBack() {
		// Flags 2 and 1 record seconds watched. Flag 1 also calls `tongJi` with type 1, which only
		// sets `isClick`.
		if (LivingVodHelper.containAction(actionConfig, 2)) {
            duration = (System.currentTimeMillis() - watchTimeBegin) / 1000;
		} else if (LivingVodHelper.containAction(actionConfig, 1)) {
            duration = (System.currentTimeMillis() - watchTimeBegin) / 1000;
			tongJi(duration, 1);
		}
		// In landscape, back only rotates to portrait and the screen stays open.
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		} else {
			// In portrait: with flag 512, flag 2 asks only when sharing is allowed and flag 1
			// leaves. Without 512, flag 8 leaves and every other config shows the leave dialog.
			if (LivingVodHelper.containAction(actionConfig, 512)) {
				if (LivingVodHelper.containAction(actionConfig, 2)) { //正课直播
					//是否显示弹窗
					if (!ClassLivingShareHelper.getIsShowShare(ctx)) {
						finishActivity();
					} else {
						leaveAskDialog();
					}
				}else if (LivingVodHelper.containAction(actionConfig, 1)){ //公开课
					finishActivity();
				}
			} else if (LivingVodHelper.containAction(actionConfig, 8)) {
				finishActivity();
			} else {
				leaveAskDialog();
			}
		}
	}

	/** 返回键监听 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void getDuiChatFragmentMsg(OnKeyDownMsg msg) {
		goBack();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Each key goes to `chatFragment` when present; `super.onKeyDown` is not called and false
		// is returned.
		if(chatFragment != null)
			chatFragment.onKeyDown(keyCode,event);
		return false;
	}

	public void finishActivity() {
		if (livingKit != null) {
			// Stops the player before `leave` reports duration. `finish` is requested before the
			// note timer is cancelled.
			livingKit.duiaPlayFinish();
		}
		
		leave();
        CmackCommand.getInstance(ctx).resotreStatus();
		this.finish();
		System.gc();
		stopTimer();
	}

	@Override
	public void destroy() {
		// Releases the note helper timer, the player and both receivers. Each is null-checked, and
		// the receivers are nulled so they are not unregistered twice.
		if (markHelper != null) {
			markHelper.stopTimer();
		}
		if (livingKit != null) {
			livingKit.duiaPlayFinish();
		}
		if (headsetPlugReceiver != null) {
			unregisterReceiver(headsetPlugReceiver);
			headsetPlugReceiver = null;
		}
		if (phoneReceiver != null) {
			unregisterReceiver(phoneReceiver);
			phoneReceiver = null;
		}
		updateTime = System.currentTimeMillis();
		// A last report covers the span since the latest tick, e.g. 30000 ms after
		// `watchTimeBegin` sends `lookProgress` 30.
		lookProgress = (int)(updateTime  - watchTimeBegin)/1000;
		tongji();
		if(tongjiCount != null)
			tongjiCount.cancel();
		PublicChatManager.getIns().clearAll();
		//最后一次预约课程记录
		sp = ctx.getSharedPreferences("hasYuYue",Context.MODE_PRIVATE);
		sp.edit().putString("hasChooseLive", liveId).commit();
		
		System.gc();
	}

	@Override
	protected void onWindowChange(int windowStates) {
		//听课笔记关闭恢复时用
		if (isShoMark && isTimeOut && markHelper != null) {
			markHelper.showDialog();
		}
	}
	
	
	public ViewPager getViewPager(){
		return living_main_pager;
	}

	private long startLivingTime;
	private long endBackInfoLivintTime;

	/**
	 * 离开频道，其他行为
	 */
	@Override
	public void leave() {
		// Whole minutes rounded up, e.g. 90000 ms gives 0.15 × 10 = 1.5, so 2 is reported. This
		// local variable shadows the `duration` field.
		int duration = (int) Math.ceil(((System.currentTimeMillis() - watchTimeBegin) / (10 * 60.0 * 1000) * 10));
		if (LivingVodHelper.containAction(actionConfig, 1)) {
			UmengTJHelper.tjLivingLookUmg(skuName, ""+duration, "公开课"); 
		} else {
			UmengTJHelper.tjLivingLookUmg(skuName, ""+duration, "正课");
		}
		updateVideoTongji();
	}
	
	@Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventShuttingSDKMsg msg) {
        // Only a non-null message whose `isTrue` returns true closes the screen.
        if (msg != null && msg.isTrue()) {
        	this.finishActivity();
        }
    }
	
	/** 直播状态回调统计 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onLivingStatusMsgCallback(EventDuiaLivingStatusMsg msg) {
		// The arrival time of each status message is paired with `startLivingTime` in the
		// statistics call.
		endBackInfoLivintTime = TimeUtils.getCurTimeMills();
		if (msg != null) {
			UmengTJHelper.goLivingStatus(msg.getLivingStatus(),msg.getType(),msg.getOther(),urlAddress,endBackInfoLivintTime,startLivingTime);
			Log.e(TAG, "onLivingStatusMsgCallback");
		}
	}

	/** 听课笔记 5分钟后启动开关实例 */
	private CountDownTimer mTimer;

	/** 听课笔记 计数器是否过了5分钟--默认没有过 */
	private boolean isTimeOut = false;

	/** 听课笔记 是否显示记笔记--默认没有显示 */
	private boolean isShoMark = false;

	/** 听课笔记 开启五分钟倒计算--听课笔记 */
	private void startCountDownTimer() {
		stopTimer();
		// 300000 ms in total; only `onFinish` matters, and it opens the gate. Nothing shown resets
		// `isTimeOut` afterwards.
		mTimer = new CountDownTimer(5 * 60 * 1000, 1000) {
			@Override
			public void onTick(long millisUntilFinished) {
			}

			@Override
			public void onFinish() {
				isTimeOut = true;
			}
		};
		mTimer.start();
	}

	/** 听课笔记 关闭计时 */
	public void stopTimer() {
		// Safe to call before any timer exists, which is why `startCountDownTimer` calls it first.
		if (mTimer != null) {
			mTimer.cancel();
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void markEvent(EventPFMsg msg) {
		if (msg != null) {
			// Types 1 and 2 ask to show the note dialog. It opens only after the five-minute gate
			// and once `markHelper` exists.
			if (msg.getType() == 2 || msg.getType() == 1) {// 点击记笔记
				LivingSDKActivity.this.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (markHelper != null && isTimeOut) {
							if (getApplicationContext().getResources()
									.getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
								// In landscape the screen first rotates to portrait and remembers
								// the request, so `onWindowChange` can show the dialog again after
								// rotation.
								isShoMark = true;
								setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
							}
							markHelper.showDialog();
						}
					}
				});

			}
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		// A record is saved only when both lesson times are non-empty.
		if (!StringUtils.subStrNull(startTime).equals("")
				&& !StringUtils.subStrNull(endTime).equals("")) {
			saveWatchRcord(SystemTimeHelper.getInstance().currentTimeMillis());
		}
	}

	/** 记录用户观看记录，以便个人中心刷新课程进度 */
	private void saveWatchRcord(long currentTime) {
		/** 听课记录保存 */
		if (!StringUtils.subStrNull(startTime).equals("")
				&& !StringUtils.subStrNull(endTime).equals("")) {
			int lastVideoLength = TimeUtils.getBetweenTime(startTime, endTime);
			// The current time is formatted as HH:mm:ss and cut to HH:mm, e.g. 14:05:30 becomes
			// "14:05", before it is measured against `startTime`.
			int lastMaxProgress = TimeUtils.getBetweenTime(startTime,TimeUtils.milliseconds2String(currentTime,new SimpleDateFormat("HH:mm:ss",Locale.getDefault())).substring(0, 5));
			Intent intent = new Intent();
			intent.setAction("com.evdanix.living.intent.courserecord");
			// studentId+classId
			intent.putExtra("studentId", getPackageName().contains("duiaapp")?studentId:userId);
			intent.putExtra("classId", classId);
			// courseId
			intent.putExtra("classScheduleCourseId", courseId);
			// lastVideoLength
			intent.putExtra("lastVideoLength", Math.abs(lastVideoLength));
			// lastMaxProgress 最后一次当前播放进度
			intent.putExtra("lastMaxProgress", Math.abs(lastMaxProgress));
			 // Both progress extras get the absolute value, but `isFinish` below compares the
			 // signed values.
			 intent.putExtra("watchProgress", Math.abs(lastMaxProgress));
			// 判断视频是否学习完成
			if (lastMaxProgress >= lastVideoLength) {
				intent.putExtra("isFinish", 1);
			} else {
				intent.putExtra("isFinish", 0);
			}
			// 是否报班,是否报班 0：报班 1：没有报班
			int isSitIn = LivingVodHelper.containAction(actionConfig, 8) ? 1 : 0;
			intent.putExtra("userId", userId);
			intent.putExtra("courseName", courseName);
			intent.putExtra("chapterName", chapterName);// chapterNmae
			intent.putExtra("isSitInOnLesson", isSitIn);
			sendBroadcast(intent);

		}
	}

	/**
	 * 异常退出对话框，公开课、直播课、答疑会，所有课程公用
	 * */
	public void leaveAskDialog() {
	    // The star option follows flag 512.
	    boolean showStar = LivingVodHelper.containAction(actionConfig, 512) ? true : false;
	    // The third flag is true only for flag 2 without flag 8 while sharing is allowed.
	    mBackDialog = new BackAskDialog(this, showStar, true, !LivingVodHelper.containAction(actionConfig,8) && ClassLivingShareHelper.getIsShowShare(ctx) && LivingVodHelper.containAction(actionConfig,2));
		mBackDialog.setOnOperatorListener(new BackAskDialog.OnOperatorListener() {
			@Override
			public void goOn() {
				finishActivity();
			}

			@Override
			public void backSure() {
				// 离开直播间进入调查问卷页
				Intent intent = new Intent(ctx, DWebActivity.class);
				// 实例化TelephonyManager对象
				TelephonyManager telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);

				// Whole minutes since `recommendStartTime`, bucketed: under 1 gives 1, 1 to 5
				// gives 2, 6 to 9 gives 3, 10 or more gives 4; e.g. 7 minutes gives 3.
				long recommendTime = (System.currentTimeMillis() - recommendStartTime) / (60 * 1000);
				int timeType = 1;
				if (recommendTime < 1) {
					timeType = 1;
				} else if (recommendTime <= 5 && recommendTime >= 1) {
					timeType = 2;
				} else if (recommendTime < 10) {
					timeType = 3;
				} else {
					timeType = 4;
				}
				// A user id of -1 is sent as 0, and flag 512 becomes 1.
				String url = "https://api.liveapp.example/liveQuestion/into?" + GetEncrypt.getLoginCertificates((userId == -1 ? 0 : userId),LivingVodHelper.containAction(actionConfig,512) ? 1 : 0, isClick,telephonyManager.getDeviceId(), skuId, courseId + "",timeType, 1, 1);
				intent.putExtra("DUIAWEBLOADURL", url);
				intent.putExtra("DUIAWEBLOADNAME", "用户调查问卷");
				startActivity(intent);
			}

			@Override
			public void askTeacher() {
				clickLivingQQ();
			}

			@Override
			public void goPunchCard() {
				// 领取打卡卡片
				Intent punchIntent = new Intent(ctx, ClassLivingShareActivity.class);
				punchIntent.putExtra("CLASS_ID", classId);
				punchIntent.putExtra("STUDENT_ID", studentId);
				punchIntent.putExtra("CourseId", courseId);
				punchIntent.putExtra("URL_ADDRESS", urlAddress);
				punchIntent.putExtra("TITLE", LVDataTransfer.getInstance().getLvData().title);
				punchIntent.putExtra("skuId", skuId);
				punchIntent.putExtra("skuName", skuName);
				punchIntent.putExtra("ClassName", className);
				
				startActivity(punchIntent);
				// The punch-card screen is started before the dialog is dismissed.
				mBackDialog.dismiss();
			}
		});
		mBackDialog.show();
	}
}
