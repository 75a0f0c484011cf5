/*
 * Runs AnswerViewModel against responses served from the temporary folder for the ntiku host,
 * observing its LiveData with observeForever and reading the loaded titles from the shared
 * PaperManager. The first test loads a paper, checks its mode, its timing and the group
 * introduction inserted into the title list, then submits and parses the logged request body. The
 * second seeds PaperManager with a list's paper and paging parameters, checks that opening it
 * sends no request, and checks that the next load fetches the following page and appends it.
 */
package com.evdanix.qbankbase.ui.answer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static testsupport.Host.appRequests;

import android.content.Intent;

import com.evdanix.qbankbase.bean.Paper;
import com.evdanix.qbankbase.bean.Title;
import com.evdanix.qbankbase.bean.TitleGroup;
import com.evdanix.qbankbase.ui.answer.viewmodel.AnswerViewModel;
import com.evdanix.qbankbase.utils.PaperManager;
import com.evdanix.signature.SignatureUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.server.ServerStandIn;
import testsupport.Host;

/**
 * The older answer page's paper (AnswerViewModel, as QbankAnswerActivity drives it: readIntent, loadPaper, then
 * submitAnswers), from the old question bank host.
 */
@RunWith(RobolectricTestRunner.class)
public class AnswerViewModelTest {

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    private ServerStandIn server;
    /**
     * Collects every paper emitted on getPaperLiveData; JUnit makes a new instance for each test,
     * so the list starts empty each time.
     */
    private final List<Paper<TitleGroup>> shown = new ArrayList<>();

    @Before
    public void setUp() throws IOException {
        SignatureUtils.init(RuntimeEnvironment.getApplication(), 5, "device-token");
        server = ServerStandIn.start(data.getRoot().toPath());
        // Clearing the PaperManager instance keeps one test's titles and list parameters out of
        // the next.
        PaperManager.getInstance().clear();
    }

    @After
    public void tearDown() throws IOException {
        server.close();
        PaperManager.getInstance().clear();
    }

    /**
     * Writes the whole response body as given, with no envelope added.
     */
    private void serve(String path, String json) throws IOException {
        Path answer = data.getRoot().toPath().resolve("ntiku.api.service.example/POST/" + path);
        Files.createDirectories(answer.getParent());
        Files.write(answer, json.getBytes(StandardCharsets.UTF_8));
    }

    private AnswerViewModel open(Intent intent) {
        AnswerViewModel model = new AnswerViewModel(RuntimeEnvironment.getApplication());
        model.readIntent(intent);
        // The observer is attached before loadPaper runs, so the first emitted paper lands in
        // shown.
        model.getPaperLiveData().observeForever(shown::add);
        model.loadPaper();
        return model;
    }

    @Test
    public void aRealPaperIsTimedWithGroupIntrosAndSubmitsEachTitlesScore() throws Exception {
        serve("answer/loadPaper", "{\"state\":0,\"resInfo\":{\"a\":\"u-77\",\"b\":\"p-5\",\"c\":5,\"d\":\"2019 paper\","
                + "\"f\":0,\"h\":3,\"i\":90,\"as\":["
                + "{\"a\":1,\"c\":\"Single choice\",\"d\":\"One answer each\",\"as\":[{\"a\":11,\"j\":1,\"k\":2},{\"a\":12,\"j\":1,\"k\":2}]},"
                + "{\"a\":2,\"c\":\"Judgement\",\"d\":\"True or false\",\"as\":[{\"a\":21,\"j\":3,\"k\":1}]}]}}");
        // The submit response's resInfo carries f 100, and the submitted paper below reports state
        // 100.
        serve("answer/submitAnswers", "{\"state\":0,\"resInfo\":{\"a\":\"u-77\",\"c\":5,\"f\":100}}");
        List<Paper<TitleGroup>> submitted = new ArrayList<>();

        // Source 4 with a primary key loads the paper from the server.
        AnswerViewModel model = open(new Intent().putExtra("QBANK_PAPER_SOURCE", 4).putExtra("QBANK_PRIMARY_KEY", "p-5"));
        model.getPaperLiveData2().observeForever(submitted::add);
        Host.waitFor(() -> !shown.isEmpty());

        // Loaded this way, the paper gets answer mode 3, is timed and starts in state 0.
        assertEquals(3, model.answerMode);
        assertTrue(model.timed);
        assertEquals(0, model.paperState);
        // Loading stamps the paper with its creation time.
        assertTrue(shown.get(0).getCreatePaperTime() > 0);
        List<Title> titles = PaperManager.getInstance().getTitles();
        // the second group opens with its introduction page
        assertEquals(4, titles.size());
        // Index 2 is the introduction page of the "Judgement" group, with id -9 and the group's
        // name; the first group gets none here, so its titles keep indices 0 and 1.
        assertEquals(-9, titles.get(2).getTitleId());
        assertEquals("Judgement", titles.get(2).getTitleGroupName());
        // Title 21 sits after the introduction at index 3, and getTitleNumber(21) returns 3.
        assertEquals(3, PaperManager.getInstance().getTitleNumber(21));
        // the stand-in logs a request once it has answered it
        Host.waitFor(() -> !appRequests(server, "/answer/").isEmpty());
        assertTrue(appRequests(server, "/answer/").get(0), appRequests(server, "/answer/").get(0).startsWith(
                "stand-in: POST https://ntiku.api.service.example/answer/loadPaper"));

        // Scores are set on the shared Title objects that submitAnswers reads; title 21 and the
        // introduction stay unscored.
        titles.get(0).setUserScore(2);
        titles.get(1).setUserScore(0);
        // The argument 3 reaches the request body as field d, which is checked below.
        model.submitAnswers(3);
        Host.waitFor(() -> !submitted.isEmpty());
        // The submit is the second logged /answer/ request, after loadPaper.
        Host.waitFor(() -> appRequests(server, "/answer/").size() > 1);

        assertEquals(100, submitted.get(0).getPaperState());
        String request = appRequests(server, "/answer/").get(1);
        assertTrue(request, request.contains("/answer/submitAnswers"));
        // The JSON body is cut from the log line between its first '{' and last '}'; Gson reads
        // untyped numbers as Double, so 3 comes back as 3.0.
        HashMap<String, Object> body = new Gson().fromJson(request.substring(request.indexOf('{'), request.lastIndexOf('}') + 1),
                new TypeToken<HashMap<String, Object>>() { }.getType());
        assertEquals("u-77", body.get("a"));
        assertEquals(3.0, body.get("d"));
        List<?> answers = (List<?>) body.get("as");
        // Four entries: the introduction page is sent along with the three titles.
        assertEquals(4, answers.size());
        // an exam sends scores and no states
        assertEquals("2.0", ((java.util.Map<?, ?>) answers.get(0)).get("c"));
        // Set scores are sent as strings, 2 as "2.0" and 0 as "0.0".
        assertEquals("", ((java.util.Map<?, ?>) answers.get(0)).get("b"));
        assertEquals("0.0", ((java.util.Map<?, ?>) answers.get(1)).get("c"));
    }

    @Test
    public void wrongTitlesAreBrowsedFromTheListAndPagedOn() throws Exception {
        // Builds a paper as a list would hand it over, with one group holding title 31.
        Paper<TitleGroup> listed = new Gson().fromJson("{\"a\":\"w\",\"h\":2,\"as\":[{\"a\":1,\"as\":[{\"a\":31,\"j\":1}]}]}",
                new TypeToken<Paper<TitleGroup>>() { }.getType());
        PaperManager.getInstance().setPaper(listed);
        HashMap<String, Object> params = new HashMap<>();
        params.put("a", 5);
        params.put("d", 1);
        // The same map is changed in place before the next load, and the later assertion expects
        // the next request to carry the updated d.
        PaperManager.getInstance().setListParams(params);
        // The next page holds title 32 only.
        serve("answer/loadPaper", "{\"state\":0,\"resInfo\":{\"a\":\"w\",\"as\":[{\"a\":1,\"as\":[{\"a\":32,\"j\":1}]}]}}");
        List<Integer> pageStates = new ArrayList<>();

        // Source 6 with no primary key opens the paper already held in PaperManager.
        AnswerViewModel model = open(new Intent().putExtra("QBANK_PAPER_SOURCE", 6));
        model.getAnswerLiveData3().observeForever(e -> pageStates.add(e.getCode()));
        Host.waitFor(() -> !shown.isEmpty());

        // the list's own titles, shown at once and for reading only
        assertEquals(5, model.answerMode);
        assertEquals(100, model.paperState);
        assertEquals(1, PaperManager.getInstance().getTitles().size());
        // Opening the list's paper sends nothing to the server.
        assertTrue(appRequests(server).toString(), appRequests(server, "/answer/").isEmpty());

        params.put("d", 2);
        model.loadPaper();
        // The test waits for code 200 on getAnswerLiveData3 as the sign that the page has arrived.
        Host.waitFor(() -> pageStates.contains(200));

        // The page is appended: title 31 stays at index 0 and 32 follows it.
        assertEquals(2, PaperManager.getInstance().getTitles().size());
        assertEquals(32, PaperManager.getInstance().getTitle(1).getTitleId());
        Host.waitFor(() -> !appRequests(server, "/answer/").isEmpty());
        assertTrue(appRequests(server, "/answer/").get(0), appRequests(server, "/answer/").get(0).contains("\"d\":2"));
    }
}
