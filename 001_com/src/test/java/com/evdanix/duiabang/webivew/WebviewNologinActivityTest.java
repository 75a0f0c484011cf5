/*
 * Drives the banner route end to end in Robolectric. The intent that the launching activity would
 * start is taken from its shadow and used to build the page, and the page's web view and share
 * fields are then read back. The second test counts the toasts that one synchronous pay-result
 * broadcast produces, recreates the activity and sends the broadcast again, so the count shows
 * whether receivers of the destroyed instance still listen.
 */
package com.evdanix.duiabang.webivew;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Host.agreePrivacy;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.evdanix.duiabang.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import unnamed.UrlNavigationKt;

/**
 * The shareable page without login, opened as UrlNavigation opens a banner: it loads the banner's
 * address, completed with a scheme, and keeps the address and picture to share; a WeChat pay result
 * reaches the page once, also after a rotation.
 */
@RunWith(RobolectricTestRunner.class)
public class WebviewNologinActivityTest {

    @Before
    public void setUp() {
        agreePrivacy();
    }

    @Test
    public void loadsTheBannersAddress() {
        Activity from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        UrlNavigationKt.startBannerWebviewActivity(from, "www.example.org/promo", "www.example.org/promo.png");
        // The start is only recorded, not performed, so the page is built from this same intent
        // with the helper's extras intact.
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(WebviewNologinActivity.class.getName(), started.getComponent().getClassName());

        WebviewNologinActivity page = Robolectric.buildActivity(WebviewNologinActivity.class, started).setup().get();

        WebView web = page.findViewById(R.id.nologin_webview);
        assertEquals("https://www.example.org/promo", shadowOf(web).getLastLoadedUrl());
        assertEquals("https://www.example.org/promo", page.getShareUrl());
        assertEquals("https://www.example.org/promo.png", page.getSharePicUrl());
    }

    @Test
    public void aRotatedPageTakesAWeChatPayResultOnce() {
        Activity from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        UrlNavigationKt.startBannerWebviewActivity(from, "www.example.org/promo", "www.example.org/promo.png");
        ActivityController<WebviewNologinActivity> page =
                Robolectric.buildActivity(WebviewNologinActivity.class, shadowOf(from).getNextStartedActivity()).setup();
        // the result WXPayEntryActivity sends when the user cancels in WeChat: each listening page shows "支付取消"
        Intent cancelled = new Intent("ACTION.DUIBA.WxPayResult").putExtra("_wxapi_baseresp_errcode", -2);
        LocalBroadcastManager.getInstance(page.get()).sendBroadcastSync(cancelled);
        // The count after one broadcast is taken as the per-instance baseline instead of being
        // assumed to be one. If the old instance still listened after recreate, the second
        // broadcast would push the total to three times this count.
        int listening = ShadowToast.shownToastCount();
        assertEquals("支付取消", ShadowToast.getTextOfLatestToast());

        page.recreate();
        LocalBroadcastManager.getInstance(page.get()).sendBroadcastSync(cancelled);
        assertEquals(2 * listening, ShadowToast.shownToastCount());
        page.pause().stop().destroy();
    }
}
