/*
 * Shows the detail of one open course: its title, start time, teacher, booking count, a countdown
 * to the start and up to three past recordings, with a bottom button whose action depends on the
 * course state. The course comes in as a JSON extra or only as a string id, which
 * initDataBeforeView reads. onResume asks the presenter for the detail, and resetDetail, an
 * OpenCourseView callback, fills the views, keeps pastCourses for later clicks and starts the
 * one-second countdown in hanldTimeShow, whose pending delay is held in timerDisposable. Clicks,
 * share and the back result all depend on openClassEntity; while it is null they ask the presenter
 * for it again by id.
 */
package com.evdanix.opencourse.info;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.evdanix.onlineconfig.api.OnlineConfigAgent;
import com.evdanix.opencourse.R;
import com.evdanix.opencourse.info.model.OpenCourseInfoEntity;
import com.evdanix.puwmanager.PuwManager;
import com.evdanix.tool_core.base.DActivity;
import com.evdanix.tool_core.dialog.CourseLivingRedDialog;
import com.evdanix.tool_core.dialog.OneBtTitleContentDialog;
import com.evdanix.tool_core.entity.OpenClassesEntity;
import com.evdanix.tool_core.view.ProgressDialog;
import com.evdanix.tool_core.view.ProgressFrameLayout;
import com.evdanix.tool_core.view.TitleView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import unnamed.ActivityNavigator;
import unnamed.ConfigFacade;
import unnamed.DateTimeUtils;
import unnamed.DelayCallback;
import unnamed.FrescoImageUtils;
import unnamed.LocalBroadcaster;
import unnamed.MemberInfoFacade;
import unnamed.OciCallback;
import unnamed.OciSdk;
import unnamed.OpenCoursePresenter;
import unnamed.OpenCourseView;
import unnamed.CommonUtils2;
import unnamed.PicUrlHelper2;
import unnamed.ShareLoadingView;
import unnamed.StatisticsHelper;
import com.evdanix.onlineconfig.api.SystemTimeHelper;
import unnamed.ToastUtils;
import unnamed.UserInfoHelper;
import unnamed.ViewClickUtils;

@SuppressLint("SetTextI18n")
public class OpenCourseDetailActivity extends DActivity implements TitleView.TitleClickCallback, OpenCourseView, ShareLoadingView {

	private View scrollDateView;
	/**
	 * Set only when resetDetail gets a non-empty list; onClick reads indexes 0 to 2 of it for the
	 * three past-course rows.
	 */
	private List<OpenCourseInfoEntity.PastCoursesBean> pastCourses;
	private TitleView titleView;
	private ProgressFrameLayout stateLayout;
	private View noReplayLayout;
	private View replayLayout;
	private TextView noTitleText;
	private TextView infoTitleText;
	private TextView infoTimeText;
	private TextView hourText;
	private TextView minuteText;
	private TextView secondText;
	private TextView teacherNameText;
	private SimpleDraweeView teacherImage;
	private TextView teacherInfoText;
	private TextView lastNameFirstText;
	private View lastPlayIconFirst;
	private TextView lastNameSecondText;
	private View lastPlayIconSecond;
	private TextView lastNameThirdText;
	private View lastPlayIconThird;
	private View lastBgView;
	private View lastReplaceTop;
	private View lastLineFirst;
	private View lastLineSecond;
	private View lastReplaceBottom;
	private View lastNoDateView;
	private View noDateIcon;
	private View noDateText;
	private View scrollNoDateView;
	private View lastClickThird;
	private View lastClickSecond;
	private View lastClickFirst;
	private TextView subscribeNumText;
	private View bottomButtonBg;
	private SimpleDraweeView bottomButtonImage;
	private TextView bottomButtonText;
	private View redEnvelopeIcon;
	private View redEnvelopeText;
	/**
	 * Created in initDataBeforeView, so every later lifecycle method and callback relies on that
	 * having run first.
	 */
	private OpenCoursePresenter presenter;
	/**
	 * Parsed from the "open_course" extra or replaced through resetOpenCourseEntity; it is sent
	 * back to the caller as JSON on back press.
	 */
	private OpenClassesEntity openClassEntity;
	/**
	 * String id from the "open_course_id" extra, parsed with Long.parseLong wherever the entity is
	 * still missing.
	 */
	private String openCourseId;

	/**
	 * True when the start lay more than one second ahead at the time resetDetail ran; when the
	 * countdown reaches zero it triggers one more detail request.
	 */
	private boolean notYetStarted;
	/**
	 * Start moment in milliseconds, built in resetDetail from the start date plus the start time
	 * of day.
	 */
	private long startDeadlineMillis;
	/**
	 * Read from online config when the app type is 1 and true otherwise; it picks the layout and
	 * decides whether an ended course opens its recording.
	 */
	private boolean replayable;
	/**
	 * Taken from the "skuId" extra; a missing extra gives -1, which is then replaced by
	 * MemberInfoFacade's value.
	 */
	private long skuId;
	/**
	 * Latest share subscription; a newer one disposes the older, and dismissing the share loading
	 * dialog disposes it too.
	 */
	private Disposable shareDisposable;
	private ProgressDialog shareProgressDialog;
	/**
	 * Pending one-second delay of the countdown chain; disposing it stops the chain, since each
	 * tick schedules the next.
	 */
	private Disposable timerDisposable;

	/**
	 * Each call computes the remaining whole seconds, writes them as hours, minutes and seconds,
	 * and schedules itself again one second later. Example: 3725 s gives hour 1, minute 3725 %
	 * 3600 / 60 = 2, second 5, shown as "01", "02", "05".
	 */
	private void hanldTimeShow() {
		long countTime = (startDeadlineMillis - SystemTimeHelper.currentTimeMillis()) / 1000;
		// The width is reset to 27dp on each tick so a box widened for a three-digit hour shrinks
		// again once the hours drop below 100.
		hourText.getLayoutParams().width = CommonUtils2.dip2px(27.0F);
		if (countTime > 0) {
			long hour = countTime / 3600;
			long minute = countTime % 3600 / 60;
			long second = countTime % 60;
			// More than 99 hours needs three digits, so the box widens to 35dp and no zero is
			// padded; 360000 s gives "100".
			if (hour > 99) {
				hourText.getLayoutParams().width = CommonUtils2.dip2px(35.0F);
				hourText.setText(hour + "");
			} else {
				hourText.setText(hour <= 9 ? "0" + hour : hour + "");
			}
			minuteText.setText(minute <= 9 ? "0" + minute : minute + "");
			secondText.setText(second <= 9 ? "0" + second : second + "");
			// The disposable arrives before the delay fires and is stored so onPause,
			// onBackPressed and resetDetail can cancel the next tick.
			ViewClickUtils.doSomeThingDelay(TimeUnit.SECONDS, 1, new ViewClickUtils.DelayDisposableCallback() {
				@Override
				public void getDisposable(io.reactivex.disposables.Disposable disposable) {
					timerDisposable = disposable;
				}
			}, new DelayCallback() {
				@Override
				public void onDelay(Long aLong) {
					hanldTimeShow();
				}
			});
		} else {
			hourText.setText("00");
			minuteText.setText("00");
			secondText.setText("00");
			// Only a course that was still upcoming when the detail loaded asks for its detail
			// again, by entity id first and the string id otherwise; with neither, nothing is
			// requested.
			if (notYetStarted) {
				if (openClassEntity != null) {
					presenter.getOpenCourseInfoByNet(openClassEntity.getId());
				} else if (CommonUtils2.checkString(openCourseId)) {
					presenter.getOpenCourseInfoByNet(Long.parseLong(openCourseId));
				}
			}

		}

	}

	@Override
	public void findView(View view, Bundle savedInstanceState) {
		// Every view field is bound here; all later methods dereference these fields without null
		// checks, except stateLayout.
		titleView = (TitleView)FBIA(R.id.oci_info_title);
		stateLayout = (ProgressFrameLayout)FBIA(R.id.oci_state_layout);
		replayLayout = FBIA(R.id.clv_replay);
		noReplayLayout = FBIA(R.id.clv_no_replay);
		noTitleText = (TextView)FBIA(R.id.tv_no_title);
		infoTitleText = (TextView)FBIA(R.id.oci_tv_info_title);
		infoTimeText = (TextView)FBIA(R.id.oci_tv_info_time);
		hourText = (TextView)FBIA(R.id.oci_tv_time_hh);
		minuteText = (TextView)FBIA(R.id.oci_tv_time_mm);
		secondText = (TextView)FBIA(R.id.oci_tv_time_ss);
		teacherNameText = (TextView)FBIA(R.id.oci_tv_teacher_name);
		teacherImage = (SimpleDraweeView)FBIA(R.id.oci_sdv_teacher_img);
		teacherInfoText = (TextView)FBIA(R.id.oci_tv_teacher_info);
		lastNameFirstText = (TextView)FBIA(R.id.oci_tv_last_name_first);
		lastPlayIconFirst = FBIA(R.id.oci_iv_last_play_first);
		lastNameSecondText = (TextView)FBIA(R.id.oci_tv_last_name_second);
		lastPlayIconSecond = FBIA(R.id.oci_iv_last_play_second);
		lastNameThirdText = (TextView)FBIA(R.id.oci_tv_last_name_three);
		lastPlayIconThird = FBIA(R.id.oci_iv_last_play_three);
		lastBgView = FBIA(R.id.oci_v_last_bg);
		lastReplaceTop = FBIA(R.id.oci_v_last_replace_top);
		lastLineFirst = FBIA(R.id.oci_v_last_line_first);
		lastLineSecond = FBIA(R.id.oci_v_last_line_second);
		lastReplaceBottom = FBIA(R.id.oci_v_last_replace_bottom);
		lastNoDateView = FBIA(R.id.oci_v_last_no_date);
		noDateIcon = FBIA(R.id.oci_iv_no_date);
		noDateText = FBIA(R.id.oci_tv_no_date);
		scrollNoDateView = FBIA(R.id.oci_v_replace_scroll_no_date);
		scrollDateView = FBIA(R.id.oci_v_replace_scroll_date);
		lastClickThird = FBIA(R.id.oci_v_last_click_three);
		lastClickSecond = FBIA(R.id.oci_v_last_click_second);
		lastClickFirst = FBIA(R.id.oci_v_last_click_first);

		subscribeNumText = (TextView)FBIA(R.id.oci_tv_subscribe_num);
		bottomButtonBg = FBIA(R.id.oci_v_bt_bg);
		bottomButtonText = (TextView)FBIA(R.id.oci_tv_bt);
		bottomButtonImage = (SimpleDraweeView)FBIA(R.id.oci_sdv_bt);
		redEnvelopeIcon = FBIA(R.id.oci_iv_red_envelope);
		redEnvelopeText = FBIA(R.id.oci_tv_red_envelope);
	}

	@Override
	public int getCreateViewLayoutId() {
		return R.layout.oci_activity_open_course_detail;
	}

	/**
	 * 描述：根据传参，对传入文本进行指定字体的着色处理.
	 *
	 * @param text         需要处理的文本
	 * @param textColor    着色颜色
	 * @param highlightBeg 高亮起始位置(包含)
	 * @param highlightEnd 高亮结束位置(包含)
	 */
	public CharSequence getHighLightText(String text, int textColor, int highlightBeg, int highlightEnd) {
		// Null or empty text returns an empty string without any span.
		if (TextUtils.isEmpty(text)) {
			return "";
		} else {
			SpannableString resultStr = null;
			// Start is clamped to at least 0 and end to the text length so setSpan gets a range
			// inside the text. Example from resetOpenCourseNum: "预约人数：128" has length 8 and the
			// prefix has length 5, so the span 5..8 colors just "128".
			int min = Math.max(highlightBeg, 0);
			int max = Math.min(highlightEnd, text.length());
			resultStr = new SpannableString(text);
			resultStr.setSpan(new ForegroundColorSpan(textColor), min, max, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			return resultStr;
		}
	}

	@Override
	public void hideShareLoading() {
		// The dialog exists only after showShareLoading has run once.
		if (shareProgressDialog != null) {
			shareProgressDialog.dismiss();
		}
	}

	@Override
	public void hideWait() {
		// Switches the state layout from loading or empty to the content; resetDetail calls this
		// first.
		if (stateLayout != null) {
			stateLayout.showContent();
		}
	}

	@Override
	public void initDataAfterView() {
		// replayable is already set by initDataBeforeView, so exactly one of the two layouts is
		// shown.
		if (replayable) {
			replayLayout.setVisibility(View.VISIBLE);
			noReplayLayout.setVisibility(View.GONE);
		} else {
			replayLayout.setVisibility(View.GONE);
			noReplayLayout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void initDataBeforeView() {
		String serializableEntity = getIntent().getStringExtra("open_course");
		openCourseId = getIntent().getStringExtra("open_course_id");
		skuId = getIntent().getLongExtra("skuId", -1);
		// The extra holds the entity as JSON; Gson turns it back into an OpenClassesEntity.
		if (CommonUtils2.checkString(serializableEntity)) {
			openClassEntity = new Gson().fromJson(serializableEntity, OpenClassesEntity.class);
		}
		// With neither an entity nor an id there is nothing to load, so the screen finishes.
		if (openClassEntity == null && (!CommonUtils2.checkString(openCourseId))) {
			finish();
		}
		if (skuId <= 0) {
			skuId = MemberInfoFacade.getSkuId(this);
		}
		presenter = new OpenCoursePresenter(this);

		// Only the id is known, so the entity itself is requested from the network.
		if (openClassEntity == null && CommonUtils2.checkString(openCourseId)) {
			presenter.getOpenDataByNet(Long.parseLong(openCourseId));
		}

		// Boolean.parseBoolean yields false for any value other than "true" ignoring case,
		// including null, so a missing config entry disables replay.
		if (ConfigFacade.getAppType() == 1) {
			replayable = Boolean.parseBoolean(OnlineConfigAgent.getInstance().getConfigParams(this, "open_course_able_replay"));
		} else {
			replayable = true;
		}

	}

	@Override
	public void initListener() {
		// All seven views route to this activity's onClick, which branches on the view id.
		ViewClickUtils.setOnClickListener(lastClickFirst, this);
		ViewClickUtils.setOnClickListener(lastClickSecond, this);
		ViewClickUtils.setOnClickListener(lastClickThird, this);
		ViewClickUtils.setOnClickListener(bottomButtonBg, this);
		ViewClickUtils.setOnClickListener(bottomButtonImage, this);
		ViewClickUtils.setOnClickListener(redEnvelopeIcon, this);
		ViewClickUtils.setOnClickListener(redEnvelopeText, this);
	}

	@Override
	public void initView(View view, Bundle savedInstanceState) {
		titleView
				.setBgColor(R.color.cl_ffffff)
				.setMiddleTv(CommonUtils2.getString(R.string.oci_title), R.color.cl_13110f)
				.setLeftImageView(R.drawable.tc_v3_0_title_back_img_black, new TitleView.TitleClickCallback() {
					@Override
					public void onClick(View v) {
						onBackPressed();
					}
				})
				.setRightImageView(R.drawable.oci_ic_title_right_share, new TitleView.TitleClickCallback() {
					@Override
					public void onClick(View v) {
						// Sharing goes out as a local broadcast with the action package name plus
						// ".opencourse.share", carrying title, skuId and live id. Without an
						// entity the user sees a toast and the entity is requested again by id.
						if (openClassEntity != null) {
							Intent intent = new Intent();
							intent.setAction(getPackageName() + ".opencourse.share");
							intent.putExtra("opencourse_title", openClassEntity.getTitle());
							intent.putExtra("opencourse_skuId", skuId);
							intent.putExtra("opencourse_liveId", openClassEntity.getId());
							LocalBroadcaster.getInstance(OpenCourseDetailActivity.this).sendBroadcast(intent);
						} else {
							ToastUtils.showCenterMessage("参数错误");
							if (CommonUtils2.checkString(openCourseId)) {
								presenter.getOpenDataByNet(Long.parseLong(openCourseId));
							}
						}
					}
				});
	}

	@Override
	public void noNet() {
		if (stateLayout != null) {
			// The empty state offers a retry that requests the detail by entity id or string id,
			// and does nothing if neither exists.
			stateLayout.showEmpty(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (openClassEntity != null) {
						presenter.getOpenCourseInfoByNet(openClassEntity.getId());
					} else if (CommonUtils2.checkString(openCourseId)) {
						presenter.getOpenCourseInfoByNet(Long.parseLong(openCourseId));
					} else {
						return;
					}

				}
			});
		}
	}

	@Override
	public void onBackPressed() {
		if (openClassEntity != null) {
			// Result code 72 carries the current entity as JSON under "open_course", the same key
			// the screen read it from.
			setResult(72, new Intent().putExtra("open_course", new Gson().toJson(openClassEntity)));
		}
		// Stops the countdown chain before the screen closes.
		if (timerDisposable != null) {
			timerDisposable.dispose();
			timerDisposable = null;
		}
		finish();

		super.onBackPressed();
	}

	@Override
	public void onClick(View v) {
		// Every branch below needs openClassEntity, so without it the click only shows a toast and
		// asks for the entity again by id.
		if (openClassEntity == null) {
			ToastUtils.showCenterMessage("数据请求失败，参数错误");
			if (CommonUtils2.checkString(openCourseId)) {
				presenter.getOpenDataByNet(Long.parseLong(openCourseId));
			}
			return;
		}
		OciCallback ociCallBack;
		OpenCourseInfoEntity.PastCoursesBean pastCourseBean;
		OpenClassesEntity indexEntity;
		// Each past-course row copies its course into a fresh OpenClassesEntity; authority user id
		// comes from the current course and skuId from this screen.
		if (v.getId() == R.id.oci_v_last_click_three) {
			pastCourseBean = pastCourses.get(2);
			indexEntity = new OpenClassesEntity();
			indexEntity.setId(pastCourseBean.getId());
			indexEntity.setStartTime(pastCourseBean.getStartTime());
			indexEntity.setEndTime(pastCourseBean.getEndTime());
			indexEntity.setTitle(pastCourseBean.getTitle());
			indexEntity.setAuthorityUserId(openClassEntity.getAuthorityUserId());
			indexEntity.setTeacherName(pastCourseBean.getTeacherName());
			indexEntity.setSkuId(skuId);
			indexEntity.setOperatorCompany(pastCourseBean.getVideoType());
			// Video type 1 uses the download video id as the record room id; any other type uses
			// the video id.
			indexEntity.setRecordRoomId(pastCourseBean.getVideoType() == 1 ? pastCourseBean.getVideoDownId() : pastCourseBean.getVideoId());
		} else if (v.getId() == R.id.oci_v_last_click_second) {
			pastCourseBean = pastCourses.get(1);
			indexEntity = new OpenClassesEntity();
			indexEntity.setId(pastCourseBean.getId());
			indexEntity.setStartTime(pastCourseBean.getStartTime());
			indexEntity.setEndTime(pastCourseBean.getEndTime());
			indexEntity.setTitle(pastCourseBean.getTitle());
			indexEntity.setAuthorityUserId(openClassEntity.getAuthorityUserId());
			indexEntity.setTeacherName(pastCourseBean.getTeacherName());
			indexEntity.setSkuId(skuId);
			indexEntity.setOperatorCompany(pastCourseBean.getVideoType());
			indexEntity.setRecordRoomId(pastCourseBean.getVideoType() == 1 ? pastCourseBean.getVideoDownId() : pastCourseBean.getVideoId());
		} else if (v.getId() == R.id.oci_v_last_click_first) {
			pastCourseBean = pastCourses.get(0);
			indexEntity = new OpenClassesEntity();
			indexEntity.setId(pastCourseBean.getId());
			indexEntity.setStartTime(pastCourseBean.getStartTime());
			indexEntity.setEndTime(pastCourseBean.getEndTime());
			indexEntity.setTitle(pastCourseBean.getTitle());
			indexEntity.setAuthorityUserId(openClassEntity.getAuthorityUserId());
			indexEntity.setTeacherName(pastCourseBean.getTeacherName());
			indexEntity.setSkuId(skuId);
			indexEntity.setOperatorCompany(pastCourseBean.getVideoType());
			indexEntity.setRecordRoomId(pastCourseBean.getVideoType() == 1 ? pastCourseBean.getVideoDownId() : pastCourseBean.getVideoId());
		} else if (v.getId() == R.id.oci_iv_red_envelope || v.getId() == R.id.oci_tv_red_envelope) {
			// Red envelope icon and label both ask the presenter for the exam query and stop here.
			presenter.getExamQuery();
			return;
		} else if (v.getId() == R.id.oci_sdv_bt || v.getId() == R.id.oci_v_bt_bg) {
			// States 0, 1 and 2 each end the click; any other state does nothing.
			switch (openClassEntity.getStates()) {
				case 0:
					// Logged in: the booking count change passes 1 when getState() is 1 and 0
					// otherwise. Not logged in: a screen is opened through ActivityNavigator with
					// the bundle instead.
					if(UserInfoHelper.isLogin()){
						if (openClassEntity.getState() == 1) {
							presenter.changeOpenNum(openClassEntity, 1);
						} else {
							presenter.changeOpenNum(openClassEntity, 0);
						}
					}else{
						Bundle bundle = new Bundle();
						bundle.putString("type", "duiaapp");
						bundle.putString("task", "finish");
						bundle.putString("scene", "r_other");
						bundle.putString("position", "r_other");
						ActivityNavigator.startActivity(61591, bundle);

					}
					return;
				case 1:
					// A live course opens its room through the Oci callback and records a
					// statistics event.
					OciSdk.getInstance().getOciCallBack().toOciLiving(openClassEntity);
					StatisticsHelper.tjOpenClassLivingUmg("首页","1");
					return;
				case 2:
					// An ended course opens its own recording only when replay is enabled;
					// otherwise an explanatory dialog is shown.
					if (replayable) {
						OciSdk.getInstance().getOciCallBack().toOciRecord(openClassEntity);
						return;
					}

					OneBtTitleContentDialog oneBtTitleContentDialog = OneBtTitleContentDialog.getInstance(true, true, Gravity.CENTER);
					oneBtTitleContentDialog.setDismissListener(new DialogInterface.OnDismissListener() {
						@Override
						public void onDismiss(DialogInterface dialog) {
							// banOnDisplay is called when the dialog is shown and disableDisplay
							// when it is dismissed, so the two calls stay paired.
							PuwManager.getInstance().disableDisplay();
						}
					});
					oneBtTitleContentDialog.setTitleTv("本场直播课已结束")
							.setContentTv("课程回放请联系学习规划师\n或关注晨星课堂公众号领取听课权限")
							.setActionTv("知道了").setContentTvGravity(Gravity.CENTER_HORIZONTAL)
							.setActionRightColor(R.color.cl_00c693)
							.show(getSupportFragmentManager(), "");
					PuwManager.getInstance().banOnDisplay();
					return;
			}
			return;
		} else {
			return;
		}
		// Only the three past-course branches reach this point; the live room id fills both the CC
		// live id and the live id, and the video id becomes the playback id.
		indexEntity.setCcliveId(pastCourseBean.getLiveRoomId());
		indexEntity.setCcPlaybackId(pastCourseBean.getVideoId());
		indexEntity.setLiveId(pastCourseBean.getLiveRoomId());
		ociCallBack = OciSdk.getInstance().getOciCallBack();
		ociCallBack.toOciRecord(indexEntity);

	}

	@Override
	public void onResume() {
		super.onResume();
		// The detail is requested every time the screen comes back, by entity id first and string
		// id otherwise; with neither, the empty state is shown.
		if (openClassEntity != null) {
			presenter.getOpenCourseInfoByNet(openClassEntity.getId());
		} else if (CommonUtils2.checkString(openCourseId)) {
			presenter.getOpenCourseInfoByNet(Long.parseLong(openCourseId));
		} else {
			if (stateLayout != null) {
				stateLayout.showEmpty();
			}
			return;
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// The countdown stops while the screen is hidden. onResume reloads the detail, which
		// starts it again.
		if (timerDisposable != null) {
			timerDisposable.dispose();
			timerDisposable = null;
		}
	}

	@Override
	public void onShareSubscribe(io.reactivex.disposables.Disposable disposable) {
		// Disposing the previous subscription keeps only the latest share request running.
		if (shareDisposable != null) {
			shareDisposable.dispose();
		}
		shareDisposable = disposable;
	}

	@Override
	public void resetDetail(OpenCourseInfoEntity openCourseInfo) {
		hideWait();
		// Icon and label are toggled together; both lead to the same presenter call in onClick.
		if (openCourseInfo.getCourseLiveNew().getRedpackNotice() == 1) {
			/** 直播间有红包通知显示小红包图标*/
			redEnvelopeIcon.setVisibility(View.VISIBLE);
			redEnvelopeText.setVisibility(View.VISIBLE);
		} else {
			redEnvelopeIcon.setVisibility(View.GONE);
			redEnvelopeText.setVisibility(View.GONE);
		}
		infoTitleText.setText(openCourseInfo.getCourseLiveNew().getTitle());
		teacherNameText.setText(CommonUtils2.checkString(openCourseInfo.getNickName()) ? openCourseInfo.getNickName() : "晨星课堂老师");//昵称为空时显示默认称呼
		teacherInfoText.setText(openCourseInfo.getIntroduct());
		// Parsing the formatted month and day to int drops leading zeros, so "03" is shown as 3.
		int month = Integer.parseInt(DateTimeUtils.getFormatDate(openCourseInfo.getCourseLiveNew().getStartDate(), "MM"));
		int day = Integer.parseInt(DateTimeUtils.getFormatDate(openCourseInfo.getCourseLiveNew().getStartDate(), "dd"));

		infoTimeText.setText("授课时间：" + month + "月" + day + "日 " + openCourseInfo.getCourseLiveNew().getStartTime());

		FrescoImageUtils.setImageUri(teacherImage, Uri.parse(PicUrlHelper2.getPicUrl(openCourseInfo.getHeadPic())));
		resetOpenCourseNum(openCourseInfo.getCourseLiveNew().getSubscribeCount(), openCourseInfo.getLiveStatus(), openCourseInfo.getCourseLiveNew().getSubscribeStatus());

		// The value from getHourMinute is multiplied by 1000, so it is taken as seconds after the
		// start of the start date.
		startDeadlineMillis = openCourseInfo.getCourseLiveNew().getStartDate() + (DateTimeUtils.getHourMinute(openCourseInfo.getCourseLiveNew().getStartTime()) * 1000);
		// The one-second margin matters: a start 500 ms away gives countTime 0 by integer
		// division, so hanldTimeShow would at once request a reload; counting it as already
		// started means that reload does not repeat.
		notYetStarted = startDeadlineMillis > (SystemTimeHelper.currentTimeMillis() + 1000);

		// Each call starts a new tick chain. The pending delay of an earlier chain is cancelled
		// through the stored disposable first, so only one chain runs.
		if (timerDisposable != null) {
			timerDisposable.dispose();
			timerDisposable = null;
		}
		hanldTimeShow();

		List<OpenCourseInfoEntity.PastCoursesBean> pastData = openCourseInfo.getPastCourses();

		// With a usable list the past-course section and its background are shown and the no-data
		// placeholders hidden.
		if (CommonUtils2.checkList(pastData)) {
			pastCourses = pastData;
			lastNoDateView.setVisibility(View.GONE);
			noDateText.setVisibility(View.GONE);
			noDateIcon.setVisibility(View.GONE);
			scrollNoDateView.setVisibility(View.GONE);

			lastBgView.setVisibility(View.VISIBLE);
			lastReplaceTop.setVisibility(View.VISIBLE);
			lastReplaceBottom.setVisibility(View.VISIBLE);
			scrollDateView.setVisibility(View.VISIBLE);

			// Sizes 3, 2 and 1 show that many rows with their dividers and click areas; any other
			// size matches no case and leaves the rows as they were.
			switch (pastCourses.size()) {
				case 3:
					lastPlayIconFirst.setVisibility(View.VISIBLE);
					lastNameFirstText.setVisibility(View.VISIBLE);
					lastClickFirst.setVisibility(View.VISIBLE);

					lastPlayIconSecond.setVisibility(View.VISIBLE);
					lastNameSecondText.setVisibility(View.VISIBLE);
					lastLineFirst.setVisibility(View.VISIBLE);
					lastClickSecond.setVisibility(View.VISIBLE);

					lastPlayIconThird.setVisibility(View.VISIBLE);
					lastNameThirdText.setVisibility(View.VISIBLE);
					lastLineSecond.setVisibility(View.VISIBLE);
					lastClickThird.setVisibility(View.VISIBLE);
					break;
				case 2:
					lastPlayIconFirst.setVisibility(View.VISIBLE);
					lastNameFirstText.setVisibility(View.VISIBLE);
					lastClickFirst.setVisibility(View.VISIBLE);

					lastPlayIconSecond.setVisibility(View.VISIBLE);
					lastNameSecondText.setVisibility(View.VISIBLE);
					lastLineFirst.setVisibility(View.VISIBLE);
					lastClickSecond.setVisibility(View.VISIBLE);

					lastPlayIconThird.setVisibility(View.GONE);
					lastNameThirdText.setVisibility(View.GONE);
					lastLineSecond.setVisibility(View.GONE);
					lastClickThird.setVisibility(View.GONE);
					break;
				case 1:
					lastPlayIconFirst.setVisibility(View.VISIBLE);
					lastNameFirstText.setVisibility(View.VISIBLE);
					lastClickFirst.setVisibility(View.VISIBLE);

					lastPlayIconSecond.setVisibility(View.GONE);
					lastNameSecondText.setVisibility(View.GONE);
					lastClickSecond.setVisibility(View.GONE);
					lastLineFirst.setVisibility(View.GONE);

					lastPlayIconThird.setVisibility(View.GONE);
					lastNameThirdText.setVisibility(View.GONE);
					lastLineSecond.setVisibility(View.GONE);
					lastClickThird.setVisibility(View.GONE);
					break;
			}
			// Titles are written only for indexes 0 to 2, matching the three rows.
			for (int i = 0; i < pastCourses.size(); i++) {
				switch (i) {
					case 0:
						lastNameFirstText.setText(pastCourses.get(0).getTitle());
						break;
					case 1:
						lastNameSecondText.setText(pastCourses.get(1).getTitle());
						break;
					case 2:
						lastNameThirdText.setText(pastCourses.get(2).getTitle());
						break;
				}

			}

		} else {
			// Without past courses every row and click area is hidden and the placeholders shown;
			// pastCourses keeps its earlier value, but its rows cannot be clicked.
			lastBgView.setVisibility(View.GONE);
			lastReplaceTop.setVisibility(View.GONE);

			lastPlayIconFirst.setVisibility(View.GONE);
			lastNameFirstText.setVisibility(View.GONE);
			lastNameSecondText.setVisibility(View.GONE);
			lastNameThirdText.setVisibility(View.GONE);
			lastPlayIconSecond.setVisibility(View.GONE);
			lastPlayIconThird.setVisibility(View.GONE);
			lastLineFirst.setVisibility(View.GONE);
			lastLineSecond.setVisibility(View.GONE);
			lastClickThird.setVisibility(View.GONE);
			lastClickSecond.setVisibility(View.GONE);
			lastClickFirst.setVisibility(View.GONE);

			lastReplaceBottom.setVisibility(View.GONE);
			scrollDateView.setVisibility(View.GONE);

			lastNoDateView.setVisibility(View.VISIBLE);
			noDateText.setVisibility(View.VISIBLE);
			noDateIcon.setVisibility(View.VISIBLE);
			scrollNoDateView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void resetOpenCourseEntity(OpenClassesEntity openCourseEntity) {
		// A null entity is ignored, so the earlier one stays in place.
		if (openCourseEntity != null) {
			openClassEntity = openCourseEntity;
		}
	}

	@Override
	public void resetOpenCourseNum(int openNum, int liveStatus, int sunStatus) {
		String subscribeName = "预约人数：" + openNum;
		subscribeNumText.setText(getHighLightText(subscribeName,
		        ContextCompat.getColor(this, R.color.cl_ff8b1a), "预约人数：".length(), subscribeName.length()));
		// Status 0 shows a plain "已预约" text button when the booking status is 1 and an animated
		// booking image otherwise; statuses 1 and 2 show the live and record images.
		switch (liveStatus) {
			case 0:
				if (sunStatus == 1) {
					bottomButtonImage.setVisibility(View.GONE);
					bottomButtonBg.setVisibility(View.VISIBLE);
					bottomButtonText.setVisibility(View.VISIBLE);
					bottomButtonText.setText("已预约");
				} else {
					bottomButtonImage.setVisibility(View.VISIBLE);
					bottomButtonBg.setVisibility(View.GONE);
					bottomButtonText.setVisibility(View.GONE);
					FrescoImageUtils.setGifDrawable(bottomButtonImage, R.drawable.oci_ic_open_course_info_sub);
				}
				// For statuses 0 and 1, replay enabled returns at once and leaves noTitleText as
				// it is; replay disabled falls through and hides it.
				if (replayable) {
					return;
				}
				break;
			case 1:
				bottomButtonImage.setVisibility(View.VISIBLE);
				bottomButtonBg.setVisibility(View.GONE);
				bottomButtonText.setVisibility(View.GONE);
				FrescoImageUtils.setGifDrawable(bottomButtonImage, R.drawable.oci_ic_open_course_info_living);
				if (replayable) {
					return;
				}
				break;
			case 2:
				bottomButtonImage.setVisibility(View.VISIBLE);
				bottomButtonBg.setVisibility(View.GONE);
				bottomButtonText.setVisibility(View.GONE);
				FrescoImageUtils.setGifDrawable(bottomButtonImage, R.drawable.oci_ic_open_course_info_record);
				// An ended course with replay disabled shows noTitleText. Example: liveStatus 2
				// with replayable false shows the record image and the notice.
				if (!replayable) {
					noTitleText.setVisibility(View.VISIBLE);
				}
				return;
			default:
				// Unknown statuses change neither the button nor noTitleText.
				return;
		}
		noTitleText.setVisibility(View.GONE);
	}

	@Override
	public void showLivingRedDialog(ArrayList<String> imgs) {
		// With images the living red dialog shows them; an empty or missing list shows the network
		// error toast instead.
		if (CommonUtils2.checkList(imgs)) {
			CourseLivingRedDialog.getInstance(true, false, Gravity.CENTER)
			        .setData(imgs)
			        .show(getSupportFragmentManager(), null);
		} else {
			ToastUtils.showCenterMessage(getString(R.string.str_duia_tc_net_error_tip));
		}

	}

	@Override
	public void showShareLoading() {
		// The dialog is built once and reused; its dismiss listener disposes the share
		// subscription, so closing the loading dialog cancels the share request.
		if (shareProgressDialog == null) {
			shareProgressDialog = new ProgressDialog();
			shareProgressDialog.setDismissListener(new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface dialog) {
					if (shareDisposable != null) {
						shareDisposable.dispose();
						shareDisposable = null;
					}
				}
			});
			shareProgressDialog.setBack(true);
			shareProgressDialog.setTitleTv("加载中...");
		}
		shareProgressDialog.show(getSupportFragmentManager(), null);
	}

	@Override
	public void showWait() {
		// Guards against a call arriving before findView has bound the state layout.
		if (stateLayout != null) {
			stateLayout.showLoading();
		}
	}

}
