package com.evdanix.qbankbase.ui.answer.contract;

import com.evdanix.qbankbase.bean.TitleGroup;
import com.evdanix.qbankbase.bean.TitlesReport;
import com.evdanix.qbankbase.bean.TitlesReportAI;
import com.evdanix.qbankbase.bean.TitlesStatistic;

/**
 * Written for the older report pages: what their presenters ask of them. A null statistic means
 * the report could not be loaded.
 */
public interface AnswerReportContract {

    /** The report list page (QbankAnswerReportActivity). */
    interface ReportView {
        void hideBottomLayout();

        void showReport(TitlesStatistic<TitleGroup> titlesStatistic, TitlesReport report);
    }

    /** The AI report shown by Flutter (QbankAnswerReportAIFlutterActivity). */
    interface ReportView2 {
        void hideBottomBar();

        void showReport(TitlesStatistic<TitleGroup> statistic, TitlesReportAI report);
    }
}
