/*
 * Forwards a catalogue item click to Flutter as an action 701 event, with the chapter and lecture
 * ids as strings. It then dismisses the horizontal catalogue window.
 */
package com.evdanix.duiavideomodule

import com.evdanix.duiavideomodule.view.PopWindowManager

class PlayerItemClickListener(private val activity: DuiaVideoPlayerActivity, private val manager: PopWindowManager) : PopWindowManager.ItemClickListener {
    override fun itemClick(chapterId: Long, lectureId: Long) {
        val actionDetailClickToPlay = mapOf(
            "action" to 701,
            "describe" to "目录的item被点击了",
            "content" to mapOf(
                "chapter_indext" to chapterId.toString(),
                "lecture_indext" to lectureId.toString()
            )
        )
        // If no event sink is attached, the event is dropped, but the window is still dismissed.
        activity
            .flutterViewModel
            .flutterEventsink
            ?.success(actionDetailClickToPlay)
        manager.tableContentHorWindow?.dissmiss()
    }
}
