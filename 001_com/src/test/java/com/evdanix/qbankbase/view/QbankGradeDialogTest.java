/*
 * Opens QbankGradeDialog inside a Robolectric activity with a full score of 10, types a lone
 * decimal point into its score field and taps the button labelled 完成. It then checks that no grade
 * reaches the listener and that the dialog is still showing.
 */
package com.evdanix.qbankbase.view;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.evdanix.qbankbase.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import testsupport.Host;

/** The older question bank's score dialog for subjective questions (as the answer page opens it with the title's full score). */
@RunWith(RobolectricTestRunner.class)
public class QbankGradeDialogTest {

    @Test
    public void aLonePointIsNoScoreAndKeepsTheDialogOpen() {
        Host.agreePrivacy();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        QbankGradeDialog dialog = new QbankGradeDialog();
        Bundle args = new Bundle();
        // The full score travels in the fragment arguments under the key max_num.
        args.putDouble("max_num", 10.0);
        dialog.setArguments(args);
        // A one-slot array lets the lambda record the grade, because a captured local must be
        // effectively final; the slot stays null unless the listener fires.
        String[] graded = new String[1];
        dialog.setListener(grade -> graded[0] = grade);
        dialog.show(activity.getSupportFragmentManager(), "grade");
        activity.getSupportFragmentManager().executePendingTransactions();
        // Runs the queued main-looper work so the dialog's views exist before its score field is
        // looked up.
        ShadowLooper.idleMainLooper();

        ((EditText) dialog.getDialog().findViewById(R.id.et_grade)).setText(".");
        Host.layOut(dialog.getDialog().getWindow().getDecorView());
        Host.tap(Host.shownText(dialog.getDialog().getWindow().getDecorView(), "完成"));

        assertNull(graded[0]);
        assertTrue(dialog.getDialog().isShowing());
    }
}
