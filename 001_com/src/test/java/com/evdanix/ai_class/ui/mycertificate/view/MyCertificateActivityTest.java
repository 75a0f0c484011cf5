/*
 * Starts MyCertificateActivity against a getProfessionalCertificate answer and checks the list and
 * the ProgressFrameLayout state. With two certificates, the RecyclerView gets a
 * MyCertificateAdapter that holds both in answer order, and the layout shows content. With an
 * empty list, no adapter is set and the layout shows its empty state. start() and answer() keep
 * the Intent and the file path in one place.
 */
package com.evdanix.ai_class.ui.mycertificate.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static testsupport.Host.agreePrivacy;
import static testsupport.Host.waitFor;
import static testsupport.Host.appRequests;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.ai_class.R;
import com.evdanix.ai_class.ui.mycertificate.adapter.MyCertificateAdapter;
import com.evdanix.signature.SignatureUtils;
import com.evdanix.tool_core.view.ProgressFrameLayout;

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

/**
 * My certificates: the page lists the certificates the server answers; with none it shows its empty state.
 */
@RunWith(RobolectricTestRunner.class)
public class MyCertificateActivityTest {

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
    public void listsTheServersCertificates() throws Exception {
        // Two entries, so an item count of 2 and the first title tie the list to this answer.
        answer("[{\"title\":\"Junior accountant\",\"url\":\"cert/1.png\"},{\"title\":\"Tax adviser\",\"url\":\"cert/2.png\"}]");

        MyCertificateActivity activity = start();
        RecyclerView list = activity.findViewById(R.id.rv_myclass_certificate);
        // The adapter is set only once the answer has been handled, so a non-null adapter marks
        // the load as done.
        waitFor(() -> list.getAdapter() != null);

        MyCertificateAdapter adapter = (MyCertificateAdapter) list.getAdapter();
        assertEquals(2, adapter.getItemCount());
        assertEquals("Junior accountant", adapter.getDatas().get(0).getTitle());
        // With items present, the state layout switches to its content view.
        assertTrue(((ProgressFrameLayout) activity.findViewById(R.id.state_layout)).isContent());
        // The request log proves a POST reached the certificate path on this host. The whole log
        // becomes the failure message.
        assertTrue(appRequests(server).toString(), appRequests(server).stream().anyMatch(line ->
                line.startsWith("stand-in: POST https://ketang.api.learnhub.example/classes/getProfessionalCertificate")));
    }

    @Test
    public void noCertificatesShowsTheEmptyState() throws Exception {
        answer("[]");

        MyCertificateActivity activity = start();
        ProgressFrameLayout state = activity.findViewById(R.id.state_layout);
        // The empty state is reached asynchronously, so the test polls isEmpty before asserting.
        waitFor(state::isEmpty);

        assertTrue(state.isEmpty());
        // An empty answer leaves the RecyclerView with no adapter at all, not with an empty one.
        assertNull(((RecyclerView) activity.findViewById(R.id.rv_myclass_certificate)).getAdapter());
    }

    private MyCertificateActivity start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyCertificateActivity.class);
        return Robolectric.buildActivity(MyCertificateActivity.class, intent).setup().get();
    }

    /**
     * Both tests call this before start(), so the file is already in place when the page first
     * loads. Only the resInfo part varies; the envelope is always state 0.
     */
    private void answer(String resInfo) throws IOException {
        Path file = data.getRoot().toPath().resolve("ketang.api.learnhub.example/POST/classes/getProfessionalCertificate");
        Files.createDirectories(file.getParent());
        Files.write(file, ("{\"state\":0,\"stateInfo\":\"ok\",\"resInfo\":" + resInfo + "}").getBytes(StandardCharsets.UTF_8));
    }
}
