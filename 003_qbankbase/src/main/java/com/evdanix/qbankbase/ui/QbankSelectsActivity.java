/*
 * Builds a fixed demo choice question. onCreate inflates the layout, finds the select layout,
 * registers this activity as its answer listener and fills it with five hard-coded options. Answer
 * changes come back through onAnswersChanged, which only writes an empty log line.
 */
package com.evdanix.qbankbase.ui;

import android.os.Bundle;
import android.util.Log;

import com.evdanix.qbankbase.R;
import com.evdanix.qbankbase.bean.Title;
import com.evdanix.qbankbase.ui.base.QbankBaseActivity;
import com.evdanix.qbankbase.view.QbankSelectLayout;

import java.util.ArrayList;

public class QbankSelectsActivity extends QbankBaseActivity implements QbankSelectLayout.AnswerListener{
    private ArrayList<Title.Option> options = new ArrayList<>();
    private ArrayList<Title.Answer> answers = new ArrayList<>();
    private QbankSelectLayout selectLayout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qbank_select);
        initImmersionBar();
    }

    /**
     * This has to run after setContentView, because findViewById reads the inflated layout. It
     * registers the listener before initData hands the options to the layout.
     */
    private void initImmersionBar() {
        selectLayout = (QbankSelectLayout) findViewById(R.id.qbank_selectlayout);
        selectLayout.setAnswerFinalLister(this);
        initData();
    }

    /**
     * The options are added in the A to E order shown, and that list order is what the layout
     * receives. The call gives the layout template value 2 and true, the same argument slots that
     * the answer fragment fills with titleState and isharvest.
     */
    private void initData() {
        Title.Option optionA = new Title.Option();
        optionA.setOptionDes("正确");
        Title.Option optionB = new Title.Option();
        optionB.setOptionDes("错误");
        Title.Option optionC = new Title.Option();
        optionC.setOptionDes("成吉思汗");
        Title.Option optionD = new Title.Option();
        optionD.setOptionDes("元太祖");

        Title.Option optionE = new Title.Option();
        optionE.setOptionDes("清太祖");

        options.add(optionA);
        options.add(optionB);
        options.add(optionC);
        options.add(optionD);
        options.add(optionE);

        Title.Answer answer = new Title.Answer();
        answer.setAnswer("正确");
        answers.add(answer);
        Title.Answer answer1 = new Title.Answer();
        answer1.setAnswer("就要这么选择");
        answers.add(answer1);

        selectLayout.setOptionsAndTemplate(options,2,true);
    }

    @Override
    public void onAnswersChanged(ArrayList<Title.Answer> answers) {

        Log.e("","");
    }
}
