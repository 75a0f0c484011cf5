package com.evdanix.qbankbase.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.evdanix.qbankbase.R;
import com.evdanix.qbankbase.bean.Title;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A journal-entry answer (分录题) in the older question bank: an empty answer starts with one
 * entry group of two debit lines; the footer adds a group, and a group can be deleted only while
 * another one remains. Every change reaches the listener with the live list.
 */
@RunWith(RobolectricTestRunner.class)
public class QbankFenLuRecyclerViewTest {

    private List<Title.FenluGroup> reported;

    private void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1080, view.getMeasuredHeight());
    }

    @Test
    public void groupsAreAddedAndOneAlwaysRemains() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        QbankFenLuRecyclerView list = new QbankFenLuRecyclerView(activity);
        activity.setContentView(list);
        list.setOnUserFenLuAnswerChangeListener(groups -> reported = groups);
        List<Title.FenluGroup> answers = new ArrayList<>();
        list.setFenLuData(answers);
        layout(list);

        assertSame(answers, reported);
        assertEquals(1, answers.size());
        assertEquals(2, answers.get(0).getFenluAnswers().size());
        assertEquals("借", answers.get(0).getFenluAnswers().get(1).getFenluAnswerType());

        list.getChildAt(0).findViewById(R.id.qbank_iv_fenlu_group_del).performClick();
        assertEquals(1, answers.size());

        list.findViewById(R.id.qbank_tv_fenlu_footer_new_group).performClick();
        layout(list);
        assertEquals(2, answers.size());
        assertEquals(1, answers.get(1).getGroupId());

        list.getChildAt(0).findViewById(R.id.qbank_iv_fenlu_group_del).performClick();
        assertEquals(1, answers.size());
        assertEquals(1, answers.get(0).getGroupId());
    }
}
