/*
 * Shows one tab of an offline-cache screen: a list of course videos (index 0) or courseware PDFs
 * (index 1), built either from CourseBean chapter lists (downType 1) or from TeacherDialogueBean
 * items (any other downType). Data arrives through a ChaptersCacheEvent on the main thread. It is
 * filtered, its download state is merged in from the in-memory task map (videos) or the greenDAO
 * record and task tables (PDFs), and it is then bound to a VideoPdfAdapter whose click lambdas
 * start downloads or open finished files. DownloadEvent, the DownloadManager callback and onResume
 * keep row states current while downloads run. Video downloads go through
 * CourseDownloadController, which calls back into download and realDaown; PDFs go through
 * CoursewareDownloader or TextDownloadStarter.
 */
package com.evdanix.ai_class.ui.addofflinecache.view

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.evdanix.ai_class.R
import com.evdanix.ai_class.dialog.CoursePastDownPdfDialog
import com.evdanix.ai_class.dialog.OneBtTitleDialog
import com.evdanix.ai_class.entity.ChapterBean
import com.evdanix.ai_class.entity.CourseBean
import com.evdanix.ai_class.entity.LearnParamBean
import com.evdanix.ai_class.event.CachePathEvent
import com.evdanix.ai_class.event.ChaptersCacheEvent
import com.evdanix.ai_class.hepler.AiClassHelper
import com.evdanix.ai_class.hepler.CourseWareRecordHelper
import com.evdanix.ai_class.ui.addofflinecache.adapter.VideoPdfAdapter
import com.evdanix.ai_class.ui.addofflinecache.dialog.StorageLocationDialog
import com.evdanix.ai_class.ui_new.course_home.other.SafeLinearLayoutManager
import com.evdanix.module_frame.ai_class.AiClassFrameHelper
import com.evdanix.module_frame.ai_class.ClassListBean
import com.evdanix.ai_class.frame.CourseExtraInfoBean
import com.evdanix.module_frame.ai_class.TeacherDialogueBean
import com.evdanix.textdown.DownTaskEntity
import com.evdanix.textdown.TextDownBean
import com.evdanix.textdown.dao.TextDownBeanDao
import com.evdanix.textdown.dao.TextDownTaskInfoDao
import com.evdanix.textdown.download.courseware.TextDownTaskInfo
import com.evdanix.tongji.api.TongJiApi
import com.evdanix.tool_core.base.DFragment
import com.evdanix.tool_core.utils.NetworkUtils
import com.evdanix.tool_core.view.ProgressDialog
import com.evdanix.tool_core.view.ProgressFrameLayout
import com.google.gson.Gson
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.ActivityNavigator
import unnamed.ClassTipStateHelper
import unnamed.CacheUtils
import unnamed.CommonUtils2
import unnamed.CourseDownloadController
import unnamed.CoursewareDownloader
import unnamed.DaoManager
import unnamed.DownTaskManager
import unnamed.DownloadEvent
import unnamed.DownloadManager
import com.evdanix.tool_core.helper.EventBusHelper
import unnamed.FileUtils3
import unnamed.OnViewClickListener2
import unnamed.DownloadPreferences
import unnamed.TextDownloadStarter
import com.evdanix.onlineconfig.api.SystemTimeHelper
import unnamed.ToastUtils
import unnamed.TongJi2Utils
import unnamed.UserInfoHelper

class VideoPdfCacheFragment : DFragment() {
    private var stateLayout: ProgressFrameLayout? = null
    private var recyclerView: RecyclerView? = null
    /**
     * Tab selector read from the arguments: 1 is the courseware tab, and any other value (0 in
     * practice) is the video tab. DownloadEvent handling runs only for 1, and the DownloadManager
     * callback is registered only for the others.
     */
    var index = 0
    /**
     * 1 selects the CourseBean chapter flow. onChaptersCacheEvent sends every other value to the
     * TeacherDialogueBean flow, but resetVideoData only handles 1 and 2.
     */
    var downType = 1
    /**
     * Latest msData from ChaptersCacheEvent. For the video tab, the same list instance becomes the
     * adapter's msList, so state updates on it show up directly.
     */
    private var mockData: java.util.ArrayList<TeacherDialogueBean>? = null
    /**
     * Set only by ChaptersCacheEvent, which is also the only place that creates the adapter, so
     * every path guarded by a non-null adapter can dereference it with !!.
     */
    private var courseData: LearnParamBean? = null
    var chapters: java.util.ArrayList<ChapterBean>? = null
    var adapter: VideoPdfAdapter? = null
    /**
     * Shared by all four click handlers for a 700 ms debounce. It is only updated when a click is
     * accepted.
     */
    private var lastClickTime: Long = 0
    /**
     * Created in initDataBeforeView and released in onDetach. Its callbacks drive the loading
     * dialog and the two video-download steps.
     */
    var presenter: CourseDownloadController? = null
    var progressDialog: ProgressDialog? = null
    /**
     * Created lazily on the first big-class courseware click and reused afterwards. Every update
     * checks isAdded first, so events that arrive while it is closed only change the data.
     */
    var coursewareDownloadDialog: CoursePastDownPdfDialog? = null

    override fun getCreateViewLayoutId(): Int {
        return R.layout.ai_fragment_video_pdf_cache
    }

    override fun findView(inflateView: View?, savedInstanceState: Bundle?) {
        recyclerView = FBIF(R.id.rlv_video_pdf_cache) as RecyclerView?
        stateLayout = FBIF(R.id.pfl_video_pdf_state) as ProgressFrameLayout?
    }


    override fun initView(inflateView: View?, savedInstanceState: Bundle?) {
        // A null item animator keeps the frequent notifyDataSetChanged calls from download
        // progress from running change animations on every row.
        recyclerView?.layoutManager = SafeLinearLayoutManager(activity)
        recyclerView?.itemAnimator = null
    }

    override fun initListener() {}
    /**
     * Registers only for the video tab, under a key such as "1--0" built from downType and index.
     * The callback waits until the first ChaptersCacheEvent has created the adapter, then
     * re-merges task states.
     */
    override fun initDataAfterView() {
        if (index == 1) {
            return
        }
        DownloadManager.getInstance().addCallback(downType.toString() + "--" + index) {
            if (adapter != null) {
                resetVideoData()
            }
        }
    }

    /**
     * With no arguments, the defaults stay (index 0, downType 1). If a bundle exists but lacks a
     * key, Bundle.getInt returns 0 for it.
     */
    override fun initDataBeforeView() {
        val argument = arguments
        if (argument != null) {
            downType = argument.getInt("downType")
            index = argument.getInt("index")
        }
        // The lambdas are, in order: show loading, hide loading, extra info received (goes to
        // download), and resolved download URL received (goes straight to realDaown).
        presenter = CourseDownloadController({
            showShareLoading()
        }, {
            hideShareLoading()
        }, { courseBean: CourseBean, bean: CourseExtraInfoBean? ->
            download(courseBean, bean)
        }) { courseBean: CourseBean, extraInfoBean: CourseExtraInfoBean, downUrl: String ->
            realDaown(courseBean, extraInfoBean, downUrl)
        }
    }

    override fun onClick(v: View) {}

    /**
     * Declared without a thread mode, so EventBus delivers on the posting thread; only event types
     * 1, 2, 3 and 6 hand their redraw to recyclerView.post. classID prefers a positive
     * auditClassId over classId, so auditClassId 0 with classId 812 gives 812, and no course data
     * gives -1.
     */
    @Subscribe
    fun onEvent(info: DownloadEvent) {
        val classID =
            if (courseData == null) -1 else (if (courseData!!.auditClassId > 0) courseData!!.auditClassId else courseData!!.classId)
        if (index != 1) {
            return
        }
        // Type 0 carries one finished item in currentfinishInfo, types 1, 2, 3 and 6 trigger a
        // full reload from the database, and types 4 and 5 carry a list of task infos with their
        // current stateInte.
        when (info.eventtype) {
            0 -> {
                val currentfinishInfo = info.currentfinishInfo ?: return
                if (currentfinishInfo.classId != classID) {
                    return
                }
                if (adapter == null) {
                    return
                }
                // Before each course's own check, if the big-class dialog is open for that course,
                // the entry whose id equals the finished courseId is set to 5 and the dialog is
                // redrawn. The list row itself is set to 5 by courseId, and the loop stops at that
                // first match.
                if (downType == 1) {
                    var chage = false
                    for (courseBean in adapter!!.courseList!!) {
                        if (coursewareDownloadDialog != null && coursewareDownloadDialog!!.isAdded) {
                            if (coursewareDownloadDialog!!.courseBean.courseId == courseBean.courseId) {
                                for (entity in courseBean.bigClassDataList) {
                                    if (entity.id == currentfinishInfo.courseId) {
                                        entity.downState = 5
                                        coursewareDownloadDialog!!.resetData(courseBean)
                                        break
                                    }
                                }
                            }
                        }
                        if (courseBean.courseId.toLong() == currentfinishInfo.courseId) {
                            courseBean.pdf_down_state = 5
                            chage = true
                            break
                        }
                    }
                    // Returns without redrawing when no row matched, for example when the finished
                    // item belongs to another tab's list.
                    if (!chage) {
                        return
                    }
                } else {
                    // The teacher-item rows are matched on the normalized ppt URL instead of an
                    // id. There is no break, so every row sharing that URL is set to 5.
                    var change = false
                    for (bean in adapter!!.msList!!) {
                        if (currentfinishInfo.downUrl == CommonUtils2.getFileUrl(bean.pptUrl)) {
                            bean.statePdf = 5
                            change = true
                        }
                    }
                    if (!change) {
                        return
                    }
                }
                adapter!!.notifyDataSetChanged()
            }
            1, 2, 3, 6 -> {
                if (adapter == null) {
                    return
                }
                // changePdfDownStatus rewrites the adapter's rows in place from the database. Its
                // return value holds only the big-class courses, which is used to redraw the open
                // dialog once the list is refreshed.
                if (downType == 1) {
                    val pdfList =
                        changePdfDownStatus(adapter!!.courseList!!, courseData!!)
                    if (recyclerView == null) {
                        return
                    }
                    recyclerView!!.post {
                        adapter!!.notifyDataSetChanged()
                        if (coursewareDownloadDialog != null && coursewareDownloadDialog!!.isAdded) {
                            if (CommonUtils2.checkList(pdfList)) {
                                for (bean in pdfList) {
                                    if (coursewareDownloadDialog!!.courseBean.courseId == bean.courseId) {
                                        coursewareDownloadDialog!!.resetData(bean)
                                        break
                                    }
                                }
                            }
                        }
                    }
                } else {
                    val msList = adapter!!.msList!!
                    // Reloads the teacher-item PDF states in place from the DownType 6 records and
                    // tasks, keyed on courseData.classId.
                    handleMockPdf(msList, courseData!!)
                    if (recyclerView == null) {
                        return
                    }
                    recyclerView!!.post { adapter!!.notifyDataSetChanged() }
                }
            }
            // Only entries whose downType is 6 count, and they are matched by URL through
            // CommonUtils2.getFileUrl. The open dialog's big-class entries are updated first, then
            // the list rows, and each side is redrawn only if something matched.
            4, 5 -> {
                if (!CommonUtils2.checkList(info.infos) || adapter == null) {
                    return
                }
                if (downType == 1) {
                    var change = false
                    if (coursewareDownloadDialog != null && coursewareDownloadDialog!!.isAdded) {
                        val bean = coursewareDownloadDialog!!.courseBean
                        var chage = false
                        for (netEntity in info.infos) {
                            if (netEntity.downType == 6) {
                                for (entity in bean.bigClassDataList) {
                                    if (netEntity.downUrl == CommonUtils2.getFileUrl(entity.url)) {
                                        entity.downState = netEntity.stateInte
                                        chage = true
                                    }
                                }
                            }
                        }
                        if (chage) {
                            coursewareDownloadDialog!!.resetData(bean)
                        }
                    }
                    // URL matching has no break, so one task info can update several courses that
                    // point to the same PDF.
                    for (netEntity in info.infos) {
                        if (netEntity.downType == 6) {
                            for (bean in adapter!!.courseList!!) {
                                if (netEntity.downUrl == CommonUtils2.getFileUrl(bean.pdfUrl)) {
                                    bean.pdf_down_state = netEntity.stateInte
                                    change = true
                                }
                            }
                        }
                    }
                    if (!change) {
                        return
                    }
                } else {
                    var change = false
                    for (netEntity in info.infos) {
                        if (netEntity.downType == 6) {
                            for (bean in adapter!!.msList!!) {
                                if (netEntity.downUrl == CommonUtils2.getFileUrl(bean.pptUrl)) {
                                    bean.statePdf = netEntity.stateInte
                                    change = true
                                }
                            }
                        }
                    }
                    if (!change) {
                        return
                    }
                }
                adapter!!.notifyDataSetChanged()
            }
        }
    }

    /**
     * Runs on the main thread. It stores all three payloads before branching so later clicks and
     * events see the same data. Each tab shows its empty state both when the raw list is empty and
     * when filtering leaves nothing, and in that case it leaves any existing adapter untouched.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChaptersCacheEvent(event: ChaptersCacheEvent) {
        chapters = event.chapters
        courseData = event.courseData
        mockData = event.msData
        if (downType == 1) {
            when (index) {
                0 -> {
                    if (!CommonUtils2.checkList(chapters)) {
                        stateLayout?.showEmpty(
                            R.drawable.ai_v510_ic_def_empty,
                            "暂无课程",
                            "",
                            null
                        )
                        return
                    }
                    // For the video tab, filtVideo returns a new list each time, so a repeated
                    // event swaps the adapter's list reference instead of mutating the old one.
                    val courses = filtVideo(chapters!!)
                    if (!CommonUtils2.checkList(courses)) {
                        stateLayout?.showEmpty(
                            R.drawable.ai_v510_ic_def_empty,
                            "暂无课程",
                            "",
                            null
                        )
                        return
                    }
                    // Merges task states before the first bind so rows already being downloaded
                    // show their progress state immediately.
                    changeVideoDownStatus(courses)
                    if (adapter == null) {
                        adapter = VideoPdfAdapter(
                            activity,
                            courses,
                            null,
                            1
                        ) {
                            // Debounce example: clicks at 1000 and 1500 ms accept only the first
                            // (500 is not over 700). A third click at 1800 ms is accepted because
                            // lastClickTime stayed at 1000.
                            if (adapter == null) {
                                return@VideoPdfAdapter
                            }
                            val currentTimeMillis = SystemTimeHelper.currentTimeMillis()
                            if (currentTimeMillis - lastClickTime > 700) {
                                lastClickTime = currentTimeMillis
                                val courseBean = adapter!!.courseList!![it]
                                // A downloadInterval of 99999, or a course type of 97 or 96,
                                // blocks download with a toast before any state check.
                                if (courseData!!.downloadInterval == 99999 || courseBean.type == 97 || courseBean.type == 96) {
                                    ToastUtils.showCenterMessage("本节课程暂不支持下载")
                                    return@VideoPdfAdapter
                                }
                                // States 400 and 12 are the ones this code answers with the
                                // "already downloaded" toast. Every other state goes to pre2Down,
                                // which also restarts paused or failed items.
                                if (courseBean.down_state != 400 && courseBean.down_state != 12) {
                                    pre2Down(courseBean)
                                } else {
                                    ToastUtils.showCenterMessage("课程已下载完成！")
                                }
                            }
                        }
                        recyclerView?.adapter = adapter
                    } else {
                        adapter!!.courseList = courses
                        adapter!!.notifyDataSetChanged()
                    }
                }
                1 -> {
                    if (!CommonUtils2.checkList(chapters)) {
                        stateLayout?.showEmpty(
                            R.drawable.ai_v510_ic_def_empty,
                            "暂无课件",
                            "",
                            null
                        )
                        return
                    }
                    val courses = filtPdf(chapters!!)
                    if (!CommonUtils2.checkList(courses)) {
                        stateLayout?.showEmpty(
                            R.drawable.ai_v510_ic_def_empty,
                            "暂无课件",
                            "",
                            null
                        )
                        return
                    }
                    // Called only for its side effect of writing states into the courses; the
                    // returned big-class subset is not needed at first bind.
                    changePdfDownStatus(courses, courseData!!)
                    if (adapter == null) {
                        adapter = VideoPdfAdapter(
                            activity,
                            courses,
                            null,
                            2
                        ) {
                            if (adapter == null) {
                                return@VideoPdfAdapter
                            }
                            val currentTimeMillis = SystemTimeHelper.currentTimeMillis()
                            if (currentTimeMillis - lastClickTime > 700) {
                                lastClickTime = currentTimeMillis
                                val courseBean = adapter!!.courseList!![it]
                                downPdf(courseBean)
                            }
                        }
                        recyclerView?.adapter = adapter
                    } else {
                        adapter!!.courseList = courses
                        adapter!!.notifyDataSetChanged()
                    }
                }
            }
        } else {
            when (index) {
                0 -> {
                    if (!CommonUtils2.checkList(mockData)) {
                        stateLayout?.showEmpty(
                            R.drawable.ai_v510_ic_def_empty,
                            "暂无课程",
                            "",
                            null
                        )
                        return
                    }
                    // handleMockData updates mockData in place, and the adapter then receives that
                    // same list as msList.
                    handleMockData(mockData)
                    if (adapter == null) {
                        adapter = VideoPdfAdapter(
                            activity,
                            null,
                            mockData,
                            3
                        ) {
                            if (adapter == null) {
                                return@VideoPdfAdapter
                            }
                            val currentTimeMillis = SystemTimeHelper.currentTimeMillis()
                            if (currentTimeMillis - lastClickTime > 700) {
                                lastClickTime = currentTimeMillis
                                val liveBean = adapter!!.msList!![it]
                                // The storage-location dialog appears only while the
                                // DOWN_CHECK_PATH preference is unset and an SD card path exists.
                                // Choosing a location sets the preference, so later clicks go
                                // straight to downMock.
                                if (liveBean.downState != 400 && liveBean.downState != 12) {
                                    if (!DownloadPreferences.getInstance()
                                            .getBooleanData(activity, "DOWN_CHECK_PATH", false)
                                        && FileUtils3.sdCardPath != null
                                    ) {
                                        showCachePathDialog {
                                            // For type 2 items the new location only takes effect
                                            // on the next launch, so a toast is shown instead of
                                            // calling changeDownDir. downMock runs in both cases.
                                            if (liveBean.type == 2) {
                                                ToastUtils.showCenterMessage("已更改，将在下次启动软件时生效")
                                            } else {
                                                DownloadManager.getInstance().changeDownDir()
                                            }
                                            downMock(liveBean)
                                        }
                                    } else {
                                        downMock(liveBean)
                                    }
                                } else {
                                    ToastUtils.showCenterMessage("课程已下载完成！")
                                }
                            }
                        }
                        recyclerView?.adapter = adapter
                    } else {
                        adapter!!.msList = mockData
                        adapter!!.notifyDataSetChanged()
                    }
                }
                1 -> {
                    if (!CommonUtils2.checkList(mockData)) {
                        stateLayout?.showEmpty(
                            R.drawable.ai_v510_ic_def_empty,
                            "暂无课件",
                            "",
                            null
                        )
                        return
                    }
                    // Only items whose pptUrl ends in ".pdf" reach the courseware tab.
                    val filtMockPdf = filtMockPdf(mockData!!)
                    if (!CommonUtils2.checkList(filtMockPdf)) {
                        stateLayout?.showEmpty(
                            R.drawable.ai_v510_ic_def_empty,
                            "暂无课件",
                            "",
                            null
                        )
                        return
                    }
                    handleMockPdf(filtMockPdf, courseData!!)
                    if (adapter == null) {
                        adapter = VideoPdfAdapter(
                            activity,
                            null,
                            filtMockPdf,
                            4
                        ) {
                            if (adapter == null) {
                                return@VideoPdfAdapter
                            }
                            val currentTimeMillis = SystemTimeHelper.currentTimeMillis()
                            if (currentTimeMillis - lastClickTime > 700) {
                                lastClickTime = currentTimeMillis
                                val bean = adapter!!.msList!![it]
                                downMockPdf(bean)
                            }
                        }
                        recyclerView?.adapter = adapter
                    } else {
                        adapter!!.msList = filtMockPdf
                        adapter!!.notifyDataSetChanged()
                    }
                }
            }
        }
    }

    /**
     * Handles a courseware row click in three ways. Big-class courses open a dialog listing their
     * entries. A course with a recorded URL either gets a re-download (when the recorded URL no
     * longer matches the current PDF) or opens or reports on the file. A course with no record
     * starts a fresh download and logs a statistics event. classID is chosen the same way as in
     * onEvent.
     */
    private fun downPdf(courseBean: CourseBean) {
        val classID =
            if (courseData == null) -1 else (if (courseData!!.auditClassId > 0) courseData!!.auditClassId else courseData!!.classId)
        if (courseBean.hasBigClassData) {
            if (coursewareDownloadDialog == null) {
                coursewareDownloadDialog = CoursePastDownPdfDialog.getInstance()
            }
            // setParameters returns the dialog, which is why show is chained on it. Each entry
            // click downloads that entry, and its callback marks the matching entry as state 1
            // with its file path and URL, then redraws the dialog.
            coursewareDownloadDialog!!.setParameters(courseBean) { itemModel, entity ->
                CoursewareDownloader.start2Down2(activity, entity.id,
                    entity.filename, entity.url, courseBean.chapterName, courseBean.chapterId,
                    courseData!!.className, courseData!!.classNo, courseData!!.classImg, courseData!!.classTypeId, classID,
                    null, 0
                ) { info ->
                    if (coursewareDownloadDialog != null && coursewareDownloadDialog!!.isAdded) {
                        // Entries are matched by their raw url, and only the first match is
                        // updated.
                        for (item in courseBean.bigClassDataList) {
                            if (item.url == entity.url) {
                                item.downFile = info.filepath
                                item.downUrl = info.downUrl
                                item.downState = 1
                                break
                            }
                        }
                        coursewareDownloadDialog!!.resetData(courseBean)
                    }
                }
            }.show(childFragmentManager, "")
        } else {
            if (CommonUtils2.checkString(courseBean.pdf_down_url)) {
                // A recorded URL that differs from the normalized current pdfUrl means the file on
                // disk is stale. The record is deleted, the row is reset to -1 and redrawn, and
                // the new download starts only when the user confirms the dialog.
                if (courseBean.pdf_down_url != CommonUtils2.getFileUrl(courseBean.pdfUrl)) {
                    CourseWareRecordHelper.delRecord(
                        courseBean.pdf_file_path,
                        courseBean.classId,
                        courseBean.courseId,
                        courseBean.chapterName,
                        courseBean.courseName
                    )
                    courseBean.pdf_down_url = ""
                    courseBean.pdf_file_path = ""
                    courseBean.pdf_down_state = -1
                    adapter!!.notifyDataSetChanged()
                    OneBtTitleDialog.getInstance(false, false, Gravity.CENTER)
                        .setActionTv("知道了").setTitleTv("老师更新了课件内容，需要重新缓存")
                        .setOnClickListener({
                            CoursewareDownloader.start2Down(activity,
                                courseBean,
                                courseBean.chapterName,
                                courseBean.chapterId,
                                courseData!!.className,
                                courseData!!.classNo,
                                courseData!!.classImg,
                                courseData!!.classTypeId,
                                classID,
                                null
                            ) { info ->
                                courseBean.pdf_down_state = 1
                                courseBean.pdf_down_url = info.downUrl
                                courseBean.pdf_file_path = info.filepath
                                adapter!!.notifyDataSetChanged()
                            }
                        }).show(childFragmentManager, null)
                } else {
                    // Only state 5 opens the stored file through the scheme intent, passing source
                    // 2 and downType 0. Any other state shows the message CacheUtils maps that
                    // state to.
                    if (courseBean.pdf_down_state == 5) {
                        val intent = ActivityNavigator.getSchemeIntent(61569, null)
                        intent.putExtra("fileName", courseBean.courseName)
                        intent.putExtra("source", 2)
                        intent.putExtra("filePath", courseBean.pdf_file_path)
                        intent.putExtra("downType", 0)
                        getActivity()!!.startActivity(intent)
                    } else {
                        ToastUtils.showCenterMessage(CacheUtils.getStatusRetrofitMsg(courseBean.pdf_down_state))
                    }
                }
            } else {
                // A first-time download. The callback sets state 1 and stores the returned URL and
                // path, which a later click compares against the current pdfUrl.
                CoursewareDownloader.start2Down(activity,
                    courseBean,
                    courseBean.chapterName,
                    courseBean.chapterId,
                    courseData!!.className,
                    courseData!!.classNo,
                    courseData!!.classImg,
                    courseData!!.classTypeId,
                    classID,
                    null
                ) { info ->
                    courseBean.pdf_down_state = 1
                    courseBean.pdf_down_url = info.downUrl
                    courseBean.pdf_file_path = info.filepath
                    adapter!!.notifyDataSetChanged()
                }
                // The last argument is 1 when baseClassScheduleCourseId is nonzero and 2 when it
                // is 0.
                TongJi2Utils.tongJi_download_CourseWare(
                    courseData!!.baseScheduleUuid,
                    courseBean.courseUUID,
                    courseData!!.classScheduleId,
                    if (courseBean.baseClassScheduleCourseId == 0) 2 else 1
                )
            }
        }
    }

    /**
     * Loads the DownType 0 records and tasks for the class once, then resolves each course in
     * place. For example, a record with downState 1 gives state 5; a record with another downState
     * gives the matching task's stateInte, or 1 with no task; and no record resets the course to
     * empty URL, empty path and -1. Only big-class courses are collected into the returned list.
     */
    private fun changePdfDownStatus(courseList: ArrayList<CourseBean>, courseData: LearnParamBean): ArrayList<CourseBean> {
        val listVideo = ArrayList<CourseBean>()
        // An audit class id, when positive, replaces classId as the lookup key, matching the
        // classID used when downloads are started.
        val id =
            if (courseData.auditClassId > 0) courseData.auditClassId else courseData.classId
        val beans: List<TextDownBean> =
            DaoManager.getInstance().daoSession.textDownBeanDao.queryBuilder()
                .where(
                    TextDownBeanDao.Properties.ClassId.eq(id),
                    TextDownBeanDao.Properties.DownType.eq(0)
                )
                .build().list()
        val taskInfos: List<TextDownTaskInfo> =
            DaoManager.getInstance().daoSession.textDownTaskInfoDao.queryBuilder()
                .where(
                    TextDownTaskInfoDao.Properties.ClassId.eq(id),
                    TextDownTaskInfoDao.Properties.DownType.eq(0)
                )
                .build()
                .list()
        for (courseBean in courseList) {
            if (courseBean.hasBigClassData && CommonUtils2.checkList(courseBean.bigClassDataList)) {
                //大班课数据
                for (dbModel in beans) {
                    for (entity in courseBean.bigClassDataList) {
                        if (dbModel.courseId == entity.id) {
                            entity.downUrl = dbModel.downUrl
                            entity.downFile = dbModel.filepath
                            if (dbModel.downState == 1) {
                                entity.downState = 5
                            } else {
                                // The task is found by the entry's normalized URL, but its state
                                // is written to the course row, not to the entry.
                                val downTaskInfo = taskInfos.firstOrNull {
                                    it.downUrl == CommonUtils2.getFileUrl(entity.url)
                                }
                                courseBean.pdf_down_state = downTaskInfo?.stateInte ?: 1
                            }
                        }
                    }
                }
                listVideo.add(courseBean)
            } else {
                // Records are matched on the course id as a Long, and the first matching record
                // wins.
                val dbModel = beans.firstOrNull {
                    it.courseId == courseBean.courseId.toLong()
                }
                if (dbModel != null) {
                    courseBean.pdf_down_url = dbModel.downUrl
                    courseBean.pdf_file_path = dbModel.filepath
                    if (dbModel.downState != 1) {
                        val downTaskInfo =
                            taskInfos.firstOrNull { it.courseId == courseBean.courseId.toLong() }
                        if (downTaskInfo != null) {
                            courseBean.pdf_down_state = downTaskInfo.stateInte
                        } else {
                            courseBean.pdf_down_state = 1
                        }
                    } else {
                        courseBean.pdf_down_state = 5
                    }
                } else {
                    courseBean.pdf_down_url = ""
                    courseBean.pdf_file_path = ""
                    courseBean.pdf_down_state = -1
                }
            }
        }
        return listVideo
    }

    /**
     * The teacher-item counterpart of the non-big-class part of downPdf. With no recorded URL, it
     * downloads and stores state 1 plus the returned URL and path. With a recorded URL, it
     * compares that URL with the normalized pptUrl using the null-safe TextUtils.equals, and then
     * either re-downloads after the user confirms, opens the file at state 5, or shows the state
     * message.
     */
    private fun downMockPdf(bean: TeacherDialogueBean) {
        if (!CommonUtils2.checkString(bean.pdf_down_url)) {
            TextDownloadStarter.start2Down(
                activity, bean.classId, bean.id, bean.orderNum, bean.className, bean.name, bean.pptUrl
            ) {
                bean.statePdf = 1
                bean.pdf_down_url = it.downUrl
                bean.pdf_file_path = it.filepath
                adapter!!.notifyDataSetChanged()
            }
        } else {
            Log.e("LG", "点击的" + bean.pdf_down_url.toString() + "---真正的" + CommonUtils2.getFileUrl(bean.pptUrl))
            if (!TextUtils.equals(
                    bean.pdf_down_url,
                    CommonUtils2.getFileUrl(bean.pptUrl)
                )
            ) {
                // Deletes the stale record and clears the row before asking the user, so the row
                // shows -1 even if the dialog is dismissed without re-downloading.
                CourseWareRecordHelper.delRecord(bean.pdf_file_path, bean.classId, bean.id, bean.name, bean.name)
                bean.pdf_down_url = ""
                bean.pdf_file_path = ""
                bean.statePdf = -1
                adapter!!.notifyDataSetChanged()
                OneBtTitleDialog.getInstance(false, false, Gravity.CENTER)
                    .setActionTv("知道了").setTitleTv("老师更新了课件内容，需要重新缓存")
                    .setOnClickListener {
                        TextDownloadStarter.start2Down(
                            activity,
                            bean.classId,
                            bean.id,
                            bean.orderNum,
                            bean.className,
                            bean.name,
                            bean.pptUrl
                        ) {
                            bean.statePdf = 1
                            bean.pdf_down_url = it.downUrl
                            bean.pdf_file_path = it.filepath
                            adapter!!.notifyDataSetChanged()
                        }
                    }.show(childFragmentManager, null)
            } else {
                if (bean.statePdf == 5) {
                    val intent = ActivityNavigator.getSchemeIntent(61569, null)
                    intent.putExtra("fileName", bean.name)
                    intent.putExtra("filePath", bean.pdf_file_path)
                    startActivity(intent)
                } else {
                    ToastUtils.showCenterMessage(CacheUtils.getStatusRetrofitMsg(bean.statePdf))
                }
            }
        }
    }

    /**
     * Merges DownType 6 records and tasks into the items for courseData.classId. Each lookup must
     * match both the item id (compared as Int) and its classId. A finished record gives 5, an
     * unfinished one gives the task's stateInte or 1, and no record resets the item to empty
     * values and -1. An empty list skips both queries.
     */
    private fun handleMockPdf(
        msList: java.util.ArrayList<TeacherDialogueBean>,
        courseData: LearnParamBean
    ) {
        if (CommonUtils2.checkList(msList)) {
            val beans: List<TextDownBean> =
                DaoManager.getInstance().daoSession.textDownBeanDao.queryBuilder()
                    .where(
                        TextDownBeanDao.Properties.ClassId.eq(courseData.classId),
                        TextDownBeanDao.Properties.DownType.eq(6)
                    )
                    .build().list()
            val taskInfos: List<TextDownTaskInfo> =
                DaoManager.getInstance().daoSession.textDownTaskInfoDao.queryBuilder()
                    .where(
                        TextDownTaskInfoDao.Properties.ClassId.eq(courseData.classId),
                        TextDownTaskInfoDao.Properties.DownType.eq(6)
                    )
                    .build()
                    .list()
            for (teacherDialogueBean in msList) {
                val dbModel =
                    beans.firstOrNull { it.courseId.toInt() == teacherDialogueBean.id && it.classId == teacherDialogueBean.classId }
                if (dbModel != null) {
                    Log.e("LG", "下载时记录的url${dbModel.downUrl}")
                    teacherDialogueBean.pdf_file_path = dbModel.filepath
                    teacherDialogueBean.pdf_down_url = dbModel.downUrl
                    if (dbModel.downState != 1) {
                        val downTaskInfo = taskInfos.firstOrNull { it.courseId.toInt() == teacherDialogueBean.id && it.classId == teacherDialogueBean.classId }
                        if (downTaskInfo != null) {
                            teacherDialogueBean.statePdf = downTaskInfo.stateInte
                        } else {
                            teacherDialogueBean.statePdf = 1
                        }
                    } else {
                        teacherDialogueBean.statePdf = 5
                    }
                } else {
                    teacherDialogueBean.pdf_file_path = ""
                    teacherDialogueBean.pdf_down_url = ""
                    teacherDialogueBean.statePdf = -1
                }
            }
        }
    }

    /**
     * Keeps bought courses whose playType is not 1, or that have courseStatus 3, and whose extra
     * either yields no video bean or one with a nonzero status. Chapter order and then course
     * order are preserved.
     */
    private fun filtVideo(lists: java.util.ArrayList<ChapterBean>): java.util.ArrayList<CourseBean> {
        val videoList = ArrayList<CourseBean>()
        if (CommonUtils2.checkList(lists)) {
            for (chapterBean in lists) {
                if (CommonUtils2.checkList(chapterBean.courseList)) {
                    for (bean in chapterBean.courseList) {
                        if (bean.courseIsBuy && (bean.playType != 1 || bean.courseStatus == 3)) {
                            val videoBean = AiClassHelper.getVideoBean(bean.extra)
                            if (null == videoBean || videoBean.status != 0) {
                                videoList.add(bean)
                            }
                        }
                    }
                }
            }
        }
        return videoList
    }

    /**
     * Uses the same purchase and play-type rule as filtVideo, then keeps only courses with a PDF
     * or with big-class data.
     */
    private fun filtPdf(lists: java.util.ArrayList<ChapterBean>): java.util.ArrayList<CourseBean> {
        val pdfList = ArrayList<CourseBean>()
        if (CommonUtils2.checkList(lists)) {
            for (chapterBean in lists) {
                if (CommonUtils2.checkList(chapterBean.courseList)) {
                    for (bean in chapterBean.courseList) {
                        if (bean.courseIsBuy && (bean.playType != 1 || bean.courseStatus == 3)) {
                            if (bean.hasPdf || bean.hasBigClassData == true) {
                                pdfList.add(bean)
                            }
                        }
                    }
                }
            }
        }
        return pdfList
    }

    /**
     * Copies status, file name and path from in-memory tasks with downType 40 (the type downMock
     * creates) onto the items. The class is taken from the first item, so every item is assumed to
     * share it. It returns how many items changed. Items with no matching task keep their current
     * state, and an empty task map returns 0 without touching anything.
     */
    private fun handleMockData(msData: java.util.ArrayList<TeacherDialogueBean>?): Int {
        var count = 0
        val downTasks: MutableCollection<DownTaskEntity?> = DownTaskManager.getDownTasks().values
        if (!downTasks.isEmpty() && CommonUtils2.checkList(msData)) {
            val id = msData!![0].classId
            val list = ArrayList<DownTaskEntity?>()
            for (entity in downTasks) {
                if (entity!!.downType == 40 && id.toString() == entity.classID) {
                    list.add(entity)
                }
            }
            for (bean in msData) {
                for (entity in list) {
                    // Each matching task with a different status counts once, so an item matched
                    // by two tasks can count twice.
                    if (bean.id.toLong() == entity!!.courseId) {
                        if (bean.downState != entity.status) {
                            bean.downState = entity.status
                            bean.fileName = entity.fileName
                            bean.filePath = entity.filePath
                            count++
                        }
                    }
                }
            }
        }
        return count
    }

    /**
     * The suffix check is case-sensitive, so "notes.PDF" is left out. Blank or null pptUrl values
     * are skipped before the check.
     */
    private fun filtMockPdf(msDatas: java.util.ArrayList<TeacherDialogueBean>): java.util.ArrayList<TeacherDialogueBean> {
        val list = ArrayList<TeacherDialogueBean>()
        for (bean in msDatas) {
            if (CommonUtils2.checkString(bean.pptUrl)) {
                if (bean.pptUrl.endsWith(".pdf")) {
                    list.add(bean)
                }
            }
        }
        return list
    }

    /**
     * Builds the storage choice dialog with the free space of each location. When no SD card path
     * exists, the SD card option is switched through setSDCardIsInvisible(false). Either choice
     * stores the location, posts a CachePathEvent with the free-space text, sets DOWN_CHECK_PATH
     * so the dialog is not shown again, and runs the listener before dismissing.
     */
    private fun showCachePathDialog(listener: OnViewClickListener2?) {
        val dialog = StorageLocationDialog.getInstance(true, false, Gravity.CENTER)
        val phonePath = FileUtils3.phonePath
        if (null != phonePath) {
            dialog.setPhoneSpace("(" + FileUtils3.getRoomFreeString(phonePath) + ")")
        } else {
            FileUtils3.isSDCardExsit(activity)
        }
        val sdCardPath = FileUtils3.sdCardPath
        if (null != sdCardPath) {
            dialog.setSDCardSpace("(" + FileUtils3.getRoomFreeString(sdCardPath) + ")")
        } else {
            dialog.setSDCardIsInvisible(false)
        }
        dialog.setStorageOnClick(object : StorageLocationDialog.StorageOnClickListener {
            override fun PhoneStorageOnClick() {
                ClassTipStateHelper.setStorageLocation("PHONE_STORAGE")
                EventBusHelper.post(CachePathEvent("手机存储：" + FileUtils3.getRoomFreeString(FileUtils3.phonePath)))
                DownloadPreferences.getInstance()
                    .putBooleanData(activity, "DOWN_CHECK_PATH", true)
                listener?.onClick(null)
                dialog.dismiss()
            }

            override fun SDCardStorageOnClick() {
                ClassTipStateHelper.setStorageLocation("SDCARD_STORAGE")
                EventBusHelper.post(CachePathEvent("SD卡存储：" + FileUtils3.getRoomFreeString(FileUtils3.sdCardPath)))
                DownloadPreferences.getInstance()
                    .putBooleanData(activity, "DOWN_CHECK_PATH", true)
                listener?.onClick(null)
                dialog.dismiss()
            }
        })
        dialog.show(childFragmentManager, null)
    }

    /**
     * The first video download with an SD card present goes through the storage dialog, and only
     * the no-dialog path checks the network first. Both end in getCourseExtraInfo, whose result
     * comes back through the presenter's third lambda to download.
     */
    private fun pre2Down(courseBean: CourseBean) {
        if (!DownloadPreferences.getInstance()
                .getBooleanData(activity, "DOWN_CHECK_PATH", false) && null != FileUtils3.sdCardPath
        ) {
            showCachePathDialog {
                if (courseBean.type == 2) {
                    ToastUtils.showCenterMessage("已更改，将在下次启动软件时生效")
                } else {
                    DownloadManager.getInstance().changeDownDir()
                }
                if (presenter != null) {
                    presenter!!.getCourseExtraInfo(
                        courseBean,
                        courseData!!.classStudentId,
                        courseData!!.classTypeId
                    )
                }
            }
        } else {
            if (!NetworkUtils.isConnected()) {
                ToastUtils.showCenterMessage("网络连接失败，请检查网络设置！")
                return
            }
            if (presenter != null) {
                presenter!!.getCourseExtraInfo(
                    courseBean,
                    courseData!!.classStudentId,
                    courseData!!.classTypeId
                )
            }
        }
    }

    /**
     * Maps the course type to a task type and a download key. Type 1 becomes 20 with the room id
     * and the given URL, or a URL built from room and video id when none was given. Type 2 becomes
     * 10 with videoId. Type 95 becomes 30 with courseVideoId. Any other positive type becomes 99
     * with lectureId as text. changeVideoDownStatus later matches tasks using these same keys.
     */
    private fun realDaown(courseBean: CourseBean, bean: CourseExtraInfoBean, downloadUrl: String) {
        if (courseBean.playType == 5) {
            ToastUtils.showCenterMessage("此类课程暂不支持下载")
            return
        }
        if (courseBean.type <= 0) {
            ToastUtils.showCenterMessage("数据错误！")
            return
        }
        var url: String? = ""
        var roomId = ""
        var type = 0
        if (courseBean.type == 1) {
            // A type 1 course with no usable videoId stops with a toast, before any task is added.
            if (TextUtils.isEmpty(CommonUtils2.subStrNull(bean.videoId))) {
                ToastUtils.showCenterMessage("回放生成中")
                return
            }
            type = 20
            roomId = bean.liveRoomId
            url = downloadUrl
            if (TextUtils.isEmpty(downloadUrl)) {
                url = "http://ccr.csslcloud.net/YOUR_CC_USER_ID/" + bean.liveRoomId + "/" + bean.videoId + ".ccr"
            }
        } else if (courseBean.type == 2) {
            type = 10
            roomId = bean.liveRoomId
            url = bean.videoId
        } else if (courseBean.type == 95) {
            type = 30
            url = courseBean.courseVideoId
        } else {
            type = 99
            url = courseBean.lectureId.toString() + ""
        }
        val classBean: ClassListBean?
        val courseWhoBuy: Int
        // Any nonzero auditClassId marks the download as audited (courseWhoBuy 2) and skips the
        // class lookup, so no chat room id is sent.
        if (courseData!!.auditClassId != 0) {
            classBean = null
            courseWhoBuy = 2
        } else {
            classBean = AiClassFrameHelper.findClassById(courseData!!.classId)
            courseWhoBuy = 1
        }
        // classNo is appended with no separator when present, so "Math" and "03" give "Math03".
        val classname = if (CommonUtils2.checkString(courseData!!.classNo)) {
            courseData!!.className + courseData!!.classNo
        } else {
            courseData!!.className
        }
        var chatRoomId: String? = null
        if (classBean != null && classBean.classChat == 1) {
            chatRoomId = classBean.classTypeId.toString() + ""
        }

        // The teacher-name slot receives the class cover URL for type 30 tasks. The course data
        // goes into the task as Gson JSON, and the tracking call runs only when addTask returns
        // 10.
        if (DownloadManager.getInstance().addTask(
                type, courseBean.courseId.toLong(),
                courseData!!.skuId, AiClassFrameHelper.getInstance().getSkuNameById(courseData!!.skuId.toLong()),
                courseBean.classId.toString() + "", classname, courseData!!.classImg, courseWhoBuy,
                bean.videoId,
                roomId, url, courseBean.chapterName, courseBean.chapterOrder,
                courseBean.courseName, courseBean.classOrder, courseBean.videoLength,
                courseBean.playerType.toString() + "",
                if (type == 30) courseData!!.classTypeCoverWebUrl else bean.teacherName, chatRoomId, Gson().toJson(bean), courseBean.chapterId.toLong()
            ) == 10
        ) {
            TongJiApi.trackClassCourseVideoDownloadAdd(
                UserInfoHelper.getUserId().toInt(),
                UserInfoHelper.getStudentId().toInt(),
                courseBean.classId,
                courseBean.courseId,
                courseBean.courseName,
                if (courseData!!.auditClassId != 0) 1 else 0
            )
        }
    }

    /**
     * Copies status, file name and path from the in-memory tasks onto each course, and returns the
     * number of courses whose state changed. With no tasks at all, every nonzero state is reset to
     * 0 and counted. Otherwise a course with no matching task is reset to 0 but not counted, so
     * that reset alone does not trigger a redraw in resetVideoData.
     */
    private fun changeVideoDownStatus(courses: java.util.ArrayList<CourseBean>?): Int {
        var change = 0
        val downTasks: MutableCollection<DownTaskEntity?> = DownTaskManager.getDownTasks().values
        if (downTasks.isEmpty()) {
            courses?.forEach {
                if (it.down_state != 0) {
                    it.down_state = 0
                    change++
                }
            }
            return change
        }
        if (!CommonUtils2.checkList(courses)) {
            return change
        }
        for (bean in courses!!) {
            var isChange = false
            for (entity in downTasks) {
                // Types 1 and 2 match on course id and class id. Type 95 matches courseVideoId
                // against the task URL. Other types match lectureId as text against the task URL.
                // The first match ends the task loop whether or not the state differed.
                if (1 == bean.type || 2 == bean.type) {
                    if (entity!!.courseId.toInt() != bean.courseId || entity.classID != bean.classId.toString() + "") {
                        continue
                    }
                    if (bean.down_state != entity.status) {
                        isChange = true
                        bean.down_state = entity.status
                        bean.fileName = entity.fileName
                        bean.filePath = entity.filePath
                        change++
                        break
                    } else {
                        isChange = true
                        break
                    }
                } else if (95 == bean.type) {
                    if (CommonUtils2.isStringSame(bean.courseVideoId, entity!!.downUrl)) {
                        if (bean.down_state != entity.status) {
                            isChange = true
                            bean.down_state = entity.status
                            bean.fileName = entity.fileName
                            bean.filePath = entity.filePath
                            change++
                            break
                        } else {
                            isChange = true
                            break
                        }
                    }
                } else {
                    if (CommonUtils2.isStringSame(
                            bean.lectureId.toString() + "",
                            entity!!.downUrl
                        )
                    ) {
                        if (bean.down_state != entity.status) {
                            isChange = true
                            bean.down_state = entity.status
                            bean.fileName = entity.fileName
                            bean.filePath = entity.filePath
                            change++
                            break
                        } else {
                            isChange = true
                            break
                        }
                    }
                }
            }
            if (!isChange) {
                bean.down_state = 0
            }
        }
        return change
    }

    /**
     * Builds a downType 40 task, the type handleMockData filters on, with the item's type as text
     * in column1. Type 1 needs a videoId and builds its URL from the room id and video id. Type 2
     * uses videoId directly as the URL, with genseeId as the room. Any other type stops with an
     * error toast.
     */
    private fun downMock(bean: TeacherDialogueBean) {
        val entity = DownTaskEntity()
        entity.column1 = bean.type.toString()
        if (1 == bean.type) {
            entity.downType = 40
            entity.roomId = bean.ccRoomId
            if (TextUtils.isEmpty(CommonUtils2.subStrNull(bean.videoId))) {
                ToastUtils.showCenterMessage("回放生成中")
                return
            }
            entity.downUrl =
                "http://ccr.csslcloud.net/YOUR_CC_USER_ID/" + bean.ccRoomId + "/" + bean.videoId + ".ccr"
        } else if (2 == bean.type) {
            entity.downType = 40
            entity.downUrl = bean.videoId
            entity.roomId = bean.genseeId
        } else {
            ToastUtils.showCenterMessage("数据错误！")
            return
        }
        entity.classID = bean.classId.toString()
        entity.className = bean.className
        // chapterName is filled with the class name as well, and the whole item is stored as JSON
        // in customJson.
        entity.chapterName = bean.className
        entity.courseName = bean.name
        entity.courseId = bean.id.toLong()
        entity.customJson = Gson().toJson(bean)
        entity.courseOrder = bean.orderNum
        DownloadManager.getInstance().addTask(entity)
    }

    /**
     * Nothing is refreshed before the first ChaptersCacheEvent has created the adapter. The
     * courseware tab re-reads the database and redraws the open dialog, because files may have
     * finished while the screen was away. The video tab re-merges the in-memory tasks.
     */
    override fun onResume() {
        super.onResume()
        if (adapter == null) {
            return
        }
        if (index == 1) {
            if (downType == 1) {
                val courseList = adapter!!.courseList
                if (courseList != null) {
                    val pdfList =
                        changePdfDownStatus(courseList, courseData!!)
                    if (recyclerView != null) {
                        recyclerView!!.post {
                            adapter!!.notifyDataSetChanged()
                            if (coursewareDownloadDialog != null && coursewareDownloadDialog!!.isAdded) {
                                if (CommonUtils2.checkList(pdfList)) {
                                    for (bean in pdfList) {
                                        if (coursewareDownloadDialog!!.courseBean.courseId == bean.courseId) {
                                            coursewareDownloadDialog!!.resetData(bean)
                                            break
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            } else {
                val msList = adapter!!.msList
                if (msList != null) {
                    handleMockPdf(msList, courseData!!)
                    if (recyclerView != null) {
                        recyclerView!!.post { adapter!!.notifyDataSetChanged() }
                    }
                }
            }
        } else {
            resetVideoData()
        }
    }

    /**
     * Redraws only when the merge reports at least one change, and posts the redraw to the
     * RecyclerView's UI queue. For downType 1, resets to 0 for courses without a task are not
     * counted, so they appear only on the next redraw.
     */
    private fun resetVideoData() {
        var isChange = 0
        when (downType) {
            1 -> isChange = changeVideoDownStatus(adapter?.courseList)
            2 -> isChange = handleMockData(adapter?.msList)
        }
        if (isChange > 0) {
            if (recyclerView != null) {
                recyclerView!!.post { adapter?.notifyDataSetChanged() }
            }
        }
    }

    /**
     * A null extra-info result ends in a failure toast. An INTERVIEW_CLASS course
     * (case-insensitive) that is not type 2 needs a videoId and then has the presenter resolve its
     * URL, which arrives at realDaown through the fourth lambda. All other courses call realDaown
     * with an empty URL, which makes type 1 build its own.
     */
    private fun download(courseBean: CourseBean, bean: CourseExtraInfoBean?) {
        if (bean == null) {
            ToastUtils.showCenterMessage("添加下载失败")
            return
        }
        if ("INTERVIEW_CLASS".equals(bean.classType, ignoreCase = true)
            && bean.type != 2
        ) {
            if (TextUtils.isEmpty(CommonUtils2.subStrNull(bean.videoId))) {
                ToastUtils.showCenterMessage("回放生成中")
                return
            }
            presenter?.getMNCCDownUrl(courseBean, bean)
            return
        }
        realDaown(courseBean, bean, "")
    }

    /**
     * The dialog is created once and reused for every later show.
     */
    fun showShareLoading() {
        if (progressDialog == null) {
            progressDialog = ProgressDialog()
            progressDialog!!.setBack(true)
            progressDialog!!.setTitleTv("请稍后...")
        }
        progressDialog!!.show(childFragmentManager, null)
    }

    fun hideShareLoading() {
        if (progressDialog != null) {
            progressDialog!!.dismiss()
        }
    }

    /**
     * Releases the presenter when the fragment detaches from its activity.
     */
    override fun onDetach() {
        super.onDetach()
        presenter?.destory()
    }
}
