/*
 * Opens PosterNoticeListActivity with a plain intent against ServerStandIn, which answers the GET
 * for getAppPushMsgs from a file under the temporary folder, and checks the list rows, the empty
 * state and taps. Each test writes its answer before building the activity, waits with
 * Host.waitFor for the adapter or a visibility to change, and lays the screen out before reading
 * row views or tapping. The server is started per test and closed in tearDown.
 */
package com.evdanix.posters.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static testsupport.Host.agreePrivacy;
import static testsupport.Host.waitFor;
import static testsupport.Host.appRequests;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.posters.R;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.server.ServerStandIn;

/**
 * The Me tab's important notices (MeFragment opens PosterNoticeListActivity with a plain intent): the
 * list shows the notices the advert server sends, and the empty state's word when it sends none; its back icon closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class PosterNoticeListActivityTest {

    /**
     * A fresh folder for each test, read by ServerStandIn and written by answer().
     */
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
    public void listsTheNoticesTheServerSends() throws Exception {
        // Two notices, ids 7 and 8; their titles should fill the first and second rows in the
        // order the server sends them.
        answer("{\"code\":0,\"message\":\"ok\",\"data\":["
                + "{\"id\":7,\"pushMsgTitle\":\"Exam registration opens\",\"pushTime\":1765584000000,\"expires\":1,\"type\":1},"
                + "{\"id\":8,\"pushMsgTitle\":\"Mock exam on Sunday\",\"pushTime\":1765670400000,\"expires\":1,\"type\":1}]}");

        PosterNoticeListActivity activity = Robolectric.buildActivity(PosterNoticeListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.poster_rv_notice_list);
        // Waits until both notices are in the adapter.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // Laying out at 1080 x 1920 makes the RecyclerView create the two row views read below.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);

        assertEquals("重要通知", ((TextView) activity.findViewById(R.id.poster_web_title)).getText().toString());
        assertEquals("Exam registration opens",
                ((TextView) list.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        assertEquals("Mock exam on Sunday",
                ((TextView) list.getChildAt(1).findViewById(R.id.tv_title)).getText().toString());
        // The first request must carry appType=5 and, somewhere after it, startPage=1 in its
        // query; the regex needs that order.
        assertTrue(appRequests(server).toString(), appRequests(server, "/app/ad/getAppPushMsgs").get(0).matches(
                "stand-in: GET https://advert-api.example/app/ad/getAppPushMsgs\\?appType=5.*startPage=1.* -> 200"));

        // the title bar's back icon closes the list
        testsupport.Host.layOut(activity);
        // The tap finishes the activity right away, so isFinishing is checked without waiting.
        testsupport.Host.tap(activity.findViewById(R.id.poster_web_back));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void showsTheEmptyStateWhenThereAreNoNotices() throws Exception {
        // An empty data array, which should switch the screen to its empty state.
        answer("{\"code\":0,\"message\":\"ok\",\"data\":[]}");

        PosterNoticeListActivity activity = Robolectric.buildActivity(PosterNoticeListActivity.class).setup().get();
        View list = activity.findViewById(R.id.poster_rv_notice_list);
        // The list turns GONE instead of showing zero rows, and cl_empty shows in its place.
        waitFor(() -> list.getVisibility() == View.GONE);

        assertEquals(View.GONE, list.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cl_empty).getVisibility());
        testsupport.Host.layOut(activity);
        // After layout the "暂无通知" text must be found among shown views and have a height, so an
        // empty view of zero size fails.
        TextView none = testsupport.Host.shownText(activity.getWindow().getDecorView(), "暂无通知");
        assertTrue(none != null && none.getHeight() > 0);
    }

    @Test
    public void aTaobaoNoticeWithAnEmptyCodeListStillOpens() throws Exception {
        // jump type 22 copies the Taobao code to the clipboard; here the code list is empty
        answer("{\"code\":0,\"message\":\"ok\",\"data\":["
                + "{\"id\":9,\"pushMsgTitle\":\"Spring sale\",\"pushTime\":1765584000000,\"expires\":1,\"type\":1,"
                + "\"jumpType\":22,\"jumpParam\":\"{\\\"tbcode\\\":[]}\"}]}");

        // jumpParam arrives as a string whose text is the object {"tbcode":[]}, so the code list
        // inside it is empty.
        PosterNoticeListActivity activity = Robolectric.buildActivity(PosterNoticeListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.poster_rv_notice_list);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        testsupport.Host.layOut(activity);
        // The row is found by its shown title and tapped as a user would.
        testsupport.Host.tap(testsupport.Host.shownText(list, "Spring sale"));

        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Even with no code the tap leaves a primary clip, whose first item's text is empty,
        // instead of failing.
        assertTrue(clipboard.hasPrimaryClip());
        assertEquals("", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    private void answer(String body) throws IOException {
        // The only answer for GET advert-api.example/app/ad/getAppPushMsgs; a later call replaces
        // it.
        Path file = data.getRoot().toPath().resolve("advert-api.example/GET/app/ad/getAppPushMsgs");
        Files.createDirectories(file.getParent());
        Files.write(file, body.getBytes(StandardCharsets.UTF_8));
    }
}
