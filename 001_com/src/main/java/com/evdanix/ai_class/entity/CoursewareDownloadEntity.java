/*
 * Describes one courseware file and its local download: the server's id, name, size and url, plus
 * three fields for the download's state, address and file. Because it implements Serializable, any
 * field added later must also be serializable for it to be passed or stored in that form.
 */
package com.evdanix.ai_class.entity;

import java.io.Serializable;

/**
 * One courseware file of a lesson (from the server as JSON; stored in CourseBean's
 * bigClassDataList column). downState, downUrl and downFile describe the local download.
 */
public class CoursewareDownloadEntity implements Serializable {

    private long id;
    private String filename;
    /**
     * The size is kept as a String, so it can be shown as given but must be parsed before any sum
     * or comparison.
     */
    private String filesize;
    private String url;
    /**
     * Starts at -1 rather than 0, so a newly built object can be told apart from any state value
     * assigned to it later.
     */
    private int downState = -1;
    private String downUrl;
    private String downFile;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public String getFilesize() {
        return filesize;
    }

    public void setFilesize(String filesize) {
        this.filesize = filesize;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getDownState() {
        return downState;
    }

    public void setDownState(int downState) {
        this.downState = downState;
    }

    public String getDownUrl() {
        return downUrl;
    }

    public void setDownUrl(String downUrl) {
        this.downUrl = downUrl;
    }

    public String getDownFile() {
        return downFile;
    }

    public void setDownFile(String downFile) {
        this.downFile = downFile;
    }
}
