/*
 * Wraps each resInfo in a success envelope via serve and writes it under the exampoint endpoint
 * path, so ServerStandIn answers both the years request and the exam-point request. The test opens
 * QbankExamPointActivity and checks the chosen year and the points request that carried it. It
 * then clicks the first point and builds the second level from the started Intent. The same
 * getExamPoints answer serves both pages, so the second level also shows two cards.
 */
package com.evdanix.qbankbase.ui.qbanklist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Host.appRequests;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.evdanix.qbankbase.R;
import com.evdanix.qbankbase.adpater.QbankExamPointAdapter;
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
 * The older question bank's exam points: the page asks for the years, looks for the first year with
 * exam points and shows them under that year; a point opens its second level, whose cards are the
 * server's points under it.
 */
@RunWith(RobolectricTestRunner.class)
public class QbankExamPointActivityTest {

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    private ServerStandIn server;

    @Before
    public void setUp() throws IOException {
        SignatureUtils.init(RuntimeEnvironment.getApplication(), 5, "device-token");
        Host.agreePrivacy();
        server = ServerStandIn.start(data.getRoot().toPath());
    }

    @After
    public void tearDown() throws IOException {
        server.close();
    }

    /**
     * Builds {"state":0,"stateInfo":"ok","resInfo":...} around the given JSON, so callers pass
     * only the resInfo part.
     */
    private void serve(String path, String resInfo) throws IOException {
        Path answer = data.getRoot().toPath().resolve("ntiku.api.service.example/POST/exampoint/" + path);
        Files.createDirectories(answer.getParent());
        Files.write(answer, ("{\"state\":0,\"stateInfo\":\"ok\",\"resInfo\":" + resInfo + "}")
                .getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void theFirstYearsPointsShowAndAPointOpensItsCards() throws Exception {
        // 2021 comes first, and getExamPoints answers any year with two points. So 2021 is the
        // first year with points and is the one picked.
        serve("getExamPointYears", "{\"as\":[{\"a\":2021},{\"a\":2020}]}");
        serve("getExamPoints", "{\"as\":[{\"a\":41,\"b\":\"Assets\",\"c\":3,\"e\":2,\"f\":120000},"
                + "{\"a\":42,\"b\":\"Liabilities\",\"c\":2,\"e\":1,\"f\":7}]}");

        QbankExamPointActivity page = Robolectric.buildActivity(QbankExamPointActivity.class).setup().get();
        RecyclerView list = page.findViewById(R.id.rc_examination_sit);
        Host.waitFor(() -> list.getAdapter().getItemCount() == 2);
        TextView year = page.findViewById(R.id.tv_choice_year);
        assertEquals("2021", year.getText().toString());
        // Passing the request list as the message prints every request the server saw if no match
        // is found.
        assertTrue(appRequests(server).toString(), appRequests(server).stream().anyMatch(r -> r.startsWith(
                "stand-in: POST https://ntiku.api.service.example/exampoint/getExamPoints") && r.contains("2021")));

        QbankExamPointAdapter adapter = (QbankExamPointAdapter) list.getAdapter();
        adapter.getOnItemClickListener().onItemClick(adapter, null, 0);
        Intent second = shadowOf(page).getNextStartedActivity();
        assertEquals(QbankExamPontLev2Actvity.class.getName(), second.getComponent().getClassName());
        // Read with getLongExtra, so the id must be put as a long: a Bundle read with the wrong
        // type gives the default 0.
        assertEquals(41L, second.getLongExtra(QbankExamPontLev2Actvity.ExtraKeys.getFatherIdKey(), 0));
        assertEquals(2021, second.getIntExtra(QbankExamPontLev2Actvity.ExtraKeys.getYearKey(), 0));

        QbankExamPontLev2Actvity cards = Robolectric.buildActivity(QbankExamPontLev2Actvity.class, second).setup().get();
        ViewPager pager = cards.findViewById(R.id.qbank_vp_secondtesting);
        // Also waits for two child pages, so both cards exist as views before their text is read.
        Host.waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2 && pager.getChildCount() == 2);
        assertEquals("Assets", ((TextView) cards.findViewById(R.id.bar_title)).getText().toString());
        assertEquals("Assets", ((TextView) pager.getChildAt(0).findViewById(R.id.tv_ponit_name)).getText().toString());
        // Point 41 has f 120000 and the card shows 99999, so counts above 99999 are shown capped
        // at 99999.
        assertEquals("99999", ((TextView) pager.getChildAt(0).findViewById(R.id.tv_fire_num)).getText().toString());
    }
}
