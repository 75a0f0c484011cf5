// Stand-in for Cling 2 (org.fourthline.cling.support.model.PositionInfo; cling-support is not
// served here): a renderer's answer to GetPositionInfo, the track's duration and the time played,
// both as "H:MM:SS".
package org.fourthline.cling.support.model;

public class PositionInfo {
    private final String trackDuration;
    private final String relTime;

    public PositionInfo(String trackDuration, String relTime) {
        this.trackDuration = trackDuration;
        this.relTime = relTime;
    }

    public String getRelTime() {
        return relTime;
    }

    public long getTrackDurationSeconds() {
        String[] parts = trackDuration.split(":");
        if (parts.length != 3) {
            return 0;
        }
        return Long.parseLong(parts[0].trim()) * 3600 + Long.parseLong(parts[1].trim()) * 60
                + (long) Double.parseDouble(parts[2].trim());
    }
}
