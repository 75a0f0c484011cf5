package com.android.duia.courses.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static testsupport.Host.agreePrivacy;
import static testsupport.Host.waitFor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.duia.courses.R;
import com.evdanix.signature.SignatureUtils;
import com.facebook.drawee.backends.pipeline.Fresco;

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
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import standin.server.ServerStandIn;

/**
 * The newer course page: its tabs (my classes, public, special, system classes); the system class tab lists the
 * sku's courses (title, the next term's start, price without a zero decimal) and a tapped course asks the app for
 * its detail page.
 */
@RunWith(RobolectricTestRunner.class)
public class CoursesMainNewFragmentTest {

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    private ServerStandIn server;

    @Before
    public void setUp() throws IOException {
        agreePrivacy();
        Fresco.initialize(RuntimeEnvironment.getApplication());
        SignatureUtils.init(RuntimeEnvironment.getApplication(), 5, "device-token");
        server = ServerStandIn.start(data.getRoot().toPath());
    }

    @After
    public void tearDown() throws IOException {
        server.close();
    }

    @Test
    public void systemClassTabListsTheCoursesAndOpensTheTappedOne() throws Exception {
        // Answers are laid out as host, then HTTP method, then path under the folder's root.
        Path answer = data.getRoot().toPath().resolve("ketang.api.example/POST/commodity/commodityListByCourseType");
        Files.createDirectories(answer.getParent());
        // The start is ten days ahead: 10 * 24 * 3600 * 1000 = 864,000,000 ms, so the course's
        // next term lies in the future.
        long start = System.currentTimeMillis() + 10L * 24 * 3600 * 1000;
        Files.write(answer, ("{\"state\":0,\"stateInfo\":\"ok\",\"resInfo\":["
                + "{\"id\":21,\"name\":\"Audit intensive\",\"courseType\":0,\"classTypeId\":401,\"enrollNum\":5,"
                + "\"classStart\":" + start + ",\"respStuNum\":12,\"realPrice\":99.0}]}").getBytes(StandardCharsets.UTF_8));
        // The one-element array lets the anonymous receiver hand the bundle back to the test.
        Bundle[] sent = {null};
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                sent[0] = intent.getBundleExtra("COURSE_BUNDLE_NAME");
            }
        }, new IntentFilter("COURSE_ACTION"));

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CoursesMainNewFragment page = new CoursesMainNewFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();

        Fragment systemTab = page.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SystemClassFragment).findFirst().orElse(null);
        assertNotNull(systemTab);
        RecyclerView list = systemTab.requireView().findViewById(R.id.ssx_course_rv);
        // Two items are expected though the answer holds one course. waitFor polls until the load
        // has reached the list.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        // Robolectric does not lay out on its own. Measuring and laying out the list at 600x1000
        // makes it bind rows, so getChildAt(0) returns the course row.
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 600, 1000);

        View row = list.getChildAt(0);
        assertEquals("Audit intensive", ((TextView) row.findViewById(R.id.ssx_course_tv_system_class_title)).getText().toString());
        // A realPrice of 99.0 shows as ¥99, with the zero decimal dropped.
        assertEquals("¥99", ((TextView) row.findViewById(R.id.ssx_course_tv_system_class_price)).getText().toString());
        // The bought count comes from respStuNum, 12, not from enrollNum.
        assertEquals("12人购买", ((TextView) row.findViewById(R.id.ssx_course_tv_system_class_bought_num)).getText().toString());

        row.findViewById(R.id.ssx_course_v_system_class_bg).performClick();
        waitFor(() -> sent[0] != null);
        // The detail request carries the course id 21 from the answer.
        assertEquals(21, sent[0].getInt("COURSE_JUMP_DETAIL"));
    }
}
