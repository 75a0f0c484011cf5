/*
 * Plain bean with one field; audioUrl is null until set and is returned as stored.
 */
package com.evdanix.tool_core.entity;

/**
 * 讲次音频的下载地址。
 */
public class AudioUrlInfoEntity {

    private String audioUrl;

    public String getAudioUrl() {
        return audioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }
}
