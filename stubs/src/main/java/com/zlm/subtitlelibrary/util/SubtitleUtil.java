// Stand-in for the subtitle library com.zlm.subtitlelibrary (not served here): which line is on screen
// at a playback time.
package com.zlm.subtitlelibrary.util;

import com.zlm.subtitlelibrary.entity.SubtitleLineInfo;

import java.util.List;

public class SubtitleUtil {

    // The index of the line shown at playTime (ms, plus the offset), or -1 when none is.
    public static int getLineNumber(List<SubtitleLineInfo> lines, long playTime, long playOffset) {
        long time = playTime + playOffset;
        for (int i = 0; i < lines.size(); i++) {
            SubtitleLineInfo line = lines.get(i);
            if (time >= line.getStartTime() && time <= line.getEndTime()) {
                return i;
            }
        }
        return -1;
    }
}
