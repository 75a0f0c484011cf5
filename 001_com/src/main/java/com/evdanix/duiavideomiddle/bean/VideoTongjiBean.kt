/*
 * Holds a playback progress value and a total time count as mutable floats, set from the
 * constructor and printed by toString.
 */
package com.evdanix.duiavideomiddle.bean

class VideoTongjiBean(timeProgress: Float, timeCount: Float) {
    var timeProgress = 0f
    var timeCount = 0f
    override fun toString(): String {
        return "VideoTongjiBean(timeProgress=" + timeProgress + ",timeCount=" + timeCount + ")"
    }

    init {
        this.timeProgress = timeProgress
        this.timeCount = timeCount
    }
}
