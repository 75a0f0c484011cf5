/*
 * Shows a PosterBannerView for position 7 in a bare FragmentActivity while no user is logged in,
 * with ServerStandIn answering the GET for getAppAdPositions from a file in the temporary folder.
 * The tests check how many posters the banner keeps, that the view hides when none are kept, and
 * the query of the request sent. Answers are written before show(), which starts the fetch.
 */
package com.evdanix.posters.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static testsupport.Host.agreePrivacy;
import static testsupport.Host.waitFor;
import static testsupport.Host.appRequests;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.evdanix.posters.R;
import com.youth.banner.Banner;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.server.ServerStandIn;

/**
 * The advert banner (the mock report page asks it for its position's posters): it shows the
 * posters the advert server sends for the position, leaving out those meant for logged-in users
 * while nobody is logged in, and hides itself when none is left.
 */
@RunWith(RobolectricTestRunner.class)
public class PosterBannerViewTest {

    /**
     * A fresh folder for each test, read by ServerStandIn and written by answer().
     */
    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    private ServerStandIn server;

    @Before
    public void setUp() throws IOException {
        agreePrivacy();
        server = ServerStandIn.start(data.getRoot().toPath());
    }

    @After
    public void tearDown() throws IOException {
        server.close();
    }

    @Test
    public void showsThePostersOfItsPositionForAGuest() throws Exception {
        // Posters with loginStatus 0, 1 and 2; the second test shows a lone status-2 poster leaves
        // nothing for a guest, so here the banner keeps the first two and getRealCount() is 3 - 1
        // = 2.
        answer("{\"code\":0,\"message\":\"ok\",\"data\":["
                + "{\"id\":1,\"imgUrl\":\"https://pictures.example/a.png\",\"loginStatus\":0,\"type\":1},"
                + "{\"id\":2,\"imgUrl\":\"https://pictures.example/b.png\",\"loginStatus\":1,\"type\":1},"
                + "{\"id\":3,\"imgUrl\":\"https://pictures.example/c.png\",\"loginStatus\":2,\"type\":1}]}");

        PosterBannerView view = show();
        Banner<?, ?> banner = view.findViewById(R.id.poster_banner_view);
        // The banner's adapter is set only after the answer has been handled.
        waitFor(() -> banner.getAdapter() != null);

        assertEquals(View.VISIBLE, view.getVisibility());
        assertEquals(2, banner.getRealCount());
        // The first logged request must be a GET carrying position=7 in its query and answered
        // 200; the full log is the failure message.
        assertTrue(appRequests(server).toString(), appRequests(server, "/app/ad/getAppAdPositions").get(0).matches(
                "stand-in: GET https://advert-api.example/app/ad/getAppAdPositions\\?.*position=7.* -> 200"));
    }

    @Test
    public void hidesItselfWhenNoPosterIsLeft() throws Exception {
        answer("{\"code\":0,\"message\":\"ok\",\"data\":["
                + "{\"id\":3,\"imgUrl\":\"https://pictures.example/c.png\",\"loginStatus\":2,\"type\":1}]}");

        PosterBannerView view = show();
        // With its one poster filtered out the view turns GONE instead of staying visible and
        // empty.
        waitFor(() -> view.getVisibility() == View.GONE);

        assertEquals(View.GONE, view.getVisibility());
    }

    /**
     * The view is created in code with no attributes and set as the activity's content before
     * fetchBannerData; its second argument is the position that appears as position=7 in the
     * request.
     */
    private PosterBannerView show() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PosterBannerView view = new PosterBannerView(activity, null);
        activity.setContentView(view);
        view.fetchBannerData("0", 7);
        return view;
    }

    private void answer(String body) throws IOException {
        // The only answer for GET advert-api.example/app/ad/getAppAdPositions; a later call
        // replaces it.
        Path file = data.getRoot().toPath().resolve("advert-api.example/GET/app/ad/getAppAdPositions");
        Files.createDirectories(file.getParent());
        Files.write(file, body.getBytes(StandardCharsets.UTF_8));
    }
}
