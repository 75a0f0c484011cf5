package com.evdanix.bang.ui.learn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static testsupport.Host.agreePrivacy;

import android.content.Intent;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.android.duia.courses.R;
import com.android.duia.courses.widget.scaleTabLayout.SlidingScaleTabLayout;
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
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import standin.server.ServerStandIn;
import testsupport.Host;

/**
 * The course page the study tab's "course" entry opens (FunctionItemAdapter starts MyClassActivity with the sku
 * list): its tabs are the public classes, the courses to choose and the user's classes, in that order; logged out
 * it starts on the public classes, and "选课"/"上课" name the tabs the course fragments switch to; laid out at a phone's
 * size, the tabs' pages get the room under the strip and a tapped tab turns to its page.
 */
@RunWith(RobolectricTestRunner.class)
public class MyClassActivityTest {

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    private ServerStandIn server;

    @Before
    public void setUp() throws IOException {
        agreePrivacy();
        SignatureUtils.init(RuntimeEnvironment.getApplication(), 5, "device-token");
        server = ServerStandIn.start(data.getRoot().toPath());
    }

    @After
    public void tearDown() throws IOException {
        server.close();
    }

    @Test
    public void showsTheCourseTabsOnThePublicClasses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyClassActivity.class);
        intent.putIntegerArrayListExtra("course_sku_list_key", new ArrayList<>(Arrays.asList(5)));
        MyClassActivity activity = Robolectric.buildActivity(MyClassActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();

        ViewPager pager = activity.findViewById(R.id.ssx_course_vp_tab_host);
        PagerAdapter tabs = pager.getAdapter();
        assertEquals(3, tabs.getCount());
        assertEquals("公开课", tabs.getPageTitle(0));
        assertEquals("选课", tabs.getPageTitle(1));
        assertEquals("上课", tabs.getPageTitle(2));
        assertEquals(0, pager.getCurrentItem());
        assertEquals(0, ((SlidingScaleTabLayout) activity.findViewById(R.id.tab_layout)).getCurrentTab());

        // laid out at a phone's size, the tabs' pages get the page's room under the tab strip, and a tapped tab
        // turns to its page
        Host.layOut(activity);
        assertTrue(String.valueOf(pager.getHeight()), pager.isShown() && pager.getHeight() > 1000);
        Host.tap(Host.shownText(activity.getWindow().getDecorView(), "选课"));
        assertEquals(1, pager.getCurrentItem());
        Host.tap(Host.shownText(activity.getWindow().getDecorView(), "上课"));
        assertEquals(2, pager.getCurrentItem());
        Host.layOut(activity);
        assertTrue(pager.getHeight() > 1000);
    }
}
