/*
 * Carries one video item: its text, tag, counters, two video id/size groups, images, titles and
 * links, flags for top, share, praise and collect state, an optional top comment, a share image
 * and commodity fields. isTop is its one derived value, true only when both topState and
 * topDisplay are 1. The class is Serializable, and topComment is a
 * TSpeakRemarkEntity.CommentsBean, which also implements Serializable, so the whole object can be
 * written out together with that comment.
 */
package com.evdanix.wulivideo.entity;

import java.io.Serializable;

/***
 *  视频实体
 */
public class TSpeakEntity implements Serializable {

    //  判断备注是否需要置顶，1为置顶
    public static final int TOP_STATE_TAG = 1;

    /**
     * Kept as a String here, while SmallVideoBean in ShishuoCollectBean holds its id as an int.
     */
    private String id;
    private String content;// 内部如果包含大括号，就需要特殊解析 【旅行中的话】
    private String videoTag;  // ：视频标签，松鼠电影院：松鼠阵线：非凡口才训练；如果为””就显示“权威”，非空显示标签内容
    private int topState; // 是否是置顶留言 0：不置顶；1：置顶;
    /**
     * shareNum and praiseNum each have a separate base field stored beside them; this class only
     * holds both values and never combines them.
     */
    private int shareNum;
    private int praiseNum;
    private int shareBase;
    private int praiseBase;
    private int replyNum;
    /**
     * First of two id/size groups; each group has its own id, width and height, and no method here
     * chooses between them or keeps them consistent.
     */
    private String ccVideoId;
    private int ccVideoWidth;
    private int ccVideoHeight;
    private String neteaseVideoId;
    private int neteaseVideoWidth;
    private int neteaseVideoHeight;
    private String lineOneImage;
    private String lineTwoImage;
    /**
     * title and title2 are independent strings; neither getter falls back to the other.
     */
    private String title;
    private String title2;
    private String link;
    private String linkH5;
    private String genericParameter;// 原生的参数
    private int replyShareState;// 是否可以分享的标识，0，没有，1；有
    private int praiseStatus;// 0：未点赞；1：已点赞；
    private int collectStatus;//是否收藏 0：未收藏；1：已收藏；
    /**
     * Stays null until set; the getter returns the field as stored.
     */
    private TSpeakRemarkEntity.CommentsBean topComment;// 置顶留言
    private String shareImage; // 分享图片的URL
    // 权益商品
    private int commodityPurchase;
    /**
     * commodityPurchase and commodityId are plain ints that default to 0 and are not read by any
     * method here.
     */
    private int commodityId;
    /**
     * A long, so it can hold values beyond the int range; it is only stored and returned here.
     */
    private long sortDate;
    private int topDisplay;//是否置顶  0：不是置顶
    public String getTitle2() {
        return title2;
    }

    public void setTitle2(String title2) {
        this.title2 = title2;
    }

    public String getGenericParameter() {
        return genericParameter;
    }

    public long getSortDate() {
        return sortDate;
    }

    public void setSortDate(long sortDate) {
        this.sortDate = sortDate;
    }

    public int getTopDisplay() {
        return topDisplay;
    }

    public void setTopDisplay(int topDisplay) {
        this.topDisplay = topDisplay;
    }



    public void setGenericParameter(String genericParameter) {
        this.genericParameter = genericParameter;
    }

    public int getCollectStatus() {
        return collectStatus;
    }

    public void setCollectStatus(int collectStatus) {
        this.collectStatus = collectStatus;
    }

    public String getLineOneImage() {
        return lineOneImage;
    }

    public void setLineOneImage(String lineOneImage) {
        this.lineOneImage = lineOneImage;
    }

    public String getLineTwoImage() {
        return lineTwoImage;
    }

    public void setLineTwoImage(String lineTwoImage) {
        this.lineTwoImage = lineTwoImage;
    }

    public TSpeakRemarkEntity.CommentsBean getTopComment() {
        return topComment;
    }

    public void setTopComment(TSpeakRemarkEntity.CommentsBean topComment) {
        this.topComment = topComment;
    }

    /**
     * Both flags are required: topState must equal TOP_STATE_TAG (1) and topDisplay must be 1. So
     * topState 1 with topDisplay 0 gives false, and topDisplay alone is never enough.
     */
    public boolean isTop(){
        return topState == TOP_STATE_TAG && topDisplay==1;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getVideoTag() {
        return videoTag;
    }

    public void setVideoTag(String videoTag) {
        this.videoTag = videoTag;
    }

    public int getTopState() {
        return topState;
    }

    public void setTopState(int topState) {
        this.topState = topState;
    }

    public int getShareNum() {
        return shareNum;
    }

    public void setShareNum(int shareNum) {
        this.shareNum = shareNum;
    }

    public int getPraiseNum() {
        return praiseNum;
    }

    public void setPraiseNum(int praiseNum) {
        this.praiseNum = praiseNum;
    }

    public int getShareBase() {
        return shareBase;
    }

    public void setShareBase(int shareBase) {
        this.shareBase = shareBase;
    }

    public int getPraiseBase() {
        return praiseBase;
    }

    public void setPraiseBase(int praiseBase) {
        this.praiseBase = praiseBase;
    }

    public int getReplyNum() {
        return replyNum;
    }

    public void setReplyNum(int replyNum) {
        this.replyNum = replyNum;
    }

    public String getCcVideoId() {
        return ccVideoId;
    }

    public void setCcVideoId(String ccVideoId) {
        this.ccVideoId = ccVideoId;
    }

    public int getCcVideoWidth() {
        return ccVideoWidth;
    }

    public void setCcVideoWidth(int ccVideoWidth) {
        this.ccVideoWidth = ccVideoWidth;
    }

    public int getCcVideoHeight() {
        return ccVideoHeight;
    }

    public void setCcVideoHeight(int ccVideoHeight) {
        this.ccVideoHeight = ccVideoHeight;
    }

    public String getNeteaseVideoId() {
        return neteaseVideoId;
    }

    public void setNeteaseVideoId(String neteaseVideoId) {
        this.neteaseVideoId = neteaseVideoId;
    }

    public int getNeteaseVideoWidth() {
        return neteaseVideoWidth;
    }

    public void setNeteaseVideoWidth(int neteaseVideoWidth) {
        this.neteaseVideoWidth = neteaseVideoWidth;
    }

    public int getNeteaseVideoHeight() {
        return neteaseVideoHeight;
    }

    public void setNeteaseVideoHeight(int neteaseVideoHeight) {
        this.neteaseVideoHeight = neteaseVideoHeight;
    }

    public int getPraiseStatus() {
        return praiseStatus;
    }

    public void setPraiseStatus(int praiseStatus) {
        this.praiseStatus = praiseStatus;
    }

    public int getReplyShareState() {
        return replyShareState;
    }

    public void setReplyShareState(int replyShareState) {
        this.replyShareState = replyShareState;
    }

    public String getShareImage() {
        return shareImage;
    }

    public void setShareImage(String shareImage) {
        this.shareImage = shareImage;
    }

    public int getCommodityPurchase() {
        return commodityPurchase;
    }

    public void setCommodityPurchase(int commodityPurchase) {
        this.commodityPurchase = commodityPurchase;
    }

    public int getCommodityId() {
        return commodityId;
    }

    public void setCommodityId(int commodityId) {
        this.commodityId = commodityId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    /**
     * link and linkH5 are separate fields with separate accessors; neither getter substitutes the
     * other when one is null.
     */
    public String getLinkH5() {
        return linkH5;
    }

    public void setLinkH5(String linkH5) {
        this.linkH5 = linkH5;
    }
}
