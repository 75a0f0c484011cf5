package com.evdanix.qbank.bean;

/**
 * Result of a PDF export request and the content of an export's QR code: code (-1 over the limit,
 * 1 task created), the file's url and name, the start time kept with the download, and the owner,
 * expiry time and user paper id that a scanned code is checked against.
 */
public class ExportPdfVo {

    private int code;
    private String url;
    private String name;
    private String startDateTime;
    private long endDateTime;
    private long userId;
    private String userPaperId;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStartDateTime() {
        return startDateTime;
    }

    public void setStartDateTime(String startDateTime) {
        this.startDateTime = startDateTime;
    }

    public long getEndDateTime() {
        return endDateTime;
    }

    public void setEndDateTime(long endDateTime) {
        this.endDateTime = endDateTime;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getUserPaperId() {
        return userPaperId;
    }

    public void setUserPaperId(String userPaperId) {
        this.userPaperId = userPaperId;
    }
}
