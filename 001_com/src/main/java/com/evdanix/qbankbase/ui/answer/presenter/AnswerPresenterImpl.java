package com.evdanix.qbankbase.ui.answer.presenter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.evdanix.qbankbase.bean.Title;
import com.evdanix.qbankbase.ui.answer.contract.AnswerContract;
import com.evdanix.qbankbase.utils.PaperManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Written for the older answer page: one title of the paper PaperManager holds (the page's
 * QBANK_TITLE_INDEX) and what its page shows for its template and the paper's mode (1 practice,
 * 2 exercise, 3 exam, 5 wrong/collected list) and state (100 submitted). Choice titles (templates
 * 1-3) show their analysis once submitted, in list mode, or in practice as soon as answered; the
 * others (fill-in 7/8, template 10, ...) show it when the user asks (watch analysis), and then ask
 * for a self appraisal, or in an exam for a score, until the paper is submitted. A title whose
 * analysis shows takes no more answers.
 */
public class AnswerPresenterImpl implements AnswerContract.AnswerPresenter {

    private final AnswerContract.AnswerView view;
    private int paperState;
    private int paperMode;
    private int paperSource;
    private Title title;

    public AnswerPresenterImpl(AnswerContract.AnswerView view) {
        this.view = view;
    }

    @Override
    public void init(Bundle arguments) {
        paperState = arguments.getInt("QBANK_PAPER_STATE");
        paperMode = arguments.getInt("QBANK_PAPER_MODE");
        paperSource = arguments.getInt("QBANK_PAPER_SOURCE");
        int index = arguments.getInt("QBANK_TITLE_INDEX");
        List<Title> titles = PaperManager.getInstance().getTitles();
        if (titles == null || index >= titles.size()) {
            view.hideView();
            return;
        }
        title = titles.get(index);
        showTitle();
    }

    private boolean machineJudged() {
        int template = title.getTitleTemplate();
        return template == 1 || template == 2 || template == 3;
    }

    private boolean analysisShown() {
        return paperState == 100 || paperMode == 5 || title.isShowJiexi()
                || (paperMode == 1 && machineJudged() && title.getTitleState() != -1);
    }

    private void showTitle() {
        int template = title.getTitleTemplate();
        boolean analysis = analysisShown();
        boolean clickable = !analysis;
        int number = PaperManager.getInstance().getTitleNumber(title.getTitleId());
        view.setDataSet(title.getTitleTypeName(), number + "/" + PaperManager.getInstance().getPaper().getTitleSum());
        if (template == 7 || template == 8) {
            view.showTianKongData(title.getTitleDes(), title.getOptions(), title.getRightAnswers(),
                    title.getUserAnswers(), template, clickable);
        } else {
            view.showTitleBody(title.getTitleDes());
            if (template == 1 || template == 2 || template == 3 || template == 10) {
                view.setOptions(title.getOptions(), template, clickable);
                view.setUserAnswers(title.getUserAnswers());
                view.setSelectClickable(clickable);
            }
        }
        // The page's own question button has no action; the answer page's title bar has the one in use.
        view.setQuestionVisibility(View.GONE);
        view.setWatchAnalyzeVisibility(!analysis && !machineJudged() ? View.VISIBLE : View.GONE);
        view.setAnalyzeVisibility(analysis ? View.VISIBLE : View.GONE);
        if (analysis) {
            String paperId = PaperManager.getInstance().getPaper().getPaperId();
            view.showAnalyze(title, template, paperSource,
                    !TextUtils.isEmpty(paperId) && TextUtils.isDigitsOnly(paperId) ? Integer.parseInt(paperId) : 0);
        }
        if (analysis && !machineJudged() && paperState != 100 && paperMode != 5) {
            if (paperMode == 3) {
                view.showScoreState(title);
            } else {
                view.showSelfAppraisal(title);
            }
        } else {
            view.setSelfAppraisalVisibility(View.GONE);
        }
    }

    @Override
    public Title getCurrentTitle() {
        return title;
    }

    @Override
    public void watchAnalyze() {
        title.setShowJiexi(true);
        showTitle();
    }

    /** 1 grasped, 0 unfamiliar: kept as the title's state, which also counts it as answered. */
    @Override
    public void setAppraisal(int state) {
        title.setTitleState(state);
        view.showSelfAppraisal(title);
    }

    @Override
    public void setScore(double score) {
        title.setUserScore(score);
    }

    /** Stores the answers (an answer given marks the title answered); practice then shows a choice title's analysis. */
    @Override
    public void setUserAnswers(List<String> answers) {
        List<Title.Answer> userAnswers = new ArrayList<>();
        for (String text : answers) {
            Title.Answer answer = new Title.Answer();
            answer.setAnswer(text);
            userAnswers.add(answer);
        }
        title.setUserAnswers(userAnswers, 0);
        if (paperMode == 1 && machineJudged()) {
            showTitle();
        }
    }

    @Override
    public int getPaperMode() {
        return paperMode;
    }

    @Override
    public int getPaperState() {
        return paperState;
    }
}
