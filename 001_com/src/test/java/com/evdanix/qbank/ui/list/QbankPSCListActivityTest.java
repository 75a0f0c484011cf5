package com.evdanix.qbank.ui.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static testsupport.Host.appRequests;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.qbank.R;
import com.evdanix.qbank.adpater.chapter.QbankChapterOneAdapter;
import com.evdanix.qbank.ui.chapter.QbankTestChapterFragment;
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
import org.robolectric.shadows.ShadowLooper;

import testsupport.Host;

import standin.server.ServerStandIn;
import unnamed.AppInfo;

/**
 * The question bank home's chapter practice module (QbankHomeFragment, module code 2) opens the
 * list page with "code" 2, which shows the subject's chapters as the server sends them.
 */
@RunWith(RobolectricTestRunner.class)
public class QbankPSCListActivityTest {

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    private ServerStandIn server;

    @Before
    public void setUp() throws IOException {
        // what the app's start does before any request: request signing
        SignatureUtils.init(RuntimeEnvironment.getApplication(), 5, "device-token");
        server = ServerStandIn.start(data.getRoot().toPath());
    }

    @After
    public void tearDown() throws IOException {
        server.close();
    }

    @Test
    public void chapterPracticeListsTheSubjectsChapters() throws Exception {
        Path answer = data.getRoot().toPath().resolve("ntk.api.service.example/POST/papers/chapters");
        Files.createDirectories(answer.getParent());
        Files.write(answer, ("{\"code\":200,\"msg\":\"ok\",\"result\":["
                + "{\"id\":71,\"name\":\"Chapter 1 Basics\",\"paperList\":[{\"id\":711,\"name\":\"1.1 Terms\"}]},"
                + "{\"id\":72,\"name\":\"Chapter 2 Accounts\",\"paperList\":[]}]}")
                .getBytes(StandardCharsets.UTF_8));
        AppInfo.INSTANCE.setSubjectId(31);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QbankPSCListActivity.class).putExtra("code", 2);
        QbankPSCListActivity page = Robolectric.buildActivity(QbankPSCListActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        RecyclerView list = page.findViewById(R.id.qbank_fragment_list_chapter_rv);
        Host.waitFor(() -> list.getAdapter() instanceof QbankChapterOneAdapter);

        assertEquals("章节测试卷", ((TextView) page.findViewById(R.id.qbank_list_title_tv)).getText().toString());
        assertTrue(page.getSupportFragmentManager().findFragmentById(R.id.qbank_list_frame) instanceof QbankTestChapterFragment);
        QbankChapterOneAdapter chapters = (QbankChapterOneAdapter) list.getAdapter();
        assertEquals(2, chapters.getData().size());
        assertEquals("Chapter 1 Basics", chapters.getData().get(0).getName());
        assertEquals("1.1 Terms", chapters.getData().get(0).getPaperList().get(0).getName());
        assertEquals("Chapter 2 Accounts", chapters.getData().get(1).getName());
        assertTrue(appRequests(server).toString(), appRequests(server).stream().anyMatch(
                request -> request.startsWith("stand-in: POST https://ntk.api.service.example/papers/chapters")));
    }
}
