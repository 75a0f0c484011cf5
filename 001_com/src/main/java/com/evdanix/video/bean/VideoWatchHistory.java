package com.evdanix.video.bean;

/**
 * The watch record of one lecture (course cover and title, chapter and lecture, length and time watched) of the
 * older video store, in the middle layer's form.
 */
public class VideoWatchHistory extends com.evdanix.duiavideomiddle.bean.VideoWatchHistory {
}
