/*
 * Checks option selection in QbankSelectLayout two ways: through the layout QbankSelectsActivity
 * builds on start, and through a layout built in the test with its own options and an answer
 * listener. Clicks are sent with performClick on the child rows, and each row's selected state and
 * the listener's reports show what is chosen.
 */
package com.evdanix.qbankbase.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.evdanix.qbankbase.R;
import com.evdanix.qbankbase.bean.Title;
import com.evdanix.qbankbase.view.QbankSelectLayout;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The older question bank's option screen: its five options show as rows A-E in a multiple-choice
 * layout (template 2); taps choose and take back options, kept in letter order. A single-choice
 * layout (template 1) keeps only the last option tapped.
 */
@RunWith(RobolectricTestRunner.class)
public class QbankSelectsActivityTest {

    @Test
    public void multipleChoiceKeepsEveryChosenOptionInOrder() {
        QbankSelectsActivity activity = Robolectric.buildActivity(QbankSelectsActivity.class).setup().get();
        QbankSelectLayout layout = activity.findViewById(R.id.qbank_selectlayout);
        // The activity's own options give five rows, and each row's text starts with its letter.
        assertEquals(5, layout.getChildCount());
        assertEquals("C. 成吉思汗", ((TextView) layout.getChildAt(2)).getText().toString());

        // Tapping D and then A leaves both selected, whatever the tap order.
        layout.getChildAt(3).performClick();
        layout.getChildAt(0).performClick();
        assertTrue(layout.getChildAt(0).isSelected());
        assertTrue(layout.getChildAt(3).isSelected());

        // Tapping a chosen option again takes it back and leaves the other choices selected.
        layout.getChildAt(3).performClick();
        assertFalse(layout.getChildAt(3).isSelected());
        assertTrue(layout.getChildAt(0).isSelected());
    }

    @Test
    public void singleChoiceKeepsOneOptionAndReportsIt() {
        QbankSelectsActivity activity = Robolectric.buildActivity(QbankSelectsActivity.class).setup().get();
        // This layout is not added to the activity's view tree; it uses the activity only as its
        // context.
        QbankSelectLayout layout = new QbankSelectLayout(activity);
        List<String> reported = new ArrayList<>();
        // The listener clears its list on each report, so reported always holds the latest answer
        // set, given as letters.
        layout.setAnswerFinalLister(answers -> {
            reported.clear();
            for (Title.Answer answer : answers) {
                reported.add(answer.getAnswer());
            }
        });
        ArrayList<Title.Option> options = new ArrayList<>();
        for (String des : new String[]{"正确", "错误"}) {
            Title.Option option = new Title.Option();
            option.setOptionDes(des);
            options.add(option);
        }
        // Template 1 lays the two options out as single choice.
        layout.setOptionsAndTemplate(options, 1, true);

        layout.getChildAt(0).performClick();
        layout.getChildAt(1).performClick();
        // After tapping A and then B, only B is reported and A is no longer selected.
        assertEquals(List.of("B"), reported);
        assertFalse(layout.getChildAt(0).isSelected());

        // Tapping the chosen option again takes it back, and the report is empty.
        layout.getChildAt(1).performClick();
        assertTrue(reported.isEmpty());
    }
}
