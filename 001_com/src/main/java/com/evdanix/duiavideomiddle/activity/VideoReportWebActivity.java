package com.evdanix.duiavideomiddle.activity;

import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.evdanix.duiavideomiddle.net.UrlManager;

import unnamed.UserInfoHelper;

/**
 * The study report of a video's exam points, a web page on the study-report host: opened from the
 * exam point pages with the subject id in "EXTRA_STRING" (empty when the page had none).
 */
public class VideoReportWebActivity extends AppCompatActivity {

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        webView.loadUrl(reportUrl(getIntent().getStringExtra("EXTRA_STRING")));
    }

    /** The report page of the subject for the logged-in user. */
    static String reportUrl(String subId) {
        return Uri.parse(UrlManager.INSTANCE.getStudyReportUrl()).buildUpon()
                .appendQueryParameter("subId", subId == null ? "" : subId)
                .appendQueryParameter("userId", String.valueOf(UserInfoHelper.getUserId()))
                .build().toString();
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
