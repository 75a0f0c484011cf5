package com.evdanix.duiba.everyday_exercise.entity;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.NoAutoIncrement;
import com.lidroid.xutils.db.annotation.Table;

import java.io.Serializable;

/**
 * A question of a daily-exercise paper, kept in kjb_lib.db with the papers and results of the daily
 * exercise (EveryExtTableDao clears them together): its type, text, options A to D, the right answer, the
 * analysis (text, voice, video) and the answer the user picked, with whether it was handed in.
 */
@Table(name = "Question2")
public class Question implements Serializable {
    @Column(column = "id")
    @Id
    @NoAutoIncrement
    private int id;
    @Column(column = "typeCode")
    private int typeCode;
    @Column(column = "des")
    private String des;
    @Column(column = "itemA")
    private String itemA;
    @Column(column = "itemB")
    private String itemB;
    @Column(column = "itemC")
    private String itemC;
    @Column(column = "itemD")
    private String itemD;
    @Column(column = "answer")
    private String answer;
    @Column(column = "analyzeText")
    private String analyzeText;
    @Column(column = "analyzeVoiceUrl")
    private String analyzeVoiceUrl;
    @Column(column = "analyzeVideoLocalAddress")
    private String analyzeVideoLocalAddress;
    /** the option(s) the user picked */
    @Column(column = "selectAnswer")
    private String selectAnswer;
    /** 1 once the paper is handed in */
    @Column(column = "isSubmit")
    private int isSubmit;

    public int getTypeCode() {
        return typeCode;
    }

    public String getDes() {
        return des;
    }

    public String getItemA() {
        return itemA;
    }

    public String getItemB() {
        return itemB;
    }

    public String getItemC() {
        return itemC;
    }

    public String getItemD() {
        return itemD;
    }

    public String getAnswer() {
        return answer;
    }

    public String getAnalyzeText() {
        return analyzeText;
    }

    public String getAnalyzeVoiceUrl() {
        return analyzeVoiceUrl;
    }

    public String getAnalyzeVideoLocalAddress() {
        return analyzeVideoLocalAddress;
    }

    public String getSelectAnswer() {
        return selectAnswer;
    }

    public void setSelectAnswer(String selectAnswer) {
        this.selectAnswer = selectAnswer;
    }

    public int getIsSubmit() {
        return isSubmit;
    }
}
