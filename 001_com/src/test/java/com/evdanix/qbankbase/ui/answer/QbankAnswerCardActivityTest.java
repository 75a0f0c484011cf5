/*
 * Drives the answer card activity without a server. hold() parses a paper JSON with Gson into
 * PaperManager, the singleton the card reads, and open() starts the card with a mode, state 0 and
 * a card type derived from the mode. Cells live in one nested RecyclerView per group, which cell()
 * lays out by hand before reading a child. Results come back as sticky EventAnswerResult events;
 * the tests read them from the default EventBus, and tearDown removes them along with the paper.
 */
package com.evdanix.qbankbase.ui.answer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.qbankbase.R;
import com.evdanix.qbankbase.bean.Paper;
import com.evdanix.qbankbase.bean.Title;
import com.evdanix.qbankbase.bean.TitleGroup;
import com.evdanix.qbankbase.bean.event.EventAnswerResult;
import com.evdanix.qbankbase.utils.PaperManager;
import com.evdanix.qbankbase.utils.PaperStateTracker;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.Collections;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import testsupport.Host;

/**
 * The older answer page's card (opened from its card button with the paper's mode, state and card type): the
 * paper's groups with their titles' numbers, the answered ones marked; a number takes the answer page to that
 * title; an exam whose time is used up asks the answer page to submit.
 */
@RunWith(RobolectricTestRunner.class)
public class QbankAnswerCardActivityTest {

    @Before
    public void setUp() {
        Host.agreePrivacy();
        PaperManager.getInstance().clear();
    }

    @After
    public void tearDown() {
        PaperStateTracker.getInstance().pause();
        PaperManager.getInstance().clear();
        EventBus.getDefault().removeAllStickyEvents();
    }

    /**
     * The TypeToken keeps the generic TitleGroup element type, so groups parse as TitleGroup
     * rather than as maps. The paper must be held before the card opens, because the card reads it
     * during setup.
     */
    private void hold(String json) {
        Paper<TitleGroup> paper = new Gson().fromJson(json, new TypeToken<Paper<TitleGroup>>() { }.getType());
        PaperManager.getInstance().setPaper(paper);
    }

    /**
     * Mode 3 gets card type 2 and every other mode gets card type 1; state 0 is used here, unlike
     * the 100 in the finished-paper test.
     */
    private QbankAnswerCardActivity open(int mode) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QbankAnswerCardActivity.class)
                .putExtra("QBANK_PAPER_MODE", mode)
                .putExtra("QBANK_PAPER_STATE", 0)
                .putExtra("QBANK_TIKA_TYPE", mode == 3 ? 2 : 1);
        QbankAnswerCardActivity card = Robolectric.buildActivity(QbankAnswerCardActivity.class, intent).setup().get();
        // Runs what the card posted to the main looper during setup, before the test reads
        // anything.
        ShadowLooper.idleMainLooper();
        return card;
    }

    /**
     * RecyclerView creates children only in a layout pass, and none has run here. So the group's
     * inner list is measured and laid out on a 1000 by 1000 area before child index is read. Group
     * and index count shown rows, not paper positions.
     */
    private static View cell(RecyclerView groups, int group, int index) {
        RecyclerView titles = groups.getChildAt(group).findViewById(R.id.qbank_answer_card_titles);
        titles.measure(0, 0);
        titles.layout(0, 0, 1000, 1000);
        return titles.getChildAt(index);
    }

    @Test
    public void theCardMarksAnsweredTitlesAndATapGoesToOne() {
        // Two groups: first two choice titles, then an entry -9 and an entry 20 with one nested
        // entry 21.
        hold("{\"h\":3,\"as\":[{\"c\":\"Single choice\",\"as\":[{\"a\":11,\"j\":1},{\"a\":12,\"j\":1}]},"
                + "{\"c\":\"Material\",\"as\":[{\"a\":-9},{\"a\":20,\"j\":4,\"fs\":[{\"a\":21,\"j\":1}]}]}]}");
        Title.Answer b = new Title.Answer();
        b.setAnswer("B");
        // Gives the second title, index 1 across the whole paper, the answer B, so its cell shows
        // as answered.
        PaperManager.getInstance().getTitle(1).setUserAnswers(Collections.singletonList(b), 0);

        QbankAnswerCardActivity card = open(1);
        RecyclerView groups = card.findViewById(R.id.report_listview);
        groups.measure(0, 0);
        groups.layout(0, 0, 1000, 2000);

        // In mode 1 the label for unanswered cells reads "未作答".
        assertEquals("未作答", ((TextView) card.findViewById(R.id.pjnottext)).getText().toString());
        assertEquals(2, groups.getAdapter().getItemCount());
        TextView first = (TextView) cell(groups, 0, 0);
        TextView second = (TextView) cell(groups, 0, 1);
        TextView material = (TextView) cell(groups, 1, 0);
        assertEquals("1", first.getText().toString());
        // Numbers run on across groups: the first group takes 1 and 2, so the first cell of the
        // second group shows 3.
        assertEquals("3", material.getText().toString());
        assertEquals(R.drawable.nqbank_answercard_large_unanswer, shadowOf(first.getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.nqbank_answercard_large_answered, shadowOf(second.getBackground()).getCreatedFromResId());

        material.performClick();

        EventAnswerResult result = EventBus.getDefault().getStickyEvent(EventAnswerResult.class);
        assertEquals(1, result.eventCode);
        // The tap goes to 21, the entry nested under 20, not to 20 itself, and the card closes.
        assertEquals(21, result.titleId);
        assertTrue(card.isFinishing());
    }

    @Test
    public void aFinishedPaperOffersNoHandIn() {
        hold("{\"h\":1,\"as\":[{\"c\":\"Single choice\",\"as\":[{\"a\":11,\"j\":1}]}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QbankAnswerCardActivity.class)
                .putExtra("QBANK_PAPER_MODE", 1)
                .putExtra("QBANK_PAPER_STATE", 100)
                .putExtra("QBANK_TIKA_TYPE", 1);
        // Opened directly rather than through open(), so the paper state can be 100.
        QbankAnswerCardActivity card = Robolectric.buildActivity(QbankAnswerCardActivity.class, intent).setup().get();

        Host.layOut(card);
        // With state 100, no hand-in text is shown anywhere in the window.
        assertNull(Host.shownText(card.getWindow().getDecorView(), "交卷"));
    }

    @Test
    public void anExamWhoseTimeIsUsedUpAsksToSubmit() {
        hold("{\"h\":1,\"i\":1,\"g\":60,\"as\":[{\"c\":\"Single choice\",\"as\":[{\"a\":11,\"j\":1}]}]}");

        // Mode 3, so card type 2.
        QbankAnswerCardActivity card = open(3);

        // Card type 2 labels unanswered cells "未答" instead.
        assertEquals("未答", ((TextView) card.findViewById(R.id.pjnottext)).getText().toString());
        EventAnswerResult result = EventBus.getDefault().getStickyEvent(EventAnswerResult.class);
        // Event code 3 is already posted on open, with no user action, for this paper's served
        // values.
        assertEquals(3, result.eventCode);

        // the card's own hand-in button asks the answer page to submit
        Host.layOut(card);
        Host.tap(Host.shownText(card.getWindow().getDecorView(), "交卷"));
        // The hand-in tap replaces the sticky event with one of code 2 and closes the card.
        assertEquals(2, EventBus.getDefault().getStickyEvent(EventAnswerResult.class).eventCode);
        assertTrue(card.isFinishing());
    }
}
