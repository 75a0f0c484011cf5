// Stand-in for the LeCloud SDK's Config (com.lecloud.dispatcher.play.entity.Config; the SDK's binary is not served here): the cloud video
// to play: the account's user unique (uu) and the video unique (vu).
package com.lecloud.dispatcher.play.entity;

public class Config {

    private String userUnique;
    private String videoUnique;

    public String getUserUnique() {
        return userUnique;
    }

    public String getVideoUnique() {
        return videoUnique;
    }
}
