package com.evdanix.bang.ui.learn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static testsupport.Host.agreePrivacy;

import android.content.Intent;
import android.view.View;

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
 * it starts on the public classes, and "选课"/"上课" name the tabs the course fragments switch to; tapped, each tab
 * shows its list in the page's room.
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

        // laid out at a phone's size, each tab's list gets the page's room, reached by tapping its tab
        Host.layOut(activity);
        assertTrue(shownList(activity, R.id.ssx_course_rv) > 0);
        Host.tap(Host.shownText(activity.getWindow().getDecorView(), "选课"));
        Host.layOut(activity);
        assertEquals(1, pager.getCurrentItem());
        assertTrue(shownList(activity, R.id.ssx_course_rv) > 0);
        Host.tap(Host.shownText(activity.getWindow().getDecorView(), "上课"));
        Host.layOut(activity);
        assertEquals(2, pager.getCurrentItem());
        assertTrue(shownList(activity, R.id.ssx_course_recycler) > 0);
    }

    /** The height of the shown list with that id on the page's current tab (0 when none is shown). */
    private static int shownList(MyClassActivity activity, int id) {
        ViewPager pager = activity.findViewById(R.id.ssx_course_vp_tab_host);
        View page = pager.getChildAt(0);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            if (child.getLeft() - pager.getScrollX() == 0 && child.findViewById(id) != null) {
                page = child;
            }
        }
        View list = page.findViewById(id);
        return list != null && list.isShown() ? list.getHeight() : 0;
    }
}
