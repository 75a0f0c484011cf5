package com.evdanix.duiabang.living;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.evdanix.duiabang.R;
import com.evdanix.duiba.base_core.http.HttpUrlUtils;
import com.evdanix.duiba.duiabang_core.bean.HottestAdvertiseInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import testsupport.Host;
import unnamed.UrlNavigationKt;

/**
 * A live-class advert (type 1, UrlNavigation.mineFragmentAdvToDetail) opens LivingAdvWebview on the
 * class-room host's banner page for the advert's id, under the advert's slogan, with the consult
 * button for a user who is not a VIP of the SKU.
 */
@RunWith(RobolectricTestRunner.class)
public class LivingAdvWebviewTest {

    @Test
    public void aLiveAdvertOpensItsBannerPage() {
        Activity main = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        UrlNavigationKt.mineFragmentAdvToDetail(main,
                new HottestAdvertiseInfo(31, 2, 1, "", "", "Open class tonight", "1", "", "", "", null, null, null));

        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(LivingAdvWebview.class.getName(), started.getComponent().getClassName());
        LivingAdvWebview page = Robolectric.buildActivity(LivingAdvWebview.class, started).setup().get();

        WebView web = page.findViewById(R.id.webview_webview_util_kjb);
        assertEquals(HttpUrlUtils.Companion.getKeTang() + "/appBanner/view/?id=31", shadowOf(web).getLastLoadedUrl());
        assertEquals("Open class tonight", ((TextView) page.findViewById(R.id.lt_sendtopic_title)).getText().toString());
        assertEquals(View.VISIBLE, page.findViewById(R.id.bang_webview_activity_zixun_bt).getVisibility());

        // the page under its title bar: the consult button shows its word, and the bar's back closes the page
        Host.layOut(page);
        View consult = Host.shownText(page.getWindow().getDecorView(), "在线咨询");
        assertTrue(consult.getWidth() > 0 && consult.getHeight() > 0);
        Host.tap(page.findViewById(R.id.lt_sendtopic_back));
        assertTrue(page.isFinishing());
    }

    @Test
    public void closingThePageWithBackReleasesIt() {
        Activity main = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        UrlNavigationKt.mineFragmentAdvToDetail(main,
                new HottestAdvertiseInfo(31, 2, 1, "", "", "Open class tonight", "1", "", "", "", null, null, null));
        ActivityController<LivingAdvWebview> page =
                Robolectric.buildActivity(LivingAdvWebview.class, shadowOf(main).getNextStartedActivity()).setup();

        Host.layOut(page.get());
        Host.tap(page.get().findViewById(R.id.lt_sendtopic_back));
        assertTrue(page.get().isFinishing());
        // the closed screen is destroyed, and its web view with it
        page.pause().stop().destroy();
        assertTrue(page.get().isDestroyed());
    }
}
