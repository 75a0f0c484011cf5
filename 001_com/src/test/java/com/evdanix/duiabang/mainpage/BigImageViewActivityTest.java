/*
 * Opens the big-picture page the way a picture advert does, through its Launcher, and checks that
 * the page shows the given title and requests the picture. Each test starts the server on its own
 * temporary folder, launches from a plain FragmentActivity, and then builds the page from the
 * intent that launch recorded. It then polls the requests the app sent through the server until a
 * GET for the picture URL appears. The same GET is expected whether the value is a bare URL or an
 * <img> tag wrapping it.
 */
package com.evdanix.duiabang.mainpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Host.agreePrivacy;
import static testsupport.Host.appRequests;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;


import com.evdanix.duiabang.R;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import standin.server.ServerStandIn;

/**
 * A picture advert (type 14) opens BigImageViewActivity through its launcher: the page shows the
 * advert's title and loads the picture, taking it out of an <img> tag when the value is HTML.
 */
@RunWith(RobolectricTestRunner.class)
public class BigImageViewActivityTest {

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    private ServerStandIn server;

    @Before
    public void setUp() throws IOException {
        // Privacy is marked agreed before the server starts and before any page is built in the
        // test.
        agreePrivacy();
        server = ServerStandIn.start(data.getRoot().toPath());
    }

    @After
    public void tearDown() throws IOException {
        server.close();
    }

    @Test
    public void showsTheTitleAndLoadsThePicture() throws Exception {
        // The title passed here is the one the assertion below reads back from tv_center_title.
        BigImageViewActivity page = open("https://pictures.example/ads/spring.png", "Spring sale");

        assertEquals("Spring sale", ((TextView) page.findViewById(R.id.tv_center_title)).getText().toString());
        // The picture loads asynchronously, so the log is polled first; the assertion after it
        // passes the whole log as its message, so a failure shows what was actually requested.
        waitFor(() -> appRequests(server).toString().contains("pictures.example/ads/spring.png"));
        assertTrue(appRequests(server).toString(),
                appRequests(server).toString().contains("GET https://pictures.example/ads/spring.png"));
    }

    @Test
    public void takesThePictureOutOfAnImageTag() throws Exception {
        // Only the src attribute's URL should be requested; the tag's title attribute plays no
        // part in the check.
        open("<img src=\"https://pictures.example/ads/tag.png\" title=\"sale\">", "Sale");

        waitFor(() -> appRequests(server).toString().contains("pictures.example/ads/tag.png"));
        assertTrue(appRequests(server).toString(),
                appRequests(server).toString().contains("GET https://pictures.example/ads/tag.png"));
    }

    private BigImageViewActivity open(String imgUrl, String title) {
        // the advert's page starts it (UrlNavigation's mineFragmentAdvToDetail, type 14)
        Activity from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Under Robolectric this only records the intent on the shadow of from; nothing of the
        // page runs until it is built from that intent below.
        BigImageViewActivity.Launcher.startBigImageViewActivity(from, imgUrl, "gh_mini", "pages/index", title);
        // getNextStartedActivity takes the intent the launcher recorded; the trailing "gh_mini"
        // and "pages/index" arguments are carried in it as given.
        Intent started = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(BigImageViewActivity.class, started).setup().get();
    }

    /**
     * Makes up to 300 rounds, each running the main looper's ready tasks and sleeping 20 ms, so
     * roughly 6 s of real time at most. It never fails on its own: a timeout falls through to the
     * caller's assertion. The last idle runs tasks posted after the condition became true.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        ShadowLooper.idleMainLooper();
    }
}
