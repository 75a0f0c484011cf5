/*
 * Pairs a subtitle URL and name with navigation points, and turns those points into seek-bar
 * marks.
 */
package com.evdanix.duiavideomiddle.bean

import com.evdanix.modulevideo.view.VideoSeekBar

class VideoNavigationSrtBean(var srtUrl: String? = "", var videoAdNavigationList: List<VideoAdNavigation>,var srtName:String?= ""){
    //videoAdNavigationList->videoMarks
    fun switch2VideoMarks():MutableList<VideoSeekBar.VideoMark> {
        //返回数据
        val videoMarks = mutableListOf<VideoSeekBar.VideoMark>()
        videoAdNavigationList?.let {
            // Each point becomes one mark in list order, with displayTime as the mark time; an
            // empty list gives an empty result.
            for (videoAd in it) {
                videoMarks.add(VideoSeekBar.VideoMark(time = videoAd.displayTime, content = videoAd.content))
            }
        }

        return videoMarks
    }

    override fun toString(): String {
        return "VideoNavigationSrtBean(srtUrl=$srtUrl, videoAdNavigationList=$videoAdNavigationList, srtName=$srtName)"
    }
}
