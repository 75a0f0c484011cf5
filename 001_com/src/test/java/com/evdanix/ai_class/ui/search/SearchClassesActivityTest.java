/*
 * Fills AiClassFrameHelper's shared class list and pinned ids, types "Tax" into the search box and
 * presses enter, then reads the classes held by the results adapter. The helper is a singleton, so
 * its lists are reset after each test to keep them from reaching other tests.
 */
package com.evdanix.ai_class.ui.search;

import static org.junit.Assert.assertEquals;
import static testsupport.Host.agreePrivacy;
import static testsupport.Host.waitFor;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.ai_class.R;
import com.evdanix.ai_class.ui.home.adapter.ClassListNewAdapter;
import com.evdanix.module_frame.ai_class.AiClassFrameHelper;
import com.evdanix.module_frame.ai_class.ClassListBean;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * Class search: a search (the keyboard's enter) lists the user's classes whose class type title or teacher name holds
 * the text; a pinned class comes first.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchClassesActivityTest {

    @After
    public void tearDown() {
        AiClassFrameHelper.getInstance().setWorkLists(null);
        AiClassFrameHelper.getInstance().setClassTopIds(null);
    }

    @Test
    public void listsTheMatchingClassesPinnedFirst() throws Exception {
        agreePrivacy();
        Fresco.initialize(RuntimeEnvironment.getApplication());
        // Class 31 matches by its title, 32 only by its teacher name, and 33 by neither, so two of
        // the three classes should show.
        List<ClassListBean> classes = new Gson().fromJson("["
                + "{\"classStudentId\":31,\"classTypeTitle\":\"Tax law sprint\",\"courseType\":1},"
                + "{\"classStudentId\":32,\"classTypeTitle\":\"Audit basics\",\"courseType\":1,"
                + "\"teacherInfo\":[{\"teacherName\":\"Tax teacher Wang\"}]},"
                + "{\"classStudentId\":33,\"classTypeTitle\":\"Economic law\",\"courseType\":1}]",
                new TypeToken<List<ClassListBean>>() { }.getType());
        AiClassFrameHelper.getInstance().setWorkLists(classes);
        // Pinning 32 is what must put it ahead of 31, which comes first in the source list.
        AiClassFrameHelper.getInstance().setClassTopIds(java.util.Arrays.asList(32));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchClassesActivity.class);
        SearchClassesActivity activity = Robolectric.buildActivity(SearchClassesActivity.class, intent).setup().get();
        EditText search = activity.findViewById(R.id.et_search);
        search.setText("Tax");
        // Only the enter key's ACTION_DOWN is sent; the test expects that alone to start the
        // search.
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));

        RecyclerView results = activity.findViewById(R.id.rlv_search_classes);
        // The adapter may not be set at once, so the test polls until it is before reading its
        // data.
        waitFor(() -> results.getAdapter() != null);
        List<Object> shown = ((ClassListNewAdapter) results.getAdapter()).getmDataArrayList();
        // Expected: 32 (pinned) first, then 31; 33 is left out.
        assertEquals(2, shown.size());
        assertEquals(32, ((ClassListBean) shown.get(0)).getClassStudentId());
        assertEquals(31, ((ClassListBean) shown.get(1)).getClassStudentId());
    }
}
