/*
 * Checks the forum search flow with a ServerStandIn on a temporary folder. A canned topic/search
 * answer is written first, and the search page is opened from the intent ForumNavigation starts. A
 * keyword is then typed and sent, and the result page opened from the search page's intent is
 * waited on until its list holds the two topics. The request the server recorded is finally
 * checked for its path and the keyword.
 */
package com.evdanix.duiba.luntan.topicsearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Host.agreePrivacy;
import static testsupport.Host.waitFor;
import static testsupport.Host.appRequests;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.duiba.base_core.http.HttpUrlUtils;
import com.evdanix.duiba.luntan.R;
import com.evdanix.duiba.luntan.topiclist.view.FiltrateSearchResultActivity;

import java.io.IOException;
import java.net.URI;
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
import org.robolectric.shadows.ShadowLooper;

import standin.server.ServerStandIn;
import unnamed.ForumNavigation;
import unnamed.UseWhereConfig;

/**
 * The forum search, opened as the app opens it (ForumNavigation.jumpToSearchTopicActivity): the
 * keyword typed and sent opens the result page, which lists the topics the server finds for it.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchTopicActivityTest {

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
    public void listsTheTopicsFoundForTheKeyword() throws Exception {
        // Two topics, ids 101 and 100, so a full list has exactly two items.
        answer("topic/search", "{\"state\":0,\"stateInfo\":\"ok\",\"resInfo\":["
                + "{\"id\":101,\"title\":\"Exam tips\",\"content\":\"Read the syllabus\",\"type\":0,"
                + "\"user\":{\"id\":9,\"username\":\"Lin\"},\"replyNum\":3,\"viewNum\":10},"
                + "{\"id\":100,\"title\":\"Exam dates\",\"content\":\"June and December\",\"type\":0,"
                + "\"user\":{\"id\":8,\"username\":\"Wu\"},\"replyNum\":1,\"viewNum\":4}]}");

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // The caller only records the intent; the search page is then built from it.
        ForumNavigation.jumpToSearchTopicActivity(caller, UseWhereConfig.Companion.getUSE_WHERE_SHE_QU_MAIN_PAGE_SEARCH());
        Intent searchIntent = shadowOf(caller).getNextStartedActivity();
        SearchTopicActivity search = Robolectric.buildActivity(SearchTopicActivity.class, searchIntent).setup().get();

        ((EditText) search.findViewById(R.id.lt_sq_fragment_forum_search_view_et)).setText("exam");
        search.findViewById(R.id.lt_sq_fragment_forum_search_view_sbt_itv).performClick();
        // Runs work the click posted to the main thread, so the result page's start and the search
        // page's finish are recorded before they are checked.
        ShadowLooper.idleMainLooper();

        Intent resultIntent = shadowOf(search).getNextStartedActivity();
        assertEquals(FiltrateSearchResultActivity.class.getName(), resultIntent.getComponent().getClassName());
        // Sending a keyword replaces the search page: it starts the result page and finishes
        // itself.
        assertTrue(search.isFinishing());

        FiltrateSearchResultActivity result =
                Robolectric.buildActivity(FiltrateSearchResultActivity.class, resultIntent).setup().get();
        RecyclerView list = result.findViewById(R.id.lt_activity_filtrate_search_topic_result_frv);
        // The result list fills after the server answers; the wait ends only when both topics are
        // in.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);

        // On failure, the message shows the requests the app made.
        assertEquals(appRequests(server).toString(), 2, list.getAdapter().getItemCount());
        assertTrue(appRequests(server).toString(), appRequests(server, "topic/search").get(0).contains("topic/search"));
        // The keyword exam must appear somewhere in the first search request.
        assertTrue(appRequests(server).toString(), appRequests(server, "topic/search").get(0).contains("exam"));
    }

    /**
     * Writes the answer where the server's folder expects it: <root>/<host>/POST/<url path>,
     * creating directories and overwriting any earlier body.
     */
    private void answer(String path, String body) throws IOException {
        URI uri = URI.create(HttpUrlUtils.Companion.getBaseUrl() + path);
        Path file = data.getRoot().toPath().resolve(uri.getHost() + "/POST" + uri.getPath());
        Files.createDirectories(file.getParent());
        Files.write(file, body.getBytes(StandardCharsets.UTF_8));
    }
}
