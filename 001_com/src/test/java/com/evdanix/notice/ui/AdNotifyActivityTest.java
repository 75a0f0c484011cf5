package com.evdanix.notice.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static testsupport.Host.appRequests;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.evdanix.notice.R;
import com.evdanix.notice.model.JpushMessageEntity;
import com.evdanix.notice.utils.JpushMessageManager;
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
import java.util.ArrayList;
import java.util.List;

import standin.server.ServerStandIn;
import testsupport.Host;
import unnamed.ClassTipStateHelper;
import unnamed.LocalBroadcaster;

/**
 * The important-notice list (the manifest's AdNotifyActivity): the notices stored on the device, newest first; the
 * server's answer of which ids are still valid decides what a tap does: a valid one asks the app (local broadcast
 * with its "notice_id") to open it, another one only says it has expired.
 */
@RunWith(RobolectricTestRunner.class)
public class AdNotifyActivityTest {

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

    private static JpushMessageEntity notice(long id, String title, long createTime) {
        JpushMessageEntity entity = new JpushMessageEntity();
        entity.setId(id);
        entity.setTitle(title);
        // a web notice, which the app's notice receiver opens in its web page
        entity.setType(6);
        entity.setTypeContent("https://www.learnhub.example/notice/" + id);
        entity.setImage("notice.png");
        entity.setCreateTime(createTime);
        entity.setEndTime(System.currentTimeMillis() + 86_400_000L);
        return entity;
    }

    @Test
    public void aValidNoticeOpensAndAnExpiredOneSaysSo() throws Exception {
        Path answer = data.getRoot().toPath().resolve("ketang.api.learnhub.example/POST/appJpushMessage/checkIdsValidity");
        Files.createDirectories(answer.getParent());
        Files.write(answer, "{\"state\":0,\"resInfo\":[5]}".getBytes(StandardCharsets.UTF_8));
        Application app = RuntimeEnvironment.getApplication();
        // the user has agreed to the privacy guide (PrivacyGuideDialog), so the app lets its screens open
        ClassTipStateHelper.setPriacyGuideShow(true);
        JpushMessageManager.getInstance().getDao(app).deleteAll();
        JpushMessageManager.getInstance().getDao(app).insert(notice(5, "报名开始", 1_000L));
        JpushMessageManager.getInstance().getDao(app).insert(notice(7, "课程上新", 2_000L));
        List<String> opened = new ArrayList<>();
        LocalBroadcaster.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                opened.add(intent.getStringExtra("notice_id"));
            }
        }, new IntentFilter(JpushMessageManager.getInstance().getBroadTag()));

        AdNotifyActivity page = Robolectric.buildActivity(AdNotifyActivity.class, new Intent(app, AdNotifyActivity.class))
                .setup().get();
        Host.waitFor(() -> appRequests(server).stream().anyMatch(line -> line.contains("checkIdsValidity")));
        // the answer is handed to the main looper a moment after the request
        int[] rounds = {0};
        Host.waitFor(() -> ++rounds[0] > 50);

        ListView list = page.findViewById(R.id.lv_tab);
        ListAdapter adapter = list.getAdapter();
        assertEquals(2, adapter.getCount());
        // newest first
        assertEquals("课程上新", ((TextView) adapter.getView(0, null, list).findViewById(R.id.tv_msgtitle)).getText().toString());
        assertTrue(appRequests(server).toString(), appRequests(server).stream().anyMatch(line -> line.matches(
                "stand-in: POST https://ketang.api.learnhub.example/appJpushMessage/checkIdsValidity .*ids=7%2C5.* -> 200")));

        // the list fills the page below its title: the user taps the notices shown there
        Host.layOut(page);
        Host.tap(Host.shownText(page.getWindow().getDecorView(), "课程上新"));
        assertEquals("消息已过期", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast)).getText().toString());
        assertTrue(opened.isEmpty());

        ShadowToast.reset();
        Host.tap(Host.shownText(page.getWindow().getDecorView(), "报名开始"));
        Host.waitFor(() -> !opened.isEmpty());
        assertEquals("5", opened.get(0));
        assertNull(ShadowToast.getLatestToast());
    }
}
