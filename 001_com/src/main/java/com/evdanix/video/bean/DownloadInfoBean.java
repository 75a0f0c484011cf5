/*
 * Holds the state of one video download in mutable fields: video and course identifiers, primary
 * and backup URLs, file name and save path, byte counters and progress, resume and rename flags,
 * an int state, and an optional progress listener. Identity comes from id alone, because equals
 * and hashCode both use it. Beans can therefore be found in hash-based collections by id while
 * their other fields change. The long constructor fills every field except listener and selected.
 */
package com.evdanix.video.bean;

import com.evdanix.video.rxdownload.listener.HttpDownOnNextListener;

import java.util.Objects;

/**
 * 下载信息
 */
public class DownloadInfoBean {

    /**
     * Not set by either constructor; it stays null until setListener is called.
     */
    private HttpDownOnNextListener listener;
    private Long id;
    /**
     * Not a constructor parameter, so it starts at 0 on every new bean.
     */
    private int selected;
    private String videoId;//视频ID
    private String videoSubject;//视频主题
    private String diccodeName;
    private int skuId;
    private int diccodeId;
    private String picpath;
    private String downloadUrl;//下载地址
    private String videoSize;//视频大小
    private int videoType;
    private int currentNode;//线路
    private int isSwitchNode;//线路是否切换
    private String bakUrl;//备用下载地址
    private int courseId;
    private long countLength;
    private long readLength;//当前下载了多少
    private String fileName;
    private String fileSavePath;
    private long progress;
    private long fileLength;//文件一共多个字节
    private boolean autoResume;
    private boolean autoRename;
    private int stateInte;

    public DownloadInfoBean() {

    }

    /**
     * The parameter order differs from the field declaration order, so arguments must be matched
     * by position with care: downloadUrl is second and videoId sixth, for example.
     */
    public DownloadInfoBean(Long id, String downloadUrl, String videoSize,  String fileName, String fileSavePath,
                            String videoId, long countLength, long readLength, String videoSubject,
                            long progress, long fileLength, boolean autoResume, boolean autoRename,
                            int skuId, int diccodeId, String diccodeName, String picpath, int courseId,
                            String bakUrl, int isSwitchNode, int currentNode, int videoType, int stateInte) {
        this.id = id;
        this.downloadUrl = downloadUrl;
        this.videoSize = videoSize;
        this.fileName = fileName;
        this.fileSavePath = fileSavePath;
        this.videoId = videoId;
        this.countLength = countLength;
        this.readLength = readLength;
        this.videoSubject = videoSubject;
        this.progress = progress;
        this.fileLength = fileLength;
        this.autoResume = autoResume;
        this.autoRename = autoRename;
        this.skuId = skuId;
        this.diccodeId = diccodeId;
        this.diccodeName = diccodeName;
        this.picpath = picpath;
        this.courseId = courseId;
        this.bakUrl = bakUrl;
        this.isSwitchNode = isSwitchNode;
        this.currentNode = currentNode;
        this.videoType = videoType;
        this.stateInte = stateInte;
    }

    public long getCountLength() {
        return countLength;
    }

    public void setCountLength(long countLength) {
        this.countLength = countLength;
    }

    public long getReadLength() {
        return readLength;
    }

    public void setReadLength(long readLength) {
        this.readLength = readLength;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getVideoSubject() {
        return videoSubject;
    }

    public void setVideoSubject(String videoSubject) {
        this.videoSubject = videoSubject;
    }

    public int getSkuId() {
        return skuId;
    }

    public void setSkuId(int skuId) {
        this.skuId = skuId;
    }

    public int getDiccodeId() {
        return diccodeId;
    }

    public void setDiccodeId(int diccodeId) {
        this.diccodeId = diccodeId;
    }

    public String getDiccodeName() {
        return diccodeName;
    }

    public void setDiccodeName(String diccodeName) {
        this.diccodeName = diccodeName;
    }

    public String getPicpath() {
        return picpath;
    }

    public void setPicpath(String picpath) {
        this.picpath = picpath;
    }

    public int getVideoType() {
        return videoType;
    }

    public void setVideoType(int videoType) {
        this.videoType = videoType;
    }

    public int getCurrentNode() {
        return currentNode;
    }

    public void setCurrentNode(int currentNode) {
        this.currentNode = currentNode;
    }

    /**
     * Reads the same field as getIsSwitchNode; setSwitchNode and setIsSwitchNode both write it, so
     * either pair can be used.
     */
    public int isSwitchNode() {
        return isSwitchNode;
    }

    public void setSwitchNode(int switchNode) {
        isSwitchNode = switchNode;
    }

    public String getBakUrl() {
        return bakUrl;
    }

    public void setBakUrl(String bakUrl) {
        this.bakUrl = bakUrl;
    }

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public int getSelected() {
        return selected;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }

    /**
     * Returns null until an id has been set, either through the constructor or through one of the
     * setId overloads.
     */
    public Long getId() {
        return this.id;
    }

    /**
     * The primitive argument is boxed into the Long field. A call with a literal null resolves to
     * setId(Long) further down.
     */
    public void setId(long id) {
        this.id = id;
    }

    public String getDownloadUrl() {
        return this.downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileSavePath() {
        return fileSavePath;
    }

    public void setFileSavePath(String fileSavePath) {
        this.fileSavePath = fileSavePath;
    }

    public long getProgress() {
        return this.progress;
    }

    public void setProgress(long progress) {
        this.progress = progress;
    }

    public long getFileLength() {
        return fileLength;
    }

    public void setFileLength(long fileLength) {
        this.fileLength = fileLength;
    }

    public boolean isAutoResume() {
        return this.autoResume;
    }

    public void setAutoResume(boolean autoResume) {
        this.autoResume = autoResume;
    }

    public boolean isAutoRename() {
        return this.autoRename;
    }

    public void setAutoRename(boolean autoRename) {
        this.autoRename = autoRename;
    }

    public String getVideoSize() {
        return videoSize;
    }

    public void setVideoSize(String videoSize) {
        this.videoSize = videoSize;
    }

    public int getIsSwitchNode() {
        return isSwitchNode;
    }

    public void setIsSwitchNode(int isSwitchNode) {
        this.isSwitchNode = isSwitchNode;
    }

    public HttpDownOnNextListener getListener() {
        return listener;
    }

    public void setListener(HttpDownOnNextListener listener) {
        this.listener = listener;
    }

    public int getStateInte() {
        return stateInte;
    }

    public void setStateInte(int stateInte) {
        this.stateInte = stateInte;
    }

    @Override
    public boolean equals(Object obj) {
        // Compares only the ids via Objects.equals, so two beans with null ids are equal, and
        // beans with the same id are equal whatever their URLs or progress.
        if (this == obj) {
            return true;
        } else if (!(obj instanceof DownloadInfoBean)) {
            return false;
        } else {
            DownloadInfoBean otherInfo = (DownloadInfoBean) obj;
            return Objects.equals(this.id, otherInfo.id);
        }
    }

    @Override
    public int hashCode() {
        // Returns 0 while id is null, for a bean not yet inserted. For id 5 the result is 5; for
        // larger ids the high and low 32-bit halves are XORed together.
        return id == null ? 0 : (int) (id ^ (id >>> 32));
    }

    /**
     * Returns the same field as isAutoResume; likewise, getAutoRename below mirrors isAutoRename.
     */
    public boolean getAutoResume() {
        return this.autoResume;
    }

    public boolean getAutoRename() {
        return this.autoRename;
    }

    /**
     * Accepts null, which resets the bean to the no-id state; in that state hashCode returns 0.
     */
    public void setId(Long id) {
        this.id = id;
    }

}
