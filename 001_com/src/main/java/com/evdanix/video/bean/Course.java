/*
 * Subclass of the middle layer's course entity that adds no fields or behavior, so instances work
 * wherever the base type is expected.
 */
package com.evdanix.video.bean;

/**
 * The Course entity of the video middle layer, under the name the older video pages and their greenDAO schema use.
 */
public class Course extends com.evdanix.duiavideomiddle.bean.Course {

    /**
     * Forwards every argument unchanged and in the same order; many adjacent parameters are
     * Strings or ints, so a reordering here or in the caller would swap values without a compile
     * error.
     */
    public Course(int dicCodeId, boolean loginOfDownload, boolean isAllowDownLoad, String coverUrlDownlaod, int type, int dicCode, int level, String price, int category, String categoryName, String title, String dicName, String authorName, float tempPrice, int publishState, String coverUrl, String summary, int userid, int studentsNum, String qqKey, int series, String dicShort, String videoId, int score, String authorHeadline, String authorPic, String publishTime, String videoUrl, int scoreNum, String updateDate, String lectureNum, String lectureid, String adHref, String adPicture, String subtitle, String keywords, String orderIndex, String publishCancelTime, String createDate, String qqTitle, String qqImgUrl, String qqDescribe, String weixinImgUrl, String isSelect, String sortSummary, String image, long id) {
        super(dicCodeId, loginOfDownload, isAllowDownLoad, coverUrlDownlaod, type, dicCode, level, price, category, categoryName, title, dicName, authorName, tempPrice, publishState, coverUrl, summary, userid, studentsNum, qqKey, series, dicShort, videoId, score, authorHeadline, authorPic, publishTime, videoUrl, scoreNum, updateDate, lectureNum, lectureid, adHref, adPicture, subtitle, keywords, orderIndex, publishCancelTime, createDate, qqTitle, qqImgUrl, qqDescribe, weixinImgUrl, isSelect, sortSummary, image, id);
    }

    /**
     * Relies on the superclass having a no-argument constructor, which Java calls implicitly.
     */
    public Course() {
    }
}
