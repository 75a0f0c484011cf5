/*
 * A TiikuDataView that records the unprocessed question text. Both entry points, plain and
 * fill-in-the-blank, store the text they receive in originalTitleBody and only then hand it to the
 * superclass; the listener setter simply delegates.
 */
package com.evdanix.qbankbase.view.titleview;

import android.content.Context;
import android.util.AttributeSet;

import com.evdanix.qbankbase.bean.Title;
import com.evdanix.qbankbase.view.titleview.tiankong.TianKongTextView;
import com.evdanix.qbankbase.view.titleview.tiku_data_view.TiikuDataView;

import java.util.List;

/**
 * 题目主体的TextView
 * 设置题目时记录原始的题目内容
 */

public class QbankTitleBodyTextView extends TiikuDataView {
    public QbankTitleBodyTextView(Context context) {
        super(context);
    }

    public QbankTitleBodyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QbankTitleBodyTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    //设置普通的题目内容
    @Override
    public void setTitleBody(String titleBody)
    {
        // Assigned before the super call, so the raw string is already in place while the
        // superclass handles it; only the text is kept, not the options or answers passed to the
        // blank-filling variant.
        this.originalTitleBody = titleBody;

        super.setTitleBody(titleBody);
    }

    //设置填空的题目数据
    @Override
    public void setTianKongDataSet(CharSequence titleBody, List<Title.Option> options, List<Title.Answer> answers, List<Title.Answer> alreadyAnswer ,int answerId, boolean from)
    {
        this.originalTitleBody = titleBody;

        super.setTianKongDataSet(titleBody,options,answers, alreadyAnswer,answerId, from);
    }

    @Override
    public void setOnUserAnswerChangeListener(TianKongTextView.TianKongAnswerChangeListener tianKongUserAnswerChangeListener)
    {
        super.setOnUserAnswerChangeListener(tianKongUserAnswerChangeListener);
    }
}
