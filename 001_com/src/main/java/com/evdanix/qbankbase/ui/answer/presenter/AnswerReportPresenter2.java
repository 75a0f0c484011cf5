/*
 * Sends one body through ReportLoader, which uses it for both the statistic request and the
 * TitlesReport request. Keeps the last report received, so the page can read it through
 * getTitlesReport after the load.
 */
package com.evdanix.qbankbase.ui.answer.presenter;

import android.content.Context;

import com.evdanix.qbankbase.bean.TitleGroup;
import com.evdanix.qbankbase.bean.TitlesReport;
import com.evdanix.qbankbase.bean.TitlesStatistic;
import com.evdanix.qbankbase.ui.answer.contract.AnswerReportContract;
import com.evdanix.tool_core.net.BaseModel;
import com.trello.rxlifecycle2.LifecycleProvider;

import java.util.HashMap;

import io.reactivex.Observable;
import unnamed.QbankServiceFactory;

/**
 * Written for the report page (QbankAnswerReportActivity): loads the report of a submitted paper
 * (its user paper, type, mock paper and source) and shows it; a report with no title groups has
 * nothing to check or redo, so the bottom buttons go.
 */
public class AnswerReportPresenter2 {

    private final AnswerReportContract.ReportView view;
    private final Context context;
    /**
     * Starts as an empty report, so getTitlesReport returns an object even before any load or
     * after a failed one.
     */
    private TitlesReport titlesReport = new TitlesReport();

    public AnswerReportPresenter2(AnswerReportContract.ReportView view, Context context) {
        this.view = view;
        this.context = context;
    }

    public TitlesReport getTitlesReport() {
        return titlesReport;
    }

    /**
     * Each call starts a new pair of requests, and a later non-null report replaces the one kept
     * in titlesReport.
     */
    public void loadReport(LifecycleProvider provider, String userPaperNumber, int paperType, int mokaoUnique, int paperSource) {
        HashMap<String, Object> body = new HashMap<>();
        body.put("userPaperId", userPaperNumber);
        body.put("paperType", paperType);
        body.put("mokaoUnique", mokaoUnique);
        body.put("paperSource", paperSource);
        new ReportLoader<TitlesReport>() {
            @Override
            Observable<BaseModel<TitlesReport>> reportRequest(String serialNum, HashMap<String, Object> body) {
                return QbankServiceFactory.INSTANCE.getOldQbankService().getTitlesReport(serialNum, body);
            }
        }.load(provider, body, new ReportLoader.Result<TitlesReport>() {
            @Override
            public void onReport(TitlesStatistic<TitleGroup> statistic, TitlesReport report) {
                // A failed load passes a null report. In that case the previous report, or the
                // first empty one, is kept and shown again with a null statistic.
                if (report != null) {
                    titlesReport = report;
                }
                if (statistic != null && (statistic.getAs() == null || statistic.getAs().isEmpty())) {
                    view.hideBottomLayout();
                }
                // The view gets the field rather than the argument, so it shows the same report
                // that getTitlesReport returns.
                view.showReport(statistic, titlesReport);
            }
        });
    }
}
