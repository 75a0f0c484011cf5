/*
 * Tests the ad banner fragment that ADBannerAPI builds, against a ServerStandIn over a temporary
 * folder. setUp agrees privacy, initializes Fresco and request signing, then starts the server.
 * openBanner adds the fragment to a bare FragmentActivity and returns its Banner view. One test
 * writes a two-banner answer and checks the pager and indicator. The other writes nothing, so the
 * request gets 404 and the banner hides.
 */
package com.example.ad_banner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static testsupport.Host.agreePrivacy;
import static testsupport.Host.waitFor;
import static testsupport.Host.appRequests;

import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.evdanix.qbank.R;
import com.evdanix.signature.SignatureUtils;
import com.example.ad_banner.widget.banner.Banner;
import com.facebook.drawee.backends.pipeline.Fresco;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import standin.server.ServerStandIn;

/**
 * The question bank home's ad banner (position 15, as QbankHomeActivity asks for it) filled from the server
 * stand-in's answer to appBanner/findBannerList, and hidden when the stand-in has no answer.
 */
@RunWith(RobolectricTestRunner.class)
public class ADBannerFragmentTest {

    /**
     * Fresh for each test; the server reads answer files from it.
     */
    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    private ServerStandIn server;

    @Before
    public void setUp() throws IOException {
        agreePrivacy();
        // what the app's start does before any request: image pipeline, request signing
        Fresco.initialize(RuntimeEnvironment.getApplication());
        SignatureUtils.init(RuntimeEnvironment.getApplication(), 5, "device-token");
        server = ServerStandIn.start(data.getRoot().toPath());
    }

    @After
    public void tearDown() throws IOException {
        server.close();
    }

    @Test
    public void showsTheBannersTheServerLists() throws Exception {
        // The answer file path is host, method, then request path; no file means a 404 answer.
        Path answer = data.getRoot().toPath().resolve("classroom.api.eduhub.example/POST/appBanner/findBannerList");
        Files.createDirectories(answer.getParent());
        Files.write(answer, ("{\"state\":0,\"stateInfo\":\"ok\",\"resInfo\":["
                + "{\"id\":11,\"title\":\"Exam guide\",\"image\":\"https://tu.eduhub.example/ad/11.png\",\"type\":1,\"order\":1},"
                + "{\"id\":12,\"title\":\"Mock exam\",\"image\":\"https://tu.eduhub.example/ad/12.png\",\"type\":1,\"order\":2}]}")
                .getBytes(StandardCharsets.UTF_8));

        Banner banner = openBanner();
        // The Banner's first child is its ViewPager and its second is the indicator row, as the
        // casts here assume.
        ViewPager pages = (ViewPager) banner.getChildAt(0);
        // The pager's adapter is set only after the answer arrives, so the test waits for it.
        waitFor(() -> pages.getAdapter() != null);

        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(2, pages.getAdapter().getCount());
        // The indicator has one child per banner, so two banners give two dots.
        assertEquals(2, ((LinearLayout) banner.getChildAt(1)).getChildCount());
        // The recorded request must carry position=15, the first argument to getADBannerFragment,
        // and must have been answered 200.
        assertTrue(appRequests(server).toString(), appRequests(server, "/appBanner/findBannerList").get(0).matches(
                "stand-in: POST https://classroom.api.eduhub.example/appBanner/findBannerList .*position=15.* -> 200"));
    }

    @Test
    public void hidesTheBannerWhenTheServerHasNoAnswer() throws Exception {
        Banner banner = openBanner();
        // The banner is hidden only once the 404 comes back, so the test waits for GONE.
        waitFor(() -> banner.getVisibility() == View.GONE);

        // No answer file was written, so the recorded request must end in 404.
        assertTrue(appRequests(server).toString(), appRequests(server, "/appBanner/findBannerList").get(0).matches(
                "stand-in: POST https://classroom.api.eduhub.example/appBanner/findBannerList .* -> 404"));
    }

    private Banner openBanner() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, ADBannerAPI.Companion.getADBannerFragment(15, -1, 1035, 263, R.drawable.nqbank_home_banner_empty))
                .commitNow();
        // The Banner view's id comes from the welcome_banner module's resources.
        return activity.findViewById(com.example.welcome_banner.R.id.ab_banner);
    }
}
