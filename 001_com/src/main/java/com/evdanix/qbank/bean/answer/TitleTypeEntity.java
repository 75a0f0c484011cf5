package com.evdanix.qbank.bean.answer;

import java.util.List;

/**
 * One section of a paper: its name, its rule text (tiJudge) and its titles.
 */
public class TitleTypeEntity {

    private String typeName;
    private String tiJudge;
    private List<TitleEntity> titles;

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getTiJudge() {
        return tiJudge;
    }

    public void setTiJudge(String tiJudge) {
        this.tiJudge = tiJudge;
    }

    public List<TitleEntity> getTitles() {
        return titles;
    }

    public void setTitles(List<TitleEntity> titles) {
        this.titles = titles;
    }
}
