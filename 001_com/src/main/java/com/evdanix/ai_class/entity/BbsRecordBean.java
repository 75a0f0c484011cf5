package com.evdanix.ai_class.entity;

/**
 * Forum post the user has looked at, one row of the learning record's post tab: type 0 is a
 * post, otherwise a question; classStatus 0 means the class has expired, delType non-zero that
 * the post was deleted.
 */
public class BbsRecordBean {
    private long id;
    private String title;
    private int type;
    private int viewNum;
    private long create_time;
    private int classStatus;
    private int delType;
    private String creator;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public int getViewNum() {
        return viewNum;
    }

    public long getCreate_time() {
        return create_time;
    }

    public int getClassStatus() {
        return classStatus;
    }

    public int getDelType() {
        return delType;
    }

    public String getCreator() {
        return creator;
    }
}
