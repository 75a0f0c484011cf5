package com.evdanix.qbankbase.ui.answer.contract;

import android.os.Bundle;

import com.evdanix.qbankbase.bean.Title;
import com.evdanix.qbankbase.bean.TitleGroup;
import com.evdanix.qbankbase.bean.TitlesReport;
import com.evdanix.qbankbase.bean.TitlesStatistic;

import java.util.List;

/**
 * Written for the older answer pages: what their presenters ask of each page.
 */
public interface AnswerContract {

    /** The answer card (QbankAnswerCardActivity). */
    interface CardView {
        void showLoading();

        void hideLoading();

        void showNetworkError();

        void showError();

        void showToast(String msg);

        void showReport(TitlesStatistic<TitleGroup> report, TitlesReport titlesReport);
    }

    /** One title of the answer page (QbankAnswerFragment). */
    interface AnswerView {
        void setDataSet(String titleDesStr, String numDesStr);

        void showTianKongData(String titleDesStr, List<Title.Option> optionList, List<Title.Answer> answerList,
                              List<Title.Answer> userAnswerList, int titleType, boolean clickable);

        void showTitleBody(String titleDesStr);

        void setQuestionVisibility(int visibility);

        void setWatchAnalyzeVisibility(int visibility);

        void setAnalyzeVisibility(int visibility);

        void showAnalyze(Title title, int typeCode, int paperFrom, int paperId);

        void setUserAnswers(List<Title.Answer> userAnswerList);

        void setOptions(List<Title.Option> optionList, int templateType, boolean clickable);

        void setSelectClickable(boolean clickable);

        void hideView();

        void showScoreState(Title title);

        void showSelfAppraisal(Title title);

        void setSelfAppraisalVisibility(int visibility);
    }

    /** What the answer page's title shows per template, paper mode and state (AnswerPresenterImpl). */
    interface AnswerPresenter {
        void init(Bundle arguments);

        Title getCurrentTitle();

        void watchAnalyze();

        void setAppraisal(int state);

        void setScore(double score);

        void setUserAnswers(List<String> answers);

        int getPaperMode();

        int getPaperState();
    }

    /** The AI report list page (QbankAnswerReportAIActivity); a null statistic means it could not be loaded. */
    interface ReportAIView {
        void hideBottomLayout();

        void showReport(TitlesStatistic<TitleGroup> titlesStatistic, com.evdanix.qbankbase.bean.TitlesReportAI report);
    }
}
