package com.evdanix.qbankbase.ui.slide;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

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
        Paper<TitleGroup> paper = new Gson().fromJson("{\"a\":\"u-1\",\"f\":100,\"h\":1,\"as\":[{\"a\":1,\"c\":\"Short answer\","
                + "\"as\":[{\"a\":41,\"j\":6,\"k\":5,\"h\":1,\"e\":\"Name the two sides.\",\"bs\":[{\"a\":\"Debit and credit\"}],"
                + "\"ds\":[{\"a\":\"Debit, credit\"}]}]}]}", new TypeToken<Paper<TitleGroup>>() { }.getType());
        PaperManager.getInstance().setPaper(paper);
    }

    @After
    public void tearDown() {
        PaperStateTracker.getInstance().pause();
        PaperManager.getInstance().clear();
        EventBus.getDefault().removeAllStickyEvents();
    }

    @Test
    public void aSubmittedTitleShowsTheAnswerAndOpensOnItsAnalysis() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QBankSlideActivity.class)
                .putExtra("QBANK_TITLE_INDEX", 0)
                .putExtra("QBANK_PAPER_MODE", 2)
                .putExtra("QBANK_PAPER_STATE", 100)
                .putExtra("QBANK_IS_REPORT_ANALYSIS", false)
                .putExtra("QBANK_PAPER_SOURCE", 5);
        ActivityController<QBankSlideActivity> controller = Robolectric.buildActivity(QBankSlideActivity.class, intent).setup();
        QBankSlideActivity slide = controller.get();
        ShadowLooper.idleMainLooper();

        QBankNavigationTabStrip tabs = slide.findViewById(R.id.qbank_slide_tab_nts);
        assertEquals(2, tabs.getChildCount());
        assertEquals("我的答案", ((TextView) tabs.getChildAt(0)).getText().toString());
        assertEquals("解析", ((TextView) tabs.getChildAt(1)).getText().toString());
        assertEquals(1, ((ViewPager) slide.findViewById(R.id.qbank_slide_vp)).getCurrentItem());
        assertEquals(View.GONE, slide.findViewById(R.id.qbank_slide_jiaojuan_iv).getVisibility());
        QBankAnalyzeView<?> analysis = slide.findViewById(R.id.qbank_slide_analyze_qav);
        assertEquals("正确答案：Debit and credit", ((TextView) analysis.getChildAt(0)).getText().toString());
        assertEquals("解析：Name the two sides.", ((TextView) analysis.getChildAt(3)).getText().toString());

        Host.layOut(slide);
        Host.tap(slide.findViewById(R.id.qbank_slide_return_iv));

        assertEquals(4, EventBus.getDefault().getStickyEvent(EventAnswerResult.class).eventCode);
        controller.pause().stop().destroy();
    }
}
