/*
 * Checks that PublicClassViewModel.fetchPublicClasses merges the recent and today's lists, sorts
 * them and groups them into rows. It publishes these rows through LiveData, together with the
 * first class and a network state. Answers are JSON files under the temporary folder, read by
 * ServerStandIn. The tests poll the LiveData values because the fetch completes after
 * fetchPublicClasses returns.
 */
package com.android.duia.courses.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static testsupport.Host.waitFor;

import com.android.duia.courses.model.PublicClassBean;
import com.android.duia.courses.net.Status;
import com.evdanix.signature.SignatureUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import standin.server.ServerStandIn;

/**
 * The public-class list the course page shows: the recent and today's classes the server answers, in start-date
 * order (on one day, state 1 before state 0 before state 2), each day under a date header row; the page's failure
 * state when the server has no answer.
 */
@RunWith(RobolectricTestRunner.class)
public class PublicClassViewModelTest {

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    private ServerStandIn server;

    @Before
    public void setUp() throws IOException {
        SignatureUtils.init(RuntimeEnvironment.getApplication(), 5, "device-token");
        server = ServerStandIn.start(data.getRoot().toPath());
    }

    @After
    public void tearDown() throws IOException {
        server.close();
    }

    @Test
    public void classesAreSortedAndGroupedByDay() throws Exception {
        // Recent holds id 1 (day 200, state 0) and id 2 (day 100). Today holds id 3 (day 200,
        // state 1). Expected rows: header 100, id 2, header 200, id 3, id 1. That is five rows
        // from three classes over two days.
        answer("live/findRecent", "[{\"id\":1,\"title\":\"Day two, state 0\",\"startDate\":200,\"states\":0},"
                + "{\"id\":2,\"title\":\"Day one\",\"startDate\":100,\"states\":0}]");
        answer("live/findToday", "[{\"id\":3,\"title\":\"Day two, state 1\",\"startDate\":200,\"states\":1}]");

        PublicClassViewModel model = new PublicClassViewModel();
        model.fetchPublicClasses(5);
        // getPublicClasses stays null until a result is posted, so a non-null value marks
        // completion.
        waitFor(() -> model.getPublicClasses().getValue() != null);

        List<PublicClassBean> rows = model.getPublicClasses().getValue();
        assertEquals(5, rows.size());
        assertTrue(rows.get(0).isGroup());
        assertEquals(100, rows.get(0).getStartDate());
        assertEquals("Day one", rows.get(1).getTitle());
        assertTrue(rows.get(2).isGroup());
        assertEquals(200, rows.get(2).getStartDate());
        assertEquals("Day two, state 1", rows.get(3).getTitle());
        assertEquals("Day two, state 0", rows.get(4).getTitle());
        assertFalse(rows.get(4).isGroup());
        // The first class is the earliest real class, Day one, not the header row in front of it.
        assertEquals("Day one", model.getFirstClass().getValue().getTitle());
        assertEquals(Status.SUCCESS, model.getNetworkState().getValue().getStatus());
    }

    @Test
    public void noAnswerIsTheFailureState() throws Exception {
        PublicClassViewModel model = new PublicClassViewModel();
        model.fetchPublicClasses(5);
        // With no answer files the state moves off LOADING. The test waits for that rather than
        // for the list, which stays null on failure.
        waitFor(() -> model.getNetworkState().getValue().getStatus() != Status.LOADING);

        assertEquals(Status.FAILED, model.getNetworkState().getValue().getStatus());
        assertEquals(null, model.getPublicClasses().getValue());
    }

    /**
     * Wraps a resInfo list in the state-0 envelope and writes it at ketang.api.example/POST/ plus
     * the given path.
     */
    private void answer(String path, String list) throws IOException {
        Path file = data.getRoot().toPath().resolve("ketang.api.example/POST/" + path);
        Files.createDirectories(file.getParent());
        Files.write(file, ("{\"state\":0,\"stateInfo\":\"ok\",\"resInfo\":" + list + "}").getBytes(StandardCharsets.UTF_8));
    }
}
