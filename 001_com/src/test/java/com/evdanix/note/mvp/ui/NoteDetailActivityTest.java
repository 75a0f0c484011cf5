/*
 * Opens a note's detail page the way a note list does, through NoteDetailActivity.startActivity
 * from a FragmentActivity, and builds the page from the intent that call started. No detail answer
 * is written, so the server answers the detail request with 404. The test waits on its own
 * looper-driven loop until the page shows the page number and content of the note it was handed.
 */
package com.evdanix.note.mvp.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static testsupport.Host.agreePrivacy;
import static testsupport.Host.appRequests;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.evdanix.note.R;
import com.evdanix.note.mvp.data.NoteBean;

import java.io.IOException;
import java.util.function.Supplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import standin.server.ServerStandIn;

/**
 * A note's detail page, opened as the note lists open it (NoteDetailActivity.startActivity with
 * the listed note): when the server has no detail for the note, the page shows the listed copy.
 */
@RunWith(RobolectricTestRunner.class)
public class NoteDetailActivityTest {

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    private ServerStandIn server;

    @Before
    public void setUp() throws IOException {
        agreePrivacy();
        server = ServerStandIn.start(data.getRoot().toPath());
    }

    @After
    public void tearDown() throws IOException {
        server.close();
    }

    @Test
    public void aNoteWhoseDetailFailsShowsTheListedCopy() throws Exception {
        // The values the checks tie together: 12 is shown as 第12页, 5 is sent as nid=5, and
        // "derivatives" is the content shown.
        NoteBean note = new NoteBean("", 12, 5, "derivatives", 11, 0L, false, "Calculus", "");
        FragmentActivity list = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        NoteDetailActivity.startActivity(list, note);
        Intent intent = Shadows.shadowOf(list).getNextStartedActivity();

        NoteDetailActivity page = Robolectric.buildActivity(NoteDetailActivity.class, intent).setup().get();
        TextView pageNum = page.findViewById(R.id.note_page_num);
        // Yields the page-number view once it shows 第12页, or null if it never does in time.
        Object shown = waitFor(() -> "第12页".contentEquals(pageNum.getText()) ? pageNum : null);

        assertNotNull(appRequests(server).toString(), shown);
        assertEquals("derivatives", ((TextView) page.findViewById(R.id.note_content)).getText().toString());
        // No detail file was written, so the getNoteDetail request for nid 5 is logged with a 404.
        assertTrue(appRequests(server).toString(), appRequests(server).stream()
                .anyMatch(line -> line.contains("api/note/getNoteDetail") && line.contains("nid=5") && line.endsWith("404")));
    }

    // The answers come on io threads and are handed to the main looper, which the test runs.
    private static <T> T waitFor(Supplier<T> value) throws InterruptedException {
        // Up to 500 rounds of 20 ms, about ten seconds, draining the looper before each sleep.
        for (int i = 0; i < 500 && value.get() == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        // One last drain, then the value is returned. It can still be null, which the caller's
        // assertNotNull reports.
        ShadowLooper.idleMainLooper();
        return value.get();
    }
}
