/*
 * Handles WeChat callbacks for this package in the same way as the handler above. A WeChat request
 * relaunches the app via its package launch intent, and an app-extend message is toasted with its
 * extInfo. create, resume, start and stop are each announced to the NetworkBench agent ahead of
 * the matching super call.
 */
package com.evdanix.kj.kjb.activity.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import cn.sharesdk.wechat.utils.WXAppExtendObject;
import cn.sharesdk.wechat.utils.WXMediaMessage;
import cn.sharesdk.wechat.utils.WechatHandlerActivity;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 微信客户端回调activity示例
 */
@NBSInstrumented
public class WXEntryActivity extends WechatHandlerActivity implements TraceFieldInterface {

	
	/**
	 * 微信发送请求到第三方应用时，会回调到该方法
	 */
	@Override
	public void onGetMessageFromWXReq(WXMediaMessage msg) {
		// The intent comes from the package manager's launcher entry for this same package, so the
		// app opens at its normal start screen.
		Intent iLaunchMyself = getPackageManager().
				getLaunchIntentForPackage(getPackageName());
		startActivity(iLaunchMyself);
	}

	
	/**接受微信出来的消息*/
	@Override
	public void onShowMessageFromWXReq(WXMediaMessage msg) {
		// Only a non-null message whose media object is a WXAppExtendObject produces a toast;
		// every other case does nothing.
		if (msg != null && msg.mediaObject != null
				&& (msg.mediaObject instanceof WXAppExtendObject)) {
			WXAppExtendObject obj = (WXAppExtendObject) msg.mediaObject;
			Toast.makeText(this, obj.extInfo, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onPostCreate(Bundle bundle) {
		// The agent is told first and super runs after, keeping trace events ordered before the
		// base class's own work.
		NBSEventTraceEngine.onPostCreateEvent(getClass().getSimpleName());
		super.onPostCreate(bundle);
	}

	@Override
	public void onPostResume() {
		NBSEventTraceEngine.onPostResumeEvent(getClass().getSimpleName());
		super.onPostResume();
	}

	@Override
	public void onStart() {
		// The activity's simple class name identifies it to the application state monitor on both
		// start and stop.
		NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getSimpleName());
		super.onStart();
	}

	@Override
	public void onStop() {
		NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getSimpleName());
		super.onStop();
	}

}
