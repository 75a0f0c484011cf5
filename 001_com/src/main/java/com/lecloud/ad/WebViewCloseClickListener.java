/*
 * Click handler that closes its WebViewActivity, wrapping the finish call in the instrumentation
 * engine's click enter and exit hooks.
 */
package com.lecloud.ad;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class WebViewCloseClickListener implements View.OnClickListener {
	final WebViewActivity activity;

	WebViewCloseClickListener(WebViewActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		NBSEventTraceEngine.onClickEventEnter(view,this);


		activity.finish();
		NBSEventTraceEngine.onClickEventExit();
	}
}
