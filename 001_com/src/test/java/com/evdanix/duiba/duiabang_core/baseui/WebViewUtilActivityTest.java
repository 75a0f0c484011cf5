/*
 * Robolectric test that WebViewUtilActivity.Companion.open starts the web page with a URL and a
 * title. The started intent is taken from the application shadow and used to build the activity,
 * which must show the title in its toolbar, load the URL in its WebView and finish when the 返回
 * text is tapped.
 */
package com.evdanix.duiba.duiabang_core.baseui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Host.agreePrivacy;

import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;


import com.evdanix.duiba.duiabang_core.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The shared web page: opened through its own open(), it titles itself, loads the url and closes by its back control. */
@RunWith(RobolectricTestRunner.class)
public class WebViewUtilActivityTest {

    @Before
    public void setUp() {
        agreePrivacy();
    }

    @Test
    public void loadsTheUrlItIsOpenedWith() {
        Application app = RuntimeEnvironment.getApplication();
        // open only starts the activity; Robolectric records the intent instead of running it, and
        // getNextStartedActivity hands it back.
        WebViewUtilActivity.Companion.open(app, "http://127.0.0.1/g-p/duiba/waxTaste-5", "Guide");
        Intent intent = shadowOf(app).getNextStartedActivity();

        WebViewUtilActivity activity = Robolectric.buildActivity(WebViewUtilActivity.class, intent).setup().get();
        TextView title = activity.findViewById(R.id.duiabang_tool_bar_title_tv);
        assertEquals("Guide", title.getText().toString());
        WebView webView = activity.findViewById(R.id.duiabang_util_webview);
        // The WebView shadow records the last URL loaded, so the check works without real web
        // content.
        assertEquals("http://127.0.0.1/g-p/duiba/waxTaste-5", shadowOf(webView).getLastLoadedUrl());

        // Laid out first, so 返回 can be found as shown text before the tap.
        testsupport.Host.layOut(activity);
        testsupport.Host.tap(testsupport.Host.shownText(activity.getWindow().getDecorView(), "返回"));
        assertTrue(activity.isFinishing());
    }
}
