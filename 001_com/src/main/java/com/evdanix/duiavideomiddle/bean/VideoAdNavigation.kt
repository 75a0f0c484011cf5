/*
 * A timed navigation point with an id, a display time and text content, all defaulted.
 */
package com.evdanix.duiavideomiddle.bean

class VideoAdNavigation(var pointId: Int = 0, var displayTime: Int = 0, var content: String = "") {
    override fun toString(): String {
        return "VideoAdNavigation(pointId=$pointId, displayTime=$displayTime, content=$content)"
    }
}
