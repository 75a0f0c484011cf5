/*
 * Runs the daily practice list against a ServerStandIn on a temporary folder. The
 * practice/getEverydayPrise answer is written straight into the folder, and the page is built from
 * a plain intent. The test then waits for two rows, lays the page out, and checks the header, each
 * row's shown text and the gid parameter of the request. Last, a tap on the second row's status
 * text has to bring up a showing alert dialog.
 */
package com.evdanix.everydayprise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static testsupport.Host.agreePrivacy;
import static testsupport.Host.appRequests;
import static testsupport.Host.layOut;
import static testsupport.Host.shownText;
import static testsupport.Host.tap;
import static testsupport.Host.waitFor;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.duiba.base_core.http.HttpUrlUtils;

import java.io.IOException;
import java.net.URI;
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
import org.robolectric.shadows.ShadowAlertDialog;

import standin.server.ServerStandIn;

/**
 * The daily practice list as its callers open it (a plain intent): the practices the server stand-in answers are its
 * rows, and a guest's tap on a row asks, by the app's broadcast to EveryDayPriseReceiver, for the login prompt.
 */
@RunWith(RobolectricTestRunner.class)
public class EverydayPriseListActivityTest {

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    private ServerStandIn server;

    @Before
    public void setUp() throws IOException {
        agreePrivacy();
        // Each test starts the server on its own fresh temporary folder.
        server = ServerStandIn.start(data.getRoot().toPath());
    }

    @After
    public void tearDown() throws IOException {
        server.close();
    }

    @Test
    public void showsThePracticesAndAsksAGuestToLogIn() throws Exception {
        // The answer goes to <root>/<host>/POST/<url path>, inside the folder the server was
        // started on.
        URI uri = URI.create(HttpUrlUtils.Companion.getBaseUrl() + "practice/getEverydayPrise");
        Path file = data.getRoot().toPath().resolve(uri.getHost() + "/POST" + uri.getPath());
        Files.createDirectories(file.getParent());
        // Two practices, ids 2 and 1, with all times and topic ids zero; rows keep this order.
        Files.write(file, ("{\"state\":0,\"resInfo\":["
                + "{\"id\":2,\"title\":\"today\",\"beginDate\":0,\"beginTime\":0,\"topicId\":0},"
                + "{\"id\":1,\"title\":\"yesterday\",\"beginDate\":0,\"beginTime\":0,\"topicId\":0}]}")
                .getBytes(StandardCharsets.UTF_8));

        // Built from a plain intent, with no extras.
        EverydayPriseListActivity page = Robolectric.buildActivity(EverydayPriseListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EverydayPriseListActivity.class)).setup().get();
        RecyclerView list = page.findViewById(R.id.rcv_evedayprise);
        // The list fills after the server answers; the wait ends only once both practices are in.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        // Layout turns the rows into real child views and lets shownText find visible text.
        layOut(page);

        View root = page.getWindow().getDecorView();
        assertNotNull(shownText(root, "每日一练"));
        // Both practices have a laid-out row.
        assertEquals(2, list.getChildCount());
        assertNotNull(shownText(list.getChildAt(0), "题目驾到"));
        assertNotNull(shownText(list.getChildAt(1), "未完成"));
        // Only the presence of a gid= parameter in the first request is checked, not its value.
        assertTrue(appRequests(server, "practice/getEverydayPrise").toString(),
                appRequests(server, "practice/getEverydayPrise").get(0).contains("gid="));

        // The tap goes to the status text of the second row.
        tap(shownText(list.getChildAt(1), "未完成"));
        // The prompt may appear only after the tap's work runs, so the test waits for it.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(prompt);
        assertTrue(prompt.isShowing());
    }
}
