/*
 * Drives TianKongTextView with questions that Gson parses from server-shaped JSON, and checks what
 * the blank shows and what the answer listener receives. setUp puts a fresh view into a
 * FragmentActivity and collects every listener call into reported. Each test calls show with a
 * Title, taps the one clickable blank through tapBlank, and then works the dialog that the tap
 * opened. Template 7 opens TianKongDialogFragment, which is found by its class name used as the
 * tag. Template 8 opens a TianKongSelectDialog, taken as the latest alert dialog.
 */
package com.evdanix.qbankbase.view.titleview.tiankong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.evdanix.qbankbase.R;
import com.evdanix.qbankbase.bean.Title;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * A fill-in question of the older question bank (qbankbase Title, as the server sends it) in its
 * text view: a typed blank (template 7) opens TianKongDialogFragment and shows the answer typed
 * there, its close icon discards the input; a word-choice blank (template 8) picks an option.
 */
@RunWith(RobolectricTestRunner.class)
public class TianKongTextViewTest {

    private FragmentActivity activity;
    private TianKongTextView view;
    /**
     * Holds one entry per listener call, so its size counts how many times the answers changed;
     * the test that closes the dialog expects it to stay empty.
     */
    private final List<List<Title.Answer>> reported = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        view = new TianKongTextView(activity);
        activity.setContentView(view);
        view.setOnUserAnswerChangeListener(answers -> reported.add(answers));
    }

    private Title title(int template) {
        // Builds the same question under either template: id 9, a description with one blank, two
        // options with ids 2 and 1, and Paris as the right answer. The &nbsp; in the description
        // comes out as an ordinary space in the asserted text.
        return new Gson().fromJson("{\"a\":9,\"b\":\"The&nbsp;capital of France is _____.\",\"j\":" + template
                + ",\"as\":[{\"a\":2,\"b\":\"Lyon\"},{\"a\":1,\"b\":\"Paris\"}],\"bs\":[{\"a\":\"Paris\"}]}", Title.class);
    }

    private void show(Title title) {
        // Passes each part of the parsed title separately, and the template decides which dialog a
        // tap opens.
        view.setTianKongDataSet(title.getTitleDes(), title.getOptions(), title.getRightAnswers(), title.getUserAnswers(),
                title.getTitleTemplate(), false);
    }

    private void tapBlank() {
        Spanned text = (Spanned) view.getText();
        ClickableSpan[] blanks = text.getSpans(0, text.length(), ClickableSpan.class);
        // Exactly one ClickableSpan is expected because the description has a single blank.
        // Calling onClick directly takes the place of a touch, and idling the looper lets the
        // dialog actually show.
        assertEquals(1, blanks.length);
        blanks[0].onClick(view);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private TianKongDialogFragment inputDialog() {
        return (TianKongDialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(TianKongDialogFragment.class.getName());
    }

    @Test
    public void aTypedAnswerFillsTheBlank() {
        show(title(7));
        // An empty blank shows a prompt padded with three spaces on each side.
        assertEquals("The capital of France is    点击做题   .", view.getText().toString());

        tapBlank();
        TianKongDialogFragment dialog = inputDialog();
        assertNotNull(dialog);
        ((EditText) dialog.getDialog().findViewById(R.id.dialog_set_target_score_edit)).setText("Paris");
        dialog.getDialog().findViewById(R.id.dialog_set_target_score_complete_tv).performClick();
        // Idling lets the dialog's dismissal and the text update run before the assertions.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("The capital of France is    Paris   .", view.getText().toString());
        assertEquals(1, reported.size());
        assertEquals("Paris", reported.get(0).get(0).getAnswer());
    }

    @Test
    public void aTypedAnswerWithADollarSignFillsTheBlank() {
        // A dollar sign in the answer must come through literally, both in the blank and in the
        // reported answer.
        show(new Gson().fromJson("{\"a\":10,\"b\":\"The ticket costs _____.\",\"j\":7,\"bs\":[{\"a\":\"$5\"}]}", Title.class));
        tapBlank();
        TianKongDialogFragment dialog = inputDialog();
        ((EditText) dialog.getDialog().findViewById(R.id.dialog_set_target_score_edit)).setText("$5");
        dialog.getDialog().findViewById(R.id.dialog_set_target_score_complete_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("The ticket costs    $5   .", view.getText().toString());
        assertEquals("$5", reported.get(0).get(0).getAnswer());
    }

    @Test
    public void theCloseIconDiscardsTheInput() {
        show(title(7));
        tapBlank();
        TianKongDialogFragment dialog = inputDialog();
        ((EditText) dialog.getDialog().findViewById(R.id.dialog_set_target_score_edit)).setText("Lyon");
        dialog.getDialog().findViewById(R.id.dialog_set_target_score_close_iv).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Closing through the icon must neither call the listener nor change the blank.
        assertTrue(reported.isEmpty());
        assertEquals("The capital of France is    点击做题   .", view.getText().toString());
    }

    @Test
    public void aWordChoiceBlankTakesThePickedOption() {
        show(title(8));
        tapBlank();
        TianKongSelectDialog options = (TianKongSelectDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(options.isShowing());
        // the options are listed by id: A. Paris, B. Lyon
        assertEquals("Paris", ((Title.Option) options.mOptionRecyclerViewAdapter.getData().get(0)).getOptionDes());
        // Position 1 in the adapter, which lists the options by id, is Lyon; the item listener is
        // invoked directly with a null view.
        options.mOptionRecyclerViewAdapter.getOnItemClickListener().onItemClick(options.mOptionRecyclerViewAdapter, null, 1);

        assertEquals("The capital of France is    Lyon   .", view.getText().toString());
        assertEquals("Lyon", reported.get(0).get(0).getAnswer());
        assertTrue(!options.isShowing());
    }
}
