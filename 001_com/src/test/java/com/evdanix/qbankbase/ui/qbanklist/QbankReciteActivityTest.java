/*
 * Drives the recite screens under Robolectric against a local HTTP server that answers each
 * request from a file in the temporary folder. setUp initialises SignatureUtils, accepts the
 * privacy terms and starts the server on that folder. serve writes the JSON envelope a test needs
 * before the screen that requests it is built. The first test walks from the entry page to the
 * collected list and then to the entry pages, building each next activity by hand from the intent
 * the previous one started. The second test opens a page directly. tearDown closes the server and
 * empties QbankReciteDataManager's shared recite list.
 */
package com.evdanix.qbankbase.ui.qbanklist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Host.appRequests;

import android.content.Intent;
import android.widget.TextView;

import com.evdanix.qbankbase.R;
import com.evdanix.qbankbase.bean.ReciteDetailVo;
import com.evdanix.qbankbase.ui.answer.QbankRecitePageActivity;
import com.evdanix.signature.SignatureUtils;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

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

import standin.server.ServerStandIn;
import testsupport.Host;
import unnamed.QbankReciteDataManager;

/**
 * The older question bank's recite pages: the entry page lists the exam points and counts, its collected
 * header opens the collected list, a collected exam point opens its entries page by page, and the page's
 * star collects or uncollects the shown entry; a remembered entry's page un-remembers it.
 */
@RunWith(RobolectricTestRunner.class)
public class QbankReciteActivityTest {

    /**
     * Each test gets a fresh folder, so files served by one test are never seen by another.
     */
    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    private ServerStandIn server;

    @Before
    public void setUp() throws IOException {
        SignatureUtils.init(RuntimeEnvironment.getApplication(), 5, "device-token");
        Host.agreePrivacy();
        // The server reads its answers from this folder, so files that serve writes after start
        // are still found when a request arrives.
        server = ServerStandIn.start(data.getRoot().toPath());
    }

    @After
    public void tearDown() throws IOException {
        server.close();
        // The page activity fills this singleton's list, so resetting it to an empty list keeps
        // one test's entries out of the next.
        QbankReciteDataManager.getInstance().setRecites(new ArrayList<>());
    }

    private void serve(String path, String resInfo) throws IOException {
        // Answers are keyed by host, method and path: serve("getAiExampointList", …) writes
        // ntiku.api.service.example/POST/recite/getAiExampointList.
        Path answer = data.getRoot().toPath().resolve("ntiku.api.service.example/POST/recite/" + path);
        Files.createDirectories(answer.getParent());
        // resInfo goes into an envelope with state 0 and stateInfo "ok". It is inserted raw, so it
        // must already be valid JSON.
        Files.write(answer, ("{\"state\":0,\"stateInfo\":\"ok\",\"resInfo\":" + resInfo + "}")
                .getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void aCollectedExamPointOpensItsEntriesAndTheStarCollectsTheShownOne() throws Exception {
        // Two exam points are listed. The top-level 3 and 5 are the values the assertions below
        // expect as the collect and remember counts.
        serve("getAiExampointList", "{\"a\":3,\"b\":5,\"as\":[{\"a\":632,\"b\":\"Accounting elements\",\"c\":10,\"d\":4},"
                + "{\"a\":633,\"b\":\"Accounting basis\",\"c\":6,\"d\":0}]}");
        serve("getLammaByAppCollect", "{\"as\":[{\"a\":632,\"b\":\"Accounting elements\"}]}");
        serve("getReciteByAppCollect", "{\"as\":[{\"a\":71,\"b\":\"Assets are ___\",\"c\":[\"resources\"],\"d\":0,\"e\":632,\"f\":0},"
                + "{\"a\":72,\"b\":\"Liabilities are ___\",\"c\":[\"obligations\"],\"d\":0,\"e\":632,\"f\":1}]}");
        // An empty object is enough here, because the test checks the request and the entry's
        // changed flag, not the answer's content.
        serve("updateLemmaByCollect", "{}");

        Intent entry = new Intent(RuntimeEnvironment.getApplication(), QbankReciteActivity.class);
        // The exam point ids go in as one comma-separated string.
        entry.putExtra("QBANK_AI_POINT_IDS", "632,633");
        QbankReciteActivity recite = Robolectric.buildActivity(QbankReciteActivity.class, entry).setup().get();
        // The list loads asynchronously, so the test polls until both exam points are in the
        // adapter before it reads the counts.
        Host.waitFor(() -> recite.reciteAdapter.getData().size() == 2);
        assertEquals("3", recite.collectNumText.getText().toString());
        assertEquals("5", recite.rememberNumText.getText().toString());

        recite.collectLayout.performClick();
        // Clicking only records the started intent; the next screen is built from that intent by
        // hand.
        Intent collect = shadowOf(recite).getNextStartedActivity();
        assertEquals(QbankReciteCollectActivity.class.getName(), collect.getComponent().getClassName());
        assertEquals(QbankReciteCollectActivity.Companion.getCollectType(),
                collect.getIntExtra(QbankReciteCollectActivity.Companion.getListTypeKey(), 0));

        QbankReciteCollectActivity list = Robolectric.buildActivity(QbankReciteCollectActivity.class, collect).setup().get();
        Host.waitFor(() -> list.reciteCollectAdapter.getData().size() == 1);
        assertEquals("收藏列表", list.titleView.getText().toString());

        // The item listener is called directly at position 0, the single collected exam point 632,
        // so no row has to be laid out.
        list.reciteCollectAdapter.getOnItemClickListener().onItemClick(list.reciteCollectAdapter, null, 0);
        Intent pages = shadowOf(list).getNextStartedActivity();
        assertEquals(QbankRecitePageActivity.class.getName(), pages.getComponent().getClassName());
        // The collect list hands on type 1 and the tapped point's id, 632.
        assertEquals(1, pages.getIntExtra("QBANK_RECITE_PAGE_TYPE", 0));
        assertEquals(632, pages.getIntExtra("QBANK_AI_POINT_ID", 0));

        QbankRecitePageActivity page = Robolectric.buildActivity(QbankRecitePageActivity.class, pages).setup().get();
        TextView part = page.findViewById(R.id.tv_part);
        // "1/2" means the first of the two entries served for point 632 is shown, so both have
        // loaded.
        Host.waitFor(() -> "1/2".equals(part.getText().toString()));
        // The request list is the assertion message, so a failure prints every request that was
        // made.
        assertTrue(appRequests(server).toString(), appRequests(server).stream().anyMatch(r -> r.startsWith(
                "stand-in: POST https://ntiku.api.service.example/recite/getReciteByAppCollect")));

        Host.layOut(page);
        Host.tap(page.findViewById(R.id.iv_collect));
        // Entry 71 is shown first and was served with f set to 0; the wait passes once the
        // manager's entry reports a collect flag of 1.
        List<ReciteDetailVo> entries = QbankReciteDataManager.getInstance().getRecites();
        Host.waitFor(() -> entries.get(0).getWhetherCollect() == 1);
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        // The update request must carry the shown entry's id, 71.
        assertTrue(appRequests(server).toString(), appRequests(server).stream().anyMatch(r -> r.startsWith(
                "stand-in: POST https://ntiku.api.service.example/recite/updateLemmaByCollect") && r.contains("71")));
    }

    @Test
    public void aRememberedEntrysPageUnremembersIt() throws Exception {
        // A single entry, 81, is served under exam point 633.
        serve("getReciteByAppRember", "{\"as\":[{\"a\":81,\"b\":\"Equity is ___\",\"c\":[\"residual interest\"],\"d\":1,\"e\":633,\"f\":0}]}");
        serve("updateLemmaByRember", "{}");

        Intent pages = new Intent(RuntimeEnvironment.getApplication(), QbankRecitePageActivity.class);
        // The page is opened with type 2 and point 633; only getReciteByAppRember and its update
        // are served for it.
        pages.putExtra("QBANK_RECITE_PAGE_TYPE", 2);
        pages.putExtra("QBANK_AI_POINT_ID", 633);
        QbankRecitePageActivity page = Robolectric.buildActivity(QbankRecitePageActivity.class, pages).setup().get();
        // The button is polled for because it may not be in the view tree yet when setup returns.
        Host.waitFor(() -> page.findViewById(R.id.tv_recite_btn_text) != null);
        TextView button = page.findViewById(R.id.tv_recite_btn_text);
        assertEquals(page.getString(R.string.qbank_recite_cancel_rember), button.getText().toString());

        Host.layOut(page);
        Host.tap(button);
        // The label switching to the remember text shows the update was handled; only then is the
        // manager's flag checked.
        Host.waitFor(() -> page.getString(R.string.qbank_recite_rember).equals(button.getText().toString()));
        assertEquals(0, QbankReciteDataManager.getInstance().getRecites().get(0).getWhetherRember());
        // The un-remember request must carry entry 81's id.
        assertTrue(appRequests(server).toString(), appRequests(server).stream().anyMatch(r -> r.startsWith(
                "stand-in: POST https://ntiku.api.service.example/recite/updateLemmaByRember") && r.contains("81")));
    }
}
