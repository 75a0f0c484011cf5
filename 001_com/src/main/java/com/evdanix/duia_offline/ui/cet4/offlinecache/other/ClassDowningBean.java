package com.evdanix.duia_offline.ui.cet4.offlinecache.other;

/**
 * One unfinished class download as the downloading list shows it: the task's file name (its key
 * in the download manager), status (200 downloading, 100 waiting, 300 paused, 500/13 failed),
 * titles and the bytes loaded of the whole.
 */
public class ClassDowningBean {
    private String fileName;
    private int status;
    private String courseName;
    private String chapterName;
    private long start;
    private long end;
    private boolean onCheck;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getChapterName() {
        return chapterName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public long getStart() {
        return start;
    }

    public void setStart(long start) {
        this.start = start;
    }

    public long getEnd() {
        return end;
    }

    public void setEnd(long end) {
        this.end = end;
    }

    public boolean isOnCheck() {
        return onCheck;
    }

    public void setOnCheck(boolean onCheck) {
        this.onCheck = onCheck;
    }
}
