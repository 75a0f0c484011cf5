/*
 * Shows the lectures downloaded for one course, grouped by chapter, and lets the user select and
 * delete them in an edit mode. initDataBeforeView reads the course id, name and type from the
 * launching intent and asks DownManagerViewModel for the chapters. The observed downloadedChapters
 * data then fills the adapter that initDataAfterView creates. Check flags live on the chapter and
 * lecture objects in the adapter's mGroupList, while editMode, allSelected and checkedCount mirror
 * them here and drive the labels of the select-all and delete buttons. Deleting removes the
 * checked lectures' files through VideoDownUtils and rebuilds the list from what remains; if
 * nothing remains, the screen closes when edit mode ends. Tapping a lecture, or playing one from
 * the download popup, opens the player through VideoTransferHelper with the same course id and
 * type.
 */
package com.evdanix.duiavideomodule.down

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import com.evdanix.duiavideomiddle.bean.DownChapters
import com.evdanix.duiavideomiddle.bean.Lecture
import com.evdanix.duiavideomiddle.dao.VideoListDao
import com.evdanix.duiavideomiddle.utils.VideoDownUtils
import com.evdanix.duiavideomiddle.view.HeaderPinnedExpandableListView
import com.evdanix.duiavideomodule.R
import com.evdanix.duiavideomodule.viewmodel.DownManagerViewModel
import com.evdanix.duiavideomodule.viewmodel.VideoDownloadViewModel
import com.evdanix.tool_core.base.DActivity
import com.evdanix.videotransfer.VideoTransferHelper
import com.evdanix.videotransfer.entity.VideoCustomController
import unnamed.DownloadedChapterAdapter
import unnamed.ToastUtils
import unnamed.VideoDownPopWindow
import unnamed.clicks

/**
 * 已下载
 */
class VideoDownloadedActivity : DActivity() {

    private lateinit var rootLayout: ConstraintLayout
    private lateinit var backLayout: FrameLayout
    private lateinit var titleView: TextView
    private lateinit var editView: TextView
    private lateinit var moreLayout: ConstraintLayout
    private var listView: HeaderPinnedExpandableListView? = null
    private lateinit var editLineImage: ImageView
    private lateinit var selectAllView: TextView
    private lateinit var deleteView: TextView
    private lateinit var maskImage: ImageView

    /**
     * Download popup opened from the "more" button; it is built at most once, in
     * initDataBeforeView.
     */
    var downpopupWindow: VideoDownPopWindow? = null

    private var downloadedAdapter: DownloadedChapterAdapter? = null
    private var courseId: Long = 0
    private var courseName: String? = null
    private var courseType: Int = 0

    /**
     * editMode decides which controls editWidget shows; finishWhenEmpty is set only by a delete
     * that leaves no chapters.
     */
    private var editMode = false
    private var allSelected = false
    private var finishWhenEmpty = false

    /**
     * Number of checked lectures, kept equal to the adapter's checkCount and shown in the delete
     * label.
     */
    private var checkedCount: Int = 0

    private val mVideoDownloadViewModel: VideoDownloadViewModel by viewModels()

    private val viewModel: DownManagerViewModel by lazy {
        ViewModelProvider(this)[DownManagerViewModel::class.java]
    }

    /**
     * Applies the current editMode. Entering edit mode only reveals the controls. Leaving it
     * clears every chapter and lecture check flag, zeroes both counters, resets the labels and may
     * finish the screen. Either way, the adapter is told the mode at the end.
     */
    private fun editWidget() {
        if (editMode) {
            showEditWidget()
        } else {
            allSelected = false
            hideEditWidget()
            downloadedAdapter?.mGroupList?.forEach { chapters ->
                chapters.isCheck = false
                chapters.lectures.forEach {
                    it.isCheck = false
                }
            }
            checkedCount = 0
            downloadedAdapter?.checkCount = 0
            deleteView.text = "删除"
            selectAllView.text = "全选"
            downloadedAdapter?.notifyDataSetChanged()
            // This is true only after a delete removed every lecture, so leaving edit mode then
            // closes the empty screen.
            if (finishWhenEmpty) {
                finish()
            }
        }
        downloadedAdapter?.isEdit(editMode)

    }

    private fun hideEditWidget() {
        editLineImage.visibility = View.GONE
        selectAllView.visibility = View.GONE
        deleteView.visibility = View.GONE
        editView.text = "编辑"
        maskImage.visibility = View.GONE
    }

    private fun showEditWidget() {
        editLineImage.visibility = View.VISIBLE
        selectAllView.visibility = View.VISIBLE
        deleteView.visibility = View.VISIBLE
        editView.text = "完成"
        maskImage.visibility = View.VISIBLE
    }

    override fun findView(p0: View?, p1: Bundle?) {
        rootLayout = findViewById(R.id.video_cl_mdd)
        backLayout = findViewById(R.id.video_fl_md_back)
        titleView = findViewById(R.id.video_tv_md_title)
        editView = findViewById(R.id.video_tv_md_edit)
        moreLayout = findViewById(R.id.video_ll_md_more)
        listView = findViewById(R.id.video_elv_md_list)
        editLineImage = findViewById(R.id.video_iv_md_editline)
        selectAllView = findViewById(R.id.video_tv_md_all)
        deleteView = findViewById(R.id.video_tv_md_del)
        maskImage = findViewById(R.id.video_iv_mc_zhezhao)
    }

    override fun getCreateViewLayoutId(): Int = R.layout.video_activity_downloaded

    override fun initDataAfterView() {
        titleView.text = courseName

        // listView must already be bound by findView, or the non-null assertion throws.
        downloadedAdapter = DownloadedChapterAdapter(listView!!)
        listView?.setIsNeedGroupListener(false)
        listView?.setAdapter(downloadedAdapter)
    }

    override fun initDataBeforeView() {
        courseId = intent.getLongExtra("courseId", 0)
        courseName = intent.getStringExtra("courseName")
        courseType = intent.getIntExtra("courseType", 0)

        VideoListDao.getInstence(
            applicationContext
        ).getData(
            VideoCustomController(
                courseId,
                courseType,
                0
            )
        )

        // The null check keeps a single popup instance even if this method runs again.
        if (downpopupWindow == null) {
            downpopupWindow = VideoDownPopWindow(
                this,
                courseId.toInt(),
                courseType,
                0,
                true,
                mVideoDownloadViewModel,
                0,
                null
            )
        }

        // Each emission replaces the adapter data and expands every group, so lectures show
        // without tapping chapter headers. Because the call is made through a nullable reference,
        // an emission arriving while the adapter is still null is dropped.
        viewModel.downloadedChapters.observe(this) {
            downloadedAdapter?.setUpdateData(it)
            listView?.expandAllGroups(downloadedAdapter)
        }

        // Starts the load; the result reaches the adapter only through the observer above.
        viewModel.getDownloadedChapters(courseId)
    }

    override fun initListener() {
        backLayout.clicks(this)
        editView.clicks(this)
        moreLayout.clicks(this)
        selectAllView.clicks(this)
        deleteView.clicks(this)

        // Registration goes through a nullable reference, so it only takes effect if the adapter
        // already exists when listeners are set up.
        downloadedAdapter?.setOnItemCheckListener(object : DownloadedChapterAdapter.OnItemCheckListener {
            override fun onItemCheck(count: Int, isEdit: Boolean) {
                // allSelected turns true when the count reaches the number of lectures across
                // all groups in mGroupList.
                allSelected = count >= downloadedAdapter?.mGroupList!!.sumOf { it.lectures.size }
                selectAllView.text = if (allSelected) "取消" else "全选"
                checkedCount = count
                // For example, a count of 3 gives 删除(3), and a count of 0 falls back to plain 删除.
                deleteView.text = if (count > 0) "删除($count)" else "删除"
            }

            // Only lectureId is used; the player is opened for this course and type regardless of
            // the positions or cachePath.
            override fun onItemClick(groupPosition: Int, childPosition: Int, lectureId: Long, cachePath: String) {
                VideoTransferHelper.getInstance().gotoVideoPlay(
                    VideoCustomController(
                        courseId,
                        lectureId,
                        courseType,
                        0
                    )
                )
            }

        })

        downpopupWindow?.setPopupWindowListener(object : VideoDownPopWindow.PopupWindowListener{
            override fun onClickDownLoad(position: Int) {

            }

            override fun onClickShowDownLoad() {

            }

            // The popup is dismissed before navigating, so it is not left open over this screen.
            override fun onClickPlayVideo(chapterId: Long, lectureId: Long) {
                downpopupWindow?.dismiss()
                VideoTransferHelper.getInstance().gotoVideoPlay(
                    VideoCustomController(
                        courseId,
                        lectureId,
                        courseType,
                        0
                    )
                )
            }

        })
    }

    override fun initView(p0: View?, p1: Bundle?) {

    }

    override fun onBackPressed() {
        super.onBackPressed()
        // editWidget resets selection state before the screen closes.
        editWidget()
        finish()
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.video_tv_md_edit -> {
                editMode = !editMode
                editWidget()
            }
            R.id.video_fl_md_back -> {
                editWidget()
                finish()
            }
            R.id.video_ll_md_more -> {
                // The popup is blocked while editing, so selection and downloading never overlap.
                if (!editMode) {
                    downpopupWindow?.show(rootLayout)
                }
            }
            // Toggles select-all over every lecture. With chapters of 3 and 2 lectures, selecting
            // gives checkedCount 0+3+2 = 5 and the label 删除(5). When deselecting, the loop's
            // running total is discarded and the counters are set to 0 below.
            R.id.video_tv_md_all -> {
                allSelected = !allSelected
                selectAllView.text = if (allSelected) "取消" else "全选"

                checkedCount = 0
                downloadedAdapter?.mGroupList?.forEach { chapters ->
                    chapters.isCheck = allSelected
                    chapters.lectures.forEach { lecture ->
                        lecture.isCheck = allSelected
                    }
                    checkedCount = if (allSelected) {
                        checkedCount + chapters.lectures.size
                    } else {
                        checkedCount - chapters.lectures.size
                    }
                }
                downloadedAdapter?.notifyDataSetChanged()
                // The pinned header is drawn separately from the rows, so it needs its own refresh
                // to show the new chapter check state.
                listView?.updateHeaderView()

                if (allSelected) {
                    downloadedAdapter?.checkCount = checkedCount
                    deleteView.text = "删除($checkedCount)"
                } else {
                    checkedCount = 0
                    downloadedAdapter?.checkCount = 0
                    deleteView.text = "删除"
                }
            }
            R.id.video_tv_md_del -> {

                // This guard stops a delete from running when nothing is checked.
                if (checkedCount <= 0) {
                    ToastUtils.showShort("请选择需要编辑的视频")
                    return
                }

                deleteView.text = "删除"

                // This collects fresh chapter copies holding only the lectures that survive the
                // delete.
                val chapterList = arrayListOf<DownChapters>()
                chapterList.clear()

                // keep only the unchecked lectures; checked ones are deleted from disk
                downloadedAdapter?.mGroupList?.forEach {
                    val chapter = DownChapters()
                    chapter.isCheck = it.isCheck
                    chapter.chapterId = it.chapterId
                    chapter.chapterOrder = it.chapterOrder
                    chapter.coureseId = it.coureseId
                    chapter.chapterName = it.chapterName

                    val lectureList = arrayListOf<Lecture>()
                    it.lectures.forEach { lecture ->
                        if (lecture.isCheck) {
                            // Files are removed by course id and lecture id; the lecture is simply
                            // not carried into the new list.
                            VideoDownUtils.deleteNormalVideoByLectureId(lecture.courseId.toLong(), lecture.id)
                        } else {
                            lectureList.add(lecture)
                        }
                    }
                    chapter.lectures = lectureList
                    // A chapter whose lectures were all checked is dropped. For example, a chapter
                    // with A checked and B unchecked keeps only B, while one with only A checked
                    // disappears.
                    if (lectureList.size > 0) {
                        chapterList.add(chapter)
                    }
                }

                finishWhenEmpty = chapterList.size <= 0

                // The delete button is visible only in edit mode, so this toggle always leaves
                // edit mode. editWidget then clears the flags on the old list, and may finish the
                // screen, before the new data is set.
                editMode = !editMode
                editWidget()
                // The surviving lectures were never checked, so the new list starts with no
                // selection.
                downloadedAdapter?.setUpdateData(chapterList)
            }
        }
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // When the screen resumes with the popup still open, its download list is reloaded for
        // this course.
        if (downpopupWindow?.isShowing == true) {
            downpopupWindow?.setUpdateDownLoadList(courseId.toInt())
        }
    }
}
