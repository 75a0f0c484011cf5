/*
 * Holds the header of one weekly-selection detail page: image, title, summary and date range.
 * Every field is read-only through a getter.
 */
package com.evdanix.bang.ui.weeklyselection.bean;

/**
 * 每周精选详情：头图、标题、摘要和起止日期（毫秒）。
 */
public class WeeklySelectionEtcDetail {

    private String title;
    private String description;
    /**
     * The image URL is kept as the server sends it, with no check or rewriting here.
     */
    private String detailImgUrl;
    private long beginDate;
    private long endDate;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getDetailImgUrl() {
        return detailImgUrl;
    }

    public long getBeginDate() {
        return beginDate;
    }

    public long getEndDate() {
        return endDate;
    }
}
