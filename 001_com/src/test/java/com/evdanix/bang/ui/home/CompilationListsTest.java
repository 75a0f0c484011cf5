/*
 * Runs the offline pull and retry on WeeklySelectionListActivity and ExaminalbumListActivity
 * through one shared routine. start prepares the app's context, hosts and signature, marks the
 * network online through the ConnectivityManager shadow and starts ServerStandIn on the temporary
 * folder; stop closes it. retryAnOfflinePull writes one compilations answer, waits for the first
 * load, drops the network, pulls the list down with pullDown, checks the error text, restores the
 * network, taps retry and checks that exactly one further request, for page 1, reached the server.
 */
package com.evdanix.bang.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static testsupport.Host.appRequests;
import static testsupport.Host.waitFor;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.bang.R;
import com.evdanix.bang.app.DuiaAppInfoHelper;
import com.evdanix.bang.ui.examinalbum.ExaminalbumListActivity;
import com.evdanix.bang.ui.weeklyselection.WeeklySelectionListActivity;
import com.evdanix.bang.utils.AppUtils;
import com.evdanix.signature.SignatureUtils;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import java.io.IOException;
import java.net.URI;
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
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

import standin.server.ServerStandIn;
import testsupport.Host;
import unnamed.AppConfigManager;
import unnamed.AppContextHolder2;

/**
 * The two compilation lists the home feed's titles open (RecommendFragment starts WeeklySelectionListActivity from
 * "每周精选" and ExaminalbumListActivity from "考试专集"): a pull made while offline shows the error view, whose
 * retry, once online, sends that pull again.
 */
@RunWith(RobolectricTestRunner.class)
public class CompilationListsTest {

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    private ServerStandIn server;
    /**
     * Kept so online() and the offline step can swap the shadow's active network.
     */
    private ConnectivityManager connectivity;

    @Before
    public void start() throws IOException {
        Host.agreePrivacy();
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder2.init(app);
        AppConfigManager.setCustomImpl(new DuiaAppInfoHelper(), true);
        // Maps the BANG_HEADER domain name and the global domain to the bang base URL, the host
        // whose answer file is written below.
        RetrofitUrlManager.getInstance().putDomain("BANG_HEADER", AppUtils.getBangBaseUrl());
        RetrofitUrlManager.getInstance().setGlobalDomain(AppUtils.getBangBaseUrl());
        SignatureUtils.init(app, 5, "device-token");
        connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Online before any page is built, so each list's first load is sent.
        online();
        server = ServerStandIn.start(data.getRoot().toPath());
    }

    @After
    public void stop() throws IOException {
        server.close();
    }

    @Test
    public void aWeeklySelectionRefreshRetriedAfterAnOfflinePullReloadsTheFirstPage() throws Exception {
        retryAnOfflinePull(WeeklySelectionListActivity.class, R.id.weeklyselect_recycler);
    }

    @Test
    public void anExamAlbumRefreshRetriedAfterAnOfflinePullReloadsTheFirstPage() throws Exception {
        retryAnOfflinePull(ExaminalbumListActivity.class, R.id.examinalbumlist_recycler);
    }

    private void retryAnOfflinePull(Class<? extends Activity> screen, int listId) throws Exception {
        // The answer's file path is built from this URL: its host, then /POST, then its path
        // ending in newIndex/getCompilationsList.
        URI url = URI.create(AppUtils.getBangBaseUrl() + "newIndex/getCompilationsList");
        Path answer = data.getRoot().toPath().resolve(url.getHost() + "/POST" + url.getPath());
        Files.createDirectories(answer.getParent());
        Files.write(answer, ("{\"state\":0,\"resInfo\":[{\"id\":1,\"title\":\"第一周\"},{\"id\":2,\"title\":\"第二周\"}]}")
                .getBytes(StandardCharsets.UTF_8));

        // Built with an explicit intent for the given screen class, so one routine serves both
        // lists.
        Activity page = Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen))
                .setup().get();
        View root = page.getWindow().getDecorView();
        // Lays the window out on each poll because rows show only once measured; the second title
        // appearing means both rows arrived.
        waitFor(() -> {
            Host.layOut(page);
            return Host.shownText(root, "第二周") != null;
        });
        RecyclerView list = page.findViewById(listId);
        assertEquals(2, list.getAdapter().getItemCount());

        // offline, the user pulls the list down to refresh it: the error view is shown
        Shadows.shadowOf(connectivity).setActiveNetworkInfo(null);
        // Ends the gesture at y 1300, 800 pixels below where it starts.
        pullDown(root, 800);
        Host.layOut(page);
        // The error text after the offline pull; the final count of 2 requests below shows this
        // pull never reached the server.
        assertNotNull(Host.shownText(root, "网络连接失败"));

        // back online, the retry sends the refresh again: page 1 replaces the list
        online();
        Host.tap(Host.shownText(root, "点击重试"));
        // Two requests in all: the first load and the retry.
        waitFor(() -> appRequests(server, "newIndex/getCompilationsList").size() == 2
                && Host.shownText(root, "第二周") != null);
        Host.layOut(page);
        List<String> asked = appRequests(server, "newIndex/getCompilationsList");
        assertEquals(asked.toString(), 2, asked.size());
        // The retry asks for the first page: idx=1 with a page length of 10.
        assertTrue(asked.get(1), asked.get(1).contains("idx=1&len=10"));
        // Still two rows, so the reloaded page replaced the list instead of being appended to it.
        assertEquals(2, list.getAdapter().getItemCount());
        assertNotNull(Host.shownText(root, "第二周"));
    }

    private void online() {
        // A connected WiFi network; passing null instead, as the test does, makes the device look
        // offline.
        Shadows.shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    // a finger drawn down the middle of the window
    private static void pullDown(View root, float distance) {
        // Every event shares this down time so they read as one gesture.
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 540, 500, 0));
        // Ten moves, 10 ms apart, each adding a tenth of the distance: with 800 the finger passes
        // y 580, 660 and so on up to 1300.
        for (int step = 1; step <= 10; step++) {
            root.dispatchTouchEvent(MotionEvent.obtain(now, now + step * 10, MotionEvent.ACTION_MOVE, 540,
                    500 + distance * step / 10, 0));
        }
        // The finger lifts at the end point, 120 ms after it went down.
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 120, MotionEvent.ACTION_UP, 540, 500 + distance, 0));
        // Delivers whatever the gesture posted to the main looper before the caller checks the
        // screen.
        ShadowLooper.idleMainLooper();
    }
}
