// Stand-in for the subtitle library com.zlm.subtitlelibrary (not served here): the subtitle being shown
// and its offset (ms) against the playback time (none here).
package com.zlm.subtitlelibrary;

import com.zlm.subtitlelibrary.entity.SubtitleInfo;

public class SubtitleReader {

    private SubtitleInfo subtitleInfo;
    private long playOffset;

    public void setSubtitleInfo(SubtitleInfo subtitleInfo) {
        this.subtitleInfo = subtitleInfo;
    }

    public long getPlayOffset() {
        return playOffset;
    }
}
