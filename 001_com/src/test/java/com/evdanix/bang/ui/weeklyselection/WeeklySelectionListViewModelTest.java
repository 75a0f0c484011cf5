package com.evdanix.bang.ui.weeklyselection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static testsupport.Host.appRequests;

import com.evdanix.bang.app.DuiaAppInfoHelper;
import com.evdanix.bang.app.Injection;
import com.evdanix.bang.utils.AppUtils;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;

import java.io.IOException;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import io.reactivex.Observable;
import me.jessyan.retrofiturlmanager.RetrofitUrlManager;
import unnamed.AppConfigManager;
import unnamed.AppContextHolder2;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import standin.server.ServerStandIn;

/**
 * The weekly selection list pages through the compilations ten at a time: a page with items moves
 * the index on, and an empty page on load-more tells the page there is no more data.
 */
@RunWith(RobolectricTestRunner.class)
public class WeeklySelectionListViewModelTest {

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    private ServerStandIn server;
    private Path answer;
    // the view model holds its page weakly, as a page holds itself; the test keeps it alive
    private final PageLifecycle page = new PageLifecycle();

    @Before
    public void setUp() throws IOException {
        // what the module's start does first (ApplicatonDelegate.onCreate): the context holder, then the app info,
        // whose environment picks the hosts
        AppContextHolder2.init(RuntimeEnvironment.getApplication());
        AppConfigManager.setCustomImpl(new DuiaAppInfoHelper(), true);
        RetrofitUrlManager.getInstance().putDomain("BANG_HEADER", AppUtils.getBangBaseUrl());
        RetrofitUrlManager.getInstance().setGlobalDomain(AppUtils.getBangBaseUrl());
        server = ServerStandIn.start(data.getRoot().toPath());
        URI url = URI.create(AppUtils.getBangBaseUrl() + "newIndex/getCompilationsList");
        answer = data.getRoot().toPath().resolve(url.getHost() + "/POST" + url.getPath());
        Files.createDirectories(answer.getParent());
    }

    @After
    public void tearDown() throws IOException {
        server.close();
    }

    @Test
    public void pagesUntilAnEmptyPage() throws Exception {
        WeeklySelectionListViewModel viewModel =
                new WeeklySelectionListViewModel(RuntimeEnvironment.getApplication(), Injection.provideBangRepository());
        viewModel.injectLifecycleProvider(page);
        List<String> events = new CopyOnWriteArrayList<>();
        viewModel.getDataComplete.observeForever(events::add);
        boolean[] noMore = {false};
        viewModel.getDataCompleteWithNoData.observeForever(o -> noMore[0] = true);

        write("{\"state\":0,\"resInfo\":[{\"id\":1,\"title\":\"第一周\"},{\"id\":2,\"title\":\"第二周\"}]}");
        viewModel.getWeeklySelectionList("normal");
        waitFor(() -> viewModel.mCompilationList.getValue() != null);
        assertEquals("第二周", viewModel.mCompilationList.getValue().get(1).getTitle());
        assertEquals("normal", events.get(0));

        write("{\"state\":0,\"resInfo\":[]}");
        viewModel.loadMore.execute();
        waitFor(() -> noMore[0]);
        List<String> requests = appRequests(server, "newIndex/getCompilationsList");
        assertTrue(requests.toString(), requests.get(0).contains("idx=1&len=10"));
        assertTrue(requests.toString(), requests.get(1).contains("idx=2&len=10"));
    }

    private void write(String json) throws IOException {
        Files.write(answer, json.getBytes(StandardCharsets.UTF_8));
    }

    // The answer comes on an io thread and is handed to the main looper, which the test runs.
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    /** The page's lifecycle, which lasts for the whole test. */
    private static class PageLifecycle implements LifecycleProvider<Object> {
        @Override
        public Observable<Object> lifecycle() {
            return Observable.never();
        }

        @Override
        public <T> LifecycleTransformer<T> bindUntilEvent(Object event) {
            return RxLifecycle.bindUntilEvent(lifecycle(), event);
        }

        @Override
        public <T> LifecycleTransformer<T> bindToLifecycle() {
            return RxLifecycle.bind(lifecycle());
        }
    }
}
