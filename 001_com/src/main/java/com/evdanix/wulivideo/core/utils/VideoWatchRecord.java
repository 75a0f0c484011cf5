package com.evdanix.wulivideo.core.utils;

import java.util.HashSet;
import java.util.Set;

/** The short videos played in this session, so a row's view count rises once per video. */
public class VideoWatchRecord {

    private static final VideoWatchRecord INSTANCE = new VideoWatchRecord();

    private final Set<String> videoIds = new HashSet<>();

    public static VideoWatchRecord getInstance() {
        return INSTANCE;
    }

    public boolean whetherIncludeVideo(String videoId) {
        return videoIds.contains(videoId);
    }

    public void addVideo(String videoId) {
        videoIds.add(videoId);
    }
}
