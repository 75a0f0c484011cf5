package com.evdanix.video.bean;

/**
 * The LectureNotes entity of the video middle layer, under the name the older video pages use.
 */
public class LectureNotes extends com.evdanix.duiavideomiddle.bean.LectureNotes {
}
