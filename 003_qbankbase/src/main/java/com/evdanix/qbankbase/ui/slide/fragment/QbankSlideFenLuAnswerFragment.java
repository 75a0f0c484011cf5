/*
 * Shows the current title's user FenluGroup answers in one of two lists: an editable one in paper
 * states 0 and 2, and a read-only one otherwise. Each edit in the editable list writes the whole
 * answer list back to the title along with the paper state.
 */
package com.evdanix.qbankbase.ui.slide.fragment;

import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evdanix.qbankbase.R;
import com.evdanix.qbankbase.bean.Title;
import com.evdanix.qbankbase.view.QbankFenLuNotEditableRecyclerView;
import com.evdanix.qbankbase.view.QbankFenLuRecyclerView;

import java.util.List;

/**
 * 分录答案编辑
 */
public class QbankSlideFenLuAnswerFragment extends QbankSlideBaseFragment {
    private View rootView;

    private QbankFenLuRecyclerView recyclerView;
    private QbankFenLuNotEditableRecyclerView notEditableRecyclerView;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated against the container but not attached, leaving attachment to the fragment
        // manager.
        rootView = inflater.inflate(R.layout.fragment_slide_fenlu_answer, container, false);
        bindViews(rootView);
        setupListener();
        loadData();
        return rootView;
    }

    private void bindViews(View rootView) {
        recyclerView = (QbankFenLuRecyclerView) rootView.findViewById(R.id.qbank_slide_fenlu_qfv);
        notEditableRecyclerView = (QbankFenLuNotEditableRecyclerView) rootView.findViewById(R.id.qbank_slide_fenlu_no_editable_qfv);

        // Only visibility depends on state; loadData fills both lists with the same answers.
        if (getPaperState() == 2 || getPaperState() == 0) {
            notEditableRecyclerView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            notEditableRecyclerView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }


    private void setupListener() {
        recyclerView.setOnUserFenLuAnswerChangeListener(new QbankFenLuRecyclerView.OnFenluAnswerChangeListener() {
            @Override
            public void onFenluAnswerChanged(List<Title.FenluGroup> answerList) {
                // Each change replaces the title's answers with the full list reported by the
                // view.
                getCurrentTitle().setUserFenluAnswers(answerList, getPaperState());
            }
        });
    }

    private void loadData() {
        recyclerView.setFenLuData(getCurrentTitle().getUserFenluAnswers());
        notEditableRecyclerView.setFenLuData(getCurrentTitle().getUserFenluAnswers());
    }

}
