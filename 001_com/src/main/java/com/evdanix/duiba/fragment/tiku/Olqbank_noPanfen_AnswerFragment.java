/*
 * Shows a question answered as free text instead of picked options. It hides the option list and,
 * depending on type and mode, either shows the analysis only or shows an `EditText` holding the
 * saved answer. In answering modes, edits reach `setUserpaper_anser` through an
 * `AnswerTextWatcher`, which stores the text on `userPaperAnswer`.
 */
package com.evdanix.duiba.fragment.tiku;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.evdanix.duiba.R;
import com.evdanix.duiba.config.constants.TitleType;
import com.evdanix.duiba.view.tiku.ListViewForScrollView;

public class Olqbank_noPanfen_AnswerFragment extends OlqbankBaseAnsFragment{

    ListViewForScrollView fenlu_listivew;
    EditText jianda_text;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LayoutView = LayoutInflater.from(context).inflate(R.layout.fragment_olqbank_fenlu_answer, null, false);
        //依赖注入
        baseInjectView();
        fenlu_listivew=(ListViewForScrollView) LayoutView.findViewById(R.id.fenlu_listivew);
        jianda_text=(EditText) LayoutView.findViewById(R.id.jianda_text);

        initview();

        return LayoutView;
    }

    public void  initview(){
        baseInitView(context);

        // The option list stays hidden in every case, since answers here are typed.
        fenlu_listivew.setVisibility(View.GONE);

        // Analysis-only questions hide the input, the correct-versus-your-answer row and the
        // commit bar, and show the analysis block instead.
        if(title_typeCode==TitleType.ANALYSIS_ONLY.intValue()){
            jianda_text.setVisibility(View.GONE);
            jiexi_layout.setVisibility(View.VISIBLE);
            rightAnser_yourAsnser.setVisibility(View.GONE);
            olqbank_commit_layout.setVisibility(View.GONE);
        }else{
           jianda_text.setVisibility(View.VISIBLE);
            if(userPaperAnswer!=null){
                String userAnswer=userPaperAnswer.getAnswer();
                jianda_text.setText(userAnswer);
            }

           // In these review modes the saved text is still loaded but the box is hidden and no
           // watcher is attached. `paperType` must be non-null or `equals` throws.
           if(paperType.equals("collect")|| paperType.equals("wrong")
                   || paperType.equals("jiexiall") ||paperType.equals("jiexiworng")){//(收藏、看错题、看全部)
                jianda_text.setVisibility(View.GONE);

            }else{
                jianda_text.setVisibility(View.VISIBLE);
                jianda_text.addTextChangedListener(new AnswerTextWatcher(this));

            }

        }
        jiexi_info(null);
    }



    /** 保存答案 */
    final void setUserpaper_anser(String answer){
        // The answer record is created lazily on the first save, so opening the question without
        // typing leaves `userPaperAnswer` null.
        if(userPaperAnswer==null){
            userPaperAnswer=init_answer();
        }
        userPaperAnswer.setAnswer(answer);
    }

}
