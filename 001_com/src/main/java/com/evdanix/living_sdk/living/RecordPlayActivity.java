/*
 * Plays a recorded class, either online from a site message or offline from a local play url,
 * through a player wrapper (gsp, driven via the proxy pcp) that reports its events as messages to
 * mPlayerHandler. create starts a repeating statistics timer, parametersInit turns intent extras
 * into mode flags, and viewAndBizControl builds sharing, the player, the control callbacks and
 * starts playback by action type. Handler messages update the seek bar, time text, play/pause
 * icon, the outline chapter list and the chat list kept in step with the position. RECORDPLAYING
 * and RECORDPLAYED together track the playing, paused and finished states shared by the handler,
 * the control callbacks and the lifecycle methods. onStop saves position and duration as history,
 * resume seeks back to them, and leave releases the player and sends a last statistics upload.
 */
package com.evdanix.living_sdk.living;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SeekBar;

import com.evdanix.shared.config.flags.AppSwitches;
import com.evdanix.living_sdk.LivingResIds;
import com.evdanix.living_sdk.living.cache.HistoryRecord;
import com.evdanix.living_sdk.living.cache.LivingCache;
import com.evdanix.living_sdk.living.chat.vod.VodChatMessageItem;
import com.evdanix.living_sdk.living.ui.control.BradaBexBufferView;
import com.evdanix.living_sdk.living.ui.control.BradaBexControlView;
import com.evdanix.living_sdk.living.ui.control.BradaBexPlayLoadingView;
import com.evdanix.living_sdk.living.ui.control.click.DuiaChooseInterface;
import com.evdanix.living_sdk.living.ui.share.ShareControl;
import com.evdanix.living_sdk.living.ui.vod.chatbiz.VODFragmentContract;
import com.evdanix.living_sdk.living.ui.vod.vodplay.PlayControlProxy;
import com.evdanix.living_sdk.living.ui.vod.vodplay.VodGeenSeenPlayer;
import com.evdanix.living_sdk.living.util.LivingUtil;
import com.evdanix.living_sdk.living.util.RecordHistoryUtils;
import com.evdanix.living_sdk.living.util.RecordPlayHistoryUtils;
import com.evdanix.living_sdk.living.util.StringUtils;
import com.evdanix.living_sdk.living.util.TimeCount;
import com.evdanix.living_sdk.living.util.TimeUtils;
import com.gensee.entity.DocInfo;
import com.gensee.entity.PageInfo;
import com.gensee.media.PlaySpeed;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.util.LogUtils;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * 录播播放
 * 包括 在线录播 和 离线下载
 *
 */
@NBSInstrumented
public class RecordPlayActivity extends LivingSDKBaseActivity implements VODFragmentContract.loadMoreClickListener,
		VODFragmentContract.saveSignListener,TimeCount.onTimeListener ,TraceFieldInterface{

	
	private String TAG="RecordPlayActivity";

	//数据类
	public static String vodMsg;
	/**
	 * Static, so the value set by the most recently created instance is what every instance and
	 * any other reader sees.
	 */
	public static String webcastId;// recordRoomId
	private String title;
	/**
	 * Player duration; it is divided by 1000 wherever it is formatted or uploaded as seconds.
	 */
	int recordDuration = 0;
	/**
	 * -1 means no position is known yet, so resumeRecord skips seeking; a value equal to
	 * recordDuration marks the record as finished.
	 */
	int recordPosition = -1;






	//业务类
	VodGeenSeenPlayer gsp;
	PlayControlProxy pcp;
	BradaBexControlView.BradaBexControlInterface flag;
	TimeCount timeCount;
	List<ChapterInfo> chapterList = new ArrayList<ChapterInfo>();
	ShareControl shareControl;
	boolean alreadyShare = false;
	/**
	 * True when the intent carries no CLASS_ID (default -1); true turns off the fast-play controls
	 * and sharing and sends statistics down the public-class branch of tongji.
	 */
	boolean speedControlFlag = true;
	boolean offlineRecored = false;
	boolean otherClass = false;
	/**
	 * Set to 1 by the share callback while sharing is in progress; case 7 does not restart
	 * playback while it is 1, and onActivityResult resets it to 0.
	 */
	int shareToPausePlayer = 0;
	/**
	 * Receives every event the player posts after gsp.setHandler in vodPlayBiz; msg.what picks the
	 * event and obj, data or arg2 carry its payload.
	 */
	private Handler mPlayerHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:// 播放准备 提供游标拖着进度
				// Case 1, player ready: the seek bar range becomes the duration and allTime caches
				// the formatted total used by case 2.
				recordDuration = msg.getData().getInt("DURATION");
				new_control_view.getPlaySeekBarView().setMax(recordDuration);
				allTime = TimeUtils.getTime(recordDuration / 1000);
				RECORDPLAYING = true;

				// Resumes a restored history position; a value of 0, -1 or exactly the end is not
				// sought, so a finished record is not jumped to its end again.
				if (recordPosition > 0 && recordPosition != recordDuration) {
					pcp.seekTo(recordPosition);
				}
				if (msg.obj!=null) {
					// 说明有文档或者ppt
					docSet(msg.obj);
				}
				playInitSuccess();
				break;
			case 2:// VODSITE_APPENDPOSITION
				recordPosition = (Integer) msg.obj;
				new_control_view.getPlaySeekBarView().setProgress(recordPosition);
				String nowtime = TimeUtils.getTime(recordPosition / 1000);
				new_control_view.getPlayNowTime().setText(nowtime+"/"+allTime);
				new_control_view.getPlayActionView().setImageDrawable(getResources().getDrawable(LivingResIds.DrawableRes2.duia_zbstop));
				// Positions within two whole seconds of the end count as finished: duration 600000
				// and position 599000 give 599 vs 600, difference 1, so the position snaps to the
				// duration; 598000 gives difference 2 and playback continues.
				if (Math.abs((recordPosition / 1000 - recordDuration / 1000)) < 2) {
					recordPosition = recordDuration;
					new_control_view.getPlayActionView().setImageDrawable(getResources().getDrawable(LivingResIds.DrawableRes2.duia_zbplay));
					RECORDPLAYING = false;
					RECORDPLAYED = true;
					if (chapterList.size() > 0) {
						chapterList.get(chapterList.size() - 1).setPlayState(1);
					}
				}

				// Chat is advanced one message at a time only while the fragment has not set
				// controlOneByOne and both chat lists are loaded.
				if (outLineFragment != null) {
					if (!outLineFragment.controlOneByOne
							&& outLineFragment.listVCM != null
							&& outLineFragment.arrayList_Chat != null) {
						linkRecordChat(
								recordPosition,
								outLineFragment.listVCM,
								outLineFragment.arrayList_Chat,
								VODFragmentContract.view.VodChatLoadTay.VOD_CHATLISTADAPTER_ONEBYONE);
					}
				}
				break;
			case 3:// 缓冲的实现
				boolean isCaching = (Boolean) msg.obj;
				updateCachingProBar(isCaching);
				break;
			case 4:// 视频播放
				isVideoExsit = true;
				LogUtils.e("0000---isvideobegin");
				// Child 1 of player_container is the loading overlay; countHiden removes it one
				// second later through itsTimeToDo.
				if (player_container.getChildAt(1) instanceof BradaBexPlayLoadingView) {
					countHiden(TimeCountType);
				}
				resetVodUI(0, smallWindeoWidth, smallWindeoHeight);

				break;
			case 5:// PPT开始播放
				isPPTExsit = true;
				LogUtils.e("0000---ispptbegin");
				if (player_container.getChildAt(1) instanceof BradaBexBufferView) {
					countHiden(TimeCountType);
				}
				break;
			case 9:
				// Case 9 shows the proxy's text for the error code in obj and records a failure
				// event; case 6 only records the event.
				LivingToast.showToast(ctx, pcp.getErrMsg((Integer) msg.obj, ctx), 1);
				MobclickAgent.onEvent(ctx, "living_record_play_failure", getString(LivingResIds.StringRes.living_record_play_failure));

				break;
				case 6:
					MobclickAgent.onEvent(ctx, "living_record_play_failure", getString(LivingResIds.StringRes.living_record_play_failure));
					break;
			case 7:// 重复初始化 链接失败

				// Case 7 shows the loading overlay again, hides the small window and restarts
				// playback from the url in obj unless a share is in progress; playTime is the
				// start time later saved with the play history.
				player_container.addView(new BradaBexPlayLoadingView(ctx));
				view_can_drag_group.setVisibility(View.GONE);// 控件
				if (shareToPausePlayer == 0) {
					pcp.startPlay((String) msg.obj);
				}
				playTime = System.currentTimeMillis();
				break;
			case 101:// 获得 视频的尺寸
				smallWindeoWidth = msg.getData().getInt("PLAYERW");
				smallWindeoHeight = msg.getData().getInt("PLAYERH");
				// Case 101: a zero width or height would divide by zero below, so the size is left
				// unscaled.
				if (smallWindeoWidth == 0 || smallWindeoHeight == 0) {
					break;
				}
				// Scales the video to 90dp high, keeping its aspect ratio: 640x480 with 90dp =
				// 270px gives a width of 640*270/480 = 360.
				int pipiHeight = (int) Math.ceil(LivingUtils.dip2px(ctx,90));
				smallWindeoWidth = (smallWindeoWidth * pipiHeight) / smallWindeoHeight;
				smallWindeoHeight = pipiHeight;
				view_can_drag_group.resetLayoutParam(smallWindeoWidth, smallWindeoHeight);
				// 通知充值控件的位置信息
				resetVodUI(0, smallWindeoWidth, smallWindeoHeight);
				break;
			case 102:// 播放 回放结束
				RECORDPLAYING = false;
				RECORDPLAYED = true;
				new_control_view.getPlayActionView().setImageDrawable(getResources().getDrawable(LivingResIds.DrawableRes2.duia_zbplay));
				break;
			case 103:// 文档
				// Case 103 rebuilds the chapter list from the document list in obj on the UI
				// thread.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						docSet(msg.obj);
					}
				});
				break;
			case 10:// PPT同步的实现
				// Case 10: arg2 is the current page timestamp; chapters before it get state 3, the
				// exact match gets 2 and becomes currentIndex, later ones get 1. With stamps 0,
				// 5000, 9000 and arg2 5000 the states are 3, 2, 1; with no exact match
				// currentIndex keeps its previous value.
				final int seekPosLong = msg.arg2;
				int chapterListSize = chapterList.size();
				for (int i = 0; i < chapterListSize; i++) {
					if (chapterList.get(i).getPageTimeStamp() < seekPosLong) {
						chapterList.get(i).setPlayState(3);
					} else if (chapterList.get(i).getPageTimeStamp() == seekPosLong) {
						chapterList.get(i).setPlayState(2);
						currentIndex = i;
					} else {
						chapterList.get(i).setPlayState(1);
					}
				}
				if (outLineFragment != null) {
					outLineFragment.setSelectedPosition(currentIndex,
							chapterList);
				}
				break;
			default:
				break;
			}
		}
	};

	private boolean isChangeVod;// 是否更换录播设置
	String allTime;
	long updateTime;
	private TimeCount tongjiCount;
	private String uuidTJ, uuidTJAdd;
	long playTime;
	@Override
	public void create() {
		uuidTJ= UUID.randomUUID().toString();
		uuidTJAdd=UUID.randomUUID().toString();

		// Total length Long.MAX_VALUE with a 120-second interval, so intervalTime runs every two
		// minutes until leave cancels the timer.
		tongjiCount=new TimeCount(Long.MAX_VALUE,120*1000);

		tongjiCount.setintervalCall(new TimeCount.intervalCall() {
			@Override
			public void intervalTime() {
				updateTime=System.currentTimeMillis();
				// Seconds watched since recommendStartTime, which resume resets on each return to
				// the screen.
				lookProgress=(int)(updateTime-recommendStartTime)/1000;
				tongji();
			}
		});
		tongjiCount.start();
		// parametersInit must run first because the share, player and fast-play setup read the
		// flags it sets.
		parametersInit();
		viewAndBizControl();

	}

	@Override
	public void onLoadMoreClick() {// 展示更多的时候的回调

		// Offline records need no network, so only online playback is refused with a toast.
		if (!LivingUtils.hasNetWorkConection(ctx) && !offlineRecored) {// 无网络的时候

			LivingToast.showToast(ctx, getResources().getString(LivingResIds.StringRes.net_error_tip), 0);
		} else {
			if (outLineFragment != null) {
				if (outLineFragment.listVCM != null
						&& outLineFragment.arrayList_Chat != null) {
					linkRecordChat(
							recordPosition,
							outLineFragment.listVCM,
							outLineFragment.arrayList_Chat,
							VODFragmentContract.view.VodChatLoadTay.VOD_CHATLISTADAPTER_LOADMORE);
				}
			}
		}
	}

	@Override
	public void saveSignFromLOCF() {
		// Called when sharing is reported done: marks it and restarts the share controller's
		// count.
		alreadyShare = true;
		if (shareControl != null) {
			shareControl.newStartTrapeCount();
		}
	}

	// 内容逻辑
	private void parametersInit() {
		title=stringExtra;
		webcastId=getIntent().getStringExtra("recordRoomId");
		// getIntExtra falls back to -1 when the extra is missing, which makes speedControlFlag
		// true.
		speedControlFlag = -1 == getIntent().getIntExtra("CLASS_ID", -1);
		offlineRecored = "record_offline".equals(livingAction);
		otherClass = "living_otherclass".equals(StringUtils.subStrNull(livingAction));
		// PAGERSTATUE is 2 for every mode except record_recomment, which uses 4.
		PAGERSTATUE=2;
		if("record_recomment".equals(livingAction)){
			PAGERSTATUE=4;
		}
	}

	private void viewAndBizControl() {
		// Order matters: vodPlayBiz creates pcp, which initRecordBiz and the fast-play callbacks
		// use.
		shareBiz();
		vodPlayBiz();
		initRecordBiz();
		if (!speedControlFlag) {
			fastPlayBiz();
		}
	}

	private void fastPlayBiz() {

		new_control_view.setSeekBarControlInterface(new BradaBexControlView.BradaBexSeekBarControlInterface() {

			@Override
			public void btnControl(View view) {
				playerControl();
			}

			@Override
			public void speedControl(PlaySpeed speed) {
				pcp.setSpeed(speed, null);
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				// After a drag: dragging to the exact end marks the record finished and pauses;
				// otherwise a finished record is restarted through dg2ResetSeekPostion, and a
				// paused or playing one is resumed.
				int seekTo2 = seekBar.getProgress();
				pcp.seekTo(seekTo2);
				if (seekTo2 == recordDuration) {
					RECORDPLAYED = true;
					RECORDPLAYING = false;
					pcp.pause();
					new_control_view.getPlayActionView().setImageDrawable(
							getResources().getDrawable(LivingResIds.DrawableRes2.duia_zbplay));
				} else {
					if (RECORDPLAYED) {
						dg2ResetSeekPostion(seekTo2);
					} else {
						RECORDPLAYING = true;
						RECORDPLAYED = false;
						pcp.resume();
						new_control_view.getPlayActionView().setImageDrawable(
								getResources().getDrawable(LivingResIds.DrawableRes2.duia_zbstop));
					}
				}
				if (outLineFragment != null) {
					if (outLineFragment.listVCM != null
							&& outLineFragment.arrayList_Chat != null) {
						// Re-syncs chat with SEEKTO, which makes linkRecordChat reset its counters
						// and rebuild the visible slice, then hands chat back to one-by-one
						// updates.
						linkRecordChat(
								recordPosition,
								outLineFragment.listVCM,
								outLineFragment.arrayList_Chat,
								VODFragmentContract.view.VodChatLoadTay.VOD_CHATLISTADAPTER_SEEKTO);
					}
				}
				if (outLineFragment != null) {
					outLineFragment.controlOneByOne = false;
				}
			}
		}, getResources().getConfiguration().orientation);
	}

	private void shareBiz() {
		// Sharing is set up at most once, and only with the share switch on, a network, a CLASS_ID
		// given, and neither offline nor other-class playback.
		boolean tag = AppSwitches.getInstance().shareEnabled && LivingUtils.hasNetWorkConection(this) && !speedControlFlag && !offlineRecored && !otherClass;
		if (tag && shareControl == null) {
			shareControl = new ShareControl(this, getIntent());
			shareControl.startShareBiz(new ShareControl.ShareCallBack() {
				@Override
				public void isShareIng(boolean isShareIng) {
					if (isShareIng) {
						shareToPausePlayer = 1;
					}
				}
			});
		}
	}
	int TimeCountType;
	private void vodPlayBiz() {

		String funcs = funcString;
		// TimeCountType is 2 when funcString contains "zmgx", otherwise 1; it is passed to the
		// player and later to countHiden.
		TimeCountType=1;
		if(StringUtils.subStrNull(funcs).contains("zmgx")){
			TimeCountType=2;
		}
		gsp = new VodGeenSeenPlayer(ctx,TimeCountType, vodMsg,player_container, view_can_drag_group.getGsviewgroup_small());
		gsp.setHandler(mPlayerHandler);
		pcp = new PlayControlProxy(gsp);

		if(StringUtils.subStrNull(funcs).contains("zmgx")){
			// The same "zmgx" test picks which configuration string the chooser uses to build the
			// control interface.
			chooseInterface=new DuiaChooseInterface("removeMack&removePPT");
		}else{
			chooseInterface=new DuiaChooseInterface("removeMack");
		}
		
		flag=chooseInterface.produceImpl(this, gsp, view_can_drag_group,liveId);
		new_control_view.setControlInterface(flag);// 设置播放器的回调
		new_control_view.setMainViewInterface(gsp);// 设置播放器的回调
		// The draggable small window is kept only for the all or mack interfaces; any other
		// interface hides it.
		if (flag instanceof BradaBexControlView.BradaBexAllInterface || flag instanceof BradaBexControlView.BradaBexMackInterface) {
			view_can_drag_group.setResOtherInterface(new_control_view);// 设置交互回调
		} else {
			view_can_drag_group.setVisibility(View.GONE);
		}
	}

	private void initRecordBiz() {
		Intent intent=getIntent();
		// Online, recommended and other-class playback start from the site message; offline
		// playback plays the local url directly.
		if ("record_online".equals(livingAction) || "record_recomment".equals(livingAction) || "living_otherclass".equals(livingAction)) {
			vodMsg=intent.getStringExtra("record_vodmsg");
			pcp.startSite(vodMsg);
			if("record_recomment".equals(livingAction)){
				Bundle bundle=intent.getExtras();
				if(bundle!=null){
					// The first element of recommendList is itself cast to the list kept in
					// teacherClassesList.
					teacherClassesList=(List)bundle.getParcelableArrayList("recommendList").get(0);
				}
				// Sends message 2 to xntipsHandle after one minute, only for recommended records.
				xntipsHandle.sendEmptyMessageDelayed(2, 1000*60);
			}
		} else if ("record_offline".equals(livingAction)) {
			vodMsg =getIntent().getStringExtra("record_playurl");
			pcp.startPlay(vodMsg);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result 5524 marks sharing done, restarts its count and saves the share status for
		// liveId; 5526 clears the mark; every result then restarts playback.
		if (resultCode == 5524) {
			alreadyShare = true;
			shareControl.newStartTrapeCount();
			shareControl.saveShareStatus(liveId);
		} else if (resultCode == 5526) {
			alreadyShare = false;
		}
		shareToPausePlayer = 0;
		pcp.startPlay(vodMsg);
		playTime=System.currentTimeMillis();
	}

	@Override
	protected void setPlayerHightUI(int portrait) {
		// Mode 0 picks layout 2 or 0 from dg_portrait, mode 2 always uses layout 2, and other
		// values change nothing.
		if (portrait == 0) {
			if (dg_portrait == 0) {
				resetVodUI(2, smallWindeoWidth, smallWindeoHeight);
			} else {
				resetVodUI(0, smallWindeoWidth, smallWindeoHeight);
			}
		} else if (2 == portrait) {
			resetVodUI(2, smallWindeoWidth, smallWindeoHeight);
		}
	}

	@Override
	public void resume() {
		// Any exception from hiding the keyboard is ignored so that resuming continues.
		try {
			LivingUtil.hiddenInput(this);
		} catch (Exception e) {
		}
		MobclickAgent.onResume(ctx);
		// Reset on each resume, so both the two-minute uploads and onStop's watch time count only
		// the time since the latest return.
		recommendStartTime=System.currentTimeMillis();
		setPlayerHightUI(0);
		initPager();
		resumeRecord();
	}


	@Override
	protected void onStop() {
		NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
		super.onStop();
		// Reports seconds watched since the last resume for online and offline records only.
		if("record_offline".equals(livingAction) || "record_online".equals(livingAction)){
			Map<String,String> map=new HashMap<String,String>();
			map.put("record_video_class_name",skuName+" + "+className);
			MobclickAgent.onEventValue(this , "record_video_class",map,(int)((System.currentTimeMillis()-recommendStartTime)/1000));
		}
		pcp.pause();
		RECORDPLAYING = false;
		// History is skipped for recommended records and when wherefrom is "openlubo"; a database
		// error is only printed and does not stop onStop.
		if (!"record_recomment".equals(livingAction) && !"openlubo".equals(getIntent().getStringExtra("wherefrom"))) {
			try {
				RecordHistoryUtils.saveHistory(ctx, vodMsg, recordPosition, recordDuration);
				RecordPlayHistoryUtils.saveData(ctx, skuId, vodMsg, recordPosition, title, recordDuration, classId, playTime, userId);
			} catch (DbException e) {
				e.printStackTrace();
			}
		}

	}
	
	@Override
	protected void destroy() {
		leave();
		System.gc();
	}
	
	
	
	@Override
	protected void onWindowChange(int mode) {
		// 视频尺寸的重新设置
		if (new_control_view.getVisibility() == View.VISIBLE) {
			// Mode 1 is portrait: the speed view is hidden and the small window shown; other modes
			// do the reverse.
			if (mode == 1) {// 竖屏
				new_control_view.getBeisu_view().setVisibility(View.GONE);
				view_can_drag_group.setVisibility(View.VISIBLE);
				pcp.windowP2L(this, 0, 0);
			} else {
				new_control_view.getBeisu_view().setVisibility(View.VISIBLE);
				view_can_drag_group.setVisibility(View.GONE);
				pcp.windowP2L(this, 0, 0);
			}
		}
	}
	
	
	int lookProgress;
	@Override
	public void onBackPressed() {
		// In landscape, back only rotates to portrait; a second back in portrait stops playback
		// and closes the screen.
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		} else {
			pcp.stop();// 点击了返回键 停止播放
			finish();
		}
	}
	
	
	private void resumeRecord() {
		HistoryRecord history = null;
		try {
			// The stored history is read before seeking but assigned after it, so the first resume
			// (position -1) seeks nowhere and the player-ready message later seeks to the restored
			// position.
			history = RecordHistoryUtils.getHistoryRecord(ctx, vodMsg);
		} catch (DbException e) {
			e.printStackTrace();
		}
		if (!RECORDPLAYING) {
			if (recordPosition != -1) {
				// Only a paused player with a known position is resumed; at the end a toast is
				// shown instead of seeking.
				pcp.resume();
				if (recordPosition != recordDuration) {
					pcp.seekTo(recordPosition);
				} else {
					LivingToast.showToast(ctx, getString(LivingResIds.StringRes.record_end_tip), 0);
				}
			}
		}
		if (history != null) {
			recordPosition = history.getProgress();
			recordDuration = history.getDuration();
		}
	}

	final void playInitSuccess() {
		// Skipped while finishing so a late ready event does not touch views being torn down; the
		// loading view is hidden once and dropped.
		if (!isFinishing()) {
			isFirstComeIn = true;
			RECORDPLAYING = true;
			if (duia_loading_view != null) {
				duia_loading_view.setVisibility(View.GONE);
				duia_loading_view = null;
			}
			// For "zmgx" functions the outline listener gets code 5 for realVip users and 2
			// otherwise.
			if(StringUtils.subStrNull(funcString).contains("zmgx")){
				if (dagangOrxnListener != null) {
					if (realVip) {
						dagangOrxnListener.dgOrxn(5);
					} else {
						dagangOrxnListener.dgOrxn(2);
					}
				}
			}
		}
	}

	int currentIndex;
	int currentIndexP = -1;

	/**
	 * Shows the chat messages sent before the given position: a copy of the timestamp strings gets
	 * the position inserted, insertAsc2 is applied, and the position's index is taken as the
	 * number of messages to show. With an ascending list "1000","3000","5000" and position 4000
	 * the index is 2, so the first two messages are shown.
	 */
	public void linkRecordChat(
			int recordPossition,
			List<VodChatMessageItem> listVCM,
			ArrayList<String> arrayList_Chat,
			VODFragmentContract.view.VodChatLoadTay loadMore) {// SEEK跟着响应

		if (loadMore == VODFragmentContract.view.VodChatLoadTay.VOD_CHATLISTADAPTER_LOADMORE
				|| loadMore == VODFragmentContract.view.VodChatLoadTay.VOD_CHATLISTADAPTER_SEEKTO) {
			// Load-more and seek force a rebuild by clearing the count that otherwise suppresses
			// unchanged updates.
			lastCount = 0;
			currentIndexP = -1;
		}
		List<VodChatMessageItem> mtemp;
		ArrayList<String> arrayList = new ArrayList<String>();
		arrayList.addAll(arrayList_Chat);
		if (arrayList == null || arrayList.size() == 0) {
			return;
		}
		if (!arrayList.contains(recordPossition + "")) {
			arrayList.add(0, recordPossition + "");
			arrayList = LivingUtils.insertAsc2(arrayList);
		}
		int index = arrayList.indexOf(recordPossition + "");

		// An index beyond the message list cannot be sliced, so nothing is shown.
		if (index > listVCM.size()) {
			return;
		}
		mtemp = listVCM.subList(0, index);
		// Returns when the slice is empty and nothing was shown before, or when its size equals
		// the last shown size.
		if (mtemp.size() == 0 && lastCount == 0 || lastCount == mtemp.size()) {
			return;
		}
		lastCount = mtemp.size();
		// At most the last 10 messages are passed on; currentIndexP is the first one's index in
		// the full list, or -1 when the whole slice fits.
		if (mtemp.size() > 10) {
			mtemp = mtemp.subList(mtemp.size() - 10, mtemp.size());
			currentIndexP = listVCM.indexOf(mtemp.get(0));
		} else {
			currentIndexP = -1;
		}
		outLineFragment
				.vodInitAdapter(mtemp,
						VODFragmentContract.view.VodChatLoadTay.VOD_CHATLISTADAPTER_ONEBYONE,
						currentIndexP);
		((ListView) outLineFragment.pulllist_vodchat.getRefreshableView()).setSelection((mtemp.size()));
		arrayList.clear();
	}

	/**
	 * Size of the last chat slice shown, used to skip repeated updates.
	 */
	int lastCount;

	// =====================================================

	// 初始化数据
	final void docSet(Object object) {
		// Flattens every page of every document into one ChapterInfo per page, carrying the
		// document fields and the page timestamp used by case 10.
		if (chapterList != null && chapterList.size() > 0) {
			chapterList.clear();
		}
		if (outLineFragment != null) {
			if (object != null) {
				List<DocInfo> list = (List<DocInfo>) object;
				for (DocInfo docInfo : list) {
					List<PageInfo> pageInfos = docInfo.getPages();
					if (pageInfos != null && pageInfos.size() > 0) {
						for (int j = 0; j < pageInfos.size(); j++) {
							PageInfo pageInfo = pageInfos.get(j);
							ChapterInfo chapterInfo = new ChapterInfo();
							chapterInfo.setDocId(docInfo.getDocId());
							chapterInfo.setDocName(docInfo.getDocName());
							chapterInfo.setDocPageNum(docInfo.getPageNum());
							chapterInfo.setDocType(docInfo.getType());
							chapterInfo.setPageTimeStamp(pageInfo.getTimeStamp());
							chapterInfo.setPageTitle(pageInfo.getTitle());
							chapterList.add(chapterInfo);
						}
					}
				}

			}
			// The outline always gets the list; the listener code then depends on the result:
			// pages present give 0 for realVip with a CLASS_ID, 1 or -3 (by the replay switch) for
			// realVip without one, and 1 otherwise.
			outLineFragment.notifyData(chapterList);
			if (chapterList != null && chapterList.size() > 0) {
				if (dagangOrxnListener != null) {
					if (realVip) {
						if (!speedControlFlag) {
							dagangOrxnListener.dgOrxn(0);
						} else {
							if (AppSwitches.getInstance().replayEnabled) {
								dagangOrxnListener.dgOrxn(1);
							} else {
								dagangOrxnListener.dgOrxn(-3);
							}
						}

					} else {
						dagangOrxnListener.dgOrxn(1);
					}
				}
			}else{
				// Without pages, realVip gives -1 and others -2; with replay off and skuId 4 or
				// 202, -4 is sent as well.
				if(dagangOrxnListener!=null){
					if(realVip){
						dagangOrxnListener.dgOrxn(-1);
					}else{
						dagangOrxnListener.dgOrxn(-2);
					}
				}
				boolean noRecordHf=!AppSwitches.getInstance().replayEnabled&&(skuId==4||skuId==202);
				if(noRecordHf&&dagangOrxnListener!=null){
					dagangOrxnListener.dgOrxn(-4);
				}
			}
		}

	}

	/**
	 * 是否隐藏进入房间loading
	 * @param TimeCountType
	 */
	final void countHiden(int TimeCountType) {
		// One-shot one-second timer; when it finishes, itsTimeToDo is called through the listener
		// with the given type.
		timeCount = new TimeCount(1000, 1000);
		timeCount.setOnTimeFinish(this, TimeCountType);
		timeCount.start();
	}

	public boolean RECORDPLAYING;
	boolean RECORDPLAYED;

	// 竖屏时重新计算播放区高度和小窗口的位置
	final void resetVodUI(int orientation, int ww, int hh) {
		// Runs only when not in landscape (orientation 2). The play area is 16:9, so a screen
		// width of 1080 gives topH = 1080*10/16 = 675.
		if (getResources().getConfiguration().orientation != 2) {
			int topH = (int) Math.ceil(getWindow().getWindowManager()
					.getDefaultDisplay().getWidth()
					* 10
					/ 16);
			view_can_drag_group.setLimitHeight(topH);
			chooseInterface.configureImpl(this, 1, living_video, view_can_drag_group,funcString,0);
			Log.e(TAG, "RecordPlayActivity" + "setLimitHeight" + topH + ",,,,"+ living_video.getHeight());
			topHeight = topH;
			// The small window is placed at the right edge just below the play area, 40dp lower
			// for recommended records in mode 0 and 50dp lower in mode 2.
			lastX = (int) Math.ceil(getWindowManager().getDefaultDisplay().getWidth()
					- view_can_drag_group.getGsviewgroup_small().getWidth());
			Log.e(TAG, "RecordPlayActivity" + "view_can_drag_group.getWidth()" + view_can_drag_group.getGsviewgroup_small().getWidth());
			lastY = (int) Math.ceil(topHeight);
			if (orientation == 0) {
				if ("record_recomment".equals(livingAction)) {
					view_can_drag_group.smallWindowXYUtils(lastX, lastY
							+ LivingUtils.dip2px(ctx, 40) + 0, null);
				} else {
					Log.e(TAG, "RecordPlayActivity>>>>lastX>>>>>" + lastX
							+ ">>>>>lastY>>>>" + lastY);
					view_can_drag_group.smallWindowXYUtils(lastX, lastY + 0,
							null);
				}
			} else if (2 == orientation) {
				view_can_drag_group.smallWindowXYUtils(lastX,
						lastY + LivingUtils.dip2px(ctx, 50) + 0, null);
			}
		}
	}

	@Override
	public void click(View v) {
		if (v.getId() == LivingResIds.IdRes.close_loading) {
			MobclickAgent.onEvent(ctx, "living_leave_sure", getString(LivingResIds.StringRes.tip_leave_playing));//回放
			finish();
		} else if (v.getId() == LivingResIds.IdRes.xiaoneng_tongzhi) {
			MobclickAgent.onEvent(ctx, "zixun_of_middle");//回放
			xiaoneng_tongzhi.setVisibility(View.GONE);
			total = 0;
			// Depending on the app action string, either broadcasts an intent with that action or
			// calls finalJumpQQ_Xiaoneng.
			if (!com.appinfo.AppInfo.getAppAction(ctx).contains("com.evdanix.duiaapp")) {
				Intent live_hall_intent = new Intent(
						com.appinfo.AppInfo.getAppAction(ctx));
				sendBroadcast(live_hall_intent);
			} else {
				finalJumpQQ_Xiaoneng();
			}

		} else if (v.getId() == LivingResIds.IdRes.living_back) {
			onBackPressed();
		}
		
	};

	/**
	 * 播放控制(暂停｜播放)
	 */
	final void playerControl() {
		// Playing pauses; finished restarts from the start by replaying vodMsg and seeking to 0;
		// paused simply resumes.
		if (RECORDPLAYING) {
			pcp.pause();
			RECORDPLAYING = false;
			new_control_view.getPlayActionView().setImageDrawable(
					getResources().getDrawable(LivingResIds.DrawableRes2.duia_zbplay));
		} else {
			if (RECORDPLAYED) {
				RECORDPLAYED = false;
				RECORDPLAYING = true;
				pcp.startPlay(vodMsg);
				pcp.seekTo(0);
			} else {
				pcp.resume();
				RECORDPLAYING = true;
			}

			new_control_view.getPlayActionView().setImageDrawable(
					getResources().getDrawable(LivingResIds.DrawableRes2.duia_zbstop));
		}
	}

	@Override
	public void leave() {
		// Releases the player, sends a last upload with the final watch time and stops the
		// two-minute timer.
		pcp.release();
		updateTime=System.currentTimeMillis();
		lookProgress=(int)(updateTime-recommendStartTime)/1000;
		tongji();
		tongjiCount.cancel();
	}
	final void tongji() {
		long nowTime=System.currentTimeMillis();
		long time=(nowTime-recommendStartTime)/1000;
		// Public-class statistics use userId 0 when no user is cached, and a negative userId is
		// also sent as 0.
		if(speedControlFlag){//公开课
			if(LivingCache.getInstance().getUserCache()!=null){
				Log.e("LG","RecordPlayActivity 公开课用户登录");
				com.evdanix.statistics.upload.PlayStatistics.uploadPublicClassPlay(userId<0?0:userId, liveId+"", "", skuId, 0, "",startTime, (int)time, LivingUtil.getMacStr(RecordPlayActivity.this), recordDuration/1000, uuidTJ, String.valueOf(recommendStartTime), String.valueOf(updateTime),lookProgress);

			}else{//用户未登录
				userId=0;
				Log.e("LG","RecordPlayActivity 公开课用户未登录");
				com.evdanix.statistics.upload.PlayStatistics.uploadPublicClassPlay(userId, liveId+"", "", skuId, 0, "",startTime, (int)time, LivingUtil.getMacStr(RecordPlayActivity.this), recordDuration/1000, uuidTJ, String.valueOf(recommendStartTime), String.valueOf(updateTime),lookProgress);

			}
		}else if (!"record_recomment".equals(livingAction) && "record_online".equals(livingAction)) {//在线回放
			Log.e("LG","RecordPlayActivity 在线回放");
			com.evdanix.statistics.upload.PlayStatistics.uploadClassReplay(userId<0?0:userId, studentId,classId, courseId, (int)time, recordDuration/1000, uuidTJAdd, String.valueOf(recommendStartTime),String.valueOf(updateTime),lookProgress);

		}
		

	}

	/**
	 * 当SeekBar的时候、重新给位置信息
	 * 
	 * @param seektTo
	 */
	// 在线录播的时候 如果播放结束 按播放 则需要重新播放
	@Override
	protected void dg2ResetSeekPostion(int seektTo) {
		// A finished record is released and restarted from 0 (offline by url, online by site) and
		// the given position is not used; otherwise playback resumes at the given position.
		if (RECORDPLAYED) {
			pcp.release();
			if (offlineRecored) {
				pcp.startPlay(vodMsg);
			} else {
				pcp.startSite(vodMsg);
			}
			setPlayerHightUI(2);
			pcp.seekTo(0);
		} else {
			pcp.resume();
			pcp.seekTo(seektTo);
		}
		new_control_view.getPlayActionView().setImageDrawable(
				getResources().getDrawable(LivingResIds.DrawableRes2.duia_zbstop));
		RECORDPLAYED = false;
		RECORDPLAYING = true;

	}

	final void updateCachingProBar(boolean isBuffering){
		// Only warns when an online record has no network; offline records never show the toast.
		if (!LivingUtils.hasNetWorkConection(ctx) && !offlineRecored) {
			LivingToast.showToast(this, getString(LivingResIds.StringRes.net_error_tip), 1);
		}
	}

	/**
	 * 用在录播的上一个 和下一个
	 * 
	 * @param remd
	 */
	@Override
	protected void recommendPlayChangd(String remd) {
		// Removes the loading overlay if present, resets the position to 0 and releases the player
		// before switching to the record given in remd.
		if (player_container.getChildCount() > 1) {
			player_container.removeViewAt(1);
		}
		recordPosition = 0;
		pcp.release();
		new_control_view.restorePPTBg();
		pcp.changPlay(remd);
	}

	@Override
	public void itsTimeToDo(int position) {
		// Removes the loading overlay; type 1 also shows the small window's parent, and the small
		// window itself only in portrait.
		if (player_container.getChildCount() > 1) {
			player_container.removeViewAt(1);
		}
		if (position == 1) {
			((ViewGroup) view_can_drag_group.getParent())
					.setVisibility(View.VISIBLE);
			if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
				view_can_drag_group.setVisibility(View.GONE);
			} else {
				view_can_drag_group.setVisibility(View.VISIBLE);
			}

		}
		timeCount=null;
	}

	@Override
	public void onPostCreate(Bundle savedInstanceState) {
		// The monitoring hook runs before the superclass method, as in onPostResume and onStart.
		NBSEventTraceEngine.onPostCreateEvent(getClass().getName());
		super.onPostCreate(savedInstanceState);
	}

	@Override
	public void onPostResume() {
		NBSEventTraceEngine.onPostResumeEvent(getClass().getName());
		super.onPostResume();
	}

	@Override
	public void onStart() {
		NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
		super.onStart();
	}
}
