/*
 * Sends its request through AnswerReportAIPresenter.loadAIReport and handles the result by the
 * same rules, but on the Flutter page's view, through hideBottomBar and showReport.
 */
package com.evdanix.qbankbase.ui.answer.presenter;

import android.content.Context;

import com.evdanix.qbankbase.bean.TitleGroup;
import com.evdanix.qbankbase.bean.TitlesReportAI;
import com.evdanix.qbankbase.bean.TitlesStatistic;
import com.evdanix.qbankbase.ui.answer.contract.AnswerReportContract;
import com.trello.rxlifecycle2.LifecycleProvider;

import java.util.Map;

/**
 * Written for the AI report page shown by Flutter (QbankAnswerReportAIFlutterActivity): the same
 * report as AnswerReportAIPresenter loads, for that page's view.
 */
public class AnswerReportPresenter {

    private final AnswerReportContract.ReportView2 view;
    private final Context context;

    public AnswerReportPresenter(AnswerReportContract.ReportView2 view, Context context) {
        this.view = view;
        this.context = context;
    }

    public void loadReport(LifecycleProvider provider, String paperNumber, Map<String, Object> classInfo, int paperSource) {
        AnswerReportAIPresenter.loadAIReport(provider, paperNumber, classInfo, paperSource, new ReportLoader.Result<TitlesReportAI>() {
            @Override
            public void onReport(TitlesStatistic<TitleGroup> statistic, TitlesReportAI report) {
                // Only a statistic that loaded but has a null or empty group list hides the bar. A
                // failure passes a null statistic, which leaves the bar in place.
                if (statistic != null && (statistic.getAs() == null || statistic.getAs().isEmpty())) {
                    view.hideBottomBar();
                }
                // A null report becomes an empty TitlesReportAI, so the Flutter view always
                // receives a report object.
                view.showReport(statistic, report == null ? new TitlesReportAI() : report);
            }
        });
    }
}
