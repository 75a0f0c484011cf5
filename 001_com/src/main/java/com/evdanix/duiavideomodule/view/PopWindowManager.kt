/*
 * Builds and shows a side table-of-contents popup over a video player, listing chapters and their
 * lectures. showTableContentHorWindow first finds the current lecture's chapter and positions. It
 * then sets up the lazily inflated view in one of two modes: a download mode with a
 * pending-download badge, download-all and cache-manager buttons, or a plain lecture list. Lecture
 * taps in either mode reach the caller's ItemClickListener as a chapter id and a lecture id. The
 * popup is created once and reused; showing it calls stopTimeCancelTask, and dismissing it
 * restarts that task and removes the download callback registered in download mode.
 */
package com.evdanix.duiavideomodule.view

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.blankj.utilcode.util.SizeUtils
import com.evdanix.duiavideomiddle.R
import com.evdanix.duiavideomiddle.bean.Chapters
import com.evdanix.duiavideomiddle.player.DuiaVideoPlayer
import com.evdanix.duiavideomiddle.utils.VideoDownUtils
import com.evdanix.duiavideomiddle.view.HeaderPinnedExpandableListView
import com.evdanix.duiavideomodule.down.VideoCachManagerActivity
import com.evdanix.duiavideomodule.viewmodel.VideoDownloadViewModel
import com.evdanix.modulevideo.utils.CommonUtil
import com.evdanix.modulevideo.utils.Debuger

import unnamed.CommonUtils
import unnamed.PopupWindowDialog
import unnamed.DownloadManager
import unnamed.TableDownVideoAdapter
import unnamed.SimpleLectureAdapter
import com.blankj.utilcode.util.ScreenUtils
import unnamed.ViewClickUtils

class PopWindowManager(
    val videoPlayer: DuiaVideoPlayer,
    var isDownload: Boolean,
    var mCourseId: Long,
    var videoListViewModel: VideoDownloadViewModel
) {

    /**
     * Stays null until the first show; after that the same dialog is reused, so the builder
     * settings and dismiss listener are applied only once.
     */
    var tableContentHorWindow: PopupWindowDialog? = null

    private var context: Context = videoPlayer.context

    /**
     * Inflated once and shared by every show, so each call re-finds the same widgets and replaces
     * their adapters; attachToRoot is false, so the player only supplies layout parameters.
     */
    val tableContentHorView: View by lazy {
        LayoutInflater.from(context).inflate(R.layout.dialog_table_content_hor, videoPlayer, false)
    }

    /**
     * Badge rule: a count of 150 shows "99+", 5 shows "5", and 0 hides the badge.
     */
    private fun setDownNumTxt(downNum: TextView) {
        if (VideoDownUtils.getCurrentDownNormalVideoNum() > 0) {
            downNum.visibility = View.VISIBLE
            downNum.text =
                if (VideoDownUtils.getCurrentDownNormalVideoNum() > 99) "99+" else VideoDownUtils.getCurrentDownNormalVideoNum().toString()
        } else {
            downNum.visibility = View.GONE
        }
    }

    /**
     * The context parameter shadows the field of the same name, so the adapters use the caller's
     * context. The popup builder and the activity launch use the player's context through this.
     */
    fun showTableContentHorWindow(context: Context, lectures: List<Chapters>, currentLectureId: Long,
                                  listener: ItemClickListener) {
        Debuger.printfLog("showPopWindow")
        var tempLectureId: Long = 0
        val tempLectureParentId: Long
        val tempLectureChildIndex: Int
        val tempLectureParentIndex: Int

        // find the chapter id and the positions of the current lecture
        val size = lectures.size
        var lectureParentIndex = 0
        var lectureChildIndex = 0
        // The break leaves only the inner loop, so the outer loop keeps scanning; if the id
        // appears in two chapters, the last match wins. If no lecture matches, the chapter id
        // stays 0 and both indices stay 0.
        for (i in 0 until size) {
            val listSize = lectures[i].lectures.size
            var j = 0
            while (j < listSize) {
                if (lectures[i].lectures[j].id == currentLectureId) {
                    tempLectureId = lectures[i].id
                    lectureParentIndex = i
                    lectureChildIndex = j
                    break
                }
                j++
            }
        }
        // The results are copied into vals so the listeners and adapters created below capture
        // fixed values.
        tempLectureParentId = tempLectureId
        tempLectureParentIndex = lectureParentIndex
        tempLectureChildIndex = lectureChildIndex
        val table_content_list =
            tableContentHorView.findViewById<HeaderPinnedExpandableListView>(R.id.table_content_list)
        val table_content_titlebar =
            tableContentHorView.findViewById<ConstraintLayout>(R.id.table_content_titlebar)
        val table_project_title =
            tableContentHorView.findViewById<TextView>(R.id.table_project_title)
        if (isDownload) {

            // The course supplies the title and image passed with every lecture queued by
            // download-all.
            val course = videoListViewModel.getCourse(mCourseId.toInt())

            val down_all =
                tableContentHorView.findViewById<TextView>(R.id.video_table_down_all)
            val down_manager =
                tableContentHorView.findViewById<TextView>(R.id.video_table_down_manager)
            val down_num = tableContentHorView.findViewById<TextView>(R.id.video_table_down_mnum)
            // MATCH_CONSTRAINT height plus top and bottom parent constraints make the list fill
            // the space between a 60dp top margin and a 10dp bottom margin.
            val listParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
            )
            listParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            listParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
            listParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            listParams.topMargin = CommonUtils.dip2px(60f)
            listParams.bottomMargin = CommonUtils.dip2px(10f)
            table_content_list.layoutParams = listParams

            // Download mode shows the title bar holding the download controls and hides the
            // project title; the plain branch does the reverse.
            table_content_titlebar.visibility = View.VISIBLE
            table_project_title.visibility = View.GONE


            setDownNumTxt(down_num)

            val lectureExpandableAdapter = TableDownVideoAdapter(context,
                lectures, currentLectureId, tempLectureParentId, course, table_content_list)
            table_content_list.setAdapter(lectureExpandableAdapter, false)
            lectureExpandableAdapter.notifyDataSetChanged()

            // Adapter positions are mapped back to ids through the same lectures list, so the list
            // must not change while the popup is open.
            lectureExpandableAdapter.setOnChildClickListener(object : TableDownVideoAdapter.OnChildClickListener {
                override fun onChildClick(groupPosition: Int, childPosition: Int) {
                    listener.itemClick(
                        lectures[groupPosition].id,
                        lectures[groupPosition].lectures[childPosition].id
                    )
                }
            })

            // Every chapter is flagged isAllDown and the shared message is set, once per chapter.
            // Only lectures whose downState parses to 0 are queued; a non-numeric downState makes
            // Integer.parseInt throw.
            ViewClickUtils.clicks(down_all) {
                for (chapter in lectures) {
                    chapter.isAllDown = true
                    DownloadManager.addedMessage = "全部课节已加入下载队列"

                    val chapterLectures = chapter.lectures
                    for (i in chapterLectures.indices) {
                        val lectureBeen = chapterLectures[i]
                        if (Integer.parseInt(lectureBeen.downState) == 0) {
                            VideoDownUtils.addVideoDown(
                                mCourseId, course.title, course.image,
                                3, chapter.id, chapter.chapterName, chapter.chapterOrder, lectureBeen.id
                                , lectureBeen.lectureName, lectureBeen.lectureOrder, 1, 1, 2, null
                            )
                        }
                    }
                }
            }

            // fullScreen is called first, and the popup is dismissed and the cache manager
            // activity started only after a 500 ms delay.
            ViewClickUtils.clicks(down_manager) {
                videoPlayer.fullScreen()
                Handler().postDelayed(Runnable {
                    tableContentHorWindow?.dissmiss()
                    this@PopWindowManager.context.startActivity(
                        Intent(this@PopWindowManager.context, VideoCachManagerActivity::class.java)
                    )
                }, 500)
            }

            // Registered under a fixed key that the dismiss listener removes. On each callback the
            // badge is refreshed, but the header and list redraw only when changeVideoDownState
            // returns true.
            DownloadManager.getInstance().addCallback("AddFullPopVideo") {
                if (down_num != null) {
                    setDownNumTxt(down_num)
                }
                if (videoListViewModel.changeVideoDownState(mCourseId.toInt(), lectures)){
                    table_content_list.updateHeaderView()
                    lectureExpandableAdapter.notifyDataSetChanged()
                }
            }
        } else {
            // The plain list uses the same constraints as download mode but a 30dp bottom margin.
            val listParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
            )
            listParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            listParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
            listParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            listParams.topMargin = CommonUtils.dip2px(60f)
            listParams.bottomMargin = CommonUtils.dip2px(30f)
            table_content_list.layoutParams = listParams
            table_content_titlebar.visibility = View.GONE
            table_project_title.visibility = View.VISIBLE

            val lectureAdapter = SimpleLectureAdapter(context,
                lectures,
                currentLectureId,
                tempLectureParentId,
                table_content_list)
            table_content_list.setAdapter(lectureAdapter)
            lectureAdapter.notifyDataSetChanged()
            // Scrolls to the chapter and lecture found above, which falls back to 0, 0 when the
            // current lecture was not found.
            table_content_list.setSelectionPosition(tempLectureParentIndex, tempLectureChildIndex)
            lectureAdapter.setOnChildClickListener { parentPostion, childPosition ->
                listener.itemClick(
                    lectures[parentPostion].id,
                    lectures[parentPostion].lectures[childPosition].id
                )
            }

        }

        // The popup is 380dp wide and as tall as the screen. It is not focusable, and it holds the
        // shared view, so later calls only refresh that view's contents.
        if (tableContentHorWindow == null) {
            tableContentHorWindow = PopupWindowDialog.PopupWindowBuilder(this.context)
                .setFocusable(false)
                .setView(tableContentHorView)
                .setAnimationStyle(R.style.PopWindowRlInStyle)
                .size(SizeUtils.dp2px(380f), ScreenUtils.getScreenHeight())
                .setOnDissmissListener {
                    // This undoes the work of showing: stopTimeCancelTask below and the callback
                    // registered in download mode.
                    videoPlayer.reStartTimeCancelTask()
                    DownloadManager.getInstance().removeCallback("AddFullPopVideo")
                }
                .create()
        }
        videoPlayer.stopTimeCancelTask()
        tableContentHorWindow?.showBackgroundDrak()
        // The popup is anchored to the content view of the activity found from the player's
        // context.
        tableContentHorWindow?.showOnAnchor(
            CommonUtil.scanForActivity(this.context).findViewById(android.R.id.content), 4,
            4, 0, 0, false
        )
    }


    /**
     * Receives the chapter id and lecture id of the tapped lecture, not its list positions.
     */
    interface ItemClickListener {
        fun itemClick(chapterId: Long, lectureId: Long)
    }
}
