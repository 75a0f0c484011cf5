/*
 * Handles alarm broadcasts for live classes and picks the action from the intent's action string.
 * A booked alarm posts a notification when the network is up, and otherwise rebroadcasts the video
 * to this app's play action. An unbooked alarm posts an invitation only when online. The
 * package-prefixed live-id action looks the video up locally and rebroadcasts the first match.
 * onReceive fills the context, title, content, id and video fields that the notification builders
 * then read, so it must run before them.
 */
package com.evdanix.r_zhibo.service;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.evdanix.living_sdk.living.LivingSDKActivity;
import com.evdanix.r_zhibo.R;
import com.evdanix.zhibo.common.AppInfo;
import com.evdanix.zhibo.util.CommonUtils;
import com.evdanix.r_zhibo.util.NotifyActions;
import com.evdanix.r_zhibo.bean.VedioList;
import com.evdanix.r_zhibo.db.VideoListManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import org.androidannotations.annotations.EReceiver;

@EReceiver
public class NotifyAlarmReceiver extends BroadcastReceiver {

	private Context context;
	private String content;
	private String title;
	private int notifyId;
	private VedioList videoInfo;
	private AlertDialog dialog = null;

	@Override
	public void onReceive(Context context, Intent intent) {
		this.context = context;

		title = intent.getStringExtra("title");
		// Defaults to 0 when absent. The value is both the notification id and the PendingIntent
		// request code, so a later alarm with the same id replaces the earlier notification.
		notifyId = intent.getIntExtra("id", 0);
		// Both notification builders dereference this video, so the alarm sender has to attach it
		// under "info".
		videoInfo = (VedioList) intent.getSerializableExtra("info");

		// Calling equals on the constant means a broadcast with no action simply matches nothing.
		if (NotifyActions.ACTION_BOOKED_ALARM.equals(intent.getAction())) {
			MobclickAgent.onEvent(context, "推送打开", "直播弹窗");
			if (CommonUtils.isNetworkAvailable(this.context)) {
				content = "学习时间到了，您预约的【" + title + "】，正在直播中";
				MobclickAgent.onEvent(context, "推送打开", "预约课程");
				showBookedNotification();
			} else {
				// When offline, no notification is shown; the stored video is handed to the
				// play-video action instead.
				sendVideoBroadcast(videoInfo);
			}
		} else if (NotifyActions.ACTION_UNBOOKED_ALARM.equals(intent.getAction())) {
			// Without a network, an unbooked alarm is dropped with no fallback.
			if (CommonUtils.isNetworkAvailable(this.context)) {
				content = "邀请您参加【" + title + "】免费提分，不看就亏了！";
				MobclickAgent.onEvent(context, "推送打开", "未预约课程");
				showUnbookedNotification();
			}
		} else if ((this.context.getPackageName() + NotifyActions.ACTION_LIVE_ID_SUFFIX).equals(intent.getAction())) {
			String liveId = intent.getStringExtra("liveId");
			loadVideoByLiveId(liveId);
		}
	}

	/**
	 * Builds the invitation notification for an unbooked class; tapping it opens LivingSDKActivity
	 * with the class details as extras.
	 */
	private void showUnbookedNotification() {
		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);//得到NotificationManager
		// The legacy constructor supplies the icon, ticker text and timestamp; recoverBuilder
		// below turns it into a builder without losing them.
		Notification notification = new Notification(R.drawable.ic_launcher, content, System.currentTimeMillis());
		// 每创建一个通知必须分配一个id与其对应，通知管理就是通过这个id来管理的
		notification.flags = Notification.FLAG_AUTO_CANCEL; // 点击通知后自动清除
		// OR-ing keeps whatever defaults were already set and adds the default sound.
		notification.defaults = notification.defaults | Notification.DEFAULT_SOUND;  //设置通知的默认参数        
		Intent intent = new Intent(context, LivingSDKActivity.class);//点击该通知后要跳转的Activity
		intent.putExtra("URL_ADDRESS", videoInfo.getLiveId().trim());
		// 直播室号码
		intent.putExtra("LIVEID", videoInfo.getId()); // 课程id
		intent.putExtra("TEACHER_ID", videoInfo.getTeacherId()); // 老师
		intent.putExtra("CLASS_ID", videoInfo.getId()); // 班id
		intent.putExtra("CLASS_TYPE", "1");
		intent.putExtra("DIVIDE", videoInfo.getStartTime()); // 开始时间
		intent.putExtra("islogin", AppInfo.getUserId(context) > 0 ? true : false); //判断有无登录
		intent.putExtra("REALVIP", AppInfo.getRealVip(context));
		intent.putExtra("XIAONENG_ID", AppInfo.getXiaonengId(context));
		intent.putExtra("diff_pacage", AppInfo.getOtherPackage(context));
		intent.putExtra("other_package", AppInfo.getOtherPackage(context));//其他app包名
		intent.putExtra("action", "cast_free");//其他app动作

		intent.putExtra("skuId", 1);
		// NEW_TASK is needed because the activity is started from a receiver context, not from an
		// activity; CLEAR_TOP drops anything stacked above an existing instance.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// The notification id is the request code. With FLAG_UPDATE_CURRENT, a new one rewrites
		// the extras only of an earlier pending intent that has the same id.
		PendingIntent pendingIntent = PendingIntent.getActivity(context, notifyId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		// recoverBuilder rebuilds a builder from the legacy notification, keeping its flags and
		// defaults, then adds the content text as both title and body plus the tap intent.
		notification = Notification.Builder.recoverBuilder(context, notification).setContentTitle(content).setContentText(content).setContentIntent(pendingIntent).build();//设置通知的事件消息
		notificationManager.notify(notifyId, notification); //把通知加入"Controller"中  

	}

	/**
	 * Same notification as the unbooked one, except for its content text and a skuId taken from
	 * the video instead of the fixed 1.
	 */
	private void showBookedNotification() {
		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);//得到NotificationManager
		Notification notification = new Notification(R.drawable.ic_launcher, content, System.currentTimeMillis());
		// 每创建一个通知必须分配一个id与其对应，通知管理就是通过这个id来管理的   
		notification.flags = Notification.FLAG_AUTO_CANCEL; // 点击通知后自动清除
		notification.defaults = notification.defaults | Notification.DEFAULT_SOUND;  //设置通知的默认参数        
		Intent intent = new Intent(context, LivingSDKActivity.class);//点击该通知后要跳转的Activity
		intent.putExtra("URL_ADDRESS", videoInfo.getLiveId().trim());
		// 直播室号码
		intent.putExtra("LIVEID", videoInfo.getId()); // 课程id
		intent.putExtra("TEACHER_ID", videoInfo.getTeacherId()); // 老师
		intent.putExtra("CLASS_ID", videoInfo.getId()); // 班id
		intent.putExtra("CLASS_TYPE", "1");
		intent.putExtra("DIVIDE", videoInfo.getStartTime()); // 开始时间
		intent.putExtra("islogin", AppInfo.getUserId(context) > 0 ? true : false); //判断有无登录
		intent.putExtra("REALVIP", AppInfo.getRealVip(context));
		intent.putExtra("XIAONENG_ID", AppInfo.getXiaonengId(context));
		intent.putExtra("diff_pacage", AppInfo.getOtherPackage(context));
		intent.putExtra("other_package", AppInfo.getOtherPackage(context));//其他app包名
		intent.putExtra("action", "cast_free");//其他app动作

		intent.putExtra("skuId", videoInfo.getSkuId());
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// As in the unbooked path, reusing notifyId as the request code lets a newer alarm with
		// that id rewrite the pending intent's extras.
		PendingIntent pendingIntent = PendingIntent.getActivity(context, notifyId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		notification = Notification.Builder.recoverBuilder(context, notification).setContentTitle(content).setContentText(content).setContentIntent(pendingIntent).build();//设置通知的事件消息
		notificationManager.notify(notifyId, notification); //把通知加入"Controller"中  

	}

	/**
	 * Wraps the video in a Bundle under "info" and sends it as a broadcast whose action is the
	 * package name plus the play-video suffix, for whichever receiver listens for that action.
	 */
	private void sendVideoBroadcast(VedioList info) {
		Intent intent = new Intent();
		intent.setAction(context.getPackageName() + NotifyActions.ACTION_PLAY_VIDEO_SUFFIX);
		Bundle bundle = new Bundle();
		bundle.putSerializable("info", info);
		intent.putExtras(bundle);
		context.sendBroadcast(intent);
	}

	private void loadVideoByLiveId(String liveId) {
		ArrayList<VedioList> videos = new ArrayList<VedioList>();
		videos = (ArrayList<VedioList>) VideoListManager.getInstance().getVideosByLiveId(liveId, context);
		// A null or empty lookup sends nothing; when several videos share the live id, only the
		// first is broadcast.
		if (videos != null && videos.size() > 0) {
			VedioList info = videos.get(0);
			sendVideoBroadcast(info);
		}
	}
}
