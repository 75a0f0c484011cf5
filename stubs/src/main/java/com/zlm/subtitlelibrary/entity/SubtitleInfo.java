// Stand-in for the subtitle library com.zlm.subtitlelibrary (not served here): the lines of a subtitle
// file.
package com.zlm.subtitlelibrary.entity;

import java.util.ArrayList;
import java.util.List;

public class SubtitleInfo {

    private List<SubtitleLineInfo> subtitleLineInfos = new ArrayList<>();

    public List<SubtitleLineInfo> getSubtitleLineInfos() {
        return subtitleLineInfos;
    }

    public void setSubtitleLineInfos(List<SubtitleLineInfo> subtitleLineInfos) {
        this.subtitleLineInfos = subtitleLineInfos;
    }

    @Override
    public String toString() {
        return "SubtitleInfo{" + subtitleLineInfos.size() + " lines}";
    }
}
