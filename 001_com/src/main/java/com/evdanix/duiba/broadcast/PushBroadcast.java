/*
 * Handles push broadcasts whose JSON payload arrives in the "cn.jpush.android.EXTRA" extra. When a
 * notification is received while the app is in the foreground and the payload looks like a
 * live-class message, its fields are re-sent as an in-app broadcast. When a notification is opened
 * while the app is running and a user is logged in, createPushIntent picks a destination: a web
 * message page, a live class started directly, the reply list or a topic detail page.
 * isLiveMessage is the shared test both paths use to spot live payloads.
 */
package com.evdanix.duiba.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.evdanix.duiba.base_core.global.config.SkuHelper;
import com.evdanix.zhibo.WebMessageShowActivity;
import com.evdanix.duiba.CourseNavigator;
import com.evdanix.duiba.util.SharedPrefsHelper;
import com.evdanix.duiba.luntan.reply.MyReplyActivity;
import com.evdanix.duiba.luntan.topicdetail.view.TopicDetailActivity;
import com.evdanix.library.duia_utils.StringUtil;
import com.blankj.utilcode.util.AppUtils;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import duia.duiaapp.login.core.helper.LoginUserInfoHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 极光推推送接收
 */
@NBSInstrumented
public class PushBroadcast extends BroadcastReceiver {
	SharedPrefsHelper notificationHelper;
	/**
	 * These two values are compared with the payload's pageFlag in createPushIntent: 1 opens the
	 * reply list and 2 opens a topic detail page.
	 */
	private int replyPageFlag = 1;// 新的回复
	private int newsPageFlag = 2;// 题目详情
	String logTag = PushBroadcast.class.getSimpleName();

	@Override
	public void onReceive(Context context, Intent intent) {
		notificationHelper = new SharedPrefsHelper(context);
		Log.e(logTag, "onReceive - " + intent.getAction());

		Bundle bundle = intent.getExtras();
		if (bundle != null) {
			String jsonStr = bundle
					.getString("cn.jpush.android.EXTRA");
			// Broadcasts with no payload, or an empty one, are dropped before any action check.
			if (TextUtils.isEmpty(jsonStr))
				return;
			//前台：收到推推送
			if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent
					.getAction())) {
				// Received notifications are relayed only while the app is in the foreground; in
				// the background this branch does nothing.
				boolean appIsQianTai = AppUtils.isAppForeground();
				if (appIsQianTai) {// 前台
					Log.e(logTag, " appIsQianTai");
					if (isLiveMessage(jsonStr)) {// 直播推送消息
						Log.e(logTag, " isZhiBoPush");
						JSONObject json = null;
						try {
							// If parsing fails, the live push is not relayed.
							json = NBSJSONObjectInstrumentation.init(jsonStr);
						} catch (JSONException e) {
							e.printStackTrace();
							return;
						}
						// optString yields an empty string for any missing key, so absent fields
						// travel on as empty strings rather than null.
						String zhiBoStartTime = json.optString("startTime");
						String zhiBoUrlId = json.optString("urlId");
						String zhiBoCourserId = json.optString("courseId");
						String zhiBoLiveId = json.optString("room");
						String zhiBoTeacherId = json.optString("teacherId");
                        //直播材料title
		                String zhiBoTitle = json.optString("className");

						// -1 marks an id that is not a decimal integer; for example a missing
						// courseId gives "" from optString, parseInt("") throws
						// NumberFormatException, and -1 is kept.
						int zhiBoCourserIdfinal = -1 ;
                        try {
                            zhiBoCourserIdfinal = Integer.parseInt(zhiBoCourserId);
                        } catch (NumberFormatException e) {
                            Log.e(logTag,"NumberFormatException");
                        }
						int zhiboTeacherIdFinal = -1;
                        try {
                            zhiboTeacherIdFinal = Integer.parseInt(zhiBoTeacherId);
                        } catch (NumberFormatException e) {
                            Log.e(logTag,"NumberFormatException");
                        }
						// The relay broadcast's action is the package name with
						// "_ZhiBo_start_action" appended; whatever receives it must read the same
						// key names put into the bundle below.
						Intent unzipProgressBar = new Intent();
						unzipProgressBar
								.setAction(StringUtil.appendStrings(context.getPackageName(), "_ZhiBo_start_action"));
						Bundle unzipbundle = new Bundle();
						unzipbundle.putString("videoTitle", zhiBoTitle);
						unzipbundle.putString("zhiBoStartTime",
								zhiBoStartTime);
						unzipbundle.putString("zhiBoLiveId",
								zhiBoLiveId);
						unzipbundle.putInt("zhiBoCourserId",
								zhiBoCourserIdfinal);
						unzipbundle.putInt("zhiBoTeacherId",
								zhiboTeacherIdFinal);
						unzipbundle.putString("zhiBoTeacherImg", "");
						unzipbundle.putString("zhiBoUrlId",
								zhiBoUrlId);
						unzipProgressBar.putExtra("bundle", unzipbundle);
						context.sendBroadcast(unzipProgressBar);
					}

				}
			} else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent
					.getAction())) {// 通知打开发生的事件
				// Opened notifications are acted on only when the app process is running and a
				// user is logged in; otherwise the tap leads nowhere from here.
				boolean appIsRunning = AppUtils.isAppRunning(context.getPackageName());
				if (appIsRunning && LoginUserInfoHelper.getInstance().isLogin()) {
					Log.e(logTag, "ACTION_NOTIFICATION_OPENED");
					Intent i = createPushIntent(context, jsonStr);
					// createPushIntent returns null when no page applies, when parsing fails, or
					// when it has already started a live class itself.
					if (i != null) {
						context.startActivity(i);
					}
				}
			}
		}
	}

	/**
	 * 是否直播消息
	 * @param messageStr 消息体字符串
	 * @return boolean
	 */
	private boolean isLiveMessage(String messageStr) {
		// Tests by plain substring search, so all six words must appear somewhere in the text,
		// whether as keys or inside values; no JSON parsing happens here.
		if (!TextUtils.isEmpty(messageStr)
				&& messageStr.contains("startTime")
				&& messageStr.contains("endTime")
				&& messageStr.contains("urlId")
				&& messageStr.contains("courseId")
				&& messageStr.contains("room")
				&& messageStr.contains("teacherId")) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 根据收到的通知创建一个可启动的Intent
	 * @param context 上下文对象
	 * @param jsonStr 通知体JSON字符串
	 * @return Intent
	 */
	private Intent createPushIntent(Context context, String jsonStr) {
		// Branches are tried in order: the custom protocol, then live messages, then pageFlag, so
		// a payload containing the first set of words never reaches the later checks. The result
		// stays null unless a branch sets it.
		Intent intent = null;
		try {
			JSONObject json = NBSJSONObjectInstrumentation.init(jsonStr);
			if (jsonStr.contains("sku") && jsonStr.contains("title")
					&& jsonStr.contains("image") && jsonStr.contains("hasContent")
					&& jsonStr.contains("id")) {// 自定义跳转协议
				int sku = json.optInt("sku");
				String title = json.optString("title");
				String image = json.optString("image");
				int hasContent = json.optInt("hasContent");
				int id = json.optInt("id");

				Intent chatIntent = new Intent(context, WebMessageShowActivity.class);
				Bundle pushbundle = new Bundle();
				pushbundle.putInt("htmlID", id);
				pushbundle.putString("title", title);
				pushbundle.putInt("sku", sku);
				pushbundle.putString("imgurl", image);

				chatIntent.putExtras(pushbundle);
				chatIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

				// Only hasContent equal to 1 opens the web page; any other value, including a
				// missing key read as 0, yields null.
				if (hasContent == 1) {
					intent = chatIntent;
				} else {
					intent = null;
				}
			} else if (isLiveMessage(jsonStr)) {// 直播消息
				// The live branch starts the class right here and leaves the result null, so the
				// caller starts nothing further.
				Log.e(logTag, " isZhiBoPush");
				String zhiBoStartTime = json.optString("startTime");
				json.optString("urlId");
				String zhiBoCourserId = json.optString("courseId");
				String zhiBoLiveId = json.optString("room");
				String zhiBoTeacherId = json.optString("teacherId");
				String zhiBoTitle = json.optString("className");

				int zhiBoCourserIdfinal = -1 ;
                try {
                    zhiBoCourserIdfinal = Integer.parseInt(zhiBoCourserId);
                } catch (NumberFormatException e) {
                    Log.e(logTag,"NumberFormatException");
                }
				int zhiboTeacherIdFinal = -1;
                try {
                    zhiboTeacherIdFinal = Integer.parseInt(zhiBoTeacherId);
                } catch (NumberFormatException e) {
                    Log.e(logTag,"NumberFormatException");
                }
			    // The VIP flag is looked up for the current SKU instead of being read from the
			    // payload.
			    boolean isSkuVip = LoginUserInfoHelper.getInstance().isVipSku(SkuHelper.INSTANCE.getSKU_ID_CURRENT());
                CourseNavigator.startLiving(context, zhiBoStartTime, zhiBoLiveId, zhiBoCourserIdfinal, zhiboTeacherIdFinal, isSkuVip, "", zhiBoTitle);
			} else {// 按pageFlag跳转
				int pageFlag = json.optInt("pageFlag");
				Log.e(logTag, "pageFlag == " + pageFlag);
				// A missing or zero pageFlag matches neither page, as does any value other than 1
				// or 2, and the result stays null.
				if (pageFlag != 0) {
					if (pageFlag == replyPageFlag) {// 回复我的
						Intent sintent = new Intent(context, MyReplyActivity.class);
						sintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						intent = sintent;
					} else if (pageFlag == newsPageFlag) {// 题目详情
						int toipicId = json.optInt("topicId");
						Log.e(logTag, "toipicId == " + toipicId);
						// A topicId of 0, which is also what a missing key reads as, leaves the
						// result null.
						if (toipicId != 0) {
							Intent nextactivity = new Intent(context,
									TopicDetailActivity.class);
							// The id is stored as a long extra, so the reading side must fetch it
							// as a long.
							nextactivity.putExtra("topicId", (long) toipicId);
							nextactivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							intent = nextactivity;
						}
					}
				}
			}
		} catch (JSONException e) {
			// A payload that is not valid JSON fails in init before any branch runs, so null is
			// returned.
			e.printStackTrace();
		}
		return intent;
	}

}
