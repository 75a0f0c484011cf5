package com.evdanix.videotransfer.entity;

import java.io.Serializable;

/**
 * One entry of the small-video play-address answer (smaliVideo/getVideIdUrl): the address the
 * short-video player plays.
 */
public class DuiaSmallVideoBean implements Serializable {

    private String videoUrl;

    public String getVideoUrl() {
        return videoUrl;
    }
}
