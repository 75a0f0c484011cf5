package com.evdanix.qbankbase.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;

import com.evdanix.library.duia_utils.SharePreUtil;
import com.evdanix.qbankbase.R;
import com.evdanix.qbankbase.bean.Title;
import com.evdanix.qbankbase.utils.AnswerActionHelper;

/**
 * Written for the older answer page's "ask a question" button (after a paper is submitted): shows
 * the title asked about (a material title with its material) and, on "ask", opens the question
 * bank's help topic ("求助、提问", the forum topic the app opens for the stored topic id).
 */
public class AnalysisPopup {

    private final Context context;

    public AnalysisPopup(Context context) {
        this.context = context;
    }

    public void show(final Activity activity, final Title title, String materialDes) {
        if (activity == null || title == null || activity.isFinishing()) {
            return;
        }
        StringBuilder text = new StringBuilder();
        if (!TextUtils.isEmpty(materialDes)) {
            text.append(AnswerActionHelper.formatText(materialDes)).append("<br/>");
        }
        text.append(AnswerActionHelper.formatText(title.getTitleDes()));
        new AlertDialog.Builder(activity)
                .setTitle(R.string.qbank_analysis_ask_title)
                .setMessage(Html.fromHtml(text.toString()))
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(R.string.qbank_analysis_ask, (dialog, which) -> {
                    long topicId = SharePreUtil.getLongData(context, "qbank-setting", "QBANK_TOPIC_ID", 0L);
                    AnswerActionHelper.openConsult(context, topicId, title.getTitleId(), title);
                })
                .show();
    }
}
