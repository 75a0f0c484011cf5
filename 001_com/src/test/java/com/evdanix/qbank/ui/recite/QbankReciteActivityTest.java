/*
 * Drives the recite page end to end. A reply file is written under the temporary folder, and the
 * router helper is asked to open recite mode for two exam point ids. The started intent is then
 * built into the real activity. Once the adapter holds both entries, the test checks three things:
 * the list request went out by POST, the header counts come from the reply's top-level keys a and
 * b, and the entry names come from each item's b.
 */
package com.evdanix.qbank.ui.recite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static testsupport.Host.appRequests;

import android.content.Intent;
import android.widget.TextView;

import com.evdanix.qbank.R;
import com.evdanix.qbank.api.QbankRouterHelper;
import com.evdanix.qbankbase.bean.ReciteEntryListVo;
import com.evdanix.signature.SignatureUtils;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;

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
import unnamed.AppContextHolder;

/**
 * Recite mode's entry (QbankRouterHelper.goReciteActivity with the AI exam point ids): the page shows the
 * collected and remembered counts and the exam points to recite, as the old question bank server lists them.
 */
@RunWith(RobolectricTestRunner.class)
public class QbankReciteActivityTest {

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    private ServerStandIn server;

    @Before
    public void setUp() throws IOException {
        // what the app's start does before any request: request signing
        SignatureUtils.init(RuntimeEnvironment.getApplication(), 5, "device-token");
        // Each test gets a fresh server rooted at its own temporary folder, so a reply written in
        // one test cannot answer another; tearDown closes it.
        server = ServerStandIn.start(data.getRoot().toPath());
    }

    @After
    public void tearDown() throws IOException {
        server.close();
    }

    @Test
    public void theRecitePageListsTheServersExamPoints() throws Exception {
        // The reply's location mirrors the request: host, then HTTP method, then request path. The
        // server reads from this same root, so a file written here before the page asks is what
        // the page receives.
        Path answer = data.getRoot().toPath().resolve("ntiku.api.service.example/POST/recite/getAiExampointList");
        Files.createDirectories(answer.getParent());
        // Top-level a and b are expected in the header as the collected count 3 and the remembered
        // count 5; each item's b is the name its adapter entry reports.
        Files.write(answer, ("{\"state\":0,\"stateInfo\":\"ok\",\"resInfo\":{\"a\":3,\"b\":5,\"as\":["
                + "{\"a\":632,\"b\":\"Accounting elements\",\"c\":10,\"d\":4},"
                + "{\"a\":633,\"b\":\"Accounting basis\",\"c\":6,\"d\":0}]}}")
                .getBytes(StandardCharsets.UTF_8));

        HashMap<String, Object> ids = new HashMap<>();
        ids.put("aiPointIds", "632,633");
        // Routing only fires an intent; no activity exists until Robolectric builds one from it
        // below.
        QbankRouterHelper.goReciteActivity(ids);
        Intent intent = Host.nextStartedActivity(AppContextHolder.context());
        assertEquals(QbankReciteActivity.class.getName(), intent.getComponent().getClassName());

        QbankReciteActivity page = Robolectric.buildActivity(QbankReciteActivity.class, intent).setup().get();
        // The list fills after the reply arrives, so the test polls until both entries are in
        // before asserting anything.
        Host.waitFor(() -> page.reciteAdapter.getData().size() == 2);

        // The whole request log is the failure message, so a wrong or missing call shows what was
        // actually sent.
        assertTrue(appRequests(server).toString(), appRequests(server, "/recite/getAiExampointList").get(0).startsWith(
                "stand-in: POST https://ntiku.api.service.example/recite/getAiExampointList"));
        assertEquals("3", ((TextView) page.headView.findViewById(R.id.tv_collect_num)).getText().toString());
        assertEquals("5", ((TextView) page.headView.findViewById(R.id.tv_remember_num)).getText().toString());
        assertEquals("Accounting elements", ((ReciteEntryListVo) page.reciteAdapter.getData().get(0)).getAiPointName());
        assertEquals("Accounting basis", ((ReciteEntryListVo) page.reciteAdapter.getData().get(1)).getAiPointName());
    }
}
