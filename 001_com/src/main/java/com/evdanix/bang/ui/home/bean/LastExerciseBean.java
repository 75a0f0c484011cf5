/*
 * Holds one recommended activity as the server returns it. No constructor or setter assigns the
 * fields, so each keeps its Java default (0 or null) unless it is filled from outside.
 */
package com.evdanix.bang.ui.home.bean;

/**
 * 首页推荐的最近活动：标题、封面、起止时间（毫秒）；点开为活动帖子。
 */
public class LastExerciseBean {

    private int id;
    private String title;
    private String appCoverUrl;
    private long beginDate;
    private long endDate;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getAppCoverUrl() {
        return appCoverUrl;
    }

    public long getBeginDate() {
        return beginDate;
    }

    public long getEndDate() {
        return endDate;
    }
}
