/*
 * Checks the job page that JobHuntFragment shows inside a bare FragmentActivity, using answers
 * written as files under the temporary folder that ServerStandIn is started on. Each test writes
 * its answer files at host/POST/path, adds the fragment, then polls with waitFor, which runs the
 * main looper, until the lists fill. The first test checks the job rows, the first-page request
 * and the banner's close button. The second follows the search bar through SearchRecruitActivity
 * to SearchResultActivity and checks that the keyword reached the server.
 */
package com.evdanix.bang.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static testsupport.Host.agreePrivacy;
import static testsupport.Host.appRequests;
import static testsupport.Host.layOut;
import static testsupport.Host.shownText;
import static testsupport.Host.tap;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.recruit.ui.result.view.SearchResultActivity;
import com.evdanix.recruit.ui.search.SearchRecruitActivity;
import com.evdanix.signature.SignatureUtils;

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

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.Supplier;

import standin.server.ServerStandIn;

/**
 * The home tab's job page (the "求职" tab HomeFragment adds for app type 4): JobHuntFragment puts
 * the recruit home in its frame, and the recruit home lists the jobs the server stand-in answers
 * for the whole country and every job (api/jcs/s-stations, first page of ten) in its job list.
 */
@RunWith(RobolectricTestRunner.class)
public class JobHuntFragmentTest {

    /**
     * A fresh folder for each test; it is the server's root, so answer files from one test never
     * reach the next.
     */
    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    private ServerStandIn server;

    @Before
    public void start() throws IOException {
        agreePrivacy();
        SignatureUtils.init(RuntimeEnvironment.getApplication(), 5, "device-token");
        // The server is started before the answer files exist; the tests write them afterwards, at
        // paths under this same root.
        server = ServerStandIn.start(data.getRoot().toPath());
    }

    @After
    public void stop() throws IOException {
        server.close();
    }

    @Test
    public void listsTheJobsTheServerAnswers() throws Exception {
        // The answer's path is host, then method, then API path, so this file answers POST
        // requests to api/jcs/s-stations on that host.
        Path answer = data.getRoot().toPath().resolve("zhaopin.learnhub.example/POST/api/jcs/s-stations");
        Files.createDirectories(answer.getParent());
        Files.write(answer, ("{\"state\":0,\"resInfo\":{\"list\":["
                + "{\"id\":1,\"saId\":\"11\",\"name\":\"会计助理\",\"jcName\":\"东方财务\",\"city\":\"北京\"},"
                + "{\"id\":2,\"saId\":\"12\",\"name\":\"出纳\",\"jcName\":\"南方商贸\",\"city\":\"上海\"}]}}")
                .getBytes(StandardCharsets.UTF_8));
        // One ad entry, so the banner list below is expected to hold exactly one row.
        Path ads = data.getRoot().toPath().resolve("zhaopin.learnhub.example/POST/api/ad/g-ads");
        Files.createDirectories(ads.getParent());
        Files.write(ads, "{\"state\":0,\"resInfo\":[{\"adLink\":\"https://ad.example/1\",\"adImgUrl\":\"ad.png\",\"adType\":1}]}"
                .getBytes(StandardCharsets.UTF_8));

        // commitNow adds the fragment synchronously, so its views can be searched as soon as the
        // polling starts.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new JobHuntFragment())
                .commitNow();
        // Waits for the banner list first; the job list is only read after the single ad row is in
        // place.
        waitFor(() -> {
            RecyclerView adList = activity.findViewById(com.evdanix.recruit.R.id.rlv_recruit_ad);
            return adList != null && adList.getAdapter() != null && adList.getAdapter().getItemCount() == 1 ? 1 : null;
        });
        RecyclerView banners = activity.findViewById(com.evdanix.recruit.R.id.rlv_recruit_ad);
        // rows stays null if the two jobs never arrive within waitFor's limit.
        Integer rows = waitFor(() -> {
            RecyclerView list = activity.findViewById(com.evdanix.recruit.R.id.rlv_recruit);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == 2 ? 2 : null;
        });

        // The app's request log is the failure message, so a missing or wrong request shows up in
        // the report.
        assertEquals(appRequests(server).toString(), Integer.valueOf(2), rows);
        // The pattern requires idx=1 and a 200 reply, which pins the request to the first page.
        assertTrue(appRequests(server).toString(), appRequests(server).stream().anyMatch(line -> line.matches(
                "stand-in: POST https://zhaopin.learnhub.example/api/jcs/s-stations .*idx=1.* -> 200")));
        // Lays the page out at a real size; shownText and the close button's height need laid-out
        // views.
        layOut(activity);
        View root = activity.getWindow().getDecorView();
        assertNotNull(shownText(root, "会计助理"));
        assertNotNull(shownText(root, "南方商贸  "));
        // the banner row above the filters, with its close button
        View close = banners.getChildAt(0).findViewById(com.evdanix.recruit.R.id.iv_banner_close);
        // getChildAt(0) is the one banner row; a height above zero shows that the row was really
        // laid out, not just created.
        assertTrue(close.isShown() && close.getHeight() > 0);
    }

    @Test
    public void theSearchBarFindsJobsByKeyword() throws Exception {
        Path answer = data.getRoot().toPath().resolve("zhaopin.learnhub.example/POST/api/jcs/s-stations");
        Files.createDirectories(answer.getParent());
        // eduLevel 5 is the value this test expects to be shown as 本科 on the result page.
        Files.write(answer, ("{\"state\":0,\"resInfo\":{\"list\":["
                + "{\"id\":1,\"saId\":\"11\",\"name\":\"会计助理\",\"jcName\":\"东方财务\",\"city\":\"北京\",\"eduLevel\":5}]}}")
                .getBytes(StandardCharsets.UTF_8));
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new JobHuntFragment())
                .commitNow();
        waitFor(() -> {
            RecyclerView list = activity.findViewById(com.evdanix.recruit.R.id.rlv_recruit);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == 1 ? 1 : null;
        });
        layOut(activity);

        // Tapping the search bar only records an Intent; Robolectric does not start the next
        // activity, so the test builds it from that Intent.
        tap(shownText(activity.getWindow().getDecorView(), "搜索职位"));
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchRecruitActivity.class.getName(), next.getComponent().getClassName());
        SearchRecruitActivity search = Robolectric.buildActivity(SearchRecruitActivity.class, next).setup().get();
        layOut(search);
        EditText key = search.findViewById(com.evdanix.recruit.R.id.et_second_search);
        assertTrue(key.isShown() && key.getHeight() > 0);
        key.setText("会计");
        // An ENTER key-down in the keyword field starts the search that opens
        // SearchResultActivity.
        key.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        Intent result = Shadows.shadowOf(search).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), result.getComponent().getClassName());

        SearchResultActivity found = Robolectric.buildActivity(SearchResultActivity.class, result).setup().get();
        RecyclerView list = found.findViewById(com.evdanix.recruit.R.id.rlv_recruit);
        // The list is captured once, because the result page's adapter fills it after the
        // background request.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1 ? 1 : null);
        layOut(found);
        View root = found.getWindow().getDecorView();
        assertNotNull(shownText(root, "会计助理"));
        assertNotNull(shownText(root, "本科"));
        // The keyword is accepted either percent-encoded or raw, since the request log may hold
        // either form.
        assertTrue(appRequests(server, "api/jcs/s-stations").toString(), appRequests(server, "api/jcs/s-stations").stream()
                .anyMatch(line -> line.contains("sv=%E4%BC%9A%E8%AE%A1") || line.contains("sv=会计")));
    }

    // The answer comes on an io thread and is handed to the main looper, which the test runs.
    private static <T> T waitFor(Supplier<T> value) throws InterruptedException {
        // Polls at most 500 times with a 20 ms sleep, so about 10 s, and stops early once the
        // supplier gives a non-null value.
        for (int i = 0; i < 500 && value.get() == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        // One more idle after the loop lets any work posted on the last pass run before the final
        // read, which can still be null.
        ShadowLooper.idleMainLooper();
        return value.get();
    }
}
