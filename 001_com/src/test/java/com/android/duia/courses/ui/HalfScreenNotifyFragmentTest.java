/*
 * Drives HalfScreenNotifyFragment under Robolectric against a ServerStandIn that answers from
 * files written into a temporary folder. Each test first calls fetchData on one fragment instance
 * and waits for its LoadCallback. It then shows a second, new instance in a fresh
 * FragmentActivity. That second instance can only show what the first fetch stored, so the tests
 * wait for the callback before calling show. With a course-list answer the sheet is added and its
 * title is the first course. With no answer it is never added. After the activity is recreated,
 * the restored sheet shows the same title.
 */
package com.android.duia.courses.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static testsupport.Host.agreePrivacy;
import static testsupport.Host.waitFor;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import standin.server.ServerStandIn;

/**
 * The course suggestion the main page offers once a day: MainActivity has the sheet load the sku's courses
 * (fetchData) and, when they arrive, shows a new sheet, which opens on the first suggestion; when nothing can be
 * loaded the sheet does not open.
 */
@RunWith(RobolectricTestRunner.class)
public class HalfScreenNotifyFragmentTest {

    /**
     * Root that ServerStandIn reads its answers from. Each test writes a response body at
     * host/POST/path beneath it, and JUnit deletes the folder after the test.
     */
    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    /**
     * Started in setUp and closed in tearDown, so each test gets its own server over its own empty
     * folder.
     */
    private ServerStandIn server;

    @Before
    public void setUp() throws IOException {
        // Process-wide setup runs before each test: privacy consent, Fresco, and SignatureUtils
        // with 5 and a device token. None of it is undone in tearDown.
        agreePrivacy();
        Fresco.initialize(RuntimeEnvironment.getApplication());
        SignatureUtils.init(RuntimeEnvironment.getApplication(), 5, "device-token");
        // The server must be running before fetchData, so the course-list request can reach it.
        server = ServerStandIn.start(data.getRoot().toPath());
    }

    @After
    public void tearDown() throws IOException {
        server.close();
    }

    @Test
    public void loadedSuggestionsOpenOnTheFirstCourse() throws Exception {
        // The answer path is made of host, method and request path: ketang.api.example, POST,
        // /commodity/commodityListByCourseType. createDirectories is needed because the folder
        // starts empty.
        Path answer = data.getRoot().toPath().resolve("ketang.api.example/POST/commodity/commodityListByCourseType");
        Files.createDirectories(answer.getParent());
        // A state-0 envelope with two courses, ids 11 and 12, in that order. The first name is
        // what the sheet title must show.
        Files.write(answer, ("{\"state\":0,\"stateInfo\":\"ok\",\"resInfo\":["
                + "{\"id\":11,\"name\":\"Accounting basics\",\"courseType\":1,\"classTypeId\":301},"
                + "{\"id\":12,\"name\":\"Tax law\",\"courseType\":1,\"classTypeId\":302}]}").getBytes(StandardCharsets.UTF_8));

        // A one-element array lets the anonymous callback store a result that the test thread
        // reads. It stays null until either callback runs, and that is the condition waitFor
        // polls.
        String[] result = {null};
        new HalfScreenNotifyFragment().fetchData(new HalfScreenNotifyFragment.LoadCallback() {
            @Override
            public void success() {
                result[0] = "success";
            }

            @Override
            public void failure() {
                result[0] = "failure";
            }
        });
        waitFor(() -> result[0] != null);
        // Only success lets the later sheet open, so this assert guards the rest of the test.
        assertEquals("success", result[0]);

        // A plain FragmentActivity is enough as host. The sheet is shown with its class name as
        // tag, the same tag the other tests use to look it up.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HalfScreenNotifyFragment sheet = new HalfScreenNotifyFragment();
        sheet.show(host.getSupportFragmentManager(), HalfScreenNotifyFragment.class.getName());
        // Runs the pending fragment transaction, so isAdded reflects the show call.
        ShadowLooper.idleMainLooper();
        assertTrue(sheet.isAdded());
        // The sheet renders once the class list (purchase marks) has answered.
        TextView title = sheet.requireView().findViewById(R.id.ssx_course_tv_dialog_title);
        // The title fills in asynchronously, so the test polls for non-empty text instead of
        // reading it right after the looper idles.
        waitFor(() -> title.getText().length() > 0);

        assertEquals("Accounting basics", title.getText().toString());
    }

    @Test
    public void noAnswerKeepsTheSheetClosed() throws Exception {
        // No answer file is written, so nothing can be loaded. The test only waits for either
        // callback and does not assert which one ran.
        String[] result = {null};
        new HalfScreenNotifyFragment().fetchData(new HalfScreenNotifyFragment.LoadCallback() {
            @Override
            public void success() {
                result[0] = "success";
            }

            @Override
            public void failure() {
                result[0] = "failure";
            }
        });
        waitFor(() -> result[0] != null);

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        new HalfScreenNotifyFragment().show(host.getSupportFragmentManager(), HalfScreenNotifyFragment.class.getName());
        ShadowLooper.idleMainLooper();

        // The lookup runs after the looper has processed the show. A null result means the sheet
        // did not stay in the fragment manager.
        assertNull(host.getSupportFragmentManager().findFragmentByTag(HalfScreenNotifyFragment.class.getName()));
    }

    @Test
    public void aTurnedScreenKeepsTheOpenSuggestion() throws Exception {
        Path answer = data.getRoot().toPath().resolve("ketang.api.example/POST/commodity/commodityListByCourseType");
        Files.createDirectories(answer.getParent());
        // Only one course, so the title before and after recreation can only be this name.
        Files.write(answer, ("{\"state\":0,\"stateInfo\":\"ok\",\"resInfo\":["
                + "{\"id\":11,\"name\":\"Accounting basics\",\"courseType\":1,\"classTypeId\":301}]}").getBytes(StandardCharsets.UTF_8));
        String[] result = {null};
        new HalfScreenNotifyFragment().fetchData(new HalfScreenNotifyFragment.LoadCallback() {
            @Override
            public void success() {
                result[0] = "success";
            }

            @Override
            public void failure() {
                result[0] = "failure";
            }
        });
        waitFor(() -> result[0] != null);
        ActivityController<FragmentActivity> screen = Robolectric.buildActivity(FragmentActivity.class).setup();
        HalfScreenNotifyFragment sheet = new HalfScreenNotifyFragment();
        sheet.show(screen.get().getSupportFragmentManager(), HalfScreenNotifyFragment.class.getName());
        ShadowLooper.idleMainLooper();
        TextView title = sheet.requireView().findViewById(R.id.ssx_course_tv_dialog_title);
        waitFor(() -> title.getText().length() > 0);

        // recreate destroys and rebuilds the activity. The fragment manager restores the sheet
        // under the same tag as a new instance, which has to fill in its title again.
        screen.recreate();
        HalfScreenNotifyFragment restored = (HalfScreenNotifyFragment) screen.get().getSupportFragmentManager()
                .findFragmentByTag(HalfScreenNotifyFragment.class.getName());
        TextView restoredTitle = restored.requireView().findViewById(R.id.ssx_course_tv_dialog_title);
        waitFor(() -> restoredTitle.getText().length() > 0);

        assertEquals("Accounting basics", restoredTitle.getText().toString());
        // Takes the recreated activity through to destroy, so the sheet does not outlive the test.
        screen.pause().stop().destroy();
    }
}
