/*
 * Opens the target score activity against a local server whose replies serve() wraps in a state 0
 * body and writes under the home path. The first test serves a score list and an empty set reply,
 * then checks the suggested number, the option texts and which box is checked. It then taps
 * another score and waits for the set request and for the check to move. The second test writes no
 * reply, so the load fails and the no-network view replaces the list.
 */
package com.evdanix.qbankbase.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static testsupport.Host.appRequests;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.qbankbase.R;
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
 * The older question bank's target score: the suggested score and the choices (the user's target
 * checked, scores without trailing zeros); picking another sends it and checks it once the server
 * takes it; a failed load shows the no-network view instead of the scores.
 */
@RunWith(RobolectricTestRunner.class)
public class QBankHomeTargetScoreActivityTest {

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
     * Wraps resInfo in the common reply body with state 0; path is the file name under home.
     */
    private void serve(String path, String resInfo) throws IOException {
        Path answer = data.getRoot().toPath().resolve("ntiku.api.service.example/POST/home/" + path);
        Files.createDirectories(answer.getParent());
        Files.write(answer, ("{\"state\":0,\"stateInfo\":\"ok\",\"resInfo\":" + resInfo + "}")
                .getBytes(StandardCharsets.UTF_8));
    }

    private static CheckBox choice(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView
                .findViewById(R.id.qbank_home_target_score_more_score_item_cb);
    }

    @Test
    public void theChoicesShowTheTargetAndAnotherPickIsSent() throws Exception {
        // Five options, 60, 80, 90, 100 and 59.5, alongside the served values 100, 80 and 90.
        serve("getTargetScore", "{\"a\":100,\"b\":80,\"c\":90,\"as\":[{\"a\":60},{\"a\":80},{\"a\":90},{\"a\":100},{\"a\":59.5}]}");
        // An empty result is enough for the set call to be taken.
        serve("setTargetScore", "{}");

        QBankHomeTargetScoreActivity page = Robolectric.buildActivity(QBankHomeTargetScoreActivity.class).setup().get();
        RecyclerView list = page.findViewById(R.id.qbank_home_target_score_more_score_rv);
        // Waits for five rows, with row 4 bound, before anything is read.
        Host.waitFor(() -> list.getAdapter().getItemCount() == 5 && list.findViewHolderForAdapterPosition(4) != null);
        // The served 80 is the number shown.
        assertEquals("80", ((TextView) page.findViewById(R.id.qbank_home_target_score_num_tv)).getText().toString());
        // 59.5 keeps its fraction and gains the "分" unit.
        assertEquals("59.5分", choice(list, 4).getText().toString());
        // Row 2, 90, is the checked target.
        assertTrue(choice(list, 2).isChecked());
        assertFalse(choice(list, 1).isChecked());

        Host.layOut(page);
        // Row 1 is 80.
        Host.tap(choice(list, 1));
        // Waits both for the set request and for the old check to clear, so the assertions below
        // see the state after the server's reply.
        Host.waitFor(() -> appRequests(server).stream().anyMatch(r -> r.contains("/home/setTargetScore"))
                && !choice(list, 2).isChecked());
        assertTrue(choice(list, 1).isChecked());
        assertFalse(choice(list, 2).isChecked());
        // The set request must be a POST to home/setTargetScore whose logged text contains 80; the
        // whole log is the failure message.
        assertTrue(appRequests(server).toString(), appRequests(server).stream().anyMatch(r -> r.startsWith(
                "stand-in: POST https://ntiku.api.service.example/home/setTargetScore") && r.contains("80")));
    }

    @Test
    public void aFailedLoadShowsTheNoNetworkView() throws Exception {
        // No reply files are written in this test, so the score request fails.
        QBankHomeTargetScoreActivity page = Robolectric.buildActivity(QBankHomeTargetScoreActivity.class).setup().get();
        View noNet = page.findViewById(R.id.qbank_home_target_score_no_net_ll);
        Host.waitFor(() -> noNet.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, noNet.getVisibility());
        // The list is hidden while the no-network view shows.
        assertEquals(View.GONE, page.findViewById(R.id.qbank_home_target_score_more_score_rv).getVisibility());
    }
}
