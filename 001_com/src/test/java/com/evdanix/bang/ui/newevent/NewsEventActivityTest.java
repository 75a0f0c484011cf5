/*
 * Opens NewsEventActivity against ServerStandIn, with the bang base URL domain and request signing
 * set up. It answers the teacher category list with two categories and the recommend topic list
 * with none. The test polls until the ViewPager has an adapter, then checks the page count, each
 * tab title in order, and that the category list was requested.
 */
package com.evdanix.bang.ui.newevent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static testsupport.Host.agreePrivacy;
import static testsupport.Host.appRequests;
import static testsupport.Host.waitFor;

import android.app.Application;
import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.evdanix.bang.R;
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

import java.io.IOException;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import standin.server.ServerStandIn;
import unnamed.AppConfigManager;
import unnamed.AppContextHolder2;

/**
 * The news page the home feed's "帮主推荐" title opens (RecommendFragment starts NewsEventActivity): its tabs are
 * "全部" and then the categories the server answers, in that order.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsEventActivityTest {

    /**
     * Root of the answer tree; JUnit creates it for each test and removes it afterwards.
     */
    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    private ServerStandIn server;

    @Before
    public void start() throws IOException {
        agreePrivacy();
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder2.init(app);
        AppConfigManager.setCustomImpl(new DuiaAppInfoHelper(), true);
        RetrofitUrlManager.getInstance().putDomain("BANG_HEADER", AppUtils.getBangBaseUrl());
        RetrofitUrlManager.getInstance().setGlobalDomain(AppUtils.getBangBaseUrl());
        SignatureUtils.init(app, 5, "device-token");
        // Started on the root that answer() writes into.
        server = ServerStandIn.start(data.getRoot().toPath());
    }

    @After
    public void stop() throws IOException {
        server.close();
    }

    @Test
    public void showsAllAndTheServersCategoriesAsTabs() throws Exception {
        // Two categories, ids 7 and 9, in this order; the tab titles after 全部 must follow the same
        // order.
        answer("newIndex/getTeacherCateList",
                "{\"state\":0,\"resInfo\":[{\"id\":7,\"cateName\":\"考试资讯\"},{\"id\":9,\"cateName\":\"政策解读\"}]}");
        // Answered with an empty list, so this request gets a success with no items.
        answer("newIndex/getRecommendTopicList", "{\"state\":0,\"resInfo\":[]}");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsEventActivity.class);
        NewsEventActivity activity = Robolectric.buildActivity(NewsEventActivity.class, intent).setup().get();
        ViewPager pager = activity.findViewById(R.id.view_pager);
        // The pager starts without an adapter, so the test polls until one is set.
        waitFor(() -> pager.getAdapter() != null);

        assertNotNull(appRequests(server).toString(), pager.getAdapter());
        // 3 is the fixed 全部 tab plus the two answered categories.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("全部", pager.getAdapter().getPageTitle(0));
        assertEquals("考试资讯", pager.getAdapter().getPageTitle(1));
        assertEquals("政策解读", pager.getAdapter().getPageTitle(2));
        // Confirms the category list was really requested from the server.
        assertTrue(appRequests(server).toString(), appRequests(server).stream().anyMatch(r -> r.contains("/newIndex/getTeacherCateList")));
    }

    private void answer(String path, String json) throws IOException {
        // The path is relative to the bang base URL, and the body lands at
        // <root>/<host>/POST/<full path>, so any path part of the base URL is kept.
        URI uri = URI.create(AppUtils.getBangBaseUrl() + path);
        Path file = data.getRoot().toPath().resolve(uri.getHost() + "/POST" + uri.getPath());
        Files.createDirectories(file.getParent());
        Files.write(file, json.getBytes(StandardCharsets.UTF_8));
    }
}
