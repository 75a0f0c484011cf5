/*
 * Starts LearningRecordActivity under Robolectric and checks its four-tab indicator. It also
 * checks that the lessons tab's page sends its watch-record request to
 * ketang.api.learnhub.example. No answer file is written, so the test checks the request that was
 * made, not what the page shows.
 */
package com.evdanix.ai_class.ui.learningrecord;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static testsupport.Host.agreePrivacy;
import static testsupport.Host.appRequests;
import static testsupport.Host.waitFor;

import android.content.Intent;
import android.widget.TextView;

import com.evdanix.ai_class.R;
import com.evdanix.signature.SignatureUtils;
import com.shizhefei.view.indicator.FixedIndicatorView;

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

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import standin.server.ServerStandIn;

/**
 * The learning record page: one tab per record kind (recorded lessons, uploads, homework, posts); the lessons tab
 * asks the server for the student's class watch records.
 */
@RunWith(RobolectricTestRunner.class)
public class LearningRecordActivityTest {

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
    public void showsTheRecordTabsAndAsksForTheWatchRecords() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LearningRecordActivity.class);
        // setup takes the activity through create, start and resume, so the indicator is already
        // filled when it is read.
        LearningRecordActivity activity = Robolectric.buildActivity(LearningRecordActivity.class, intent).setup().get();

        FixedIndicatorView tabs = activity.findViewById(R.id.view_indicator);
        // Four tab views, one per record kind. Titles are checked only at index 0 and index 2.
        assertEquals(4, tabs.getChildCount());
        assertEquals("录播", ((TextView) tabs.getItemView(0)).getText().toString());
        assertEquals("作业", ((TextView) tabs.getItemView(2)).getText().toString());

        // each record page loads 800 ms after it resumes
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The request still goes out asynchronously, so the test polls the server's request log
        // until it appears.
        waitFor(() -> appRequests(server).stream().anyMatch(line -> line.contains("/classes/downLoadClassRecord")));
        // The full prefix pins the method, host and path together. The request list becomes the
        // failure message.
        assertTrue(appRequests(server).toString(), appRequests(server).stream().anyMatch(line ->
                line.startsWith("stand-in: POST https://ketang.api.learnhub.example/classes/downLoadClassRecord")));
    }
}
