package com.evdanix.video.download.lecturenotes;

/**
 * The video module's event bus: the video middle layer's RxBus, whose getInstance() it inherits.
 */
public class RxBus extends com.evdanix.duiavideomiddle.base.RxBus {
}
