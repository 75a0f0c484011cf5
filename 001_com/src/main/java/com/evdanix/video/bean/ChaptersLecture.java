package com.evdanix.video.bean;

/**
 * The ChaptersLecture entity of the video middle layer, under the name the older video pages use.
 */
public class ChaptersLecture extends com.evdanix.duiavideomiddle.bean.ChaptersLecture {
}
