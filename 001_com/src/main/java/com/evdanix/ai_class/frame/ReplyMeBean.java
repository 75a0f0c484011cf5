/*
 * Holds one reply record with topic, author, target-user and moderation fields, exposed through
 * plain getters and setters. A copy constructor builds a new bean from an existing one field by
 * field. Equality depends only on the calendar day of createTime, which timeToDate formats. Two
 * beans therefore compare equal whenever they were created on the same local date, whatever their
 * ids or content.
 */
package com.evdanix.ai_class.frame;

import java.text.SimpleDateFormat;

/**
 * The only constructor declared here is the copying one, so Java supplies no no-argument
 * constructor. Any instance built in code needs an existing ReplyMeBean to copy from.
 */
public class ReplyMeBean {

    private int bbsStatus;
    private String topicContent;
    private int type;
    private int id;
    /**
     * Fields typed as Object here and below accept any value set on them, so code that reads them
     * has to check and cast the runtime type itself.
     */
    private Object bbsId;
    private int topicId;
    private Object parentReplyId;
    private Object replyId;
    private int replyUserId;
    private String replyUserName;
    private Object replyUserType;
    private Object forUserType;
    private Object forUserId;
    private Object forUserName;
    private Object source;
    private Object replyNum;
    private Object upNum;
    private Object ip;
    private Object address;
    private int delType;
    /**
     * Creation time, which timeToDate reads as epoch milliseconds; it is the only field that
     * equals looks at.
     */
    private long createTime;
    private Object isRead;
    private String content;
    private Object sort;
    private Object reason;
    private String topicTitle;
    private int topicType;
    private Object replyUser;
    private Object forUser;
    private Object isPraise;
    private Object replys;
    private String classId;
    /**
     * Stored as a long like createTime and carried over by the copy constructor, but no method
     * here interprets it.
     */
    private long closeDate;

    public int getBbsStatus() {
        return bbsStatus;
    }

    public void setBbsStatus(int bbsStatus) {
        this.bbsStatus = bbsStatus;
    }

    public String getTopicContent() {
        return topicContent;
    }

    public void setTopicContent(String topicContent) {
        this.topicContent = topicContent;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Object getBbsId() {
        return bbsId;
    }

    public void setBbsId(Object bbsId) {
        this.bbsId = bbsId;
    }

    public int getTopicId() {
        return topicId;
    }

    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }

    public Object getParentReplyId() {
        return parentReplyId;
    }

    public void setParentReplyId(Object parentReplyId) {
        this.parentReplyId = parentReplyId;
    }

    public Object getReplyId() {
        return replyId;
    }

    public void setReplyId(Object replyId) {
        this.replyId = replyId;
    }

    public int getReplyUserId() {
        return replyUserId;
    }

    public void setReplyUserId(int replyUserId) {
        this.replyUserId = replyUserId;
    }

    public String getReplyUserName() {
        return replyUserName;
    }

    public void setReplyUserName(String replyUserName) {
        this.replyUserName = replyUserName;
    }

    public Object getReplyUserType() {
        return replyUserType;
    }

    public void setReplyUserType(Object replyUserType) {
        this.replyUserType = replyUserType;
    }

    public Object getForUserType() {
        return forUserType;
    }

    public void setForUserType(Object forUserType) {
        this.forUserType = forUserType;
    }

    public Object getForUserId() {
        return forUserId;
    }

    public void setForUserId(Object forUserId) {
        this.forUserId = forUserId;
    }

    public Object getForUserName() {
        return forUserName;
    }

    public void setForUserName(Object forUserName) {
        this.forUserName = forUserName;
    }

    public Object getSource() {
        return source;
    }

    public void setSource(Object source) {
        this.source = source;
    }

    public Object getReplyNum() {
        return replyNum;
    }

    public void setReplyNum(Object replyNum) {
        this.replyNum = replyNum;
    }

    public Object getUpNum() {
        return upNum;
    }

    public void setUpNum(Object upNum) {
        this.upNum = upNum;
    }

    public Object getIp() {
        return ip;
    }

    public void setIp(Object ip) {
        this.ip = ip;
    }

    public Object getAddress() {
        return address;
    }

    public void setAddress(Object address) {
        this.address = address;
    }

    public int getDelType() {
        return delType;
    }

    public void setDelType(int delType) {
        this.delType = delType;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public Object getIsRead() {
        return isRead;
    }

    public void setIsRead(Object isRead) {
        this.isRead = isRead;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Object getSort() {
        return sort;
    }

    public void setSort(Object sort) {
        this.sort = sort;
    }

    public Object getReason() {
        return reason;
    }

    public void setReason(Object reason) {
        this.reason = reason;
    }

    public String getTopicTitle() {
        return topicTitle;
    }

    public void setTopicTitle(String topicTitle) {
        this.topicTitle = topicTitle;
    }

    public int getTopicType() {
        return topicType;
    }

    public void setTopicType(int topicType) {
        this.topicType = topicType;
    }

    public Object getReplyUser() {
        return replyUser;
    }

    public void setReplyUser(Object replyUser) {
        this.replyUser = replyUser;
    }

    public Object getForUser() {
        return forUser;
    }

    public void setForUser(Object forUser) {
        this.forUser = forUser;
    }

    public Object getIsPraise() {
        return isPraise;
    }

    public void setIsPraise(Object isPraise) {
        this.isPraise = isPraise;
    }

    public Object getReplys() {
        return replys;
    }

    public void setReplys(Object replys) {
        this.replys = replys;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public long getCloseDate() {
        return closeDate;
    }

    public void setCloseDate(long closeDate) {
        this.closeDate = closeDate;
    }

    /**
     * Copies field values across one by one. bbsStatus, topicContent and type are not copied, so
     * the new bean keeps 0 or null for them. Object-typed fields end up pointing at the same
     * instances as the source, so a change made through one bean's reference is seen through the
     * other.
     */
    public ReplyMeBean(ReplyMeBean entity) {
        id = entity.getId();
        bbsId = entity.getBbsId();
        topicId = entity.getTopicId();
        parentReplyId = entity.getParentReplyId();
        replyId = entity.getReplyId();
        replyUserId = entity.getReplyUserId();
        replyUserName = entity.getReplyUserName();
        replyUserType = entity.getReplyUserType();
        forUserType = entity.getForUserType();
        forUserId = entity.getForUserId();
        forUserName = entity.getForUserName();
        source = entity.getSource();
        replyNum = entity.getReplyNum();
        upNum = entity.getUpNum();
        ip = entity.getIp();
        address = entity.getAddress();
        delType = entity.getDelType();
        createTime = entity.getCreateTime();
        isRead = entity.getIsRead();
        content = entity.getContent();
        sort = entity.getSort();
        reason = entity.getReason();
        topicTitle = entity.getTopicTitle();
        topicType = entity.getTopicType();
        replyUser = entity.getReplyUser();
        forUser = entity.getForUser();
        isPraise = entity.getIsPraise();
        replys = entity.getReplys();
        classId = entity.getClassId();
        closeDate = entity.getCloseDate();
    }

    @Override
    protected Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    @Override
    public boolean equals(Object obj) {
        // Both beans are reduced to yyyy-MM-dd strings, so the comparison ignores hours, minutes
        // and every other field. For example, replies created at 09:00 and 21:30 on the same local
        // day give the same string and count as equal, while 23:59 and 00:01 the next day do not.
        String date = timeToDate(this);
        String compareDate = timeToDate((ReplyMeBean) obj);
        if (date.equals(compareDate)) {
            return true;
        }
        return false;
    }

    /**
     * Formats the createTime of the bean passed in, not this bean's, in the device's default time
     * zone. A new SimpleDateFormat is made on each call, so calls never share formatter state.
     */
    public String timeToDate(ReplyMeBean entity) {
        long time = entity.getCreateTime();
        // The long is boxed and handed to Format.format(Object), which treats a Number as
        // milliseconds since the epoch.
        return new SimpleDateFormat("yyyy-MM-dd").format(time);

    }
}
