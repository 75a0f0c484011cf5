package com.evdanix.qbankbase.adpater;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.evdanix.qbankbase.bean.TitleGroup;
import com.evdanix.qbankbase.bean.TitlesReport;
import com.evdanix.qbankbase.bean.TitlesStatistic;
import com.evdanix.qbankbase.utils.ParamUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Written for the report page (QbankAnswerReportActivity): the report's figures (an exam's score
 * out of the site's high score, a practice's right rate; the time used, the site average and the
 * rank, the titles answered right) over the paper's title groups; a title opens its analysis with
 * the chapter type of a chapter practice.
 */
public class ReportListAdapter extends ReportRowsAdapter {

    private final TitlesStatistic<TitleGroup> statistic;
    private final TitlesReport report;
    private final int chapterType;
    private final Context appContext;

    public ReportListAdapter(TitlesStatistic<TitleGroup> statistic, TitlesReport report, int paperSource, Activity activity,
                             String userPaperNumber, int chapterType, Context appContext) {
        super(statistic, paperSource, activity, userPaperNumber);
        this.statistic = statistic;
        this.report = report;
        this.chapterType = chapterType;
        this.appContext = appContext;
    }

    static boolean isExam(int paperSource) {
        return paperSource == 4 || paperSource == 9 || paperSource == 10 || paperSource == 11 || paperSource == 13;
    }

    @Override
    List<String> headerLines() {
        List<String> lines = new ArrayList<>();
        if (!TextUtils.isEmpty(report.getPaperName())) {
            lines.add(report.getPaperName());
        }
        if (isExam(paperSource)) {
            lines.add("得分：" + report.getScoreOrRate() + "分");
            lines.add("最高分：" + report.getAllHighScore() + "分");
            lines.add("平均分：" + report.getAllAverageScoreOrRate() + "分");
        } else {
            lines.add("正确率：" + report.getScoreOrRate() + "%");
            lines.add("平均正确率：" + report.getAllAverageScoreOrRate() + "%");
        }
        lines.add("用时：" + ParamUtil.formatTime(report.getFinishTime()));
        if (report.getAllRank() > 0) {
            lines.add("排名：第" + report.getAllRank() + "名");
        }
        if (statistic != null && !TextUtils.isEmpty(statistic.getTitleSum())) {
            lines.add("答对：" + (TextUtils.isEmpty(statistic.getRightNumber()) ? "0" : statistic.getRightNumber())
                    + "/" + statistic.getTitleSum() + "题");
        }
        return lines;
    }

    @Override
    void putAnalysisExtras(Intent intent) {
        if (paperSource == 5) {
            intent.putExtra("QBANK_CHAPTER_TYPE", chapterType);
        }
    }
}
