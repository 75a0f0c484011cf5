package com.evdanix.video.bean;

/**
 * The small-video play-address entry of videotransfer, under the name the older video pages use.
 */
public class DuiaSmallVideoBean extends com.evdanix.videotransfer.entity.DuiaSmallVideoBean {
}
