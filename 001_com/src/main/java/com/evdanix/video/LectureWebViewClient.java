package com.evdanix.video;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The online handout page's web client: a handout that fails to load brings up the no-network panel, whose retry
 * button loads it again once there is a connection (WebLectureActivity.onClick).
 */
public class LectureWebViewClient extends WebViewClient {
    private final WebLectureActivity activity;

    public LectureWebViewClient(WebLectureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        activity.nonetworkLayout.setVisibility(View.VISIBLE);
    }
}
