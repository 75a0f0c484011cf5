/*
 * Opens the teacher Q&A list with class id 31, sku 5 and a class name, after writing the server's
 * answer for the list request. It then checks the adapter's items, the empty text, or that the
 * loading dialog is gone after a failed subscribe. answer wraps the JSON in a state-0 envelope
 * under host/POST/path. start builds the activity through its full setup. Each test waits on a
 * condition before asserting. setUp gives privacy consent and initialises signing before the
 * server starts, and tearDown closes it.
 */
package com.evdanix.ai_class.ui_new.teacher_dialogue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static testsupport.Host.agreePrivacy;
import static testsupport.Host.appRequests;
import static testsupport.Host.waitFor;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.ai_class.R;
import com.evdanix.signature.SignatureUtils;
import com.evdanix.tool_core.view.ProgressDialog;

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
import testsupport.Host;

/**
 * The class home's teacher Q&A entry (action 81) opens the Q&A list with the class, its sku and name: the list shows
 * the sessions the server answers, each given the class it was listed for; with none it shows its empty text.
 */
@RunWith(RobolectricTestRunner.class)
public class TeacherDialogueListActivityTest {

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    private ServerStandIn server;

    @Before
    public void setUp() throws IOException {
        agreePrivacy();
        SignatureUtils.init(RuntimeEnvironment.getApplication(), 5, "device-token");
        server = ServerStandIn.start(data.getRoot().toPath());
    }

    @After
    public void tearDown() throws IOException {
        server.close();
    }

    @Test
    public void listsTheClassSessions() throws Exception {
        // Two sessions with states 2 and 0. The adapter is expected to keep both, in this order.
        answer("[{\"id\":11,\"name\":\"Tax law Q&A\",\"states\":2,\"type\":1,\"classStartTime\":\"19:00\",\"classEndTime\":\"20:00\"},"
                + "{\"id\":12,\"name\":\"Audit Q&A\",\"states\":0,\"type\":1,\"classStartTime\":\"19:00\",\"classEndTime\":\"20:00\"}]");

        TeacherDialogueListActivity activity = start();
        RecyclerView list = activity.findViewById(R.id.rlv_teacher_dialogue);
        // The test treats a set adapter as the sign that the list load has finished.
        waitFor(() -> list.getAdapter() != null);

        TDLAdapter adapter = (TDLAdapter) list.getAdapter();
        assertEquals(2, adapter.getItemCount());
        assertEquals("Tax law Q&A", adapter.getMDataArrayList().get(0).getName());
        // The answer has no class fields, so class id 31 and the class name come from the intent
        // extras in start. orderNum 1 on the second item matches its zero-based position.
        assertEquals(31, adapter.getMDataArrayList().get(1).getClassId());
        assertEquals("Accounting class", adapter.getMDataArrayList().get(1).getClassName());
        assertEquals(1, adapter.getMDataArrayList().get(1).getOrderNum());
        // The request log goes into the failure message. The list request must have been a POST to
        // the list path.
        assertTrue(appRequests(server).toString(), appRequests(server).stream().anyMatch(line ->
                line.startsWith("stand-in: POST https://ketang.api.learnhub.example/classes/classfamousDialogueList")));
    }

    @Test
    public void noSessionsShowsTheEmptyText() throws Exception {
        answer("[]");

        TeacherDialogueListActivity activity = start();
        View empty = activity.findViewById(R.id.tv_teacher_dialogue_empty);
        // An empty resInfo array shows the empty text and hides the list, as the next two asserts
        // check.
        waitFor(() -> empty.getVisibility() == View.VISIBLE);

        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.rlv_teacher_dialogue).getVisibility());
    }

    @Test
    public void aFailedSubscriptionTakesTheLoadingAway() throws Exception {
        answer("[{\"id\":12,\"name\":\"Audit Q&A\",\"states\":0,\"type\":1,\"classStartTime\":\"19:00\",\"classEndTime\":\"20:00\"}]");
        TeacherDialogueListActivity activity = start();
        RecyclerView list = activity.findViewById(R.id.rlv_teacher_dialogue);
        waitFor(() -> list.getAdapter() != null);
        // findViewHolderForAdapterPosition returns null until the RecyclerView has laid out its
        // children, so the activity is laid out before position 0 is tapped.
        Host.layOut(activity);

        // the server has no answer for the subscription, so it fails
        Host.tap(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.v_td_content));
        // Both conditions must hold: the subscribe request was sent, and no ProgressDialog
        // fragment is left. So the failure path has dismissed the loading.
        waitFor(() -> !appRequests(server, "classes/saveUserSubscribe").isEmpty() && activity.getSupportFragmentManager()
                .getFragments().stream().noneMatch(f -> f instanceof ProgressDialog));

        // Exactly one subscribe request was logged for the single tap.
        assertEquals(1, appRequests(server, "classes/saveUserSubscribe").size());
        assertTrue(activity.getSupportFragmentManager().getFragments().stream().noneMatch(f -> f instanceof ProgressDialog));
    }

    private TeacherDialogueListActivity start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TeacherDialogueListActivity.class);
        // These extras are the source of the class id 31 and class name asserted on the listed
        // items.
        intent.putExtra("classId", 31);
        intent.putExtra("skuId", 5);
        intent.putExtra("className", "Accounting class");
        return Robolectric.buildActivity(TeacherDialogueListActivity.class, intent).setup().get();
    }

    private void answer(String resInfo) throws IOException {
        // The answer file path is the host, then POST, then the request path, under the folder
        // root.
        Path file = data.getRoot().toPath().resolve("ketang.api.learnhub.example/POST/classes/classfamousDialogueList");
        Files.createDirectories(file.getParent());
        // For example, answer("[]") writes {"state":0,"stateInfo":"ok","resInfo":[]}.
        Files.write(file, ("{\"state\":0,\"stateInfo\":\"ok\",\"resInfo\":" + resInfo + "}").getBytes(StandardCharsets.UTF_8));
    }
}
