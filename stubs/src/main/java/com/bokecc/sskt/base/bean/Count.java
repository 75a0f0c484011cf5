// Stand-in for the CC (bokecc) small-class SDK's head count (com.bokecc.sskt.base.bean.Count; the SDK's binary
// is not served here): audience and class member counts, and the audience split by stream quality.
package com.bokecc.sskt.base.bean;

public class Count {

    private int audienceCount;
    private int classCount;
    private int auLow;
    private int auMiddle;
    private int auHigh;

    public int getAudienceCount() {
        return audienceCount;
    }

    public void setAudienceCount(int audienceCount) {
        this.audienceCount = audienceCount;
    }

    public int getClassCount() {
        return classCount;
    }

    public void setClassCount(int classCount) {
        this.classCount = classCount;
    }

    public void setAuLow(int auLow) {
        this.auLow = auLow;
    }

    public void setAuMiddle(int auMiddle) {
        this.auMiddle = auMiddle;
    }

    public void setAuHigh(int auHigh) {
        this.auHigh = auHigh;
    }
}
