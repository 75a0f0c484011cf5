package com.evdanix.qbank.bean.answer;

import java.util.List;

/**
 * One page of the wrong / collected titles list: the total count and the titles loaded so far.
 */
public class WrongTopicNewsetEntity {

    private int titleCount;
    private List<TitleEntity> titles;

    public WrongTopicNewsetEntity() {
    }

    public WrongTopicNewsetEntity(int titleCount, List<TitleEntity> titles) {
        this.titleCount = titleCount;
        this.titles = titles;
    }

    public int getTitleCount() {
        return titleCount;
    }

    public void setTitleCount(int titleCount) {
        this.titleCount = titleCount;
    }

    public List<TitleEntity> getTitles() {
        return titles;
    }

    public void setTitles(List<TitleEntity> titles) {
        this.titles = titles;
    }
}
