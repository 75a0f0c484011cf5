/*
 * Holds a page of comments: a count and a list of CommentsBean. Each CommentsBean describes one
 * reply with its author, the user replied to, type, time, praise state, video id, top state, badge
 * icons and text. getBeReplyUserName turns null into an empty string, while toString prints the
 * raw field values. Both classes are Serializable, so a CommentsBean can sit inside a serialized
 * TSpeakEntity.
 */
package com.evdanix.wulivideo.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 说说备注
 *
 */
public class TSpeakRemarkEntity implements Serializable {

    /**
     * Stored separately from comments; nothing here sets it from comments.size() or checks that
     * the two agree.
     */
    private int count;
    private List<CommentsBean> comments;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<CommentsBean> getComments() {
        return comments;
    }

    public void setComments(List<CommentsBean> comments) {
        this.comments = comments;
    }

    /**
     * A static nested class, so it can be created without a TSpeakRemarkEntity; TSpeakEntity
     * refers to it by this nested name for its top comment.
     */
    public static class CommentsBean implements Serializable{

        private String replyUserId;
        private String replyUserName;
        private int replyUserStatus;
        private String beReplyUserId;
        private String beReplyUserName;
        private int beReplyUserStatus;
        private int replyType;
        private long replyTime;
        private String id;
        private int praiseStatus;
        private int praiseNum;
        private String replyUserPicUrl;
        private String videoId;
        private int topState;
        private String replylevelIcon;// 回复者VIP的微标标识图的URL
        private String beReplylevelIcon;// 被回复者VIP的微标标识图的URL
        private String replyContent;

        /**
         * Every field stays null or 0 until a setter is called.
         */
        public CommentsBean() {
        }

        /**
         * Parameter order differs from field order: replyContent comes before replyUserPicUrl, and
         * the two status ints come last after several arguments of the same types, so swapped
         * arguments still compile. videoId, topState, replylevelIcon and beReplylevelIcon are not
         * parameters and stay null or 0 until their setters run.
         */
        public CommentsBean(String replyUserId, String replyUserName, String beReplyUserId, String beReplyUserName, int replyType, long replyTime, String id, int praiseStatus, int praiseNum, String replyContent, String replyUserPicUrl, int replyUserStatus, int beReplyUserStatus) {
            this.replyUserId = replyUserId;
            this.replyUserName = replyUserName;
            this.beReplyUserId = beReplyUserId;
            this.beReplyUserName = beReplyUserName;
            // Takes the final parameter even though it is assigned early; the order of these
            // assignments has no effect because each line writes a different field.
            this.beReplyUserStatus = beReplyUserStatus;
            this.replyType = replyType;
            this.replyTime = replyTime;
            this.id = id;
            this.praiseStatus = praiseStatus;
            this.praiseNum = praiseNum;
            this.replyContent = replyContent;
            this.replyUserPicUrl = replyUserPicUrl;
            this.replyUserStatus = replyUserStatus;
        }

        public String getVideoId() {
            return videoId;
        }

        public void setVideoId(String videoId) {
            this.videoId = videoId;
        }

        public String getReplyUserPicUrl() {
            return replyUserPicUrl;
        }

        public void setReplyUserPicUrl(String replyUserPicUrl) {
            this.replyUserPicUrl = replyUserPicUrl;
        }

        public String getReplyUserId() {
            return replyUserId;
        }

        public void setReplyUserId(String replyUserId) {
            this.replyUserId = replyUserId;
        }

        public String getReplyUserName() {
            return replyUserName;
        }

        public void setReplyUserName(String replyUserName) {
            this.replyUserName = replyUserName;
        }

        public String getBeReplyUserId() {
            return beReplyUserId;
        }

        public void setBeReplyUserId(String beReplyUserId) {
            this.beReplyUserId = beReplyUserId;
        }

        /**
         * Maps a null field to "", so a name that was never set reads as "" rather than null; the
         * field itself stays null.
         */
        public String getBeReplyUserName() {
            return beReplyUserName == null ? "":beReplyUserName;
        }

        public void setBeReplyUserName(String beReplyUserName) {
            this.beReplyUserName = beReplyUserName;
        }

        public int getReplyType() {
            return replyType;
        }

        public void setReplyType(int replyType) {
            this.replyType = replyType;
        }

        public long getReplyTime() {
            return replyTime;
        }

        public void setReplyTime(long replyTime) {
            this.replyTime = replyTime;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getPraiseStatus() {
            return praiseStatus;
        }

        public void setPraiseStatus(int praiseStatus) {
            this.praiseStatus = praiseStatus;
        }

        public int getPraiseNum() {
            return praiseNum;
        }

        public void setPraiseNum(int praiseNum) {
            this.praiseNum = praiseNum;
        }

        public String getReplyContent() {
            return replyContent;
        }

        public void setReplyContent(String replyContent) {
            this.replyContent = replyContent;
        }

        public int getReplyUserStatus() {
            return replyUserStatus;
        }

        public void setReplyUserStatus(int replyUserStatus) {
            this.replyUserStatus = replyUserStatus;
        }

        public int getBeReplyUserStatus() {
            return beReplyUserStatus;
        }

        public void setBeReplyUserStatus(int beReplyUserStatus) {
            this.beReplyUserStatus = beReplyUserStatus;
        }

        public int getTopState() {
            return topState;
        }

        public void setTopState(int topState) {
            this.topState = topState;
        }

        public String getReplylevelIcon() {
            return replylevelIcon;
        }

        public void setReplylevelIcon(String replylevelIcon) {
            this.replylevelIcon = replylevelIcon;
        }

        public String getBeReplylevelIcon() {
            return beReplylevelIcon;
        }

        public void setBeReplylevelIcon(String beReplylevelIcon) {
            this.beReplylevelIcon = beReplylevelIcon;
        }

        /**
         * Lists all 17 fields in declaration order and reads the fields directly, so a null
         * beReplyUserName prints as null here even though its getter returns "".
         */
        @Override
        public String toString() {
            return "CommentsBean{" +
                    "replyUserId='" + replyUserId + '\'' +
                    ", replyUserName='" + replyUserName + '\'' +
                    ", replyUserStatus=" + replyUserStatus +
                    ", beReplyUserId='" + beReplyUserId + '\'' +
                    ", beReplyUserName='" + beReplyUserName + '\'' +
                    ", beReplyUserStatus=" + beReplyUserStatus +
                    ", replyType=" + replyType +
                    ", replyTime=" + replyTime +
                    ", id='" + id + '\'' +
                    ", praiseStatus=" + praiseStatus +
                    ", praiseNum=" + praiseNum +
                    ", replyUserPicUrl='" + replyUserPicUrl + '\'' +
                    ", videoId='" + videoId + '\'' +
                    ", topState=" + topState +
                    ", replylevelIcon='" + replylevelIcon + '\'' +
                    ", beReplylevelIcon='" + beReplylevelIcon + '\'' +
                    ", replyContent='" + replyContent + '\'' +
                    '}';
        }
    }
}
