/*
 * Before each test, shows the real grade dialog in a bare FragmentActivity with a maximum of 10.0
 * and records whatever score its listener hands back. confirm types a score, clicks the finish
 * view and runs the main looper so the dialog's reaction lands before the assertions. The tests
 * cover the maximum label, acceptance and dismissal within range, rejection above it, an empty
 * entry becoming 0, and the field's input filter.
 */
package com.evdanix.qbank.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static testsupport.Host.agreePrivacy;

import android.os.Bundle;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.evdanix.qbank.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The score dialog of subjective questions: its layout, the range rule and the one-decimal input rule. */
@RunWith(RobolectricTestRunner.class)
public class QbankGradeDialogTest {
    private QbankGradeDialog dialog;
    private String graded;

    @Before
    public void showDialog() {
        agreePrivacy();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        dialog = new QbankGradeDialog();
        Bundle args = new Bundle();
        // max_num is read from the arguments, so it must be set before show.
        args.putDouble("max_num", 10.0);
        dialog.setArguments(args);
        // graded stays null unless the dialog accepts a score.
        dialog.setOnGradeBackListener(num -> graded = num);
        dialog.show(activity.getSupportFragmentManager(), "grade");
        // Commits the show now, so mView and the dialog exist when each test starts.
        activity.getSupportFragmentManager().executePendingTransactions();
        ShadowLooper.idleMainLooper();
    }

    private void confirm(String score) {
        ((EditText) dialog.mView.findViewById(R.id.et_grade)).setText(score);
        // The finish view is clicked directly, as a user would after typing.
        dialog.mView.findViewById(R.id.tv_finish).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void inflatesItsLayoutAndShowsTheMaximum() {
        assertEquals("(最大分为10.0分)", dialog.getTv_max_num().getText().toString());
    }

    @Test
    public void aScoreWithinTheMaximumIsHandedOnAndClosesTheDialog() {
        confirm("8.5");
        assertEquals("8.5", graded);
        // A null getDialog shows the dialog was dismissed after handing the score on.
        assertNull(dialog.getDialog());
    }

    @Test
    public void aScoreOverTheMaximumKeepsTheDialogOpen() {
        confirm("12");
        assertNull(graded);
        // 12 exceeds the maximum of 10.0, so nothing is handed on and the dialog stays up.
        assertTrue(dialog.getDialog().isShowing());
    }

    @Test
    public void anEmptyScoreCountsAsZero() {
        confirm("");
        // An empty field is handed on as "0", not as an empty string.
        assertEquals("0", graded);
    }

    @Test
    public void inputKeepsOneDecimalAndALonePointBecomesZeroPoint() {
        EditText grade = dialog.getEt_grade();
        grade.setText("7.25");
        // setText passes through the field's filter, so "7.25" keeps one decimal and becomes
        // "7.2"; the extra digit is dropped, not rounded.
        assertEquals("7.2", grade.getText().toString());
        grade.setText(".");
        // A lone point becomes "0.", and no grade is sent because nothing was confirmed.
        assertEquals("0.", grade.getText().toString());
        assertNull(graded);
    }
}
