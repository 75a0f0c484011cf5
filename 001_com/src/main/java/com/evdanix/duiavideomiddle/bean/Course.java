/*
 * Holds one course record as plain mutable state: every field is public and also has a getter and
 * a setter, so code can read or write it either way and both reach the same value. DaoSession
 * registers the class with CourseDao, which makes it the entity type for that DAO. Nothing here
 * validates, converts or links fields. Each field keeps whatever the last constructor call, setter
 * or direct assignment stored.
 */
package com.evdanix.duiavideomiddle.bean;

public class Course {
    /**
     * Fields are declared in a different order from the constructor's parameters, so check
     * arguments against the constructor signature, not this list.
     */
    public String adHref;
    public String adPicture;
    public String authorHeadline;
    public String authorName;
    public String authorPic;
    /**
     * category is a number and categoryName is a string, and no code ties them together, so
     * changing one leaves the other stale.
     */
    public int category;
    public String categoryName;
    public String coverUrl;
    /**
     * coverUrlDownlaod is kept apart from coverUrl; setting one never updates the other.
     */
    public String coverUrlDownlaod;
    /**
     * createDate, like publishTime, publishCancelTime and updateDate, is held as an unparsed
     * String. Any ordering or comparison must parse it first, and a null or empty value passes
     * through unchanged.
     */
    public String createDate;
    public int dicCode;
    public int dicCodeId;
    public String dicName;
    public String dicShort;
    /**
     * isAllowDownLoad and loginOfDownload are independent flags; with the no-argument constructor
     * both start false.
     */
    public boolean isAllowDownLoad;
    /**
     * isSelect is a String, not a boolean, so callers must compare its text; it is null until set.
     */
    public String isSelect;
    public String keywords;
    /**
     * id is a primitive long, so a Course built with the no-argument constructor reports 0 rather
     * than null until setId or the full constructor assigns it.
     */
    public long id;
    public String image;
    public String lectureid;
    public int level;
    /**
     * lectureNum and lectureid are Strings, so any arithmetic on lectureNum needs parsing by the
     * caller.
     */
    public String lectureNum;
    public boolean loginOfDownload;
    public String orderIndex;
    /**
     * price is text while tempPrice is a float. The class never derives one from the other, so
     * both must be set if both are read.
     */
    public String price;
    public String publishCancelTime;
    public int publishState;
    public String publishTime;
    public String qqDescribe;
    public String qqImgUrl;
    public String qqKey;
    public String qqTitle;
    /**
     * score and scoreNum are separate ints and no average is derived here. A caller dividing score
     * by scoreNum must guard against scoreNum being 0, its default, since int division by zero
     * throws.
     */
    public int score;
    public int scoreNum;
    public int series;
    public String sortSummary;
    public int studentsNum;
    public String subtitle;
    public String summary;
    public float tempPrice;
    public String title;
    public int type;
    public String updateDate;
    public int userid;
    public String videoId;
    public String videoUrl;
    public String weixinImgUrl;
    /**
     * Takes all 47 fields by position, in an order unrelated to the declarations. Many
     * neighbouring parameters share a type, for example dicCodeId (first) and dicCode (sixth) are
     * both int, so swapped arguments still compile and land silently in the wrong field.
     */
    public Course(int dicCodeId, boolean loginOfDownload, boolean isAllowDownLoad,
            String coverUrlDownlaod, int type, int dicCode, int level, String price,
            int category, String categoryName, String title, String dicName, String authorName,
            float tempPrice, int publishState, String coverUrl, String summary, int userid,
            int studentsNum, String qqKey, int series, String dicShort, String videoId, int score,
            String authorHeadline, String authorPic, String publishTime, String videoUrl,
            int scoreNum, String updateDate, String lectureNum, String lectureid, String adHref,
            String adPicture, String subtitle, String keywords, String orderIndex,
            String publishCancelTime, String createDate, String qqTitle, String qqImgUrl,
            String qqDescribe, String weixinImgUrl, String isSelect, String sortSummary,
            String image, long id) {
        // Each parameter is copied straight into its field with no null check, trimming or range
        // check; Strings and other references are stored as given.
        this.dicCodeId = dicCodeId;
        this.loginOfDownload = loginOfDownload;
        this.isAllowDownLoad = isAllowDownLoad;
        this.coverUrlDownlaod = coverUrlDownlaod;
        this.type = type;
        this.dicCode = dicCode;
        this.level = level;
        this.price = price;
        this.category = category;
        this.categoryName = categoryName;
        this.title = title;
        this.dicName = dicName;
        this.authorName = authorName;
        this.tempPrice = tempPrice;
        this.publishState = publishState;
        this.coverUrl = coverUrl;
        this.summary = summary;
        this.userid = userid;
        this.studentsNum = studentsNum;
        this.qqKey = qqKey;
        this.series = series;
        this.dicShort = dicShort;
        this.videoId = videoId;
        this.score = score;
        this.authorHeadline = authorHeadline;
        this.authorPic = authorPic;
        this.publishTime = publishTime;
        this.videoUrl = videoUrl;
        this.scoreNum = scoreNum;
        this.updateDate = updateDate;
        this.lectureNum = lectureNum;
        this.lectureid = lectureid;
        this.adHref = adHref;
        this.adPicture = adPicture;
        this.subtitle = subtitle;
        this.keywords = keywords;
        this.orderIndex = orderIndex;
        this.publishCancelTime = publishCancelTime;
        this.createDate = createDate;
        this.qqTitle = qqTitle;
        this.qqImgUrl = qqImgUrl;
        this.qqDescribe = qqDescribe;
        this.weixinImgUrl = weixinImgUrl;
        this.isSelect = isSelect;
        this.sortSummary = sortSummary;
        this.image = image;
        this.id = id;
    }
    /**
     * Leaves every String null, every number 0 and both booleans false, so setters or direct field
     * writes must fill in whatever the caller later reads.
     */
    public Course() {
    }
    /**
     * Getters return the field directly and do no work, so reading through a getter or through the
     * public field gives the same value.
     */
    public String getAdHref() {
        return this.adHref;
    }
    public String getAdPicture() {
        return this.adPicture;
    }
    public String getAuthorHeadline() {
        return this.authorHeadline;
    }
    public String getAuthorName() {
        return this.authorName;
    }
    public String getAuthorPic() {
        return this.authorPic;
    }
    public int getCategory() {
        return this.category;
    }
    public String getCategoryName() {
        return this.categoryName;
    }
    public String getCoverUrl() {
        return this.coverUrl;
    }
    public String getCoverUrlDownlaod() {
        return this.coverUrlDownlaod;
    }
    public String getCreateDate() {
        return this.createDate;
    }
    public int getDicCode() {
        return this.dicCode;
    }
    public int getDicCodeId() {
        return this.dicCodeId;
    }
    public String getDicName() {
        return this.dicName;
    }
    public String getDicShort() {
        return this.dicShort;
    }
    public long getId() {
        return this.id;
    }
    public String getImage() {
        return this.image;
    }
    /**
     * Boolean getters use the get prefix rather than is, so any lookup by accessor name must use
     * getIsAllowDownLoad and getLoginOfDownload.
     */
    public boolean getIsAllowDownLoad() {
        return this.isAllowDownLoad;
    }
    public String getIsSelect() {
        return this.isSelect;
    }
    public String getKeywords() {
        return this.keywords;
    }
    public String getLectureNum() {
        return this.lectureNum;
    }
    public String getLectureid() {
        return this.lectureid;
    }
    public int getLevel() {
        return this.level;
    }
    public boolean getLoginOfDownload() {
        return this.loginOfDownload;
    }
    public String getOrderIndex() {
        return this.orderIndex;
    }
    public String getPrice() {
        return this.price;
    }
    public String getPublishCancelTime() {
        return this.publishCancelTime;
    }
    public int getPublishState() {
        return this.publishState;
    }
    public String getPublishTime() {
        return this.publishTime;
    }
    public String getQqDescribe() {
        return this.qqDescribe;
    }
    public String getQqImgUrl() {
        return this.qqImgUrl;
    }
    public String getQqKey() {
        return this.qqKey;
    }
    public String getQqTitle() {
        return this.qqTitle;
    }
    public int getScore() {
        return this.score;
    }
    public int getScoreNum() {
        return this.scoreNum;
    }
    public int getSeries() {
        return this.series;
    }
    public String getSortSummary() {
        return this.sortSummary;
    }
    public int getStudentsNum() {
        return this.studentsNum;
    }
    public String getSubtitle() {
        return this.subtitle;
    }
    public String getSummary() {
        return this.summary;
    }
    /**
     * Returns the float as stored and is independent of getPrice, so a 0.0 here alongside a
     * non-empty price string is possible.
     */
    public float getTempPrice() {
        return this.tempPrice;
    }
    public String getTitle() {
        return this.title;
    }
    public int getType() {
        return this.type;
    }
    public String getUpdateDate() {
        return this.updateDate;
    }
    public int getUserid() {
        return this.userid;
    }
    public String getVideoId() {
        return this.videoId;
    }
    public String getVideoUrl() {
        return this.videoUrl;
    }
    public String getWeixinImgUrl() {
        return this.weixinImgUrl;
    }
    /**
     * Setters store the argument as given, null included, and do not touch any related field.
     */
    public void setAdHref(String adHref) {
        this.adHref = adHref;
    }
    public void setAdPicture(String adPicture) {
        this.adPicture = adPicture;
    }
    public void setAuthorHeadline(String authorHeadline) {
        this.authorHeadline = authorHeadline;
    }
    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }
    public void setAuthorPic(String authorPic) {
        this.authorPic = authorPic;
    }
    public void setCategory(int category) {
        this.category = category;
    }
    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }
    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }
    public void setCoverUrlDownlaod(String coverUrlDownlaod) {
        this.coverUrlDownlaod = coverUrlDownlaod;
    }
    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }
    public void setDicCode(int dicCode) {
        this.dicCode = dicCode;
    }
    public void setDicCodeId(int dicCodeId) {
        this.dicCodeId = dicCodeId;
    }
    public void setDicName(String dicName) {
        this.dicName = dicName;
    }
    public void setDicShort(String dicShort) {
        this.dicShort = dicShort;
    }
    /**
     * Replaces the long value; passing 0 gives the same result as an id that was never set.
     */
    public void setId(long id) {
        this.id = id;
    }
    public void setImage(String image) {
        this.image = image;
    }
    public void setIsAllowDownLoad(boolean isAllowDownLoad) {
        this.isAllowDownLoad = isAllowDownLoad;
    }
    public void setIsSelect(String isSelect) {
        this.isSelect = isSelect;
    }
    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }
    public void setLectureNum(String lectureNum) {
        this.lectureNum = lectureNum;
    }
    public void setLectureid(String lectureid) {
        this.lectureid = lectureid;
    }
    public void setLevel(int level) {
        this.level = level;
    }
    public void setLoginOfDownload(boolean loginOfDownload) {
        this.loginOfDownload = loginOfDownload;
    }
    public void setOrderIndex(String orderIndex) {
        this.orderIndex = orderIndex;
    }
    /**
     * Stores text only; tempPrice keeps its old value.
     */
    public void setPrice(String price) {
        this.price = price;
    }
    public void setPublishCancelTime(String publishCancelTime) {
        this.publishCancelTime = publishCancelTime;
    }
    public void setPublishState(int publishState) {
        this.publishState = publishState;
    }
    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }
    public void setQqDescribe(String qqDescribe) {
        this.qqDescribe = qqDescribe;
    }
    public void setQqImgUrl(String qqImgUrl) {
        this.qqImgUrl = qqImgUrl;
    }
    public void setQqKey(String qqKey) {
        this.qqKey = qqKey;
    }
    public void setQqTitle(String qqTitle) {
        this.qqTitle = qqTitle;
    }
    public void setScore(int score) {
        this.score = score;
    }
    public void setScoreNum(int scoreNum) {
        this.scoreNum = scoreNum;
    }
    public void setSeries(int series) {
        this.series = series;
    }
    public void setSortSummary(String sortSummary) {
        this.sortSummary = sortSummary;
    }
    public void setStudentsNum(int studentsNum) {
        this.studentsNum = studentsNum;
    }
    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }
    public void setSummary(String summary) {
        this.summary = summary;
    }
    /**
     * Changes only the float; price is not reformatted to match.
     */
    public void setTempPrice(float tempPrice) {
        this.tempPrice = tempPrice;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    public void setType(int type) {
        this.type = type;
    }
    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }
    public void setUserid(int userid) {
        this.userid = userid;
    }
    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }
    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
    public void setWeixinImgUrl(String weixinImgUrl) {
        this.weixinImgUrl = weixinImgUrl;
    }

}
