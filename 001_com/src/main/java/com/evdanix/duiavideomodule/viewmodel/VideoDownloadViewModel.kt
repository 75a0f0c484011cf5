/*
 * Keeps per-course video download state for the UI. It holds LiveData for the current video and
 * its download URLs. Helpers read chapters and lectures from the local dao and copy the matching
 * download task's status, position, length and path onto each lecture, then derive each chapter's
 * all-downloaded flag. getVideoUrl hands back the raw Observable for the caller to subscribe to,
 * while getVideoUrl2 subscribes itself and posts into videoUrlList. A separate helper renders
 * downloaded size and remaining space into a TextView with coloured spans.
 */
package com.evdanix.duiavideomodule.viewmodel

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.widget.TextView

import androidx.lifecycle.MutableLiveData

import com.evdanix.duiavideomiddle.base.getAppContext
import com.evdanix.duiavideomiddle.base.viewModel.BaseModle
import com.evdanix.duiavideomiddle.base.viewModel.VideoViewModel
import com.evdanix.duiavideomiddle.bean.Chapters
import com.evdanix.duiavideomiddle.bean.Course
import com.evdanix.duiavideomiddle.bean.Lecture
import com.evdanix.duiavideomiddle.bean.Video
import com.evdanix.duiavideomiddle.bean.VideoUrlBean
import com.evdanix.duiavideomiddle.dao.VideoListDao
import com.evdanix.duiavideomiddle.net.DuaVideoApi
import com.evdanix.duiavideomiddle.utils.VideoDownUtils
import com.evdanix.duiavideomodule.R
import com.evdanix.textdown.DownTaskEntity

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.text.DecimalFormat

import unnamed.DownTaskManager
import unnamed.FileUtils3
import unnamed.VideoApi

class VideoDownloadViewModel : VideoViewModel() {
  var videoInfo: MutableLiveData<Video> = MutableLiveData()
  var videoUrlList: MutableLiveData<List<VideoUrlBean>> = MutableLiveData()
  /**
   * postValue lets callers set the video from any thread.
   */
  fun setCourseLectureData(video: Video) {
    videoInfo.postValue(video)
  }

  /**
   * 获取视频URL
   */
  fun getVideoUrl(
    courseId: Int,
    lectureId: Long,
    lineRoad: Int,
    videoType: Int,
    datares: Int
  ): Observable<BaseModle<List<VideoUrlBean>>> {
    return DuaVideoApi.INSTANCE.getApi(VideoApi::class.java)
        .getVideoDownUrl(
            courseId,
            lectureId,
            lineRoad,
            videoType,
            datares
        )
  }

  fun getVideoUrl2(
    courseId: Int,
    lectureId: Long,
    lineRoad: Int,
    videoType: Int,
    datares: Int
  ) {
    DuaVideoApi.INSTANCE.getApi(VideoApi::class.java).getVideoDownUrl(
        courseId,
        lectureId,
        lineRoad,
        videoType,
        datares
    ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
        {
          videoUrlList.postValue(it.resInfo)
        },
        {
          // On error the failure is only logged and videoUrlList keeps its previous value.
          Log.d(
              "videodown",
              "it.message = ${it.message}"
          )
        }
    )
  }

  /**
   * Updates the given chapters in place. It returns true when at least one matching lecture had
   * task data copied onto it, even if the values did not change. When the course has no matching
   * tasks, it instead returns true when some lecture had a non-"0" state reset to "0".
   */
  fun changeVideoDownState(
    courseId: Int,
    chapters: List<Chapters>
  ): Boolean {
    var isUpdate = false
    DownTaskManager.getDownTasks().run {
      val filter: MutableList<DownTaskEntity> = ArrayList()
      for (task in values) {
        val downTask: DownTaskEntity = task
        // Only tasks whose courseId matches and that have downType 99 and classArg1 3 count as
        // this course's video downloads.
        val isCurrentCourseVideo =
          downTask.courseId.toInt() == courseId && downTask.downType == 99 && downTask.classArg1 == 3
        if (isCurrentCourseVideo) {
          filter.add(downTask)
        }
      }

      if (filter.isNotEmpty()) {
        for (down in filter) {
          var currentDownChapter: Chapters? =
            chapters.find { it.id == down.chapterId }
          if (currentDownChapter != null) {
            var currentDownLecture: Lecture? =
              currentDownChapter.lectures.find { it.id.toString() == down.downUrl }
            if (currentDownLecture != null) {
              isUpdate = true
              currentDownLecture.downState = down.status.toString()
              currentDownLecture.downposition = down.start
              currentDownLecture.downvideolength = down.end
            }

            //是否全部下载完成，仅看章节的下载状态
            currentDownChapter.lectures.find { it.downState.toInt() == 0 }
              ?.let {
                // return@let makes the let yield Unit, which is non-null, so the elvis branch runs
                // only when every lecture is non-zero.
                return@let
              } ?: let {
              //全部下载完成
              currentDownChapter.isAllDown = true
            }
          }
        }
      } else {
        // No tasks exist for this course, so every lecture that is not "0" is reset to "0".
        chapters.forEach { chapter ->
          chapter.lectures.forEach { lecture ->
            if (lecture.downState.toInt() != 0) {
              isUpdate = true
              lecture.downState = "0"
            }
          }
        }
      }
    }
    return isUpdate
  }

  /**
   * A lecture with no task whose downUrl equals its id gets state "0". A chapter is all-downloaded
   * when none of its lectures is "0". Chapters with no lectures are left as loaded.
   */
  fun getChaptersList(courseId: Long): List<Chapters> {
    val chapters =
      VideoListDao.getInstence(getAppContext()).getChapterIdByCourseId(
          courseId
      )
    val downTasks =
      VideoDownUtils.getNormalVideodDown(courseId)
    chapters?.forEach { chapter ->
      if (chapter.lectures.isNotEmpty()) {
        chapter.lectures.forEach { lecture ->
          downTasks.find { lecture.id.toString() == it.downUrl }?.let {
            lecture.downState = it.status.toString()
            lecture.downposition = it.start
            lecture.downvideolength = it.end
            lecture.downPath = it.filePath
          } ?: let {
            lecture.downState = "0"
          }
        }

        chapter.isAllDown = chapter.lectures.find { it.downState.toInt() == 0 } == null
      }
    }
    return chapters
  }

  /**
   * Works like the one-argument overload, and also sets isPlayChapter on the chapter that contains
   * lectureId. That flag is never cleared here.
   */
  fun getChaptersList(
    courseId: Long,
    lectureId: Long
  ): List<Chapters> {
    val chapters =
      VideoListDao.getInstence(getAppContext()).getChapterIdByCourseId(
          courseId
      )
    val downTasks =
      VideoDownUtils.getNormalVideodDown(courseId)
    chapters?.forEach { chapter ->
      if (chapter.lectures.isNotEmpty()) {
        chapter.lectures.forEach { lecture ->
          downTasks.find { lecture.id.toString() == it.downUrl }?.let {
            lecture.downState = it.status.toString()
            lecture.downposition = it.start
            lecture.downvideolength = it.end
            lecture.downPath = it.filePath
          } ?: let {
            lecture.downState = "0"
          }
          if (lecture.id == lectureId) {
            chapter.isPlayChapter = true
          }
        }

        chapter.isAllDown = chapter.lectures.find { it.downState.toInt() == 0 } == null
      }
    }
    return chapters
  }


  fun getProjectList(courseId: Long): List<Chapters> {
    return VideoListDao.getInstence(getAppContext()).getChapterIdByCourseId(
        courseId
    )
  }

  fun getCourse(courseId: Int): Course {
    return VideoListDao.getInstence(getAppContext()).getCourseById(
        courseId.toLong()
    )
  }

  fun setCacheSizeAndTotalSize(view: TextView) {
    var totalSpace = 0.0
    var remainSpace = 0.0
    // When the room query returns null, both figures stay 0.0.
    FileUtils3.getAvalibalRoom(FileUtils3.ROOT_PATH)?.let {
      totalSpace = it[FileUtils3.LEAVE_ROOM]
      // Despite its name, remainSpace holds the downloaded size in MB and feeds the "downloaded"
      // label.
      remainSpace = VideoDownUtils.getFileSize() / 1024 / 1024.toDouble()
    }
    val decimalship = DecimalFormat("#.00")
    //已下载：
    val usedSizeValue =
      if (remainSpace <= 0) "0M" else if (remainSpace > 1024) decimalship.format(
          remainSpace / 1024
      ) + "G" else decimalship.format(remainSpace) + "M"
    //剩余空间
    val remainSizeValue = "${decimalship.format(totalSpace)}G"

    //已下载xxG,剩余空间xxG
    val sp =
      SpannableStringBuilder("已下载" + usedSizeValue + ",剩余空间" + remainSizeValue)
    // "已下载" is three characters long, so the used value occupies [3, 3 + length). For "1.50G" that
    // is [3, 8).
    sp.setSpan(
        ForegroundColorSpan(getAppContext().resources.getColor(R.color.video_mc_space_txt)),
        3,
        usedSizeValue.length + 3,
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    // The three prefix characters plus the five in ",剩余空间" put the remaining value at length + 8.
    // With "1.50G" it starts at 13.
    sp.setSpan(
        ForegroundColorSpan(getAppContext().resources.getColor(R.color.video_mc_space_txt)),
        usedSizeValue.length + 8,
        usedSizeValue.length + 8 + remainSizeValue.length,
        Spanned.SPAN_INCLUSIVE_INCLUSIVE
    )
    view.text = sp
  }

}
