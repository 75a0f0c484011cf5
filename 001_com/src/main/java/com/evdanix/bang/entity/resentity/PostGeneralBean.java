/*
 * Post data that extends PostPublicBean with ad, circle (group), category, app, pinning, highlight
 * and voting fields, each read and written through plain getters and setters. Most int flags
 * default to 0 and most strings to null until a setter fills them. The only logic is
 * getAdvertTypeName, which maps an ad type code to a display label, and toString, which builds a
 * text form of part of this state.
 */
package com.evdanix.bang.entity.resentity;

public class PostGeneralBean extends PostPublicBean {
    /**
     * Both ad fields start null, so a post without ad data returns null from getAdLink and
     * getAdImgUrl rather than an empty string.
     */
    private String adLink = null;
    private String adImgUrl = null;
    /**
     * adType : 0   广告类型选择:
     * 1小能  2普通文章   3商品列表 4活动
     */
    private int adType = 0;
    /**
     * 是否图文混排的帖子  1是 0否
     */
    private int type = 0;

    private long groupId = 0;
    /**
     * groupName : null
     * 圈子页的share，”全部话题”group，id 为空
     * shareType : 0
     * 分享类型，默认0，0表示为从全部话题 1表示从圈子大厅  列表文章开始分享
     */
    private String groupName = null;

    private int shareType = 0;

    /**
     * Category id defaults to 0 and its name to null until the setters are called.
     */
    private long cateId = 0;
    /**
     * 全部分类时  标签名称的回传
     */
    private String cateName = null;
    private int source = 0;
    /**
     * appType : 0
     * appName : null
     * top : 1  置顶字段
     * hightLight : 1  加精字段
     * acceptReplyId : 接收的回复id
     * voteOpen : 0  是否开启投票 0无 1有
     * ----voteOpen=1 则有如下属性-----
     * voteDescription : 投票描述
     * topicVote : 投票内容
     */
    private int appType = 0;
    private String appName = null;
    private int top = 0;
    private int hightLight = 0;
    private long acceptReplyId = 0;
    /**
     * Unlike the other int flags this one has no initializer, but Java still starts it at 0, which
     * the comment above treats as no vote.
     */
    private int voteOpen;

    private String voteDescription;
    private TopicVote topicVote;

    /**
     * Kept as a raw string; nothing in this class parses it.
     */
    private String dataOption;

    public long getAcceptReplyId() {
        return acceptReplyId;
    }

    public String getAdImgUrl() {
        return adImgUrl;
    }

    public String getAdLink() {
        return adLink;
    }

    public int getAdType() {
        return adType;
    }

    //根据 广告类型获得 广告的名字
    public String getAdvertTypeName(int advertType) {
        // Works on the argument, not on the adType field, so callers pass getAdType() themselves.
        // The label starts as "URL", so 0 and any code outside 1 to 4 keep it; for example, 3
        // yields 商品列表 and 7 yields "URL".
        String adName = "URL";
        switch (advertType) {
            case 1:
                adName = "小能";
                break;
            case 2:
                adName = "普通文章";
                break;
            case 3:
                adName = "商品列表";
                break;
            case 4:
                adName = "活动";
                break;

        }
        return adName;
    }

    public String getAppName() {
        return appName;
    }

    public int getAppType() {
        return appType;
    }

    public long getCateId() {
        return cateId;
    }

    public String getCateName() {
        return cateName;
    }

    public String getDataOption() {
        return dataOption;
    }

    public long getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public int getHightLight() {
        return hightLight;
    }

    public int getShareType() {
        return shareType;
    }

    public int getSource() {
        return source;
    }

    public int getTop() {
        return top;
    }

    public TopicVote getTopicVote() {
        return topicVote;
    }

    /**
     * Returns the mixed text-and-image flag (1 yes, 0 no), not the ad type, which getAdType
     * returns.
     */
    public int getType() {
        return type;
    }

    public String getVoteDescription() {
        return voteDescription;
    }

    public int getVoteOpen() {
        return voteOpen;
    }

    public void setAcceptReplyId(long acceptReplyId) {
        this.acceptReplyId = acceptReplyId;
    }

    public void setAdImgUrl(String adImgUrl) {
        this.adImgUrl = adImgUrl;
    }

    public void setAdLink(String adLink) {
        this.adLink = adLink;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setAppType(int appType) {
        this.appType = appType;
    }

    public void setCateId(long cateId) {
        this.cateId = cateId;
    }

    public void setCateName(String cateName) {
        this.cateName = cateName;
    }

    public void setDataOption(String dataOption) {
        this.dataOption = dataOption;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setHightLight(int hightLight) {
        this.hightLight = hightLight;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public void setTop(int top) {
        this.top = top;
    }

    public void setTopicVote(TopicVote topicVote) {
        this.topicVote = topicVote;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setVoteDescription(String voteDescription) {
        this.voteDescription = voteDescription;
    }

    public void setVoteOpen(int voteOpen) {
        this.voteOpen = voteOpen;
    }

    @Override
    public String toString() {
        // Prints only the ad, group, category, app, top, highlight and reply fields; voteOpen,
        // voteDescription, topicVote, dataOption and any PostPublicBean fields do not appear in
        // the output.
        return "PostGeneralBean{" +
                "adLink='" + adLink + '\'' +
                ", adImgUrl='" + adImgUrl + '\'' +
                ", adType=" + adType +
                ", type=" + type +
                ", groupId=" + groupId +
                ", groupName='" + groupName + '\'' +
                ", shareType=" + shareType +
                ", cateId=" + cateId +
                ", cateName='" + cateName + '\'' +
                ", source=" + source +
                ", appType=" + appType +
                ", appName='" + appName + '\'' +
                ", top=" + top +
                ", hightLight=" + hightLight +
                ", acceptReplyId=" + acceptReplyId +
                '}';
    }
}
