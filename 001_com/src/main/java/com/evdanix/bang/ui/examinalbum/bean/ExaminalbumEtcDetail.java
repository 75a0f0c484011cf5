/*
 * Read-only album header record whose three strings are filled from outside and returned
 * unchanged.
 */
package com.evdanix.bang.ui.examinalbum.bean;

/**
 * 考试专辑详情：头图、标题、摘要。
 */
public class ExaminalbumEtcDetail {

    private String title;
    private String description;
    private String detailImgUrl;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getDetailImgUrl() {
        return detailImgUrl;
    }
}
