/*
 * Seeds the notice table with one web notice and writes the server's validity answer for its id,
 * then opens the notice list page. Once the page has sent its validity check and had time to apply
 * the answer, the test clicks the first row and waits for the activity it starts. That intent must
 * name the web page and carry the notice's address and title.
 */
package com.evdanix.duiabang.importantnotice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Host.appRequests;

import android.app.Application;
import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.evdanix.duiabang.webivew.WebViewActivity;
import com.evdanix.notice.R;
import com.evdanix.notice.model.JpushMessageEntity;
import com.evdanix.notice.ui.AdNotifyActivity;
import com.evdanix.notice.utils.JpushMessageManager;
import com.evdanix.signature.SignatureUtils;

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

import standin.server.ServerStandIn;
import testsupport.Host;

/**
 * A tap on a valid important notice reaches the app's notice receiver (registered by the application's delegate),
 * which opens what the notice points to: a web notice opens its address in the app's web page.
 */
@RunWith(RobolectricTestRunner.class)
public class ImportantNoticeReceiveTest {

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    private ServerStandIn server;

    @Before
    public void start() throws IOException {
        Host.agreePrivacy();
        SignatureUtils.init(RuntimeEnvironment.getApplication(), 5, "device-token");
        // The server answers from files under the temporary folder, so each answer must be written
        // there before the page asks for it.
        server = ServerStandIn.start(data.getRoot().toPath());
    }

    @After
    public void stop() throws IOException {
        server.close();
    }

    @Test
    public void aTappedWebNoticeOpensItsAddress() throws Exception {
        // The answer is read from host/POST/request path, and its list holds 5, the same id the
        // notice below is given.
        Path answer = data.getRoot().toPath().resolve("ketang.api.learnhub.example/POST/appJpushMessage/checkIdsValidity");
        Files.createDirectories(answer.getParent());
        Files.write(answer, "{\"state\":0,\"resInfo\":[5]}".getBytes(StandardCharsets.UTF_8));
        Application app = RuntimeEnvironment.getApplication();
        // Clears notices left over from earlier runs, so the inserted notice is the only one and
        // lands at list position 0.
        JpushMessageManager.getInstance().getDao(app).deleteAll();
        JpushMessageEntity notice = new JpushMessageEntity();
        notice.setId(5L);
        notice.setType(6);
        notice.setTitle("报名开始");
        notice.setTypeContent("https://www.learnhub.example/signup");
        notice.setImage("notice.png");
        notice.setCreateTime(1_000L);
        // The end time is a day (86,400,000 ms) past the current time, so the notice has not ended
        // when the page reads it.
        notice.setEndTime(System.currentTimeMillis() + 86_400_000L);
        JpushMessageManager.getInstance().getDao(app).insert(notice);

        AdNotifyActivity page = Robolectric.buildActivity(AdNotifyActivity.class, new Intent(app, AdNotifyActivity.class))
                .setup().get();
        // Waits until the check request has been recorded, so the row is not tapped before the
        // page has asked.
        Host.waitFor(() -> appRequests(server).stream().anyMatch(line -> line.contains("checkIdsValidity")));
        int[] rounds = {0};
        // The predicate bumps a counter on each call, so this wait just keeps Host.waitFor looping
        // until it has been called more than 50 times, giving the answer time to reach the list.
        Host.waitFor(() -> ++rounds[0] > 50);
        ListView list = page.findViewById(R.id.lv_tab);
        ListAdapter adapter = list.getAdapter();
        // getView builds row 0, and performClick runs that view's own click listener directly,
        // with no layout needed.
        adapter.getView(0, null, list).performClick();
        Intent[] opened = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so the assignment inside the
        // predicate captures it the first time it appears.
        Host.waitFor(() -> (opened[0] = shadowOf(page).getNextStartedActivity()) != null);

        assertNotNull(opened[0]);
        assertEquals(WebViewActivity.class.getName(), opened[0].getComponent().getClassName());
        assertEquals("https://www.learnhub.example/signup", opened[0].getStringExtra("wevView_url"));
        assertEquals("报名开始", opened[0].getStringExtra("title"));
    }
}
