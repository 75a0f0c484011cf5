/*
 * Connects the shared download task store to a download-management screen. It copies live task
 * state into entities or DownloadTask lists that the caller already holds. It groups finished
 * downloads into chapters with lectures read from the local video database. It also formats
 * storage usage into a TextView. Results are published with postValue on three LiveData fields,
 * and the list overload of changeVideoDownState keeps the isAllNoDownload flag between calls.
 */
package com.evdanix.duiavideomodule.viewmodel

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import com.evdanix.duiavideomiddle.base.appContext
import com.evdanix.duiavideomiddle.bean.DownChapters
import com.evdanix.duiavideomiddle.bean.DownCourse
import com.evdanix.duiavideomiddle.bean.DownloadTask
import com.evdanix.duiavideomiddle.bean.Lecture
import com.evdanix.duiavideomiddle.dao.VideoListDao
import com.evdanix.duiavideomiddle.utils.VideoDownUtils
import com.evdanix.duiavideomodule.R
import com.evdanix.textdown.DownTaskEntity
import java.text.DecimalFormat
import unnamed.DownTaskManager
import unnamed.FileUtils3

class DownManagerViewModel : BaseViewModel() {

    /**
     * Filled only by getDownCourse.
     */
    var downCourses = MutableLiveData<List<DownCourse>>()

    /**
     * Filled by getDownloadingVideo, and the posted value can be null when no video is
     * downloading.
     */
    var downloading = MutableLiveData<DownTaskEntity>()

    /**
     * Filled by getDownloadedChapters, which posts nothing when a course has no finished
     * downloads, so observers keep the previous list.
     */
    var downloadedChapters = MutableLiveData<List<DownChapters>>()

    /**
     * Written only by the list overload of changeVideoDownState, and left unchanged when no task
     * of the filtered kind exists.
     */
    var isAllNoDownload = false


    /**
     * Finds the first task with downType 99, classArg1 3 and the same downUrl, then overwrites the
     * caller's entity in place so every holder of that reference sees the new values. classArg1
     * and video_player_type are not copied. It returns false and leaves the entity untouched when
     * nothing matches.
     */
    fun changeVideoDownState(downloadEntity: DownTaskEntity): Boolean {
        val firstOrNull = DownTaskManager.getDownTasks().values.firstOrNull {
            it.downType == 99 && it.classArg1 == 3 &&
                    downloadEntity.downUrl == it.downUrl
        }

        if (firstOrNull != null) {
            Log.e("Video", "downTmp:$firstOrNull  ")
            downloadEntity.id = firstOrNull!!.id
            downloadEntity.skuId = firstOrNull!!.skuId
            downloadEntity.skuName = firstOrNull!!.skuName
            downloadEntity.classID = firstOrNull!!.classID
            downloadEntity.roomId = firstOrNull!!.roomId
            downloadEntity.videoId = firstOrNull!!.videoId
            downloadEntity.chapterId = firstOrNull!!.chapterId
            downloadEntity.courseName = firstOrNull!!.courseName
            downloadEntity.status = firstOrNull!!.status
            downloadEntity.end = firstOrNull!!.end
            downloadEntity.start = firstOrNull!!.start
            downloadEntity.chapterOrder = firstOrNull!!.chapterOrder
            downloadEntity.className = firstOrNull!!.className
            downloadEntity.downUrl = firstOrNull!!.downUrl
            downloadEntity.courseId = firstOrNull!!.courseId
            downloadEntity.video_videoLength = firstOrNull!!.video_videoLength
            downloadEntity.chapterName = firstOrNull!!.chapterName
            downloadEntity.fileName = firstOrNull!!.fileName
            downloadEntity.classImg = firstOrNull!!.classImg
            downloadEntity.downType = firstOrNull!!.downType
            downloadEntity.column1 = firstOrNull!!.column1
            downloadEntity.courseOrder = firstOrNull!!.courseOrder
            downloadEntity.filePath = firstOrNull!!.filePath
            downloadEntity.column2 = firstOrNull!!.column2
            downloadEntity.customJson = firstOrNull!!.customJson
            Log.e("Video", "downloadEntity:$downloadEntity  ")
            return true
        }
        return false


    }


    /**
     * Matches the filtered tasks against the caller's list by downUrl text and copies status,
     * start and end into each match. It returns true if at least one match was found, and it
     * mutates the caller's list.
     */
    fun changeVideoDownState(downloadEntities: MutableList<DownloadTask>): Boolean {

        val tempCurrentDownVideos = ArrayList<DownTaskEntity>()
        for (downTaskEntity in DownTaskManager.getDownTasks().values) {
            if (downTaskEntity.downType == 99 && downTaskEntity.classArg1 == 3) {
                tempCurrentDownVideos.add(downTaskEntity)
            }
        }
        var hasState = false
        // When no task of this kind exists, the whole block is skipped, so hasState stays false
        // and isAllNoDownload keeps its old value.
        if (!tempCurrentDownVideos.isNullOrEmpty()) {
            var unDownNum = 0
            for (downTmp in tempCurrentDownVideos) {
                val downloadEntity =
                    downloadEntities.firstOrNull { it.downUrl.toString() == downTmp.downUrl }
                if (downloadEntity != null) {
                    // Only a matched task whose status is outside 200, 400 and 100 counts toward
                    // unDownNum.
                    if (downTmp.status != 200 && downTmp.status != 400 && downTmp.status != 100) {
                        unDownNum++
                    }
                    downloadEntity.status = downTmp.status
                    downloadEntity.start = downTmp.start
                    downloadEntity.end = downTmp.end

                    // A 400 entry is removed from the caller's list. The removal is safe inside
                    // the loop because the loop iterates tempCurrentDownVideos, not
                    // downloadEntities.
                    if (downTmp.status == 400) {
                        downloadEntities.remove(downloadEntity)
                    }
                    hasState = true
                }
            }
            // Compared against the size after removals. Example: three entries matched with
            // statuses 300, 300 and 400 give unDownNum 2, the list shrinks to 2, and 2 >= 2 sets
            // the flag true. If tasks exist but the list is empty, 0 >= 0 also gives true.
            isAllNoDownload = unDownNum >= downloadEntities.size
        }

        return hasState


    }

    //获取正在下载的视频对象，刷新进度条用
    fun changeVideoDowningData(downloadEntity: DownTaskEntity): Boolean {
        // Same field copy as the single-entity changeVideoDownState, but the source is the current
        // video returned by VideoDownUtils rather than a downUrl match. The same two fields are
        // skipped.
        val videoDownModel = VideoDownUtils.getCurrentDownNormalVideo()
        if (videoDownModel != null) {
            downloadEntity.id = videoDownModel!!.id
            downloadEntity.skuId = videoDownModel!!.skuId
            downloadEntity.skuName = videoDownModel!!.skuName
            downloadEntity.classID = videoDownModel!!.classID
            downloadEntity.roomId = videoDownModel!!.roomId
            downloadEntity.videoId = videoDownModel!!.videoId
            downloadEntity.chapterId = videoDownModel!!.chapterId
            downloadEntity.courseName = videoDownModel!!.courseName
            downloadEntity.status = videoDownModel!!.status
            downloadEntity.end = videoDownModel!!.end
            downloadEntity.start = videoDownModel!!.start
            downloadEntity.chapterOrder = videoDownModel!!.chapterOrder
            downloadEntity.className = videoDownModel!!.className
            downloadEntity.downUrl = videoDownModel!!.downUrl
            downloadEntity.courseId = videoDownModel!!.courseId
            downloadEntity.video_videoLength = videoDownModel!!.video_videoLength
            downloadEntity.chapterName = videoDownModel!!.chapterName
            downloadEntity.fileName = videoDownModel!!.fileName
            downloadEntity.classImg = videoDownModel!!.classImg
            downloadEntity.downType = videoDownModel!!.downType
            downloadEntity.column1 = videoDownModel!!.column1
            downloadEntity.courseOrder = videoDownModel!!.courseOrder
            downloadEntity.filePath = videoDownModel!!.filePath
            downloadEntity.column2 = videoDownModel!!.column2
            downloadEntity.customJson = videoDownModel!!.customJson
            return true
        }
        return false
    }

    /**
     * Asynchronous form of getDownCourseData, delivered to observers of downCourses.
     */
    fun getDownCourse() {
        downCourses.postValue(VideoDownUtils.getNormalVideoDownCourse())
    }

    fun getDownCourseData(): MutableList<DownCourse> {
        return VideoDownUtils.getNormalVideoDownCourse()
    }

    /**
     * Groups the course's finished downloads into chapters, each with its downloaded lectures in
     * lectureOrder, then posts the chapters sorted by chapterOrder. Tasks are walked in
     * chapterOrder, so the tasks of one chapter normally arrive one after another.
     */
    fun getDownloadedChapters(courseId: Long) {
        val normalVideoDowned = VideoDownUtils.getNormalVideodDowned(courseId)
        if (normalVideoDowned.isNotEmpty()) {
            val downloaded = ArrayList<DownChapters>()
            val lecturesTemp = ArrayList<Lecture>()
            normalVideoDowned.sortedBy { it.chapterOrder }.forEach {
                var downloadedChapter =
                    downloaded.firstOrNull { chapter -> chapter.chapterId == it.chapterId }
                // A new chapter resets lecturesTemp. From then on, lecturesTemp collects every
                // lecture found for that chapter until the next new chapter starts.
                if (downloadedChapter == null) {
                    lecturesTemp.clear()
                    val chapters =
                        VideoListDao.getInstence(appContext).getChaptersByChapterId(it.chapterId)
                    if (chapters == null) {
                        // Skips only this task when the database has no such chapter. lecturesTemp
                        // has already been cleared at this point.
                        return@forEach
                    }
                    downloadedChapter = DownChapters().apply {
                        chapterId = it.chapterId
                        chapterName = chapters.chapterName
                        chapterOrder = chapters.chapterOrder
                        coureseId = it.courseId
                        lectures = ArrayList()
                    }
                } else {
                    // For a chapter seen before, its lectures are cleared and refilled from
                    // lecturesTemp, which already holds the earlier ones. The chapter is taken out
                    // and added again below, and the final sort puts it back in order.
                    downloadedChapter?.lectures!!.clear()
                    downloaded.remove(downloadedChapter)
                }
                val lectures =
                    VideoListDao.getInstence(appContext).getLectureByChapterId(appContext, it.chapterId)

                if (lectures != null) {
                    // A lecture belongs to this task when its id, as text, equals the task's
                    // downUrl.
                    val lecturre =
                        lectures.firstOrNull { lecturre -> lecturre.id.toString() == it.getDownUrl() }
                    if (lecturre != null) {
                        // Records where the file was saved so the lecture can be played from disk.
                        lecturre.downPath = it.filePath
                        lecturesTemp.add(lecturre)
                    }

                }
                downloadedChapter.lectures!!.addAll(lecturesTemp)
                downloadedChapter.lectures!!.sortWith(compareBy { lecture -> lecture.lectureOrder })
                downloaded.add(downloadedChapter)
            }
            downloaded.sortWith(compareBy { chapter -> chapter.chapterOrder })

            downloadedChapters.postValue(downloaded)
        }
    }

    //获取正在下载的视频
    fun getDownloadingVideo() {
        // Posts null when nothing is downloading.
        downloading.postValue(VideoDownUtils.getCurrentDownNormalVideo())
    }

    //获取正在下载的视频对象，刷新进度条用
    fun getDownloadingVideoData(): DownTaskEntity? {
        return VideoDownUtils.getCurrentDownNormalVideo()
    }

    /**
     * Builds a new DownloadTask for each entity from getDownloadVideo, in the same order, with
     * check reset to false. Later edits to the list do not touch the task store.
     */
    fun getDownloadingVideoList(): MutableList<DownloadTask> {
        val downloadVideo: List<DownTaskEntity> = VideoDownUtils.getDownloadVideo()

        var temp = ArrayList<DownloadTask>()
        downloadVideo.forEach {
            val downloadTask = DownloadTask().apply {
                chapterId = it.chapterId
                check = false
                chapterName = it.chapterName
                chapterOrder = it.chapterOrder
                classArg1 = it.classArg1
                video_videoLength = it.video_videoLength
                skuId = it.skuId
                skuName = it.skuName
                classID = it.classID
                classImg = it.classImg
                column1 = it.column1
                column2 = it.column2
                courseId = it.courseId
                className = it.className
                courseName = it.courseName
                courseOrder = it.courseOrder
                customJson = it.customJson
                downType = it.downType
                downUrl = it.downUrl
                end = it.end
                start = it.start
                status = it.status
                fileName = it.fileName
                filePath = it.filePath
                roomId = it.roomId
                videoId = it.videoId
                video_player_type = it.video_player_type
            }
            temp.add(downloadTask)
        }
        return temp
    }

    /**
     * Writes a line showing downloaded size and remaining space, with both numbers highlighted. If
     * getAvalibalRoom returns null, both values stay 0 and the line shows "0M" and ".00G".
     */
    fun setCacheSizeAndTotalSize(view: TextView) {
        var totalSize = 0.0
        var cacheSize = 0.0

        val fileSize = FileUtils3.getAvalibalRoom(FileUtils3.STORAGE_PATH)
        if (fileSize != null) {
            totalSize = fileSize.get(FileUtils3.LEAVE_ROOM)
            cacheSize = VideoDownUtils.getFileSize() / 1024 / 1024
        }

        // The "#" allows no leading zero, so 0.5 formats as ".50". Example: 512.5 gives "512.50M",
        // and 2048 gives 2048 / 1024 = 2, shown as "2.00G".
        val f = DecimalFormat("#.00")
        var cacheStr: String
        if (cacheSize <= 0) {
            cacheStr = "0M"
        } else if (cacheSize > 1024) {
            cacheStr = f.format(cacheSize / 1024).toString() + "G"
        } else {
            cacheStr = f.format(cacheSize).toString() + "M"
        }
        // totalSize is formatted with a G suffix as read, with no unit conversion.
        val restStr = f.format(totalSize) + "G"
        val spannableStringBuilder = SpannableStringBuilder("已下载" + cacheStr + ",剩余空间" + restStr)
        // The prefix before cacheStr is three characters, so the first highlight spans cacheStr
        // from index 3. Example: "2.00G" covers 3..8.
        spannableStringBuilder.setSpan(
            ForegroundColorSpan(appContext.resources.getColor(R.color.video_mc_space_txt)),
            3,
            3 + cacheStr.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // The separator after cacheStr is five characters, so restStr starts at 3 +
        // cacheStr.length + 5. With "2.00G" that is index 13, and the span runs to the end of the
        // text.
        spannableStringBuilder.setSpan(
            ForegroundColorSpan(appContext.resources.getColor(R.color.video_mc_space_txt)),
            8 + cacheStr.length,
            8 + cacheStr.length + restStr.length,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
        view.text = spannableStringBuilder

    }
}
