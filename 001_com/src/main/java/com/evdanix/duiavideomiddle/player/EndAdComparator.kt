/*
 * Orders VideoAdBean items by ascending id; compareValues puts a null id before any non-null id.
 */
package com.evdanix.duiavideomiddle.player

import com.evdanix.duiavideomiddle.bean.VideoAdBean
import java.util.Comparator

internal class EndAdComparator : Comparator<VideoAdBean> {
    override fun compare(o1: VideoAdBean, o2: VideoAdBean): Int {
        return compareValues(o1.id, o2.id)
    }
}
