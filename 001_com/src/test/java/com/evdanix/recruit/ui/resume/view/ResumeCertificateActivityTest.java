/*
 * Tests ResumeCertificateActivity against a ServerStandIn. A valid name is posted to
 * saveResumeQualiCert, after which the page finishes and one RefreshEvent goes out on the default
 * EventBus. A 21-character name produces no request, no finish and no event. The Refreshes
 * subscriber is registered in start and unregistered in stop, so events from one test never land
 * in another test's list.
 */
package com.evdanix.recruit.ui.resume.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static testsupport.Host.agreePrivacy;
import static testsupport.Host.waitFor;
import static testsupport.Host.appRequests;

import android.content.Intent;
import android.widget.EditText;

import com.evdanix.recruit.R;
import com.evdanix.signature.SignatureUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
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
import java.util.ArrayList;
import java.util.List;

import standin.server.ServerStandIn;
import unnamed.RefreshEvent;

/**
 * The resume page's "certificates" entry: a certificate typed there is saved on the server
 * (resume/saveResumeQualiCert), then the page closes and asks the resume to reload its
 * certificate section; a name over 20 characters is not sent.
 */
@RunWith(RobolectricTestRunner.class)
public class ResumeCertificateActivityTest {

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    private ServerStandIn server;
    private final Refreshes refreshes = new Refreshes();

    public static class Refreshes {
        final List<Integer> types = new ArrayList<>();

        @Subscribe
        public void onRefresh(RefreshEvent event) {
            // Records only the type of each RefreshEvent posted, in the order the events arrive.
            types.add(event.getType());
        }
    }

    @Before
    public void start() throws IOException {
        agreePrivacy();
        SignatureUtils.init(RuntimeEnvironment.getApplication(), 5, "device-token");
        server = ServerStandIn.start(data.getRoot().toPath());
        EventBus.getDefault().register(refreshes);
    }

    @After
    public void stop() throws IOException {
        // The default bus is process-wide, so a subscriber left registered would keep collecting
        // events posted during later tests.
        EventBus.getDefault().unregister(refreshes);
        server.close();
    }

    @Test
    public void savesTheCertificateAndRefreshesTheResume() throws Exception {
        Path answer = data.getRoot().toPath().resolve("ketang.api.learnhub.example/POST/resume/saveResumeQualiCert");
        Files.createDirectories(answer.getParent());
        // A reply with state 0 and the stored record is the successful answer the save waits for
        // before closing the page.
        Files.write(answer, "{\"state\":0,\"resInfo\":{\"id\":3,\"type\":6,\"title\":\"初级会计师\"}}".getBytes(StandardCharsets.UTF_8));

        ResumeCertificateActivity page = openFromTheResume();
        ((EditText) page.findViewById(R.id.et_certificate_name)).setText("初级会计师");
        page.findViewById(R.id.tv_save).performClick();
        // The save completes asynchronously, so the test waits for the page to finish instead of
        // asserting right after the click.
        waitFor(page::isFinishing);

        assertTrue(appRequests(server).toString(), page.isFinishing());
        assertTrue(appRequests(server).toString(), appRequests(server, "/resume/").get(0).matches(
                "stand-in: POST https://ketang.api.learnhub.example/resume/saveResumeQualiCert .*title=.* -> 200"));
        // Exactly one refresh is expected, with type 5, which is the type the resume reloads its
        // certificate section on.
        assertEquals(List.of(5), refreshes.types);
    }

    @Test
    public void aNameOverTwentyCharactersIsNotSent() throws Exception {
        ResumeCertificateActivity page = openFromTheResume();
        ((EditText) page.findViewById(R.id.et_certificate_name)).setText("一二三四五六七八九十一二三四五六七八九十一");
        // The typed name has 21 characters, one over the limit of 20.
        page.findViewById(R.id.tv_save).performClick();
        ShadowLooper.idleMainLooper();
        // There is no condition to poll here, so the test drains the main looper and sleeps
        // briefly; a request, had one been sent, would then have time to reach the server's log.
        Thread.sleep(200);

        assertFalse(page.isFinishing());
        assertTrue(appRequests(server).toString(), appRequests(server, "/resume/").isEmpty());
        assertTrue(refreshes.types.isEmpty());
    }

    /** The intent the resume page builds for its certificate row when adding one. */
    private ResumeCertificateActivity openFromTheResume() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResumeCertificateActivity.class);
        return Robolectric.buildActivity(ResumeCertificateActivity.class, intent).setup().get();
    }
}
