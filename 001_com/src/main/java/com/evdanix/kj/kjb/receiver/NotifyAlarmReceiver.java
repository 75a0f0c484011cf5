/*
 * Handles the daily-practice alarm broadcast and, when allowed, posts a notification that opens
 * the daily practice list. onReceive checks in order that the app is enabled, that a subject has
 * been initialised, that the action matches, that the alarm's skuId equals the currently selected
 * subject, and that the stored switch is on. Only then does showExerciseNotification read the
 * remotely configured time and texts and decide whether to post.
 */
package com.evdanix.kj.kjb.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.evdanix.duiba.kjb_lib.utils.AppInfoUtils;
import com.evdanix.duiba.util.SharedPrefsHelper;
import com.evdanix.everydayprise.EverydayPriseListActivity;
import com.evdanix.kj.kjb.R;
import com.evdanix.kj.kjb.db.SkuInfoDao;
import com.evdanix.library.duia_utils.StringUtil;
import com.evdanix.onlineconfig.api.OnlineConfigAgent;

import java.util.Calendar;
import java.util.Map;
import java.util.TimeZone;

/**
 * 闹钟接收器
 */
public class NotifyAlarmReceiver extends BroadcastReceiver {
	
	/**
	 * Starts true, so the notification is shown when the preference has never been saved; once
	 * read from preferences it keeps the stored value.
	 */
	private boolean alarmEnabled = true;
	
	@Override
	public void onReceive(Context context, Intent intent) {
		if(AppInfoUtils.isEnabled(context)) {
			if (!SkuInfoDao.isInitSkuInfo(context)) {//未初始化科目
				return;
			}
			String action = intent.getAction();
			if (StringUtil.appendStrings(context.getPackageName(), ".alerm5").equals(action)) {//每日一练
				// A missing extra gives 0, and an alarm set for a subject other than the one now
				// selected is dropped.
				int skuId = intent.getIntExtra("skuId", 0);
				if (SkuInfoDao.getCurrentSelectSkuInfo(context).getSkuId() == skuId) {
					//是否开启闹钟
					Map<String, ?> userMap = new SharedPrefsHelper(context).readAll("shareName");
					if (userMap != null) {
						if (userMap.containsKey("isReceverAlermExe")) {
							// The stored value under this key is read as a Boolean.
							alarmEnabled = (Boolean) userMap.get("isReceverAlermExe");
						}
					}
					if (alarmEnabled) {
						showExerciseNotification(context);
					}
				}
			}
		}
	}
	
	/**
	 * 显示每日一道
	 * @param context
	 */
	private void showExerciseNotification(Context context){
		Log.e("app", "startNotifyByKJBAnswerCome");
		// Starts from the current moment in the default time zone; hour and minute are then
		// replaced with the configured alert time, so the result is that time today.
		Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
		calendar.setTimeInMillis(System.currentTimeMillis());
		
		String everyDayExeAlertTime = OnlineConfigAgent.getInstance().getConfigParams(context, "everyDayExeAlertTime");
		String everyDayExeAlertTimeTitle = OnlineConfigAgent.getInstance().getConfigParams(context, "everyDayExeAlertTime_title");
		String everyDayExeAlertText = OnlineConfigAgent.getInstance().getConfigParams(context, "everyDayExeAlertText");
		String everyDayExeAlertTimeTitleAlert = OnlineConfigAgent.getInstance().getConfigParams(context, "everyDayExeAlertTime_title_alert");
		
		// Falls back to 21:00 when the online config has no value.
		if (TextUtils.isEmpty(everyDayExeAlertTime)) {
			everyDayExeAlertTime = "21:00";
		}
		// Expects "HH:mm", e.g. "21:30" gives hour 21 and minute 30; a value without a colon posts
		// nothing.
		if (everyDayExeAlertTime.contains(":")) {
			String[] timePeriod = everyDayExeAlertTime.split(":");
			if(timePeriod.length > 0){
				calendar.set(Calendar.HOUR_OF_DAY, Integer.valueOf(timePeriod[0]));
				calendar.set(Calendar.MINUTE, Integer.valueOf(timePeriod[1]));
				calendar.set(Calendar.SECOND,0);
				calendar.set(Calendar.MILLISECOND,0);
				// Posts only when the alert time is less than ten minutes ahead of now or already
				// past today. For a 21:00 alert, a broadcast at 20:55 is 5 minutes early and
				// posts, while one at 20:40 is 20 minutes early and posts nothing.
				if((calendar.getTimeInMillis()-System.currentTimeMillis())<10*60*1000){
					Log.e("app", "new NotificationManager通知  calendar.getTimeInMillis() = " + calendar.getTimeInMillis());
					NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
					// Each of the three texts uses the configured value when non-empty, otherwise
					// a bundled string resource.
					Notification n = new Notification(R.drawable.kjb_ic_launcher, TextUtils.isEmpty(everyDayExeAlertTimeTitleAlert)?context.getString(R.string.kjb_exe_subject_come):everyDayExeAlertTimeTitleAlert, System.currentTimeMillis());
					n.flags = Notification.FLAG_AUTO_CANCEL;
					n.defaults |= Notification.DEFAULT_SOUND;
					Intent jumpIntent =new Intent(context,EverydayPriseListActivity.class);
					jumpIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					// The request code and the notify id are the same resource id, so a new
					// notification replaces the previous one and FLAG_UPDATE_CURRENT refreshes the
					// pending intent.
					PendingIntent pendingIntent = PendingIntent.getActivity(context, R.string.kjb_self_app_name, jumpIntent, PendingIntent.FLAG_UPDATE_CURRENT);
					// recoverBuilder carries over the icon, ticker, flags and default sound of the
					// legacy Notification before the title, text and tap action are added.
					n = Notification.Builder.recoverBuilder(context, n).setContentTitle(TextUtils.isEmpty(everyDayExeAlertTimeTitle)?context.getString(R.string.kjb_exe_subject_come):everyDayExeAlertTimeTitle).setContentText(TextUtils.isEmpty(everyDayExeAlertText)?context.getString(R.string.subjects_will_come):everyDayExeAlertText).setContentIntent(pendingIntent).build();
					nm.notify(R.string.kjb_self_app_name, n);
				}
			}
		}
	}
}
