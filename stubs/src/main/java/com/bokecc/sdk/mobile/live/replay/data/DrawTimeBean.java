// Stand-in for the CC (bokecc) live SDK's draw cache index entry
// (com.bokecc.sdk.mobile.live.replay.data.DrawTimeBean; the SDK's binary is not served here): one cache file of
// drawings, the time span it covers (seconds), how far it has been drawn, and whether it was written.
package com.bokecc.sdk.mobile.live.replay.data;

public class DrawTimeBean {

    private int id;
    private int startTime;
    private int endTime;
    private long dpTime;
    private String fileName;
    private boolean write;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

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

    public long getDpTime() {
        return dpTime;
    }

    public void setDpTime(long dpTime) {
        this.dpTime = dpTime;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public boolean isWrite() {
        return write;
    }

    public void setWrite(boolean write) {
        this.write = write;
    }
}
