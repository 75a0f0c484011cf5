/*
 * Each test writes answer files for the rank path on both hosts, or leaves them out. It then calls
 * request(), which clears both result fields and passes getRankList an observer that stores either
 * the ranks or the error. Host.waitFor then polls until one of them is set. In the first test the
 * second request runs after the answer files are deleted, so the server answers 404. The only way
 * to pass is then to deliver the ranks kept from the first request.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static testsupport.Host.waitFor;
import static testsupport.Host.appRequests;

import com.evdanix.duiabang.bean.PriticeRank;
import com.evdanix.duiba.base_core.http.ApiObserver;
import com.evdanix.duiba.base_core.http.BaseModle;
import com.trello.rxlifecycle2.components.support.RxFragment;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.ServerStandIn;

/**
 * The learn page's practice ranking (DuiabangApiRepository.getRankList, a cached request): the
 * server's ranks are handed on and kept; when the request fails later, the ranks kept last are
 * shown; with nothing kept the failure reaches the page.
 */
@RunWith(RobolectricTestRunner.class)
public class DuiabangApiRepositoryTest {

    /**
     * Both hosts get the same answer and the same deletion, so the test holds whichever
     * environment the app's start chose.
     */
    private static final String[] HOSTS = {"club.test.campus.example", "club.campus.example"};

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    private ServerStandIn server;
    /**
     * Set from the observer's callbacks and cleared at the start of every request, so a result
     * never carries over from an earlier request.
     */
    private List<PriticeRank> ranks;
    private Throwable failure;

    @Before
    public void setUp() throws IOException {
        server = ServerStandIn.start(data.getRoot().toPath());
    }

    @After
    public void tearDown() throws IOException {
        server.close();
    }

    @Test
    public void aFailedRankRequestShowsTheRanksKeptLast() throws Exception {
        answer("{\"state\":0,\"stateInfo\":\"ok\",\"resInfo\":["
                + "{\"rightRate\":90,\"rank\":1,\"userId\":7,\"paperId\":12},"
                + "{\"rightRate\":80,\"rank\":2,\"userId\":8,\"paperId\":12}]}");
        request("12");
        // The failure is the assertion's message, so a missing result shows the error the page
        // would have seen.
        assertNotNull(String.valueOf(failure), ranks);
        assertEquals(2, ranks.size());

        for (String host : HOSTS) {
            // With the answer files gone, the server answers the next rank request with 404.
            Files.delete(data.getRoot().toPath().resolve(host + "/POST/api/practice/rank"));
        }
        request("12");

        // The 404 must not reach the page; the ranks arrive instead, with the first still at
        // rightRate 90 from the first answer.
        assertNull(failure);
        assertEquals(2, ranks.size());
        assertEquals(90, ranks.get(0).getRightRate());
        // Filtering by the rank path leaves out unrelated background requests; the last match is
        // the second, failed request.
        List<String> requests = appRequests(server, "/api/practice/rank");
        assertTrue(requests.toString(), requests.get(requests.size() - 1).matches(
                "stand-in: POST https?://club\\.(test\\.)?campus\\.example/api/practice/rank .*pid=12.* -> 404"));
    }

    @Test
    public void withNothingKeptTheFailureReachesThePage() throws Exception {
        // Paper 13 uses its own id, distinct from the other test's 12, and no answer file exists
        // for the path, so the request fails.
        request("13");

        assertNull(ranks);
        assertNotNull(failure);
    }

    private void request(String paperId) throws InterruptedException {
        ranks = null;
        failure = null;
        // The anonymous RxFragment serves only as the lifecycle argument getRankList takes; it is
        // never attached to an activity.
        new DuiabangApiRepository().getRankList(new RxFragment() { }, new ApiObserver<BaseModle<List<PriticeRank>>>() {
            @Override
            public void onSuccess(BaseModle<List<PriticeRank>> baseModule) {
                ranks = baseModule.getResInfo();
            }

            @Override
            public void onFailure(BaseModle<List<PriticeRank>> baseModule, Throwable e) {
                failure = e;
            }

            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable d) {
            }

            @Override
            public void onComplete() {
            }
        }, paperId);
        // Polling stops as soon as either callback has run.
        waitFor(() -> ranks != null || failure != null);
    }

    // The API host is the test or the release one, as the app's start leaves the environment.
    private void answer(String body) throws IOException {
        // One identical file per host, at host/POST/api/practice/rank, which is where the server
        // looks for this POST's answer.
        for (String host : HOSTS) {
            Path answer = data.getRoot().toPath().resolve(host + "/POST/api/practice/rank");
            Files.createDirectories(answer.getParent());
            Files.write(answer, body.getBytes(StandardCharsets.UTF_8));
        }
    }
}
