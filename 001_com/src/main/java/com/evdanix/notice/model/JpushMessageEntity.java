/*
 * Holds one stored push notice as a plain mutable record. The full constructor fills every field
 * in declaration order. The empty constructor leaves numbers at zero, the strings and id at null,
 * and isShow false. The notice list loads these records through a DAO and sorts them by
 * createTime, shows title, image and createTime, compares endTime with the current time, and
 * writes isShow back after a tap.
 */
package com.evdanix.notice.model;

public class JpushMessageEntity {
    /**
     * Boxed, so it is null until set. The list joins ids into a comma-separated request and calls
     * intValue() on them when matching valid ids, so stored records need a non-null id.
     */
    private Long id;
    private int type;
    private int position;
    private int sku;
    private int appType;
    private String title;
    private String typeContent;
    private String typeContent2;
    /**
     * Image reference passed to the picture URL helper. A value whose ending marks it as a GIF is
     * shown without autoplay.
     */
    private String image;
    private int publishType;
    private long publishTime;
    private int viewNum;
    /**
     * Epoch milliseconds. The list formats it as month and day and sorts on it with the largest
     * value first.
     */
    private long createTime;
    /**
     * Epoch milliseconds compared against the synced current time. When no valid-id list is
     * present, a notice counts as expired once now is greater than this value.
     */
    private long endTime;
    private String params;
    private int tagType;
    private int order;
    /**
     * Starts false. The list sets it true and saves the record when the user opens the notice
     * while no valid-id list is present.
     */
    private boolean isShow;
    private int notificationId;
    private String originalId;
    /**
     * Arguments map one-to-one onto the fields of the same name in declaration order, so adding a
     * field means adding a parameter in the matching place and updating every caller.
     */
    public JpushMessageEntity(Long id, int type, int position, int sku,
            int appType, String title, String typeContent, String typeContent2,
            String image, int publishType, long publishTime, int viewNum,
            long createTime, long endTime, String params, int tagType, int order,
            boolean isShow, int notificationId, String originalId) {
        this.id = id;
        this.type = type;
        this.position = position;
        this.sku = sku;
        this.appType = appType;
        this.title = title;
        this.typeContent = typeContent;
        this.typeContent2 = typeContent2;
        this.image = image;
        this.publishType = publishType;
        this.publishTime = publishTime;
        this.viewNum = viewNum;
        this.createTime = createTime;
        this.endTime = endTime;
        this.params = params;
        this.tagType = tagType;
        this.order = order;
        this.isShow = isShow;
        this.notificationId = notificationId;
        this.originalId = originalId;
    }
    /**
     * Leaves every field at its default so a loader can fill them through the setters.
     */
    public JpushMessageEntity() {
    }
    
    public Long getId() {
        return this.id;
    }
    public void setId(Long id) {
        this.id = id;
    }
    public int getType() {
        return this.type;
    }
    public void setType(int type) {
        this.type = type;
    }
    public int getPosition() {
        return this.position;
    }
    public void setPosition(int position) {
        this.position = position;
    }
    public int getSku() {
        return this.sku;
    }
    public void setSku(int sku) {
        this.sku = sku;
    }
    public int getAppType() {
        return this.appType;
    }
    public void setAppType(int appType) {
        this.appType = appType;
    }
    public String getTitle() {
        return this.title;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    public String getTypeContent() {
        return this.typeContent;
    }
    public void setTypeContent(String typeContent) {
        this.typeContent = typeContent;
    }
    public String getTypeContent2() {
        return this.typeContent2;
    }
    public void setTypeContent2(String typeContent2) {
        this.typeContent2 = typeContent2;
    }
    public String getImage() {
        return this.image;
    }
    public void setImage(String image) {
        this.image = image;
    }
    public int getPublishType() {
        return this.publishType;
    }
    public void setPublishType(int publishType) {
        this.publishType = publishType;
    }
    public long getPublishTime() {
        return this.publishTime;
    }
    public void setPublishTime(long publishTime) {
        this.publishTime = publishTime;
    }
    public int getViewNum() {
        return this.viewNum;
    }
    public void setViewNum(int viewNum) {
        this.viewNum = viewNum;
    }
    public long getCreateTime() {
        return this.createTime;
    }
    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
    public long getEndTime() {
        return this.endTime;
    }
    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }
    public String getParams() {
        return this.params;
    }
    public void setParams(String params) {
        this.params = params;
    }
    public int getTagType() {
        return this.tagType;
    }
    public void setTagType(int tagType) {
        this.tagType = tagType;
    }
    public int getOrder() {
        return this.order;
    }
    public void setOrder(int order) {
        this.order = order;
    }
    /**
     * Returns the flag that setIsShow stores; the list sets it to true when a notice is opened.
     */
    public boolean getIsShow() {
        return this.isShow;
    }
    public void setIsShow(boolean isShow) {
        this.isShow = isShow;
    }
    public int getNotificationId() {
        return this.notificationId;
    }
    public void setNotificationId(int notificationId) {
        this.notificationId = notificationId;
    }
    public String getOriginalId() {
        return this.originalId;
    }
    public void setOriginalId(String originalId) {
        this.originalId = originalId;
    }
    @Override
    public String toString() {
        // Builds a debug string with every field in declaration order. String fields are wrapped
        // in single quotes and numbers are left bare, e.g. id 5 and title Hi give
        // JpushMessageEntity{id=5, type=0, ... title='Hi', ...}, and a null string prints as
        // 'null'.
        return "JpushMessageEntity{" +
                "id=" + id +
                ", type=" + type +
                ", position=" + position +
                ", sku=" + sku +
                ", appType=" + appType +
                ", title='" + title + '\'' +
                ", typeContent='" + typeContent + '\'' +
                ", typeContent2='" + typeContent2 + '\'' +
                ", image='" + image + '\'' +
                ", publishType=" + publishType +
                ", publishTime=" + publishTime +
                ", viewNum=" + viewNum +
                ", createTime=" + createTime +
                ", endTime=" + endTime +
                ", params='" + params + '\'' +
                ", tagType=" + tagType +
                ", order=" + order +
                ", isShow=" + isShow +
                ", notificationId=" + notificationId +
                ", originalId='" + originalId + '\'' +
                '}';
    }
    
}
