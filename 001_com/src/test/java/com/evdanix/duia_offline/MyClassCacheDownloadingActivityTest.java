/*
 * Drives the downloading page under Robolectric against the real download engine. setUp cuts the
 * network and queues one task; the test opens the page, checks its single lesson row, then deletes
 * the lesson through edit mode and polls until the engine's task map is empty. tearDown destroys
 * the page first, then deletes any remaining tasks and destroys the engine, so no task is carried
 * into the next test.
 */
package com.evdanix.duia_offline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static testsupport.Host.agreePrivacy;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.evdanix.duia_offline.ui.cet4.offlinecache.view.DownloadingFragment;
import com.evdanix.duia_offline.ui.offlinecache.view.MyClassCacheDownloadingActivity;
import com.evdanix.signature.SignatureUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;

import unnamed.DownTaskManager;
import unnamed.DownloadManager;

/**
 * The offline cache's "caching" page opens the downloads in progress (CacheingFragment's teacher
 * row starts MyClassCacheDownloadingActivity with isTeacherPdf): its recorded-lesson tab lists the
 * teacher replay (download type 40) the engine still holds, and deleting it in edit mode removes
 * the task.
 */
@RunWith(RobolectricTestRunner.class)
public class MyClassCacheDownloadingActivityTest {

    /**
     * Kept as a field so tearDown can end the activity even when an assertion fails partway; it
     * stays null if the test never built the page.
     */
    private ActivityController<MyClassCacheDownloadingActivity> controller;

    @Before
    public void setUp() {
        agreePrivacy();
        SignatureUtils.init(RuntimeEnvironment.getApplication(), 5, "device-token");
        // Offline: the engine keeps the added lesson waiting.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is what the waiting-state assertion on the row depends on.
        Shadows.shadowOf(cm).setActiveNetworkInfo(null);
        // The chapter name and the lesson name passed here make up the row title: "Chapter 1", a
        // space and "Lesson 1" give the title asserted in the test.
        int added = DownloadManager.getInstance().addTask(40, 77L, 5, "Accounting", "8", "Teacher talks", "",
                0, "", "", "replay:77", "Chapter 1", 1, "Lesson 1", 1, "600", "", "2", "", "", 3L);
        // The test expects 10 from addTask for this new task; any other result stops the test
        // here, before the page is built.
        assertEquals(10, added);
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        // Iterates over a copy of the keys, so removals made by delete cannot disturb the loop.
        for (String fileName : new ArrayList<>(DownTaskManager.getDownTasks().keySet())) {
            DownloadManager.getInstance().delete(fileName);
        }
        // The engine is destroyed last, after its tasks have been removed.
        DownloadManager.getInstance().destroy(RuntimeEnvironment.getApplication());
    }

    @Test
    public void listsTheLessonStillDownloadingAndDeletesItInEditMode() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyClassCacheDownloadingActivity.class);
        intent.putExtra("isTeacherPdf", true);
        // setup runs create, start, postCreate, resume and visible, so the tabs' fragments and
        // their views exist when the list is looked up.
        controller = Robolectric.buildActivity(MyClassCacheDownloadingActivity.class, intent).setup();
        MyClassCacheDownloadingActivity activity = controller.get();
        // Runs whatever the page posted to the main looper during start-up before the adapter is
        // read.
        ShadowLooper.idleMainLooper();

        ListView list = lessonList(activity);
        ListAdapter adapter = list.getAdapter();
        // The ListView adapter counts header views too, so the data rows are the count minus the
        // headers, and the first data row sits at position headers; with one header and one task
        // the count is 2.
        int headers = list.getHeaderViewsCount();
        assertEquals(1, adapter.getCount() - headers);
        // Building the row through the adapter binds it to the task without the list having to be
        // laid out.
        View row = adapter.getView(headers, null, list);
        assertEquals("Chapter 1 Lesson 1", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("等待缓存", ((TextView) row.findViewById(R.id.tv_state)).getText().toString());

        // Edit (the title's right text), select all, delete: the task leaves the engine.
        activity.toModifyState();
        ShadowLooper.idleMainLooper();
        // A visible bottom bar confirms edit mode is on before select all and delete are clicked.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_bottom_layout).getVisibility());
        activity.findViewById(R.id.tv_select_all).performClick();
        activity.findViewById(R.id.tv_delete).performClick();
        // Deletion may finish off the main thread, so the loop idles the looper and sleeps 20 ms
        // up to 100 times, about two seconds, and stops as soon as the task map is empty.
        for (int i = 0; i < 100 && !DownTaskManager.getDownTasks().isEmpty(); i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // The map's contents become the failure message, showing which tasks remained.
        assertTrue(DownTaskManager.getDownTasks().toString(), DownTaskManager.getDownTasks().isEmpty());
    }

    /**
     * Finds the recorded-lesson tab by its type among the attached fragments; it fails the test
     * instead of returning null when no such fragment is attached.
     */
    private static ListView lessonList(MyClassCacheDownloadingActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DownloadingFragment) {
                ListView list = fragment.getView().findViewById(R.id.lv_downloading);
                assertNotNull(list);
                return list;
            }
        }
        throw new AssertionError("no recorded-lesson tab");
    }
}
