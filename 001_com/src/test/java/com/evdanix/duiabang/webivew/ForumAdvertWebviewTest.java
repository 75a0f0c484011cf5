/*
 * Calls UrlNavigationKt.mineFragmentAdvToDetail from a plain FragmentActivity with a forum advert,
 * then reads the intent it started. The test checks that the intent opens WebviewNologinActivity
 * with a first-URL extra. That extra must begin with NewWapLoginUrlUtil's "m" base plus
 * login/free?u= and contain &f=. The page is then built from that same intent, and its web view
 * must have loaded exactly that address.
 */
package com.evdanix.duiabang.webivew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Host.agreePrivacy;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import com.evdanix.duiabang.R;
import com.evdanix.duiba.duiabang_core.bean.HottestAdvertiseInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import pay.freelogin.NewWapLoginUrlUtil;
import unnamed.UrlNavigationKt;

/**
 * A forum advert of the Me tab (type 2, UrlNavigation.mineFragmentAdvToDetail): the pay module's
 * login-free address for the post (built with the app's pay set-up) opens in the page without
 * login.
 */
@RunWith(RobolectricTestRunner.class)
public class ForumAdvertWebviewTest {

    @Before
    public void setUp() {
        agreePrivacy();
    }

    @Test
    public void aForumAdvertOpensThePostsLoginFreeAddress() {
        Activity main = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        UrlNavigationKt.mineFragmentAdvToDetail(main,
                new HottestAdvertiseInfo(1, 2, 2, "", "55", "Post", "1", "", "", "", null, null, null));

        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(WebviewNologinActivity.class.getName(), started.getComponent().getClassName());
        String url = started.getStringExtra(WebviewNologinActivity.Companion.getFIRSTURL());
        // Only the prefix and the &f= part are checked; the values after u= and f= are not.
        assertTrue(url, url.startsWith(NewWapLoginUrlUtil.getBaseUrl("m") + "login/free?u="));
        assertTrue(url, url.contains("&f="));

        // Building the page from the started intent checks that the extra it carries is the
        // address the page loads.
        WebviewNologinActivity page = Robolectric.buildActivity(WebviewNologinActivity.class, started).setup().get();
        WebView web = page.findViewById(R.id.nologin_webview);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
    }
}
