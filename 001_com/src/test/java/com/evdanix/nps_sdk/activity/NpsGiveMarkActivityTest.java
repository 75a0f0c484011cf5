/*
 * Covers the NPS score page, opened from exactly the intent that NpsConfig.enterNps records from a
 * blank FragmentActivity. setUp writes answers for the score-collection endpoint and for the
 * share-text endpoint; the share texts hold separate low-score and high-score popup wording. One
 * test picks the third score, submits, and waits until both requests appear in the log, then
 * checks the score and user id were sent and the score was saved to preferences. The other test
 * submits with no score and checks that the page's no-selection toast appears, no collection
 * request is sent, and the page stays open.
 */
package com.evdanix.nps_sdk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Host.agreePrivacy;
import static testsupport.Host.waitFor;
import static testsupport.Host.appRequests;

import android.app.Activity;
import android.content.Intent;
import android.widget.RadioButton;

import androidx.fragment.app.FragmentActivity;

import com.evdanix.duiabang.R;
import com.evdanix.library.duia_utils.SharePreUtil;
import com.evdanix.nps_sdk.util.NpsConfig;
import com.evdanix.nps_sdk.util.NpsUtil;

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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import standin.server.ServerStandIn;

/**
 * The recommendation score page (opened as NpsConfig.enterNps opens it): a chosen score is sent
 * for the user with the share text fetched beside it, and kept for a retry; a submit without a
 * score shows the page's own message and sends nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class NpsGiveMarkActivityTest {

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    private ServerStandIn server;

    @Before
    public void setUp() throws IOException {
        agreePrivacy();
        server = ServerStandIn.start(data.getRoot().toPath());
        // State 0 accepts the score. The share-text answer has separate popup titles and contents
        // for low and high scores.
        answer("api.nps.example/POST/statistics/collectNps", "{\"state\":0}");
        answer("ketang.api.nps.example/POST/appShare/findNpsShareList", "{\"state\":0,\"resInfo\":{"
                + "\"lowPopTitle\":\"Sorry to hear\",\"lowPopContent\":\"Tell us why\","
                + "\"highPopTitle\":\"Thanks\",\"highPopContent\":\"Share us\",\"txTitle\":\"t\"}}");
    }

    @After
    public void tearDown() throws IOException {
        server.close();
    }

    @Test
    public void theChosenScoreIsSentForTheUserAndKept() throws Exception {
        // 42 is passed to enterNps as the user id and is expected back as userId=42 in the
        // collection request.
        NpsGiveMarkActivity page = open(42);

        ((RadioButton) page.findViewById(R.id.nps_give_mark_is_mark_score_rb3)).setChecked(true);
        // Submit sends two requests from background work, so the wait below polls until both
        // appear in the log.
        page.findViewById(R.id.nps_give_a_mark_submit_tv).performClick();
        waitFor(() -> appRequests(server).toString().contains("collectNps")
                && appRequests(server).toString().contains("findNpsShareList"));

        // (?s) lets .* cross the line breaks of the joined log. The third radio button gives
        // score=3.
        assertTrue(appRequests(server).toString(), appRequests(server).toString()
                .matches("(?s).*POST https://api\\.nps\\.example/statistics/collectNps .*score=3&userId=42.* -> 200.*"));
        assertTrue(appRequests(server).toString(), appRequests(server).toString().contains("/appShare/findNpsShareList"));
        // The -1 default would show that nothing was stored. Reading 3 shows the score was kept
        // for a retry.
        assertEquals(3, SharePreUtil.getIntData(page, NpsUtil.SHARE_KEY_LAST_MARK_SCORE, -1));
    }

    @Test
    public void aSubmitWithoutAScoreShowsTheMessageAndSendsNothing() throws Exception {
        NpsGiveMarkActivity page = open(42);

        page.findViewById(R.id.nps_give_a_mark_submit_tv).performClick();
        // There is no request to wait for in this case, so a short sleep gives any background work
        // time to run. Idling the main looper then shows the toast.
        Thread.sleep(200);
        ShadowLooper.idleMainLooper();

        assertEquals(getString(R.string.nps_mark_score_no_select), ShadowToast.getTextOfLatestToast());
        assertFalse(appRequests(server).toString(), appRequests(server).toString().contains("collectNps"));
        assertFalse(page.isFinishing());
    }

    private static NpsGiveMarkActivity open(int userId) {
        // A blank FragmentActivity is used as the starting screen. Robolectric records the intent
        // enterNps starts instead of launching it.
        Activity from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        NpsConfig.getInstence().enterNps(from, userId);
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(NpsGiveMarkActivity.class.getName(), started.getComponent().getClassName());
        // The page is built from the recorded intent itself, so it receives exactly the extras
        // enterNps put in.
        return Robolectric.buildActivity(NpsGiveMarkActivity.class, started).setup().get();
    }

    private void answer(String path, String body) throws IOException {
        Path file = data.getRoot().toPath().resolve(path);
        Files.createDirectories(file.getParent());
        Files.write(file, body.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Resources are read from the application, so the expected text matches what the page shows.
     */
    private static String getString(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }
}
