/*
 * Shows the current title's first user answer text in a JianDaView and writes text edits back as
 * an answer list. Any PlayerManager playback stops when recording begins.
 */
package com.evdanix.qbankbase.ui.slide.fragment;

import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evdanix.qbankbase.R;
import com.evdanix.qbankbase.bean.Title;
import com.evdanix.qbankbase.utils.AnswerActionHelper;
import unnamed.PlayerManager;
import com.evdanix.qbankbase.view.jianda.JianDaView;

import java.util.ArrayList;
import java.util.List;

public class QbankSlideJianDaAnswerFragment extends QbankSlideBaseFragment implements JianDaView.OnBeginRecordListener, JianDaView.OnTextChangedListener {
    private View rootView;
    private JianDaView jianDaView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_slide_jianda_answer,container,false);
        jianDaView = (JianDaView) rootView.findViewById(R.id.qbank_slide_jianda_jianda_jdv);
        if(getCurrentTitle().getUserAnswers() != null
                && getCurrentTitle().getUserAnswers().size() > 0){
            jianDaView.setAnswer(getCurrentTitle().getUserAnswers().get(0).getAnswer());
            // In paper states 4 and 100, the answer is set again through the two-argument overload
            // with true, after the plain call.
            if (getPaperState() == 4 || getPaperState() == 100) {
                jianDaView.setAnswer(getCurrentTitle().getUserAnswers().get(0).getAnswer(),true);
            }
        }else{
            // With no stored answers, the view starts from an empty string.
            jianDaView.setAnswer("");
            if(getPaperState() == 4 || getPaperState() == 100){
                jianDaView.setAnswer("",true);
            }
        }
        jianDaView.setOnJianDaViewTextChangedListenner(this);
        jianDaView.setOnJianDaViewBeginRecordListenner(this);
        return rootView;
    }

    @Override
    public void onTextChanged2(String text) {
        // Works on a copy and writes it back at the end. A null copy becomes a new list that is
        // stored at once; the first entry is reused, or else created when the list is empty, and
        // any later entries are kept.
        List<Title.Answer> answers = AnswerActionHelper.copyAnswers(getCurrentTitle().getUserAnswers());
        if(answers == null){
            answers = new ArrayList<>();
            getCurrentTitle().setUserAnswers(answers, getPaperState());
        }
        Title.Answer answer = null;
        if(answers.size() > 0) answer = answers.get(0);
        if(answer == null) {
            answer = new Title.Answer();
            answers.clear();
            answers.add(answer);
        }
        answer.setAnswer(text);
        // Stores the edited copy together with the current paper state.
        getCurrentTitle().setUserAnswers(answers,getPaperState());
    }

    @Override
    public void onBeginRecord() {
        // Stops any PlayerManager playback before recording starts.
        PlayerManager.getInstance().stop();
    }
}
