package com.evdanix.qbank.bean.home;

import java.io.Serializable;

/**
 * One subject of the question bank (passed as a list in intents, so Serializable).
 */
public class HomeSubjectEntity implements Serializable {

    private long id;
    private String subName;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getSubName() {
        return subName;
    }

    public void setSubName(String subName) {
        this.subName = subName;
    }
}
