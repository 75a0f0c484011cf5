/*
 * Handles actions from the download popup. A download click opens a FlowDownloadPopWindow, and the
 * chosen position goes back to the download popup only when that dialog's click listener fires.
 * Play clicks send the same 701 catalogue event to Flutter, and show-download does nothing.
 */
package com.evdanix.duiavideomodule

import androidx.constraintlayout.widget.ConstraintLayout
import com.evdanix.duiavideomodule.R
import com.evdanix.duiavideomodule.view.FlowDownloadPopWindow
import unnamed.VideoDownPopWindow

class TableContentPopupListener(
    private val activity: DuiaVideoPlayerActivity,
    private val popWindow: VideoDownPopWindow
) : VideoDownPopWindow.PopupWindowListener {
    override fun onClickDownLoad(position: Int) {
        val downWindow = FlowDownloadPopWindow(activity).also {
            // The lambda captures position, so the later click sets the position that was tapped
            // when this dialog was opened.
            it.setClickListener {
                popWindow.setFlowDownPosition(position)
            }
        }
        downWindow.show(activity.findViewById<ConstraintLayout>(R.id.activity_detail_player))
    }
    override fun onClickShowDownLoad() {}
    override fun onClickPlayVideo(chapterId: Long, lectureId: Long) {
        val actionDetailClickToPlay = mapOf(
            "action" to 701,
            "describe" to "目录的item被点击了",
            "content" to mapOf(
                "chapter_indext" to chapterId.toString(),
                "lecture_indext" to lectureId.toString()
            )
        )
        activity.flutterViewModel?.flutterEventsink?.success(actionDetailClickToPlay)
    }
}
