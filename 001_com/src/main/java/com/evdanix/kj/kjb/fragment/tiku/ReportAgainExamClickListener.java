package com.evdanix.kj.kjb.fragment.tiku;

import android.view.View;

/**
 * The report's "take the exam again" button (the only view it is set on). As in the later copy of
 * this page (duiba.fragment.tiku.OlqbankReportFragment, whose click branch for the button is empty),
 * a tap starts nothing: the old question bank's exam screen is not in the tree.
 */
class ReportAgainExamClickListener implements View.OnClickListener {

    private final OlqbankReportFragment fragment;

    ReportAgainExamClickListener(OlqbankReportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // 重新考试: no exam screen to open (see the class comment).
    }
}
