/*
 * Checks that BTSpeakActivity shows a pager whose pages and first list come from server answers.
 * setUp writes the category and video answers into the temporary folder, sets the signature and
 * the chosen sku, then starts ServerStandIn on that folder; tearDown closes it. The test builds
 * the activity, finds the pager fragment, waits for the pager's adapter, then waits for the first
 * page's list to fill.
 */
package com.evdanix.bang.ui;

import static org.junit.Assert.assertEquals;
import static testsupport.Host.agreePrivacy;
import static testsupport.Host.waitFor;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import unnamed.MemberInfoFacade;
import com.evdanix.signature.SignatureUtils;
import com.evdanix.wulivideo.ui.tspeak.TSpeakViewPager;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import duia.duiaapp.wulivideo.R;
import standin.server.ServerStandIn;

/**
 * The T-speak page: BTSpeakActivity places the pager TSpeakExportHelper loads by name
 * (wulivideo.helper.BridgingHelper); the pager makes one page a category the server lists, and the
 * first page lists the server's videos.
 */
@RunWith(RobolectricTestRunner.class)
public class BTSpeakActivityTest {

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    private ServerStandIn server;

    /**
     * Writes body as the answer for a POST to smaliVideo/path on ketang.api.learnhub.example,
     * filed by host, method and path; serve("getCategory", ...) makes
     * ketang.api.learnhub.example/POST/smaliVideo/getCategory under the folder root.
     */
    private void serve(String path, String body) throws IOException {
        Path answer = data.getRoot().toPath().resolve("ketang.api.learnhub.example/POST/smaliVideo/" + path);
        Files.createDirectories(answer.getParent());
        Files.write(answer, body.getBytes(StandardCharsets.UTF_8));
    }

    @Before
    public void setUp() throws IOException {
        agreePrivacy();
        // Two categories, so the pager is expected to hold two pages.
        serve("getCategory", "{\"state\":0,\"resInfo\":[{\"id\":0,\"name\":\"全部\"},{\"id\":3,\"name\":\"面试\"}]}");
        // Two videos, matched by the item count of 2 asserted on the first page's list.
        serve("getVideoList", "{\"state\":0,\"resInfo\":{\"total\":2,\"videos\":["
                + "{\"id\":\"11\",\"content\":\"怎样准备面试\",\"praiseBase\":5,\"shareBase\":1},"
                + "{\"id\":\"12\",\"content\":\"自我介绍\",\"praiseBase\":7,\"shareBase\":2}]}}");
        SignatureUtils.init(RuntimeEnvironment.getApplication(), 5, "device-token");
        // The exam the user chose: the pager loads when the sku differs from the one it last loaded.
        MemberInfoFacade.setSkuId(RuntimeEnvironment.getApplication(), 5);
        // The server is started on the folder only after both answers are written.
        server = ServerStandIn.start(data.getRoot().toPath());
    }

    @After
    public void tearDown() throws IOException {
        server.close();
    }

    @Test
    public void thePagerShowsTheServedCategoriesAndVideos() throws InterruptedException {
        BTSpeakActivity activity = Robolectric.buildActivity(BTSpeakActivity.class).setup().get();
        // Runs what setup posted to the main looper so the fragments are attached before the
        // search below.
        ShadowLooper.idleMainLooper();
        TSpeakViewPager pager = null;
        // Keeps the last TSpeakViewPager among the attached fragments; with none, pager stays null
        // and the lookup below throws.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof TSpeakViewPager) {
                pager = (TSpeakViewPager) f;
            }
        }
        ViewPager viewPager = pager.requireView().findViewById(R.id.tp_home_vp);
        // The adapter is set only once the category answer comes back from another thread, so the
        // test polls instead of asserting at once.
        waitFor(() -> viewPager.getAdapter() != null);
        assertEquals(2, viewPager.getAdapter().getCount());

        // The lambda below needs an effectively final variable, and pager is assigned inside the
        // loop, so it is copied.
        TSpeakViewPager shown = pager;
        waitFor(() -> {
            // The first page's view may not exist yet, so each null along the way keeps the wait
            // going instead of throwing.
            View page = shown.getFragmentList().get(0).getView();
            RecyclerView rows = page == null ? null : page.findViewById(R.id.tspeak_rv);
            return rows != null && rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0;
        });
        RecyclerView list = pager.getFragmentList().get(0).requireView().findViewById(R.id.tspeak_rv);
        assertEquals(2, list.getAdapter().getItemCount());
    }
}
