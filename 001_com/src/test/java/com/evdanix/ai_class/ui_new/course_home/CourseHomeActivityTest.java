package com.evdanix.ai_class.ui_new.course_home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Host.agreePrivacy;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.android.duia.courses.holder.SSXCourseAiClassHolder;
import com.evdanix.ai_class.R;
import com.evdanix.ai_class.ui_new.course.view.course.CourseActivity;
import com.evdanix.ai_class.ui_new.course.view.special.SpecialActivity;
import com.evdanix.ai_class.ui_new.course.view.work.WorkActivity;
import com.evdanix.ai_class.ui_new.report.view.LearnReportActivity;
import com.evdanix.module_frame.ai_class.ClassListBean;
import com.evdanix.signature.SignatureUtils;
import com.evdanix.tool_core.view.ProgressFrameLayout;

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

import standin.server.ServerStandIn;
import testsupport.Host;

/**
 * The paid class home: a class card of the courses tab (SSXCourseAiClassHolder) opens it through the class helper
 * with the class, and the page heads itself with the class's title and number; its rows show, and its tiles open the
 * main course (whose progress opens the learning report) and the homework.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseHomeActivityTest {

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
    public void aClassCardOpensTheClassHome() {
        Application app = RuntimeEnvironment.getApplication();
        ClassListBean bean = new ClassListBean();
        bean.setClassId(31);
        bean.setSkuId(5);
        bean.setType(1);
        bean.setClassStudentId(77);
        bean.setClassTypeTitle("Intermediate accounting");
        bean.setClassNo("A101");

        SSXCourseAiClassHolder holder = SSXCourseAiClassHolder.Companion.newInstance(new FrameLayout(app));
        holder.update(bean, 0, 1);
        holder.itemView.performClick();

        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(CourseHomeActivity.class.getName(), started.getComponent().getClassName());

        CourseHomeActivity home = Robolectric.buildActivity(CourseHomeActivity.class, started).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals("Intermediate accounting", ((TextView) home.findViewById(R.id.tv_title_name_fl)).getText().toString());
        assertEquals("A101", ((TextView) home.findViewById(R.id.tv_title_num)).getText().toString());

        // laid out at a phone's size, the home's rows show: the learn tiles and the services
        Host.layOut(home);
        View root = home.getWindow().getDecorView();
        for (String row : new String[]{"主线课程", "作业", "服务"}) {
            assertNotNull(row, Host.shownText(root, row));
        }

        // the main course tile opens the class's lessons, headed by their name, over the class's chapters
        Host.tap(home.findViewById(R.id.v_main_course_bg));
        Intent course = shadowOf(home).getNextStartedActivity();
        assertEquals(CourseActivity.class.getName(), course.getComponent().getClassName());
        CourseActivity lessons = Robolectric.buildActivity(CourseActivity.class, course).setup().get();
        Host.layOut(lessons);
        assertNotNull(Host.shownText(lessons.getWindow().getDecorView(), "主线课程"));
        assertTrue(lessons.findViewById(R.id.progress_layout) instanceof ProgressFrameLayout);

        // the lessons' study progress opens the learning report
        Host.tap(lessons.findViewById(R.id.ll_study_progress));
        Intent report = shadowOf(lessons).getNextStartedActivity();
        assertEquals(LearnReportActivity.class.getName(), report.getComponent().getClassName());
        LearnReportActivity reportPage = Robolectric.buildActivity(LearnReportActivity.class, report).setup().get();
        Host.layOut(reportPage);
        assertNotNull(Host.shownText(reportPage.getWindow().getDecorView(), "学习报告"));

        // the homework tile opens the class's homework
        Host.tap(home.findViewById(R.id.v_homework_bg));
        Intent work = shadowOf(home).getNextStartedActivity();
        assertEquals(WorkActivity.class.getName(), work.getComponent().getClassName());
        WorkActivity homework = Robolectric.buildActivity(WorkActivity.class, work).setup().get();
        Host.layOut(homework);
        assertNotNull(Host.shownText(homework.getWindow().getDecorView(), "我的错题"));
    }

    @Test
    public void aSpecialClassCardOpensTheSpecialClass() {
        Application app = RuntimeEnvironment.getApplication();
        ClassListBean bean = new ClassListBean();
        bean.setClassId(32);
        bean.setSkuId(5);
        bean.setType(1);
        bean.setCourseType(1);
        bean.setClassStudentId(78);
        bean.setClassTypeTitle("Tax special");
        bean.setClassNo("S201");

        SSXCourseAiClassHolder holder = SSXCourseAiClassHolder.Companion.newInstance(new FrameLayout(app));
        holder.update(bean, 0, 1);
        holder.itemView.performClick();

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(SpecialActivity.class.getName(), started.getComponent().getClassName());
        SpecialActivity special = Robolectric.buildActivity(SpecialActivity.class, started).setup().get();
        ShadowLooper.idleMainLooper();

        // laid out at a phone's size, its tabs show over its pager, and a tapped tab turns the page
        Host.layOut(special);
        View root = special.getWindow().getDecorView();
        assertNotNull(Host.shownText(root, "课程"));
        ViewPager pager = special.findViewById(R.id.viewPager);
        assertTrue(pager.getHeight() > 0);
        Host.tap(Host.shownText(root, "作业"));
        assertEquals(1, pager.getCurrentItem());
    }
}
