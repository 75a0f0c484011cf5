/*
 * Loads one served paper into the shared PaperManager through AnswerViewModel. It then opens
 * AnswerPresenterImpl for a single title, with a bundle built from the view model's state, mode
 * and source. Page records what the presenter asks the view to do: showing the number, locking
 * options, showing the analysis or the watch-analysis button, and asking for a self appraisal or a
 * score. The same two-title paper, a choice title and a fill-in title, is read from source 1 as
 * practice and from source 4 as an exam.
 */
package com.evdanix.qbankbase.ui.answer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.evdanix.qbankbase.bean.Title;
import com.evdanix.qbankbase.ui.answer.contract.AnswerContract;
import com.evdanix.qbankbase.ui.answer.presenter.AnswerPresenterImpl;
import com.evdanix.qbankbase.ui.answer.viewmodel.AnswerViewModel;
import com.evdanix.qbankbase.utils.PaperManager;
import com.evdanix.signature.SignatureUtils;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.server.ServerStandIn;
import testsupport.Host;

/**
 * What one title of the older answer page shows (AnswerPresenterImpl, with the arguments QbankAnswerActivity gives
 * each QbankAnswerFragment), on a paper loaded from the old question bank host.
 */
@RunWith(RobolectricTestRunner.class)
public class AnswerPresenterImplTest {

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    private ServerStandIn server;
    private AnswerViewModel model;

    /** The page as the presenter leaves it. */
    static class Page implements AnswerContract.AnswerView {
        /**
         * Taken from setDataSet's second argument, for example "1/2" for the first of two titles.
         */
        String number;
        boolean optionsClickable;
        /**
         * -1 means never set; View.VISIBLE is 0, so a default of 0 could not be told apart from a
         * visibility the presenter chose.
         */
        int watchAnalyze = -1, analyze = -1, appraisal = -1;
        /**
         * Set once the presenter asks for a self appraisal or for a score.
         */
        boolean appraisalAsked, scoreAsked;

        public void setDataSet(String titleDesStr, String numDesStr) { number = numDesStr; }
        /**
         * Both showTianKongData and setOptions record clickability, so the field holds whichever
         * call the presenter made for the title's kind.
         */
        public void showTianKongData(String des, List<Title.Option> o, List<Title.Answer> a, List<Title.Answer> u, int t,
                                     boolean clickable) { optionsClickable = clickable; }
        public void showTitleBody(String titleDesStr) { }
        public void setQuestionVisibility(int visibility) { }
        public void setWatchAnalyzeVisibility(int visibility) { watchAnalyze = visibility; }
        public void setAnalyzeVisibility(int visibility) { analyze = visibility; }
        public void showAnalyze(Title title, int typeCode, int paperFrom, int paperId) { }
        public void setUserAnswers(List<Title.Answer> userAnswerList) { }
        public void setOptions(List<Title.Option> optionList, int templateType, boolean clickable) { optionsClickable = clickable; }
        public void setSelectClickable(boolean clickable) { }
        public void hideView() { }
        public void showScoreState(Title title) { scoreAsked = true; }
        public void showSelfAppraisal(Title title) { appraisalAsked = true; }
        public void setSelfAppraisalVisibility(int visibility) { appraisal = visibility; }
    }

    @Before
    public void setUp() throws IOException {
        // Signing is set up before the server starts and before any paper is requested.
        SignatureUtils.init(RuntimeEnvironment.getApplication(), 5, "device-token");
        server = ServerStandIn.start(data.getRoot().toPath());
        // PaperManager is reached through getInstance and holds the loaded titles, so it is
        // emptied before and after each test.
        PaperManager.getInstance().clear();
        Path answer = data.getRoot().toPath().resolve("ntiku.api.service.example/POST/answer/loadPaper");
        Files.createDirectories(answer.getParent());
        // The old host answers with its own envelope, state 0 and resInfo; the paper has one group
        // holding titles 41 and 42.
        Files.write(answer, ("{\"state\":0,\"resInfo\":{\"a\":\"u-8\",\"b\":\"18\",\"c\":1,\"d\":\"Unit 3\",\"f\":0,\"h\":2,\"as\":["
                + "{\"a\":1,\"c\":\"Questions\",\"as\":[{\"a\":41,\"j\":1,\"k\":2,\"w\":\"Single choice\"},"
                + "{\"a\":42,\"j\":7,\"k\":5,\"w\":\"Fill in\"}]}]}}").getBytes(StandardCharsets.UTF_8));
    }

    @After
    public void tearDown() throws IOException {
        server.close();
        PaperManager.getInstance().clear();
    }

    private void load(int source) throws Exception {
        model = new AnswerViewModel(RuntimeEnvironment.getApplication());
        // QBANK_PRIMARY_KEY names the paper to load, "18" as served.
        model.readIntent(new Intent().putExtra("QBANK_PAPER_SOURCE", source).putExtra("QBANK_PRIMARY_KEY", "18"));
        List<Object> shown = new java.util.ArrayList<>();
        // observeForever needs no lifecycle owner; the list only signals that the first paper has
        // arrived.
        model.getPaperLiveData().observeForever(shown::add);
        model.loadPaper();
        // loadPaper returns before the paper arrives, so the test waits for the first emission.
        Host.waitFor(() -> !shown.isEmpty());
    }

    private AnswerPresenterImpl open(Page page, int index) {
        Bundle bundle = new Bundle();
        // Passes the values the view model derived while loading, as QbankAnswerActivity passes
        // them to each fragment.
        bundle.putInt("QBANK_PAPER_STATE", model.paperState);
        bundle.putInt("QBANK_PAPER_MODE", model.answerMode);
        bundle.putInt("QBANK_PAPER_SOURCE", model.paperSource);
        // An index into PaperManager's titles, which may include a group introduction page.
        bundle.putInt("QBANK_TITLE_INDEX", index);
        // The presenter reports to the page during init, so the page's fields are already set when
        // open returns.
        AnswerPresenterImpl presenter = new AnswerPresenterImpl(page);
        presenter.init(bundle);
        return presenter;
    }

    @Test
    public void practiceShowsAChoiceAnalysisOnceAnsweredAndAFillInOneOnAskingForASelfAppraisal() throws Exception {
        load(1);
        // A title id of -9 marks a group introduction page; if the paper opens with one, the
        // choice title is at index 1.
        int first = PaperManager.getInstance().getTitles().get(0).getTitleId() == -9 ? 1 : 0;
        Page choice = new Page();
        AnswerPresenterImpl presenter = open(choice, first);

        // The number counts the paper's titles: the choice title is the first of two.
        assertEquals("1/2", choice.number);
        // Before answering, the practice choice title is clickable, and both its analysis and the
        // watch-analysis button are hidden.
        assertTrue(choice.optionsClickable);
        assertEquals(View.GONE, choice.analyze);
        assertEquals(View.GONE, choice.watchAnalyze);
        // Answering stores B as the title's user answer and moves the title to state 5.
        presenter.setUserAnswers(Collections.singletonList("B"));
        assertEquals("B", presenter.getCurrentTitle().getUserAnswers().get(0).getAnswer());
        assertEquals(5, presenter.getCurrentTitle().getTitleState());
        // In practice, a choice answer shows the analysis at once and locks the options.
        assertEquals(View.VISIBLE, choice.analyze);
        assertFalse(choice.optionsClickable);

        Page fillIn = new Page();
        presenter = open(fillIn, first + 1);
        // A fill-in title offers the watch-analysis button and keeps the analysis hidden.
        assertEquals(View.VISIBLE, fillIn.watchAnalyze);
        assertEquals(View.GONE, fillIn.analyze);
        // watchAnalyze swaps the button for the analysis, locks the answer and asks for a self
        // appraisal.
        presenter.watchAnalyze();
        assertEquals(View.VISIBLE, fillIn.analyze);
        assertEquals(View.GONE, fillIn.watchAnalyze);
        assertFalse(fillIn.optionsClickable);
        assertTrue(fillIn.appraisalAsked);
        // The appraisal given becomes the title's state, 1 here.
        presenter.setAppraisal(1);
        assertEquals(1, presenter.getCurrentTitle().getTitleState());
    }

    @Test
    public void anExamKeepsAnswersOpenAndAsksAFillInTitleForAScore() throws Exception {
        // Source 4 loads the same served paper as an exam.
        load(4);
        int first = PaperManager.getInstance().getTitles().get(0).getTitleId() == -9 ? 1 : 0;
        Page choice = new Page();
        AnswerPresenterImpl presenter = open(choice, first);
        presenter.setUserAnswers(Collections.singletonList("A"));
        // In the exam, the analysis stays hidden after answering and the options stay clickable.
        assertEquals(View.GONE, choice.analyze);
        assertTrue(choice.optionsClickable);

        Page fillIn = new Page();
        presenter = open(fillIn, first + 1);
        // For a fill-in exam title, watching the analysis asks for a score; no self appraisal is
        // asked for.
        presenter.watchAnalyze();
        assertTrue(fillIn.scoreAsked);
        assertFalse(fillIn.appraisalAsked);
        // setScore stores the value as the title's user score, so 4 reads back as 4.0.
        presenter.setScore(4);
        assertEquals(4.0, presenter.getCurrentTitle().getUserScore(), 0);
    }
}
