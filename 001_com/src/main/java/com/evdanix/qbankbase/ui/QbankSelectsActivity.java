/*
 * Shows a QbankSelectLayout filled with five fixed options in template type 2. The activity
 * registers itself as the layout's final-answer listener, and that callback only writes an empty
 * log entry.
 */
package com.evdanix.qbankbase.ui;

import android.os.Bundle;
import android.util.Log;

import com.evdanix.qbankbase.R;
import com.evdanix.qbankbase.bean.Title;
import com.evdanix.qbankbase.ui.base.QbankBaseActivity;
import com.evdanix.qbankbase.view.QbankSelectLayout;

import java.util.ArrayList;

public class QbankSelectsActivity extends QbankBaseActivity implements QbankSelectLayout.AnswerFinalListener{

    private ArrayList<Title.Option> options=new ArrayList<>();
    private ArrayList<Title.Answer> answers=new ArrayList<>();
    private QbankSelectLayout selectLayout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qbank_select);
         initImmersionBar();
    }

    /**
     * Finds the select layout, attaches this activity as its answer listener and then fills it. It
     * must run after setContentView, because findViewById finds nothing before the layout is set.
     */
    private void initImmersionBar(){
        selectLayout=(QbankSelectLayout)findViewById(R.id.qbank_selectlayout);
        selectLayout.setAnswerFinalLister(this);
        initData();

    }
    /**
     * Appends five options and two answers to the field lists on every call. The lists are never
     * cleared, so a second call would duplicate their contents.
     */
    private void initData(){
        Title.Option option1=new Title.Option();
        option1.setOptionDes("正确");
        Title.Option option2=new Title.Option();
        option2.setOptionDes("错误");
        Title.Option option3=new Title.Option();
        option3.setOptionDes("成吉思汗");
        Title.Option option4=new Title.Option();
        option4.setOptionDes("元太祖");
        Title.Option option5=new Title.Option();
        option5.setOptionDes("清太祖");

        options.add(option1);
        options.add(option2);
        options.add(option3);
        options.add(option4);
        options.add(option5);

        Title.Answer answer1=new Title.Answer();
        answer1.setAnswer("正确");
        answers.add(answer1);

        Title.Answer answer2=new Title.Answer();
        answer2.setAnswer("就要这么选择");
        answers.add(answer2);



        // Passes the options with template type 2 and clickable set to true.
        selectLayout.setOptionsAndTemplate(options,2,true);

    }

    @Override
    public void onAnswerFinal(ArrayList<Title.Answer> answers) {
        Log.e("","");
    }
}
