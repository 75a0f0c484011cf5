package com.evdanix.ai_class.ui_new.course_home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Host.agreePrivacy;

import android.app.Application;
import android.content.Intent;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.android.duia.courses.holder.SSXCourseAiClassHolder;
import com.evdanix.ai_class.R;
import com.evdanix.module_frame.ai_class.ClassListBean;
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

import standin.server.ServerStandIn;

/**
 * The paid class home: a class card of the courses tab (SSXCourseAiClassHolder) opens it through the class helper
 * with the class, and the page heads itself with the class's title and number.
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
    }
}
