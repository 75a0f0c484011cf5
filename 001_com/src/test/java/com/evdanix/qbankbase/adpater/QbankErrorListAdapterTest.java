/*
 * Binds three Title rows into QbankErrorListAdapter inside a RecyclerView on a plain
 * FragmentActivity and reads the bound TextViews back by id. The list is measured and laid out at
 * 1080x1920 by hand, because rows are created and bound only during layout; after that,
 * getChildAt(0), (1) and (2) are the three rows in data order.
 */
package com.evdanix.qbankbase.adpater;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.qbankbase.R;
import com.evdanix.qbankbase.bean.Title;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The older wrong-question list's rows: each shows the question text without its HTML, how often
 * it was done, and the kind of paper it came from (special practice, real exam ...); a paper type
 * the bank does not know has no label.
 */
@RunWith(RobolectricTestRunner.class)
public class QbankErrorListAdapterTest {

    /**
     * Sets only the text, the paper type and the exercise count; every other field keeps Title's
     * defaults.
     */
    private static Title title(String des, int paperType, int count) {
        Title title = new Title();
        title.setTitleDes(des);
        title.setPaperType(paperType);
        title.setExerciseCount(count);
        return title;
    }

    @Test
    public void rowsShowTextCountAndPaperKind() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(list);
        QbankErrorListAdapter adapter = new QbankErrorListAdapter();
        list.setAdapter(adapter);
        List<Title> titles = new ArrayList<>();
        // Paper types 8 and 3 have labels; 99 is outside the known types.
        titles.add(title("<p>Which <b>account</b>?</p>", 8, 3));
        titles.add(title("Pick the year", 3, 1));
        titles.add(title("Unknown kind", 99, 2));
        adapter.setNewData(titles);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);

        View first = list.getChildAt(0);
        // The HTML tags are stripped; trim drops whitespace the HTML conversion leaves around the
        // paragraph.
        assertEquals("Which account?", text(first, R.id.qbank_tv_collect_content).trim());
        // The exercise count is shown as plain digits.
        assertEquals("3", text(first, R.id.qbank_tv_error_count));
        assertEquals("专项练习", text(first, R.id.qbank_tv_item_type));
        assertEquals("真题试卷", text(list.getChildAt(1), R.id.qbank_tv_item_type));
        // An unknown paper type leaves the label empty and the row still binds.
        assertEquals("", text(list.getChildAt(2), R.id.qbank_tv_item_type));
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
