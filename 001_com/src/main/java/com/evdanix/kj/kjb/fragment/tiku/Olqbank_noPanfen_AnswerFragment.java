/*
 * Handles questions answered in free text: the option list is hidden and an EditText takes the
 * answer instead. For analysis-only questions the input, the right-answer/your-answer row and the
 * commit area are hidden, and the explanation layout is shown. Otherwise the saved answer is
 * filled in, and outside the review modes edits go to AnswerTextWatcher. setUserpaper_anser
 * creates the answer record on first use and then stores the text.
 */
package com.evdanix.kj.kjb.fragment.tiku;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.evdanix.kj.kjb.ResourceIds;
import com.evdanix.kj.kjb.app.config.QuestionTypeCodes;
import com.evdanix.kj.kjb.view.tiku.ListViewForScrollView;

public class Olqbank_noPanfen_AnswerFragment extends OlqbankBaseAnsFragment {


    ListViewForScrollView fenlu_listivew;
    EditText jianda_text;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        LayoutView = LayoutInflater.from(context).inflate(ResourceIds.LayoutRes.fragment_olqbank_fenlu_answer, null,
                false);
        baseInjectView();
        // Looked up right after baseInjectView, because initview uses both views at once.
        fenlu_listivew = (ListViewForScrollView) LayoutView.findViewById(ResourceIds.IdRes.fenlu_listivew);
        jianda_text=(EditText)LayoutView.findViewById(ResourceIds.IdRes.jianda_text);
        initview();
        return LayoutView;
    }

    public void initview() {
        baseInitView(context);
        fenlu_listivew.setVisibility(View.GONE);
        if(title_typeCode == QuestionTypeCodes.ANALYSIS_ONLY){
            jianda_text.setVisibility(View.GONE);
            jiexi_layout.setVisibility(View.VISIBLE);
            rightAnser_yourAsnser.setVisibility(View.GONE);
            olqbank_commit_layout.setVisibility(View.GONE);
        }else{
            jianda_text.setVisibility(View.VISIBLE);
            if(userPaperAnswer!=null){
                jianda_text.setText(userPaperAnswer.getAnswer());
            }

            // paperType must be non-null here. In the collect, wrong, jiexiall and jiexiworng
            // modes the input is hidden again, so the saved answer is neither shown nor editable.
            if(paperType.equals("collect")||paperType.equals("wrong")||paperType.equals("jiexiall")
                    ||paperType.equals("jiexiworng") ){
                jianda_text.setVisibility(View.GONE);
            }else{
                jianda_text.setVisibility(View.VISIBLE);
                // The watcher is added after the setText above, so filling in the saved answer
                // does not trigger it.
                jianda_text.addTextChangedListener(new AnswerTextWatcher(this));
            }

        }


        // Runs for every question type, after the visibility choices above.
        jiexi_info(null);
    }
    final void setUserpaper_anser(String content) {
        // The record is created on the first write, so a question that is never answered keeps
        // userPaperAnswer null.
        if (userPaperAnswer == null) {
            userPaperAnswer = init_answer();
        }
        userPaperAnswer.setAnswer(content);
    }
}
