/*
 * Opens QBankSlideActivity under Robolectric on a paper placed in PaperManager; the intent carries
 * only the title index and paper settings. setUp parses a one-title short-answer paper with Gson
 * into the shared manager. tearDown pauses the state tracker, clears the manager and removes
 * sticky EventBus events, so no paper or event reaches the next test. The first test checks the
 * tabs, the opened page, the analysis lines and the sticky event left by the return button. The
 * second test replaces the paper with a 20-row matching title, scrolls it with dispatched drags,
 * recreates the activity and checks that the first visible row is kept.
 */
package com.evdanix.qbankbase.ui.slide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.evdanix.qbankbase.R;
import com.evdanix.qbankbase.bean.Paper;
import com.evdanix.qbankbase.bean.TitleGroup;
import com.evdanix.qbankbase.bean.event.EventAnswerResult;
import com.evdanix.qbankbase.utils.PaperManager;
import com.evdanix.qbankbase.utils.PaperStateTracker;
import com.evdanix.qbankbase.view.QBankNavigationTabStrip;
import com.evdanix.qbankbase.view.analyze.QBankAnalyzeView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import testsupport.Host;

/**
 * The older slide page, opened as the answer page's side button opens it for a submitted paper's short-answer
 * title: the user's answer and the analysis, opened on the analysis, with no hand-in; closing it asks the answer
 * page to refresh.
 */
@RunWith(RobolectricTestRunner.class)
public class QBankSlideActivityTest {

    @Before
    public void setUp() {
        Host.agreePrivacy();
        // TypeToken keeps the generic Paper<TitleGroup> type, which a plain class literal would
        // lose.
        Paper<TitleGroup> paper = new Gson().fromJson("{\"a\":\"u-1\",\"f\":100,\"h\":1,\"as\":[{\"a\":1,\"c\":\"Short answer\","
                + "\"as\":[{\"a\":41,\"j\":6,\"k\":5,\"h\":1,\"e\":\"Name the two sides.\",\"bs\":[{\"a\":\"Debit and credit\"}],"
                + "\"ds\":[{\"a\":\"Debit, credit\"}]}]}]}", new TypeToken<Paper<TitleGroup>>() { }.getType());
        // The slide receives only an index, so the paper must be in the manager before the
        // activity is built.
        PaperManager.getInstance().setPaper(paper);
    }

    @After
    public void tearDown() {
        PaperStateTracker.getInstance().pause();
        PaperManager.getInstance().clear();
        // The return button leaves a sticky EventAnswerResult; removing sticky events keeps it
        // from reaching the next test.
        EventBus.getDefault().removeAllStickyEvents();
    }

    @Test
    public void aSubmittedTitleShowsTheAnswerAndOpensOnItsAnalysis() {
        // Title index 0 picks the paper's only title, 41.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QBankSlideActivity.class)
                .putExtra("QBANK_TITLE_INDEX", 0)
                .putExtra("QBANK_PAPER_MODE", 2)
                .putExtra("QBANK_PAPER_STATE", 100)
                .putExtra("QBANK_IS_REPORT_ANALYSIS", false)
                .putExtra("QBANK_PAPER_SOURCE", 5);
        ActivityController<QBankSlideActivity> controller = Robolectric.buildActivity(QBankSlideActivity.class, intent).setup();
        QBankSlideActivity slide = controller.get();
        // Idling the main looper runs any work the page posted during setup before its views are
        // read.
        ShadowLooper.idleMainLooper();

        QBankNavigationTabStrip tabs = slide.findViewById(R.id.qbank_slide_tab_nts);
        assertEquals(2, tabs.getChildCount());
        assertEquals("我的答案", ((TextView) tabs.getChildAt(0)).getText().toString());
        assertEquals("解析", ((TextView) tabs.getChildAt(1)).getText().toString());
        // Page index 1 is the analysis, the second of the two tabs.
        assertEquals(1, ((ViewPager) slide.findViewById(R.id.qbank_slide_vp)).getCurrentItem());
        assertEquals(View.GONE, slide.findViewById(R.id.qbank_slide_jiaojuan_iv).getVisibility());
        QBankAnalyzeView<?> analysis = slide.findViewById(R.id.qbank_slide_analyze_qav);
        // The analysis view's children are read by position: child 0 shows the title's bs answer
        // "Debit and credit", and child 3 shows its e text.
        assertEquals("正确答案：Debit and credit", ((TextView) analysis.getChildAt(0)).getText().toString());
        assertEquals("解析：Name the two sides.", ((TextView) analysis.getChildAt(3)).getText().toString());

        Host.layOut(slide);
        Host.tap(slide.findViewById(R.id.qbank_slide_return_iv));

        // Code 4 on the sticky event is what the return button leaves for the answer page.
        assertEquals(4, EventBus.getDefault().getStickyEvent(EventAnswerResult.class).eventCode);
        controller.pause().stop().destroy();
    }

    @Test
    public void aScrolledMatchingTitleReopensAtTheSameRowAfterTurningThePhone() {
        StringBuilder options = new StringBuilder();
        // Builds 20 numbered options, enough that the matching list can scroll past its first row.
        for (int i = 1; i <= 20; i++) {
            options.append(i == 1 ? "" : ",").append("{\"a\":").append(i).append(",\"b\":\"Statement ").append(i).append("\"}");
        }
        // Four answer letters, A to D, are given for the 20 statements.
        Paper<TitleGroup> paper = new Gson().fromJson("{\"a\":\"u-2\",\"f\":1,\"h\":1,\"as\":[{\"a\":1,\"c\":\"Matching\","
                + "\"as\":[{\"a\":42,\"j\":9,\"k\":20,\"as\":[" + options + "],"
                + "\"hs\":[{\"a\":\"A\"},{\"a\":\"B\"},{\"a\":\"C\"},{\"a\":\"D\"}]}]}]}",
                new TypeToken<Paper<TitleGroup>>() { }.getType());
        PaperManager.getInstance().setPaper(paper);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QBankSlideActivity.class)
                .putExtra("QBANK_TITLE_INDEX", 0)
                .putExtra("QBANK_PAPER_MODE", 5)
                .putExtra("QBANK_PAPER_STATE", 1)
                .putExtra("QBANK_PAPER_SOURCE", 5);
        ActivityController<QBankSlideActivity> controller = Robolectric.buildActivity(QBankSlideActivity.class, intent).setup();
        Host.layOut(controller.get());
        RecyclerView rows = controller.get().findViewById(R.id.qbank_slide_matching_rv);
        // Three drags, each followed by a layout pass, move the first visible row away from 1.
        for (int swipe = 0; swipe < 3; swipe++) {
            dragUp(rows);
            Host.layOut(controller.get());
        }
        // Reads the header number of child 0, the first row attached after layout.
        String firstShown = ((TextView) rows.getChildAt(0).findViewById(R.id.qbank_matching_answer_item_header_position_tv)).getText().toString();
        assertNotEquals("1", firstShown);

        // recreate runs the activity through saving and restoring its state, as turning the phone
        // does.
        controller.recreate();
        Host.layOut(controller.get());

        // The list is looked up again because recreation builds new views.
        rows = controller.get().findViewById(R.id.qbank_slide_matching_rv);
        TextView restored = rows.getChildAt(0).findViewById(R.id.qbank_matching_answer_item_header_position_tv);
        // isShown confirms that the restored row is visible, not merely attached.
        assertTrue(restored.isShown());
        assertEquals(firstShown, restored.getText().toString());
        controller.pause().stop().destroy();
    }

    /** A finger dragged slowly up the list, from near its bottom to near its top. */
    private static void dragUp(View list) {
        // The list's position in the window is used because the events are dispatched to the root
        // view in window coordinates.
        int[] at = new int[2];
        list.getLocationInWindow(at);
        float x = at[0] + list.getWidth() / 2f;
        // Starting and ending 100 pixels in from each edge keeps the drag inside the list.
        float top = at[1] + 100;
        float bottom = at[1] + list.getHeight() - 100;
        View window = list.getRootView();
        long now = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, bottom, 0));
        // Ten moves, 100 ms apart, each cover a tenth of the distance; step 5, for example, is
        // halfway between bottom and top.
        for (int step = 1; step <= 10; step++) {
            window.dispatchTouchEvent(MotionEvent.obtain(now, now + 100L * step, MotionEvent.ACTION_MOVE, x,
                    bottom - (bottom - top) * step / 10, 0));
        }
        // The finger lifts at the top, one second after the last move and at the same point.
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 2000, MotionEvent.ACTION_UP, x, top, 0));
    }
}
