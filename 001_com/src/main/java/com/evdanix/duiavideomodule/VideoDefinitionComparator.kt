/*
 * Sorts video URL entries by videoDefinition in natural ascending order; compareValues puts a null
 * value first.
 */
package com.evdanix.duiavideomodule

import com.evdanix.duiavideomiddle.bean.VideoUrlInfoBean
import java.util.Comparator

class VideoDefinitionComparator : Comparator<VideoUrlInfoBean> {
    override fun compare(o1: VideoUrlInfoBean, o2: VideoUrlInfoBean): Int {
        return compareValues(o1.videoDefinition, o2.videoDefinition)
    }
}
