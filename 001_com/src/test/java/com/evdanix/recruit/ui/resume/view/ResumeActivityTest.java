/*
 * Checks that ResumeActivity, opened with a plain intent, fetches the user's resume from a
 * ServerStandIn serving a temporary folder. It then checks that the name, phone and email fields
 * are filled, along with the completion percentage stored beforehand. The server's answer is
 * written as a file under host/method/path in that folder before the page starts. start and stop
 * give every test a fresh server and fresh signing state.
 */
package com.evdanix.recruit.ui.resume.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static testsupport.Host.agreePrivacy;
import static testsupport.Host.waitFor;
import static testsupport.Host.appRequests;

import android.app.Application;
import android.content.Intent;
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

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import standin.server.ServerStandIn;
import unnamed.ClassTipStateHelper;

/**
 * The "me" tab's resume entry (the page it opens with a plain intent): the resume the server
 * stand-in keeps for the user (resume/getMyResume) fills the base info block, with the completion
 * the app stored at login.
 */
@RunWith(RobolectricTestRunner.class)
public class ResumeActivityTest {

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    private ServerStandIn server;

    @Before
    public void start() throws IOException {
        agreePrivacy();
        // Signing must be initialised before the page sends any request; here it uses app type 5
        // and a device token.
        SignatureUtils.init(RuntimeEnvironment.getApplication(), 5, "device-token");
        server = ServerStandIn.start(data.getRoot().toPath());
    }

    @After
    public void stop() throws IOException {
        server.close();
    }

    @Test
    public void showsTheResumeTheServerKeeps() throws Exception {
        // The reply file's path mirrors the request: the host, then the method, then the endpoint
        // path.
        Path answer = data.getRoot().toPath().resolve("ketang.api.learnhub.example/POST/resume/getMyResume");
        Files.createDirectories(answer.getParent());
        Files.write(answer, ("{\"state\":0,\"resInfo\":{"
                + "\"resumeInfo\":{\"id\":1,\"resumeId\":9,\"username\":\"王小明\",\"sex\":1,\"mobile\":\"13800000000\","
                + "\"email\":\"wang@example.com\",\"province\":\"北京\",\"city\":\"海淀\"},"
                + "\"resumeQualiCert\":[{\"id\":3,\"title\":\"初级会计师\"}]}}").getBytes(StandardCharsets.UTF_8));
        // stored by the login receiver's ReuseRecruitApi.getResumeProgress
        ClassTipStateHelper.setResumeProgress(RuntimeEnvironment.getApplication(), "60");

        Application app = RuntimeEnvironment.getApplication();
        ResumeActivity page = Robolectric.buildActivity(ResumeActivity.class, new Intent(app, ResumeActivity.class)).setup().get();
        TextView name = page.findViewById(R.id.tv_name);
        // The load finishes asynchronously, so the test waits until the name field shows the
        // resume's username before checking the rest.
        waitFor(() -> "王小明".equals(name.getText().toString()));

        // The request log is the failure message, so a mismatch shows what the app actually asked
        // for.
        assertEquals(appRequests(server).toString(), "王小明", name.getText().toString());
        assertEquals("13800000000", ((TextView) page.findViewById(R.id.tv_phone)).getText().toString());
        assertEquals("wang@example.com", ((TextView) page.findViewById(R.id.tv_email)).getText().toString());
        // The stored value 60 is shown with a percent sign appended.
        assertEquals("60%", ((TextView) page.findViewById(R.id.tv_resume_percent)).getText().toString());
        // The first resume request must be a POST to getMyResume that carries a numeric userId and
        // is answered with 200.
        assertTrue(appRequests(server).toString(), appRequests(server, "/resume/").get(0).matches(
                "stand-in: POST https://ketang.api.learnhub.example/resume/getMyResume .*userId=[0-9]+.* -> 200"));
    }
}
