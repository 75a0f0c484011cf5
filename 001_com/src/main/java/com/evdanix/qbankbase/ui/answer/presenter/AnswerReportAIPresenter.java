/*
 * Builds the AI report request body and runs it through ReportLoader, which fetches the statistic
 * first and the AI report second. loadReport then changes the page for an empty statistic and
 * always hands the view a non-null report. loadAIReport is static and package-private so that
 * AnswerReportPresenter can send the same request and handle the result itself.
 */
package com.evdanix.qbankbase.ui.answer.presenter;

import android.content.Context;

import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.qbankbase.bean.TitleGroup;
import com.evdanix.qbankbase.bean.TitlesReportAI;
import com.evdanix.qbankbase.bean.TitlesStatistic;
import com.evdanix.qbankbase.ui.answer.contract.AnswerContract;
import com.trello.rxlifecycle2.LifecycleProvider;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import unnamed.QbankServiceFactory;

/**
 * Written for the AI report page (QbankAnswerReportAIActivity): loads the report of a submitted AI
 * homework paper (its user paper, class and source) and shows it; a report with no title groups
 * has nothing to check or redo, so the bottom buttons go.
 */
public class AnswerReportAIPresenter {

    private final AnswerContract.ReportAIView view;
    private final Context context;

    public AnswerReportAIPresenter(AnswerContract.ReportAIView view, Context context) {
        this.view = view;
        this.context = context;
    }

    /**
     * The loader's two subscriptions are bound to the provider's lifecycle, so the caller passes
     * the page's own provider, and the result arrives on the main thread.
     */
    public void loadReport(LifecycleProvider provider, String userPaperNumber, Map<String, Object> classInfo, int paperSource) {
        loadAIReport(provider, userPaperNumber, classInfo, paperSource, new ReportLoader.Result<TitlesReportAI>() {
            @Override
            public void onReport(TitlesStatistic<TitleGroup> statistic, TitlesReportAI report) {
                // A null statistic means a failed load, and it keeps the bottom layout. The layout
                // is hidden only when a statistic did load and its getAs() list is null or empty.
                if (statistic != null && (statistic.getAs() == null || statistic.getAs().isEmpty())) {
                    view.hideBottomLayout();
                }
                // The statistic may still be null here. A missing report becomes an empty
                // TitlesReportAI, so the view never has to check it.
                view.showReport(statistic, report == null ? new TitlesReportAI() : report);
            }
        });
    }

    /**
     * The request and its handling are kept apart so that each page's presenter can send this
     * request and pass its own Result.
     */
    static void loadAIReport(LifecycleProvider provider, String userPaperNumber, Map<String, Object> classInfo, int paperSource,
                             ReportLoader.Result<TitlesReportAI> result) {
        // ReportLoader sends this one map to both the statistic request and the AI report request,
        // so these three keys reach both endpoints.
        HashMap<String, Object> body = new HashMap<>();
        body.put("userPaperId", userPaperNumber);
        body.put("classInfo", classInfo);
        body.put("paperSource", paperSource);
        new ReportLoader<TitlesReportAI>() {
            @Override
            Observable<BaseModel<TitlesReportAI>> reportRequest(String serialNum, HashMap<String, Object> body) {
                // Only this second request differs between report kinds, because ReportLoader
                // fixes the statistic request.
                return QbankServiceFactory.INSTANCE.getOldQbankService().getTitlesReportAI(serialNum, body);
            }
        }.load(provider, body, result);
    }
}
