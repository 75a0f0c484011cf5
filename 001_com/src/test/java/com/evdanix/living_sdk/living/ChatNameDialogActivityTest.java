/*
 * Writes one canned answer for the live-start request and starts the server over the folder. It
 * opens ChatNameDialogActivity with a user id and a live id, waits for the name from that answer
 * to appear, and checks that the request went out as a POST. It then confirms and checks result
 * code 777, the name in the "NickName" extra, and that the page finishes.
 */
package com.evdanix.living_sdk.living;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Host.agreePrivacy;
import static testsupport.Host.appRequests;
import static testsupport.Host.waitFor;

import android.content.Intent;
import android.widget.TextView;

import com.evdanix.living_sdk.R;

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

/**
 * The old live SDK's chat name dialog: it asks the server for the user's chat name in the class,
 * shows it, and hands the name shown back to the room (result 777) when confirmed.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatNameDialogActivityTest {

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    private ServerStandIn server;

    @Before
    public void setUp() throws Exception {
        agreePrivacy();
        // The answer lives at folder/host/POST/path. Its resInfo is the plain name string the
        // dialog should show.
        Path answer = data.getRoot().toPath().resolve("api.learnhub.example/POST/liveOnlineStartNew");
        Files.createDirectories(answer.getParent());
        Files.write(answer, "{\"state\":0,\"resInfo\":\"Student 12\"}".getBytes(StandardCharsets.UTF_8));
        server = ServerStandIn.start(data.getRoot().toPath());
    }

    @After
    public void tearDown() throws Exception {
        server.close();
    }

    @Test
    public void showsTheServersNameAndReturnsItWhenConfirmed() throws Exception {
        // Both ids are passed as int extras under the keys "USERID" and "LIVEID".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatNameDialogActivity.class)
                .putExtra("USERID", 5).putExtra("LIVEID", 9);
        ChatNameDialogActivity page = Robolectric.buildActivity(ChatNameDialogActivity.class, intent).setup().get();
        TextView name = page.findViewById(R.id.tv_name);

        // The request runs off the main thread, so the test polls until the text view shows the
        // name from the answer.
        waitFor(() -> "Student 12".equals(name.getText().toString()));
        assertEquals("Student 12", name.getText().toString());
        // On failure the message prints the full request log. The needle checks both the method
        // and the full request URL.
        assertTrue(appRequests(server).toString(),
                appRequests(server).toString().contains("POST https://api.learnhub.example/liveOnlineStartNew"));

        // No looper idling is needed here, because the result code and the intent are already set
        // when the click returns.
        page.findViewById(R.id.tv_positive).performClick();
        assertEquals(777, shadowOf(page).getResultCode());
        assertEquals("Student 12", shadowOf(page).getResultIntent().getStringExtra("NickName"));
        assertTrue(page.isFinishing());
    }
}
