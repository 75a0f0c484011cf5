// Stand-in for the subtitle library com.zlm.subtitlelibrary (not served here): one subtitle line,
// its start and end time in ms and its text as HTML (lines joined with <br>).
package com.zlm.subtitlelibrary.entity;

public class SubtitleLineInfo {

    private int startTime;
    private int endTime;
    private String subtitleText;
    private String subtitleHtml;

    public int getStartTime() {
        return startTime;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public int getEndTime() {
        return endTime;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    public String getSubtitleText() {
        return subtitleText;
    }

    public void setSubtitleText(String subtitleText) {
        this.subtitleText = subtitleText;
    }

    public String getSubtitleHtml() {
        return subtitleHtml;
    }

    public void setSubtitleHtml(String subtitleHtml) {
        this.subtitleHtml = subtitleHtml;
    }

    @Override
    public String toString() {
        return "SubtitleLineInfo{" + startTime + "-" + endTime + ", " + subtitleText + '}';
    }
}
