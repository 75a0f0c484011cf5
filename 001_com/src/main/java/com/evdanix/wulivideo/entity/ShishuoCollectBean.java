/*
 * Holds one collected entry: an int type, a collect-time string, a user id and a nested
 * SmallVideoBean with the video's text, counters, two id/size groups, images and status flags.
 * Apart from plain getters and setters, the behaviour lies in the copy constructor and in equals.
 * equals looks only at collectTime cut at its last space, so type, userId and the nested bean play
 * no part in equality. The nested bean is a static class and can be built and filled on its own.
 */
package com.evdanix.wulivideo.entity;

import android.util.Log;

public class ShishuoCollectBean {

    private int type;
    /**
     * Compared in equals only up to its last space, so two entries whose times differ only after
     * that space count as equal. The value must contain a space for equals to work.
     */
    private String collectTime;
    private SmallVideoBean smallVideo;
    private int userId;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getCollectTime() {
        return collectTime;
    }

    public void setCollectTime(String collectTime) {
        this.collectTime = collectTime;
    }

    public SmallVideoBean getSmallVideo() {
        return smallVideo;
    }

    public void setSmallVideo(SmallVideoBean smallVideo) {
        this.smallVideo = smallVideo;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }


    /**
     * Copies collectTime, userId and the smallVideo reference, so the copy and the source share
     * one SmallVideoBean and a change made through either is seen by both. The source must be
     * non-null. This is the only constructor declared, so there is no no-argument one.
     */
    public ShishuoCollectBean(ShishuoCollectBean bean){
        this.collectTime = bean.collectTime;
        this.smallVideo = bean.smallVideo;
        this.userId = bean.userId;
    }

    @Override
    protected Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    /***
     *  判断相等（比较收藏时间的日期部分）
     */
    @Override
    public boolean equals(Object obj) {
        // An object of another class makes this cast throw ClassCastException. A null obj passes
        // the cast and then fails with NullPointerException on the next line, when its collectTime
        // is read.
        ShishuoCollectBean param= (ShishuoCollectBean) obj;
        // Logs the other entry's prefix at error level on every call. It makes the same cut as the
        // test below, so a value without a space fails here first.
        Log.e("ShishuoCollectBean","time:"+param.collectTime.substring(0,collectTime.lastIndexOf(" ")));
        /**判断值类型是否相等*/
        if(collectTime.substring(0,collectTime.lastIndexOf(" ")).equals(param.collectTime.substring(0,collectTime.lastIndexOf(" ")))){
            return true;
        }else{
            return false;
        }
    }


    /**
     * Video data carried inside a collected entry. Its fields match TSpeakEntity's video fields by
     * name, but here id is an int rather than a String and topComment is a plain Object rather
     * than a CommentsBean.
     */
    public static class SmallVideoBean {

        private String content;
        private int praiseBase;
        private int praiseNum;
        private int shareBase;
        private int shareNum;
        private String ccVideoId;
        private String neteaseVideoId;
        private int ccVideoWidth;
        private int ccVideoHeight;
        private String lineOneImage;
        private String lineTwoImage;
        private int id;
        private int replyNum;
        private String videoTag;
        private int collectStatus;//是否收藏 0：未收藏；1：已收藏；
        private int replyShareState;// 是否可以分享的标识，0，没有，1；有
        private int praiseStatus;// 0：未点赞；1：已点赞；
        private int topState; // 是否是置顶留言
        private Object topComment;// 置顶留言
        /**
         * Second id/size group beside the ccVideo fields; each group has its own id, width and
         * height, and nothing here links the two.
         */
        private int neteaseVideoWidth;
        private int neteaseVideoHeight;


        public int getId() {
            return id;
        }

        public void setId(int id) {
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

        public int getPraiseStatus() {
            return praiseStatus;
        }

        public void setPraiseStatus(int praiseStatus) {
            this.praiseStatus = praiseStatus;
        }

        public int getCollectStatus() {
            return collectStatus;
        }

        public void setCollectStatus(int collectStatus) {
            this.collectStatus = collectStatus;
        }

        public int getReplyShareState() {
            return replyShareState;
        }

        public void setReplyShareState(int replyShareState) {
            this.replyShareState = replyShareState;
        }

        /**
         * Returns whatever object was stored, so a caller must check its runtime type before
         * casting it.
         */
        public Object getTopComment() {
            return topComment;
        }

        public void setTopComment(Object topComment) {
            this.topComment = topComment;
        }
    }
}
