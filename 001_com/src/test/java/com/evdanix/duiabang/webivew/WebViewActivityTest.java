package com.evdanix.duiabang.webivew;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Host.agreePrivacy;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.evdanix.duiabang.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's common web page, opened as its callers open it (WebViewActivity.jumpWebViewUtilActivity):
 * it shows the title it is given and loads the address, completed with a scheme; a consult page
 * (data type 1) offers the consult button to a user without the SKU's VIP.
 */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    @Before
    public void setUp() {
        agreePrivacy();
    }

    @Test
    public void loadsTheGivenPageUnderItsTitle() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        WebViewActivity.Companion.jumpWebViewUtilActivity(caller, "www.example.com/guide", "Study guide", false, "", 1);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());

        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        WebView webView = activity.findViewById(R.id.webview_webview_util_kjb);
        assertEquals("http://www.example.com/guide", shadowOf(webView).getLastLoadedUrl());
        assertEquals("Study guide", ((TextView) activity.findViewById(R.id.lt_sendtopic_title)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bang_webview_activity_zixun_bt).getVisibility());
    }
}
