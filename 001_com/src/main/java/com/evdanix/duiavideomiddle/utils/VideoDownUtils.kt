/*
 * Manages video lesson downloads on top of a shared download task registry. initDown prepares the
 * database, text download and DownloadManager singletons, forwards network changes to
 * DownloadManager, and starts a background scan that caches the video folder size. addVideoDown
 * builds a DownTaskEntity and queues it. The query methods read DownTaskManager.getDownTasks(),
 * keep tasks with downType 99 and classArg1 3, and split them by status 400 (what the doc comments
 * call downloaded) versus any other status. Pause and delete work runs on a new thread per call,
 * and getFileSize adds the cached folder size to the summed end values of finished tasks.
 */
package com.evdanix.duiavideomiddle.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Environment
import android.util.Log
import com.evdanix.duiavideomiddle.bean.DownCourse
import com.evdanix.textdown.DownTaskEntity
import com.evdanix.tool_core.net.NetworkWatcher
import com.evdanix.videodown.VideoUrlParameter
import com.google.gson.Gson
import java.io.File
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import unnamed.AppContextHolder5
import unnamed.VideoCacheUtils
import unnamed.DaoManager
import unnamed.DownTaskManager
import unnamed.DownloadManager
import unnamed.DownloadTools
import com.evdanix.library.duia_utils.SharePreUtil
import unnamed.TextDownManager2
import unnamed.ViewClickUtils

object VideoDownUtils {

    /**
     * Setup order: DaoManager first, then text download, then DownloadManager bound to the app
     * context; the network listener is registered two seconds later, and the folder scan runs on
     * the IO dispatcher so the disk walk stays off the caller's thread.
     */
    fun initDown() {
        //初始化数据库
        DaoManager.getInstance()
        //初始化文本下载
        TextDownManager2.getInstance()
        DownloadManager.getInstance().init(AppContextHolder5.context())
        /**
         * 初始化视频下载        */
        ViewClickUtils.doSomeThingDelay(TimeUnit.SECONDS, 2, null) {
            // On every network change the listener passes the current netType from the same
            // watcher instance to DownloadManager.
            NetworkWatcher.getInstance().register {
                DownloadManager.getInstance().onNetChange(NetworkWatcher.getInstance().netType)
            }
        }
        //获取文件夹大小
        MainScope().launch(Dispatchers.IO) { getCourseFileSize() }
    }


    /** 添加到下载 */
    fun addVideoDown(
        classId: Long,
        className: String,
        classImg: String?,
        classArg1: Int,
        chapterId: Long,
        chapterName: String,
        chapterOrder: Int,
        lectureId: Long,
        lectureName: String,
        lectureOrder: Int,
        videoLine: Int,
        videoType: Int,
        videofrom: Int,
        customJson: String?,
    ) {
        // classId fills both classID (as text) and courseId, and lectureId is stored as text in
        // downUrl, which the lookups below match against; for example classId 12 and lectureId 345
        // give classID "12", courseId 12 and downUrl "345". Only a classArg1 of 3 makes the task
        // visible to the queries here.
        val downTaskEntity = DownTaskEntity()
        downTaskEntity.downType = 99
        downTaskEntity.classID = classId.toString()
        downTaskEntity.className = className
        downTaskEntity.classImg = classImg
        downTaskEntity.classArg1 = classArg1
        downTaskEntity.courseId = classId
        downTaskEntity.courseName = className
        downTaskEntity.chapterId = chapterId
        downTaskEntity.chapterName = chapterName
        downTaskEntity.chapterOrder = chapterOrder
        downTaskEntity.downUrl = lectureId.toString()
        downTaskEntity.skuName = lectureName
        downTaskEntity.courseOrder = lectureOrder
        downTaskEntity.column1 = customJson
        // The caller's customJson is kept in column1, while customJson itself is replaced by the
        // Gson form of the URL parameters.
        downTaskEntity.customJson = Gson().toJson(VideoUrlParameter(downTaskEntity.courseId,lectureId,videoLine,videoType,videofrom))
        // The message is a shared static value set before addTask so it is in place when the task
        // is queued, and it stays set for later calls.
        DownloadManager.alreadyOnTaskMessage = "已加入下载队列"
        DownloadManager.getInstance().addTask(downTaskEntity)
    }

    fun clickDownItem(courseId: Long, lectureId: Long, context: Activity){
        // Takes the first task of downType 99 matching both lecture and course, without checking
        // classArg1 or status; nothing happens when no task matches.
        val download = DownTaskManager.getDownTasks()
            .values
            .find { it.downType == 99 && it.downUrl == lectureId.toString() && it.courseId == courseId }
        download?.apply {
            DownloadTools.getTools().clickAction(context, this)
        }
    }

    /** 获取已下载的视频 */
    fun getNormalVideodDowned(courseId: Long, lectureId: Long): DownTaskEntity? {
        // Returns a task only once it has status 400; any other status yields null.
        return DownTaskManager.getDownTasks()
            .values
            .find { it.classArg1 == 3 && it.downType == 99 && it.courseId == courseId && it.downUrl == lectureId.toString() && it.status == 400 }
    }


    /** 获取已下载的视频 */
    fun getNormalVideodDowned(courseId: Long): List<DownTaskEntity> {
        return DownTaskManager.getDownTasks()
            .values
            .filter {
                it.classArg1 == 3 && it.downType == 99 && it.courseId == courseId && it.status == 400
            }
    }

    /** 获取体验课视频 */
    fun getNormalVideodDown(courseId:Long): List<DownTaskEntity> {
        // No status filter, so finished and unfinished tasks of the course are both returned.
        return DownTaskManager.getDownTasks().values.filter {
            it.classArg1 == 3 && it.downType == 99 && it.courseId == courseId
        }
    }


    /** 获取在下载的视频 */
    fun getDownloadVideo(): List<DownTaskEntity> {
        // Sorting by ascending id before filtering puts the lowest id first.
        return DownTaskManager.getDownTasks().values.sortedWith(compareBy { it.id }).filter {
            it.classArg1 == 3 &&
                    it.downType == 99 &&
                    it.status != 400
        }
    }


    /**
     * 获取在下载的视频
     * */
    fun getDownloadVideo(courseId: Long): List<DownTaskEntity> {
        // Unsorted, so the order follows the task map's iteration.
        return DownTaskManager.getDownTasks().values.filter {
            it.classArg1 == 3 &&
                    it.downType == 99 &&
                    it.status != 400 &&
                    it.courseId == courseId
        }
    }

    /** 获取当前(正在下载或暂停)下载的视频 */
    fun getCurrentDownNormalVideo(): DownTaskEntity? {
        // The unfinished task with the lowest id counts as current; null when every task has
        // status 400 or none exist.
        return DownTaskManager.getDownTasks().values.sortedWith(compareBy { it.id }).find {
            it.classArg1 == 3 &&
                    it.downType == 99 &&
                    it.status != 400
        }
    }

    /** 获取当前视频的数量 */
    fun getCurrentDownNormalVideoNum(): Int {
        return DownTaskManager.getDownTasks().values.filter {
            it.classArg1 == 3 &&
                    it.downType == 99 &&
                    it.status != 400
        }.size
    }

    /** 获取普通视频课程 */
    fun getNormalVideoDownCourse(): MutableList<DownCourse> {
        // Descending id order means each course's name and image come from its highest-id finished
        // task, and courses appear in the order of their newest task. Example: tasks id 5 (course
        // 7, end 100) and id 3 (course 7, end 50) give one DownCourse for course 7 with videoNum 2
        // and videosSize 150.
        val videoList = DownTaskManager.getDownTasks()
            .values
            .filter {
                it.classArg1 == 3 && it.downType == 99 && it.status == 400
            }
            .sortedWith(compareByDescending { it.id })
        //将视频按 课程id分类
        val courseList: MutableList<DownCourse> = mutableListOf()
        videoList.forEach {
            // Linear search of the list built so far, so grouping cost grows with courses times
            // tasks.
            val find = courseList.find { beanList ->
                beanList.courseId == it.courseId
            }
            if (find == null) {
                courseList.add(
                    DownCourse(
                        it.courseId,
                        it.courseName,
                        it.classImg,
                        1,
                        it.end,
                    )
                )
            } else {
                find.videoNum += 1
                find.videosSize += it.end
            }
        }
        return courseList
    }



    /** 暂停普通视频下载 */
    fun pauseAllNormalVideo(courseId: Long?) {
        // Runs on a new thread and returns at once; a null courseId covers tasks of every course.
        Thread {
            val filter = DownTaskManager.getDownTasks().values
                .filter {
                    it.classArg1 == 3 && it.downType == 99 &&
                            if (courseId != null) {
                                it.courseId == courseId
                            } else {
                                true
                            }
                }
            if(filter.isNotEmpty()){
                for (item in filter.indices) {
                    // Tasks with status 400 or 500 are left as they are; every other matching task
                    // is moved to status 300.
                    if (filter[item].status == 400 || filter[item].status == 500) {
                        continue
                    }
                    DownloadTools.getTools().changeStatus(filter[item], 300)
                }
            }
        }.start()
    }

    /** 开始普通视频下载 */
    fun startAllNormalVideo(activity: Activity) {
        DownloadManager.getInstance().startAll(activity, 99)
    }

    /** 清除当前课程视频下载 */
    fun deleteNormalVideo(courseId: Long?) {
        // Deletes by fileName every matching task whatever its status, finished or not.
        Thread {
            val filter = DownTaskManager.getDownTasks().values.filter {
                it.classArg1 == 3 && it.downType == 99 &&
                        if (courseId != null) {
                            it.courseId == courseId
                        } else {
                            true
                        }
            }
            if(filter.isNotEmpty()){
                for (item in filter.indices) {
                    DownloadManager.getInstance().delete(filter[item].fileName)
                }
            }
        }.start()
    }

    /** 清除已下载视频 */
    fun deleteDownloadedVideo(courseId: Long?) {
        // Only tasks with status 400 are deleted, so downloads in progress or paused are kept.
        Thread {
            val filter = DownTaskManager.getDownTasks().values
                .filter {
                    (it.classArg1 == 3 && it.downType == 99 && it.status == 400) &&
                            if (courseId != null) {
                                it.courseId == courseId
                            } else {
                                true
                            }
                }
            if(filter.isNotEmpty()){
                for (item in filter.indices) {
                    DownloadManager.getInstance().delete(filter[item].fileName)
                }
            }
        }.start()
    }

    /** 清除指定课节的视频 */
    fun deleteNormalVideoByLectureId(courseId: Long?,lectureId: Long) {
        Thread {
            val filter = DownTaskManager.getDownTasks().values.filter {
                // The lecture is matched through downUrl, which addVideoDown fills with lectureId
                // as text.
                it.classArg1 == 3 && it.downType == 99 && it.downUrl == lectureId.toString() &&
                        if (courseId != null) {
                            it.courseId == courseId
                        } else {
                            true
                        }
            }
            if(filter.isNotEmpty()){
                for (item in filter.indices) {
                    DownloadManager.getInstance().delete(filter[item].fileName)
                }
            }
        }.start()
    }

    /** 获取视频已下载的大小 */
    fun getFileSize(): Double {
        try {
            // The stored size defaults to 0 until getCourseFileSize has saved one; any exception
            // makes the method return 0.0.
            val size = SharePreUtil.getLongData(AppContextHolder5.context(), "videodownsize", 0)
            val downEntityList: List<DownTaskEntity> =
                DownTaskManager.getDownTasks().values.filter {
                    it.classArg1 == 3 && it.downType == 99 && it.status == 400
                }
            var newsize = 0.0
            downEntityList.forEach {
                newsize += it.end
            }
            val totalsize = newsize + size
            Log.e("VideoTask", "size:$size newsize:$totalsize")
            return totalsize
        } catch (e: Exception) {

        }
        return 0.0
    }


    /**
     * The lint suppression covers the storage path built below.
     */
    @SuppressLint("SdCardPath")
    fun getCourseFileSize() {
        try {
            val isDownCache = SharePreUtil.getBooleanData(
                AppContextHolder5.context(),
                "videodownsizeCheck",
                false
            )
            // The check flag makes the scan run once; after the first pass it is saved as true
            // even when the folder did not exist, and videodownsize then stays at its default.
            if (!isDownCache) {

                // Path is the app's own video folder under external storage:
                // /Android/data/<package>/files/video/.
                val file = File(Environment.getExternalStorageDirectory().toString() + "/Android/data/" + AppContextHolder5.context().packageName + "/files/video/")
                if (file.exists()) {
                    VideoCacheUtils.getCourseFolderSize(file)
                    val commonFolderSize = VideoCacheUtils.getFolderSize(file)
                    SharePreUtil.saveLongData(
                        AppContextHolder5.context(),
                        "videodownsize",
                        commonFolderSize
                    )
                }
                SharePreUtil.saveBooleanData(
                    AppContextHolder5.context(),
                    "videodownsizeCheck",
                    true
                )

            }
        } catch (e: Exception) {

        }

    }


}
