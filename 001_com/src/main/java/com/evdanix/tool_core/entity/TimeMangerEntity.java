/*
 * Plain bean with a getter and setter per field and no checks. The two times are long
 * milliseconds, while showTime is a separate display string, so neither is derived from the other
 * here.
 */
package com.evdanix.tool_core.entity;

/**
 * 定时提醒任务：编号、提醒时间（毫秒）、提前量（毫秒）、是否不弹窗，以及弹窗的类型、标题、章节、内容、时间段和按钮文字。
 */
public class TimeMangerEntity {

    private String id;
    /**
     * realTime and delayedTime both default to 0 on a new instance.
     */
    private long realTime;
    private long delayedTime;
    /**
     * noShowDialog is a negative flag: false, the default, means a dialog is to be shown with the
     * fields below.
     */
    private boolean noShowDialog;
    /**
     * type is a bare int; this class defines none of its values.
     */
    private int type;
    private String title;
    private String chapterName;
    private String content;
    private String showTime;
    private String action;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public long getRealTime() {
        return realTime;
    }

    public void setRealTime(long realTime) {
        this.realTime = realTime;
    }

    public long getDelayedTime() {
        return delayedTime;
    }

    public void setDelayedTime(long delayedTime) {
        this.delayedTime = delayedTime;
    }

    public boolean isNoShowDialog() {
        return noShowDialog;
    }

    public void setNoShowDialog(boolean noShowDialog) {
        this.noShowDialog = noShowDialog;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getChapterName() {
        return chapterName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getShowTime() {
        return showTime;
    }

    public void setShowTime(String showTime) {
        this.showTime = showTime;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }
}
