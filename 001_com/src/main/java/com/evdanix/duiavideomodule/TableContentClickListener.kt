/*
 * Handles actions from a catalogue popup. The show-download action closes this popup and opens a
 * new download popup for the same course and section, handled by TableContentPopupListener. A play
 * click sends the 701 catalogue event to Flutter, and direct download clicks do nothing here.
 */
package com.evdanix.duiavideomodule

import androidx.constraintlayout.widget.ConstraintLayout
import com.evdanix.duiavideomiddle.player.DuiaVideoPlayer
import com.evdanix.duiavideomodule.R
import unnamed.VideoDownPopWindow

class TableContentClickListener(
    private val activity: DuiaVideoPlayerActivity,
    private val popWindow: VideoDownPopWindow,
    private val params: HashMap<String, Any>
) : VideoDownPopWindow.PopupWindowListener {
    override fun onClickDownLoad(position: Int) {}
    override fun onClickShowDownLoad() {
        // 从当前popWindow 跳转到下载popWindow
        popWindow.dismiss()
        // params must hold "sectionId" as an Int, or the cast throws; the course id is narrowed
        // from its original type to Int.
        val newPopWindow = VideoDownPopWindow(
            activity,
            activity.videoData!!.getCourseId().toInt(),
            activity.videoData!!.getCourseType(),
            0,
            true,
            activity.mVideoDownloadViewModel,
            (params.get("sectionId") as Int).toLong(),
            activity.findViewById<DuiaVideoPlayer>(R.id.detail_player)
        )
        newPopWindow.setPopupWindowListener(TableContentPopupListener(activity, newPopWindow))
        // The new popup gets its listener before it is shown, so its first clicks already reach
        // TableContentPopupListener.
        newPopWindow.show(activity.findViewById<ConstraintLayout>(R.id.activity_detail_player))
    }


    override fun onClickPlayVideo(chapterId: Long, lectureId: Long) {
        val actionDetailClickToPlay = mapOf(
            "action" to 701,
            "describe" to "目录的item被点击了",
            "content" to mapOf(
                "chapter_indext" to chapterId.toString(),
                "lecture_indext" to lectureId.toString()
            )
        )
        // If either the Flutter view model or its sink is null, the click is dropped without an
        // error.
        activity.flutterViewModel?.flutterEventsink?.success(actionDetailClickToPlay)
    }

}
