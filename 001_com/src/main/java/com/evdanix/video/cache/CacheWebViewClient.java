package com.evdanix.video.cache;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The cached handout page's web client: a handout that fails to load hides the page and shows the no-network panel,
 * whose click loads it again once there is a connection (ShowCacheLectureActivity.onClick).
 */
public class CacheWebViewClient extends WebViewClient {
    private final ShowCacheLectureActivity activity;

    public CacheWebViewClient(ShowCacheLectureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        activity.nonetworkLayout.setVisibility(View.VISIBLE);
        activity.cache_webview.setVisibility(View.GONE);
    }
}
