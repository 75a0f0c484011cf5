package com.evdanix.duiba.everyday_exercise.fragment;

import android.view.View;
import android.widget.AdapterView;

/**
 * A tap on an option of {@link AnswerFragment}: rows 0-3 are the letters A-D (true/false: A true,
 * B false). A multiple-choice question toggles the letter in its answer; the others take the
 * letter as the answer, which is stored with the question.
 */
class AnswerItemClickListener implements AdapterView.OnItemClickListener {

    private final AnswerFragment fragment;

    AnswerItemClickListener(AnswerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String letter = String.valueOf((char) ('A' + position));
        fragment.optionClickPosition = position;
        if (fragment.question.getTypeCode() == 2) {
            if (!fragment.optionClickPositions.remove(position)) {
                fragment.optionClickPositions.add(position);
            }
            fragment.abortCheckBoxOptionOptions(letter);
        } else {
            fragment.question.setSelectAnswer(letter);
            fragment.updateQuestionToDb(view.getContext(), fragment.question);
        }
        fragment.answerOptionAdapter.notifyDataSetChanged();
    }
}
