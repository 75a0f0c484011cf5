/*
 * Supplies the AI report's figures to ReportRowsAdapter, which draws them as the header above the
 * group rows and calls back here for the extra analysis fields when a number is tapped.
 */
package com.evdanix.qbankbase.adpater;

import android.app.Activity;
import android.content.Intent;

import com.evdanix.qbankbase.bean.TitleGroup;
import com.evdanix.qbankbase.bean.TitlesReportAI;
import com.evdanix.qbankbase.bean.TitlesStatistic;
import com.evdanix.qbankbase.utils.ParamUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Written for the AI homework report page (QbankAnswerReportAIActivity): the right rate, the time
 * used, the site average and each knowledge point's right rate, over the paper's title groups; a
 * title opens its analysis with the homework's class and points.
 */
public class AnswerReportAIAdapter extends ReportRowsAdapter {

    private final TitlesReportAI report;
    private final Map<String, Object> classInfo;
    private final List<Integer> aiPointIds;

    public AnswerReportAIAdapter(TitlesStatistic<TitleGroup> statistic, TitlesReportAI report, int paperSource, Activity activity,
                                 String userPaperNumber, Map<String, Object> classInfo, List<Integer> aiPointIds) {
        super(statistic, paperSource, activity, userPaperNumber);
        this.report = report;
        this.classInfo = classInfo;
        this.aiPointIds = aiPointIds;
    }

    @Override
    List<String> headerLines() {
        List<String> lines = new ArrayList<>();
        // The rate is printed as the report gives it, with a percent sign appended; unlike
        // ReportListAdapter, no paper name or rank line is added.
        lines.add("正确率：" + report.getScoreOrRate() + "%");
        lines.add("用时：" + ParamUtil.formatTime(report.getFinishTime()));
        // The site average line is added only when that value is non-null.
        if (report.getAllAverageScoreOrRate() != null) {
            lines.add("平均正确率：" + report.getAllAverageScoreOrRate() + "%");
        }
        if (report.getPointDetails() != null) {
            for (TitlesReportAI.Point point : report.getPointDetails()) {
                // A point without an accuracy rate still gets a line and shows "-"; a null point
                // list adds no lines.
                lines.add(point.getPointName() + "：" + (point.getAccuracRate() == null ? "-" : point.getAccuracRate()));
            }
        }
        return lines;
    }

    @Override
    void putAnalysisExtras(Intent intent) {
        // Each extra is added only when given. The Serializable cast selects putExtra's
        // Serializable overload, and it holds only when the map or list passed in implements
        // Serializable.
        if (classInfo != null) {
            intent.putExtra("QBANK_CLASS_INFO", (Serializable) classInfo);
        }
        if (aiPointIds != null) {
            intent.putExtra("QBANK_AI_POINT_IDS", (Serializable) aiPointIds);
        }
    }
}
