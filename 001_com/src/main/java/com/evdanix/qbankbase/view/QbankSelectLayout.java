package com.evdanix.qbankbase.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.evdanix.qbankbase.R;
import com.evdanix.qbankbase.bean.Title;
import com.evdanix.qbankbase.utils.AnswerActionHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Written for the older question pages (QbankSelectsActivity, the answer fragment and the material
 * question list): the options of a choice question, one row each labelled A, B, C..., and the
 * user's choice among them. The template is the question's titleTemplate, as those pages pass it:
 * 2 (multiple choice) toggles an option and keeps the chosen letters in order; the others (1
 * single choice, 3 true/false, 10) keep at most one, and a second tap on the chosen option takes
 * it back, as the current question bank's select layout does. After each tap the listener gets
 * the user's answers (one Answer per chosen letter).
 */
public class QbankSelectLayout extends LinearLayout {

    public interface AnswerFinalListener {
        void onAnswerFinal(ArrayList<Title.Answer> answers);
    }

    private final List<String> userAnswers = new ArrayList<>();
    private final List<TextView> rows = new ArrayList<>();
    private int template;
    private AnswerFinalListener answerFinalListener;

    public QbankSelectLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public QbankSelectLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setAnswerFinalLister(AnswerFinalListener listener) {
        answerFinalListener = listener;
    }

    /**
     * Shows the options as rows; with clickable false the rows only show the choice.
     */
    public void setOptionsAndTemplate(ArrayList<Title.Option> options, int template, boolean clickable) {
        this.template = template;
        removeAllViews();
        rows.clear();
        if (options == null) {
            return;
        }
        for (int i = 0; i < options.size(); i++) {
            final String letter = String.valueOf((char) ('A' + i));
            TextView row = new TextView(getContext());
            row.setText(letter + ". " + AnswerActionHelper.formatText(options.get(i).getOptionDes()));
            row.setGravity(Gravity.CENTER_VERTICAL);
            int pad = (int) (12 * getResources().getDisplayMetrics().density);
            row.setPadding(pad, pad, pad, pad);
            row.setTag(letter);
            row.setClickable(clickable);
            if (clickable) {
                row.setOnClickListener(v -> choose(letter));
            }
            rows.add(row);
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        showChoice();
    }

    private void choose(String letter) {
        if (template == 2) {
            if (userAnswers.contains(letter)) {
                userAnswers.remove(letter);
            } else {
                userAnswers.add(letter);
            }
            Collections.sort(userAnswers);
        } else if (userAnswers.contains(letter)) {
            userAnswers.clear();
        } else {
            userAnswers.clear();
            userAnswers.add(letter);
        }
        showChoice();
        if (answerFinalListener != null) {
            ArrayList<Title.Answer> answers = new ArrayList<>();
            for (String chosen : userAnswers) {
                Title.Answer answer = new Title.Answer();
                answer.setAnswer(chosen);
                answers.add(answer);
            }
            answerFinalListener.onAnswerFinal(answers);
        }
    }

    private void showChoice() {
        for (TextView row : rows) {
            boolean chosen = userAnswers.contains((String) row.getTag());
            row.setSelected(chosen);
            row.setTextColor(ContextCompat.getColor(getContext(), chosen ? R.color.qbank_c_00c693 : R.color.qbank_c_303133));
            row.setBackgroundColor(chosen ? ContextCompat.getColor(getContext(), R.color.qbank_c_e5f9f4) : 0);
        }
    }

    /** Shows the given answers (option letters) as chosen. */
    public void setUserAnswers(List<String> answers) {
        userAnswers.clear();
        if (answers != null) {
            for (String answer : answers) {
                if (answer != null && !answer.isEmpty() && !userAnswers.contains(answer)) {
                    userAnswers.add(answer);
                }
            }
        }
        showChoice();
    }
}
