package com.evdanix.qbankbase.view.analyze;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The older answer page's analysis view (com.evdanix.qbankbase). Only the type of its knowledge
 * points is written here: Title.Point is such a point. The view's own members are those the older
 * answer page (qbankbase.ui.answer.QbankAnswerFragment, still out) calls.
 */
public class QBankAnalyzeView<T extends QBankAnalyzeView.AnalyzePointItem> extends LinearLayout {

    /** A knowledge point the analysis lists: its name and its type. */
    public interface AnalyzePointItem {
        String getPointName();

        int getPointType();
    }

    public QBankAnalyzeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
