package com.evdanix.qbankbase.ui.answer.contract;

import com.evdanix.qbankbase.bean.TitleGroup;
import com.evdanix.qbankbase.bean.TitlesReport;
import com.evdanix.qbankbase.bean.TitlesStatistic;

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
}
