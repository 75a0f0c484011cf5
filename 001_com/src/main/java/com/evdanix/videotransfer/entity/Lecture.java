package com.evdanix.videotransfer.entity;

/**
 * The video transfer layer's Lecture: the middle layer's bean under the name the transfer interface and
 * its callers use (VideoHelper copies the middle layer's fields into it one by one).
 */
public class Lecture extends com.evdanix.duiavideomiddle.bean.Lecture {
}
