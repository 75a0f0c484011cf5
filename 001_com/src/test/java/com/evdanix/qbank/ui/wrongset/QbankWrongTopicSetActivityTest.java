package com.evdanix.qbank.ui.wrongset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static testsupport.Host.appRequests;

import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.evdanix.qbank.R;
import com.evdanix.qbank.ui.wrongset.fragment.QbankNewsetWrongListFragment;
import com.evdanix.qbank.ui.wrongset.fragment.QbankRandomWrongListFragment;
import com.evdanix.qbank.ui.wrongset.fragment.QbankWrongTopicSetFragment;
import com.evdanix.signature.SignatureUtils;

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
import org.robolectric.RuntimeEnvironment;

import standin.server.ServerStandIn;
import testsupport.Host;
import unnamed.AppInfo;

/**
 * The question bank home's wrong-question module (-100) opens the wrong set with no extras: the page asks the
 * server whether the subject has model points; when it has, the set shows its three tabs (newest, random, by
 * exam point).
 */
@RunWith(RobolectricTestRunner.class)
public class QbankWrongTopicSetActivityTest {

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    private ServerStandIn server;

    @Before
    public void setUp() throws IOException {
        // what the app's start does before any request: request signing
        SignatureUtils.init(RuntimeEnvironment.getApplication(), 5, "device-token");
        server = ServerStandIn.start(data.getRoot().toPath());
    }

    @After
    public void tearDown() throws IOException {
        server.close();
    }

    @Test
    public void aSubjectWithModelPointsShowsTheThreeWrongSetTabs() throws Exception {
        Path answer = data.getRoot().toPath().resolve("ntk.api.service.example/POST/subject/model/point");
        Files.createDirectories(answer.getParent());
        Files.write(answer, "{\"code\":200,\"msg\":\"ok\",\"result\":true}".getBytes(StandardCharsets.UTF_8));
        AppInfo.INSTANCE.setSubjectId(31);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QbankWrongTopicSetActivity.class);
        QbankWrongTopicSetActivity page = Robolectric.buildActivity(QbankWrongTopicSetActivity.class, intent).setup().get();
        ViewPager pager = page.findViewById(R.id.qbank_wrong_vp);
        Host.waitFor(() -> pager.getAdapter() != null);

        assertTrue(appRequests(server).toString(), appRequests(server, "/subject/model/point").get(0).startsWith(
                "stand-in: POST https://ntk.api.service.example/subject/model/point"));
        QbankCollectSetActivity.MyPagerAdapter tabs = (QbankCollectSetActivity.MyPagerAdapter) pager.getAdapter();
        assertEquals(3, tabs.getCount());
        assertTrue(tabs.getItem(0) instanceof QbankNewsetWrongListFragment);
        assertTrue(tabs.getItem(1) instanceof QbankRandomWrongListFragment);
        assertTrue(tabs.getItem(2) instanceof QbankWrongTopicSetFragment);
        assertEquals(View.VISIBLE, page.findViewById(R.id.qbank_wrong_ll).getVisibility());
        assertEquals(2, pager.getCurrentItem());
    }
}
