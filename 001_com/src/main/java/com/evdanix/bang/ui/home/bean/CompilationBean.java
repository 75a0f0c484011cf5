package com.evdanix.bang.ui.home.bean;

import java.io.Serializable;

/**
 * Album / collection item (weekly selection, exam album, radio album) as the server returns it.
 * Serializable because the radio pages pass it in a Bundle.
 */
public class CompilationBean implements Serializable {
    private long id;
    private String title;
    private String description;
    private String listImgUrl;
    private String label;
    private int topicNum;
    private String listenNumStr;
    private long updateTime;
    private long beginDate;
    private long endDate;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getListImgUrl() {
        return listImgUrl;
    }

    public String getLabel() {
        return label;
    }

    public int getTopicNum() {
        return topicNum;
    }

    public String getListenNumStr() {
        return listenNumStr;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public long getBeginDate() {
        return beginDate;
    }

    public long getEndDate() {
        return endDate;
    }
}
