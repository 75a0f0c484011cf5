package com.evdanix.bang.ui.home;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static testsupport.Host.agreePrivacy;
import static testsupport.Host.appRequests;

import android.app.Application;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.bang.app.DuiaAppInfoHelper;
import com.evdanix.bang.utils.AppUtils;
import com.evdanix.signature.SignatureUtils;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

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
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.Supplier;

import standin.server.ServerStandIn;
import unnamed.AppConfigManager;
import unnamed.AppContextHolder2;

/**
 * The main page's home tab: HomeFragment opens on its recommend page, which loads its feed (live
 * classes, banners, news, compilations, exercises, posts) from the server stand-in and builds its
 * feed sections from the answers.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    private ServerStandIn server;

    @Before
    public void start() throws IOException {
        agreePrivacy();
        Application app = RuntimeEnvironment.getApplication();
        // BangApplication's first steps: the context holder, the app info (it picks the hosts), the bang hosts
        AppContextHolder2.init(app);
        AppConfigManager.setCustomImpl(new DuiaAppInfoHelper(), true);
        RetrofitUrlManager.getInstance().putDomain("BANG_HEADER", AppUtils.getBangBaseUrl());
        RetrofitUrlManager.getInstance().putDomain("KETANG_HEADER", AppUtils.getKeTangBaseUrl());
        RetrofitUrlManager.getInstance().setGlobalDomain(AppUtils.getBangBaseUrl());
        SignatureUtils.init(app, 5, "device-token");
        server = ServerStandIn.start(data.getRoot().toPath());
    }

    @After
    public void stop() throws IOException {
        server.close();
    }

    @Test
    public void showsTheNewsOfTheFeed() throws Exception {
        String none = "{\"state\":0,\"resInfo\":[]}";
        answer("POST", AppUtils.getBangBaseUrl() + "newIndex/getNewsTopicList",
                "{\"state\":0,\"resInfo\":[{\"cateName\":\"考试资讯\",\"title\":\"报名时间公布\"}]}");
        answer("POST", AppUtils.getBangBaseUrl() + "newIndex/getCompilationsList", none);
        answer("POST", AppUtils.getBangBaseUrl() + "newIndex/getBestNewActivityTopicList", none);
        answer("POST", AppUtils.getBangBaseUrl() + "topic/g-hts", none);
        answer("POST", AppUtils.getKeTangBaseUrl() + "live/findToday", none);
        answer("POST", AppUtils.getKeTangBaseUrl() + "live/findRecent", none);
        answer("GET", "https://advert-api.example/app/ad/getAppAdPositions", "{\"code\":0,\"data\":[]}");

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new HomeFragment())
                .commitNow();
        Integer sections = waitFor(() -> {
            RecyclerView feed = activity.findViewById(com.evdanix.bang.R.id.recommend_recycler);
            return feed != null && feed.getAdapter() != null && feed.getAdapter().getItemCount() > 0
                    ? feed.getAdapter().getItemCount() : null;
        });

        assertNotNull(appRequests(server).toString(), sections);
        assertTrue(appRequests(server).toString(), appRequests(server).stream().anyMatch(line -> line.matches(
                "stand-in: POST https://bang\\..*/newIndex/getNewsTopicList .* -> 200")));
    }

    private void answer(String method, String url, String json) throws IOException {
        URI uri = URI.create(url);
        Path file = data.getRoot().toPath().resolve(uri.getHost() + "/" + method + uri.getPath());
        Files.createDirectories(file.getParent());
        Files.write(file, json.getBytes(StandardCharsets.UTF_8));
    }

    // The answers come on io threads and are handed to the main looper, which the test runs.
    private static <T> T waitFor(Supplier<T> value) throws InterruptedException {
        for (int i = 0; i < 500 && value.get() == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        ShadowLooper.idleMainLooper();
        return value.get();
    }
}
