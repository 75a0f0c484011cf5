package com.evdanix.qbank.bean;

import com.evdanix.qbank.bean.answer.TitleEntity;

import java.util.ArrayList;

/**
 * One section of the answer card: the title type's name and its questions (sheets), as built from
 * a paper's title types or sent in a report's answerSheetList.
 */
public class AnswerCardEntity {

    private String typeName;
    private ArrayList<TitleEntity> sheets;

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public ArrayList<TitleEntity> getSheets() {
        return sheets;
    }

    public void setSheets(ArrayList<TitleEntity> sheets) {
        this.sheets = sheets;
    }
}
