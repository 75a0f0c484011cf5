package com.evdanix.module_frame.living

/**
 * Reports play time per session; secondTime is counted in seconds, not milliseconds.
 */
interface LivingTJListener {
    /**
     * @param playType  1 视频回放  2 视频直播  3 视频预告
     * @param livingType fJ课程：10 ，HC课程：20
     * @param couseId  前面传过来的课程id
     * @param sectionId  前面传过来的章节od
     * @param secondTime   本次播放时间(s)
     */
    fun tongji(playType: Int, livingType: Int, couseId: Int, sectionId: Int, secondTime: Int)
}
