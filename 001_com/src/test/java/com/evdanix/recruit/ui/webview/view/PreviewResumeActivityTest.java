/*
 * Opens PreviewResumeActivity with the extras it reads from its intent and a ServerStandIn on a
 * temporary folder, taps the bottom send button and checks the outcome. The send must reach
 * api/resume/send with the uid, sid and rid extras as its uid, said and rid parameters. After that
 * the page finishes and shows a custom toast. Signing is initialised in start because every
 * request is signed before it leaves.
 */
package com.evdanix.recruit.ui.webview.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static testsupport.Host.appRequests;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.evdanix.recruit.R;
import com.evdanix.signature.SignatureUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import standin.server.ServerStandIn;
import testsupport.Host;
import unnamed.ClassTipStateHelper;

/**
 * The resume preview page (the manifest's PreviewResumeActivity, with the extras it reads): its bottom button sends
 * the resume to the job through the recruit server, and the page closes once the server has taken it.
 */
@RunWith(RobolectricTestRunner.class)
public class PreviewResumeActivityTest {

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    private ServerStandIn server;

    @Before
    public void start() throws IOException {
        SignatureUtils.init(RuntimeEnvironment.getApplication(), 5, "device-token");
        server = ServerStandIn.start(data.getRoot().toPath());
    }

    @After
    public void stop() throws IOException {
        server.close();
    }

    @Test
    public void theBottomButtonSendsTheResume() throws Exception {
        Path answer = data.getRoot().toPath().resolve("zhaopin.learnhub.example/POST/api/resume/send");
        Files.createDirectories(answer.getParent());
        Files.write(answer, "{\"state\":0,\"resInfo\":\"ok\"}".getBytes(StandardCharsets.UTF_8));

        Application app = RuntimeEnvironment.getApplication();
        // the user has agreed to the privacy guide (PrivacyGuideDialog), so the app lets its screens open
        ClassTipStateHelper.setPriacyGuideShow(true);
        // isShowBottomView set to true makes the bottom button visible, and the test checks this
        // before clicking it.
        Intent intent = new Intent(app, PreviewResumeActivity.class)
                .putExtra("url", "https://zhaopin.learnhub.example/resume/preview")
                .putExtra("isShowBottomView", true)
                .putExtra("uid", 21L).putExtra("sid", 300L).putExtra("rid", 9L);
        PreviewResumeActivity page = Robolectric.buildActivity(PreviewResumeActivity.class, intent).setup().get();
        TextView send = page.findViewById(R.id.tv_bottom);
        assertEquals(View.VISIBLE, send.getVisibility());

        send.performClick();
        Host.waitFor(page::isFinishing);

        assertTrue(page.isFinishing());
        // Any line of the log may match, so other requests the page makes do not matter; what
        // counts is that one send with these parameters got 200.
        assertTrue(appRequests(server).toString(), appRequests(server).stream().anyMatch(line -> line.matches(
                "stand-in: POST https://zhaopin.learnhub.example/api/resume/send .*uid=21&said=300&rid=9.* -> 200")));
        // The toast uses a custom view, so its text is read from that view's tv_toast field.
        assertEquals("投递成功", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast)).getText().toString());
    }
}
