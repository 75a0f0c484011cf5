/*
 * Handles three broadcast actions: a push for a booked course, a push for an unbooked course, and
 * a query by live id. onReceive first copies the title, id and serialized VedioList from the
 * intent into fields, and the notification builders and sentbroadcast then read those fields, so
 * these fields must be set before any of them runs. A push posts a system notification whose tap
 * opens LivingSDKActivity with the course details. A booked push with no network, and a query that
 * finds a stored course, both send the course on in a broadcast whose action is prefixed with the
 * package name.
 */
package com.evdanix.zhibo.service;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.evdanix.living_sdk.living.LivingSDKActivity;
import com.evdanix.zhibo.ResourceIds;
import com.evdanix.zhibo.common.AppInfo;
import com.evdanix.zhibo.util.CommonUtils;
import com.evdanix.zhibo.util.NotifyActions;
import com.evdanix.zhibo.db.VedioListDao;
import com.evdanix.zhibo.httpretrofit.VedioList;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class NotifyAlarmReceiver extends BroadcastReceiver {
	private String title;
	private Context ctx;
	private String notifystring;
	private int id;
	private AlertDialog dialog = null;
	private View view;
	private VedioList info ;

	@Override
	public void onReceive(Context context, Intent intent) {
		this.ctx = context;
		title = intent.getStringExtra("title");
		// When the intent carries no "id" extra, this falls back to 0, and that value becomes both
		// the notification id and the PendingIntent request code.
		id = intent.getIntExtra("id", 0);
		info = (VedioList)intent.getSerializableExtra("info");
		if (NotifyActions.ACTION_BOOKED_PUSH.equals(intent.getAction())) {
			// Logs a Umeng analytics event for each booked push, and a second, more specific event
			// follows only when a network is available.
			MobclickAgent.onEvent(context, "推送打开", "直播弹窗");
			// Without a network no notification is posted; the item is forwarded by broadcast
			// instead.
			if (CommonUtils.isNetworkAvailable(ctx)) {
				notifystring = "学习时间到了，您预约的【" + title + "】，正在直播中";
				MobclickAgent.onEvent(context, "推送打开", "预约课程");
				startYuyueNotify();
			} else {
				sentbroadcast(info);
			}
		}else if (NotifyActions.ACTION_UNBOOKED_PUSH.equals(intent.getAction())){
			// Unbooked pushes are only shown with a network; otherwise the broadcast is dropped
			// with no forward.
			if (CommonUtils.isNetworkAvailable(ctx)) {
				notifystring = "邀请您参加【" + title + "】免费提分，不看就亏了！";
				MobclickAgent.onEvent(context, "推送打开", "未预约课程");
				startNoyuyueNotify();
			}
		}else if ((context.getPackageName() + NotifyActions.ACTION_QUERY_INFO).equals(intent.getAction())){
			String liveid = intent.getStringExtra("liveId");
			GetInfoById(liveid);
		}
	}
	/**
	 * Runs the same steps as startYuyueNotify, and only notifystring, which onReceive sets before
	 * the call, tells the two notifications apart.
	 */
	private void startNoyuyueNotify() {


		// 定义Notification的各种属性
		NotificationManager nm = (NotificationManager) ctx
				.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = new Notification(ResourceIds.DrawableRes.ic_launcher,
				notifystring, System.currentTimeMillis());
		notification.flags = Notification.FLAG_AUTO_CANCEL;// 在通知栏上点击此通知后自动清除此通知
		notification.defaults |= Notification.DEFAULT_SOUND;
		// 设置通知显示的参数
		Intent intent = new Intent(ctx,
				LivingSDKActivity.class);
		// LIVEID and CLASS_ID both take getId(), while URL_ADDRESS takes the trimmed live id, so
		// surrounding spaces are dropped.
		intent.putExtra("URL_ADDRESS", info.getLiveId().trim());
		intent.putExtra("LIVEID", info.getId());
		intent.putExtra("TEACHER_ID", info.getTeacherId());
		intent.putExtra("CLASS_ID", info.getId());
		intent.putExtra("CLASS_TYPE", "1");
		intent.putExtra("DIVIDE", info.getStartTime());
		// The flag is true only when the stored user id is above 0, so a user id of 0 or a
		// negative user id opens the activity as logged out.
		intent.putExtra("islogin",
				AppInfo.getUserId(ctx) > 0 ? true : false);
		intent.putExtra("REALVIP",
				AppInfo.getRealVip(ctx));
		intent.putExtra("XIAONENG_ID",
				AppInfo.getXiaonengId(ctx));
		// Both keys carry the same getOtherPackage value.
		intent.putExtra(
				"diff_pacage",
				AppInfo.getOtherPackage(ctx));
		intent.putExtra(
				"other_package",
				AppInfo.getOtherPackage(ctx));
		intent.putExtra("action", "cast_free");
		intent.putExtra("skuId", info.getSkuId());
		// NEW_TASK is needed because a receiver context is not an Activity and cannot start an
		// activity without it. CLEAR_TOP reuses an existing LivingSDKActivity and clears the
		// activities above it.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// The request code follows the notification id, so with FLAG_UPDATE_CURRENT only a push
		// with the same id rewrites the extras of the tap intent already posted.
		PendingIntent contentIntent = PendingIntent.getActivity(ctx,
				id, intent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		// recoverBuilder turns the notification built with the old constructor back into a
		// Builder, keeping its icon, ticker, auto-cancel flag and default sound, and then sets the
		// title and body both to notifystring.
		notification = Notification.Builder.recoverBuilder(ctx, notification).setContentTitle(notifystring).setContentText(notifystring).setContentIntent(contentIntent).build();
		// 把Notification传递给NotificationManager
		nm.notify(id, notification);
	}

	/**
	 * 弹出系统通知
	 */
	private void startYuyueNotify() {


		// 定义Notification的各种属性
		NotificationManager nm = (NotificationManager) ctx
				.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = new Notification(ResourceIds.DrawableRes.ic_launcher,
				notifystring, System.currentTimeMillis());
		notification.flags = Notification.FLAG_AUTO_CANCEL;// 在通知栏上点击此通知后自动清除此通知
		notification.defaults |= Notification.DEFAULT_SOUND;
		// 设置通知显示的参数
		Intent intent = new Intent(ctx,
				LivingSDKActivity.class);
		intent.putExtra("URL_ADDRESS", info.getLiveId().trim());
		intent.putExtra("LIVEID", info.getId());
		intent.putExtra("TEACHER_ID", info.getTeacherId());
		intent.putExtra("CLASS_ID", info.getId());
		intent.putExtra("CLASS_TYPE", "1");
		intent.putExtra("DIVIDE", info.getStartTime());
		intent.putExtra("islogin",
				AppInfo.getUserId(ctx) > 0 ? true : false);
		intent.putExtra("REALVIP",
				AppInfo.getRealVip(ctx));
		intent.putExtra("XIAONENG_ID",
				AppInfo.getXiaonengId(ctx));
		intent.putExtra(
				"diff_pacage",
				AppInfo.getOtherPackage(ctx));
		intent.putExtra(
				"other_package",
				AppInfo.getOtherPackage(ctx));
		intent.putExtra("action", "cast_free");
		intent.putExtra("skuId", info.getSkuId());
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// This request code follows the same id and FLAG_UPDATE_CURRENT rule as in
		// startNoyuyueNotify.
		PendingIntent contentIntent = PendingIntent.getActivity(ctx,
				id, intent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		notification = Notification.Builder.recoverBuilder(ctx, notification).setContentTitle(notifystring).setContentText(notifystring).setContentIntent(contentIntent).build();
		// 把Notification传递给NotificationManager
		nm.notify(id, notification);
	}

	/**
	 * Wraps the item in a Bundle under the key "info", and any receiver registered for the
	 * package-prefixed ACTION_FORWARD action gets it.
	 */
	private void sentbroadcast( VedioList newInfo) {
		Intent i = new Intent();
		i.setAction(ctx.getPackageName() + NotifyActions.ACTION_FORWARD);
		Bundle bundle = new Bundle();
		bundle.putSerializable("info", newInfo);
		i.putExtras(bundle);
        ctx.sendBroadcast(i);
	}
	/**
	 * Only the first matching row is sent on, and a null or empty query result sends nothing.
	 */
	private void GetInfoById(String liveId) {
		List<VedioList> info = new ArrayList<>();
		info = VedioListDao.getInstance().queryByLiveId(liveId, ctx);
		if (info != null && info.size() > 0) {
			sentbroadcast(info.get(0));
		}
	}
}
