package com.evdanix.qbankbase.ui.answer.presenter;

import android.content.Context;

import com.evdanix.qbankbase.ui.answer.contract.AnswerContract;

/**
 * Written for the answer card (QbankAnswerCardActivity), which makes it with its view; the card
 * lists the paper PaperManager holds and asks nothing of it.
 */
public class AnswerCardPresenter {

    private final AnswerContract.CardView view;
    private final Context context;

    public AnswerCardPresenter(AnswerContract.CardView view, Context context) {
        this.view = view;
        this.context = context;
    }
}
