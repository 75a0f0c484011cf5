/*
 * Runs a screen for managing cached videos: a list of downloaded courses plus one summary row for
 * the video currently being downloaded. The view model's downCourses and downloading LiveData fill
 * the list and the summary row, and onResume asks for fresh values while edit mode is off. A
 * DownloadManager callback redraws the summary row on download events; it is registered under a
 * key built from the class's simple name and removed with the same key in onDestroy. Edit mode
 * shows select-all and delete controls. allSelected, checkCount and each course's isCheck flag are
 * kept in step by the adapter's check listener, the select-all click and editWidget, and deleting
 * removes each checked course through VideoDownUtils.
 */
package com.evdanix.duiavideomodule.down

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.evdanix.duiavideomiddle.base.getAppContext
import com.evdanix.duiavideomiddle.bean.DownCourse
import com.evdanix.duiavideomiddle.utils.VideoDownUtils
import com.evdanix.duiavideomiddle.view.CircleProgressBar
import com.evdanix.duiavideomodule.R
import com.evdanix.duiavideomodule.adapter.VideoCacheManagerAdapter
import com.evdanix.duiavideomodule.viewmodel.DownManagerViewModel
import com.evdanix.textdown.DownTaskEntity
import com.evdanix.tool_core.base.DActivity
import unnamed.CommonUtils
import unnamed.VideoCacheUtils
import unnamed.DownloadManager
import unnamed.PicUrlHelper
import unnamed.ToastUtils
import unnamed.ViewClickUtils

class VideoCachManagerActivity : DActivity() {

    /**
     * Lazy, so the activity-scoped ViewModel is first fetched when an observer, onResume or
     * editWidget touches it.
     */
    private val viewModel: DownManagerViewModel by lazy {
        ViewModelProvider(this)[DownManagerViewModel::class.java]
    }
    lateinit var video_fl_mc_back: FrameLayout
    lateinit var video_tv_mc_edit: TextView
    lateinit var video_cl_mc_downloading: ConstraintLayout
    lateinit var video_iv_mc_courseimg: ImageView
    lateinit var video_tv_mc_downloadingnum: TextView
    lateinit var video_tv_mc_lecturename: TextView
    lateinit var video_tv_mc_size: TextView
    lateinit var video_pb_mc_progressbar: CircleProgressBar
    lateinit var video_rv_mc_cachelist: RecyclerView
    lateinit var video_tv_mc_space: TextView
    lateinit var video_iv_mc_editline: ImageView
    lateinit var video_tv_mc_all: TextView
    lateinit var video_tv_mc_del: TextView
    lateinit var video_tv_mc_nodata: TextView
    lateinit var video_iv_mc_zhezhao: ImageView
    /**
     * Nullable because onDestroy sets it to null; the observers and the completed-download branch
     * clear and refill this one list rather than replacing it.
     */
    var downloadedCourse: MutableList<DownCourse>? = mutableListOf()
    private var cacheAdapter: VideoCacheManagerAdapter? = null
    /**
     * Latest value from the downloading LiveData, or the next task fetched when one completes; its
     * status picks how setDownloadingViewData fills the summary row.
     */
    private var downloadingEntity: DownTaskEntity? = null
    /**
     * True when every row is checked; decides whether the select-all label reads 取消 or 全选.
     */
    private var allSelected = false
    /**
     * Number of checked rows; delete does nothing but show a toast while it is zero.
     */
    private var checkCount = 0
    private var editMode = false
    private var courseType = 0
    /**
     * Set by delete when no course is left, then read by editWidget to decide whether to show the
     * empty state.
     */
    private var noDataShown = false

    override fun getCreateViewLayoutId() = R.layout.video_activity_cachemanager

    override fun findView(contentView: View?, savedInstanceState: Bundle?) {
        video_fl_mc_back = findViewById(R.id.video_fl_mc_back)
        video_tv_mc_edit = findViewById(R.id.video_tv_mc_edit)
        video_cl_mc_downloading = findViewById(R.id.video_cl_mc_downloading)
        video_iv_mc_courseimg = findViewById(R.id.video_iv_mc_courseimg)
        video_tv_mc_downloadingnum = findViewById(R.id.video_tv_mc_downloadingnum)
        video_pb_mc_progressbar = findViewById(R.id.video_pb_mc_progressbar)
        video_tv_mc_lecturename = findViewById(R.id.video_tv_mc_lecturename)
        video_tv_mc_size = findViewById(R.id.video_tv_mc_size)
        video_rv_mc_cachelist = findViewById(R.id.video_rv_mc_cachelist)
        video_tv_mc_space = findViewById(R.id.video_tv_mc_space)
        video_iv_mc_editline = findViewById(R.id.video_iv_mc_editline)
        video_tv_mc_all = findViewById(R.id.video_tv_mc_all)
        video_tv_mc_del = findViewById(R.id.video_tv_mc_del)
        video_tv_mc_nodata = findViewById(R.id.video_tv_mc_nodata)
        video_iv_mc_zhezhao = findViewById(R.id.video_iv_mc_zhezhao)

    }

    override fun initDataAfterView() {
        // Starts in the empty state; the LiveData observers hide it once there are courses or an
        // active download.
        showNoDataWidget()
        // The key must be built the same way as in onDestroy, or removeCallback would leave this
        // callback registered.
        DownloadManager.getInstance().addCallback(
            VideoCachManagerActivity::class.java.simpleName.hashCode().toString()
        ) {
            setDownloadingViewData()
            // When no normal video is still downloading, the summary row goes away; the empty
            // state appears only if the downloaded list is empty as well.
            if (VideoDownUtils.getCurrentDownNormalVideoNum() <= 0) {
                hideDownloadingWidget()
                if (downloadedCourse.isNullOrEmpty()) showNoDataWidget()
            }
        }
    }

    override fun initDataBeforeView() {
        // Defaults to 0 when the extra is absent and is passed on unchanged to
        // VideoDownloadedActivity.
        courseType = intent.getIntExtra("courseType", 0)
        viewModel.downCourses.observe(this, Observer {
            downloadedCourse?.clear()
            downloadedCourse?.addAll(it)
            cacheAdapter?.replaceData(downloadedCourse!!)
            if (!downloadedCourse.isNullOrEmpty()) {
                hideNoDataWidget()
                with(video_tv_mc_edit) {
                    isEnabled = true
                    setTextColor(resources.getColor(R.color.video_mc_edit_enable_txt))
                }
            } else if (VideoDownUtils.getCurrentDownNormalVideoNum() <= 0) {
                showNoDataWidget()
            }
        })

        viewModel.downloading.observe(this, Observer {
            downloadingEntity = it
            Log.e("Videotask", "downTmp:${downloadingEntity}  ")
            // Both conditions are needed: an entity can still be delivered while the normal-video
            // download count is already zero.
            if (downloadingEntity != null && VideoDownUtils.getCurrentDownNormalVideoNum() > 0) {
                hideNoDataWidget()
                showDownloadingWidget()
                setDownloadingViewData()
            } else {
                if (downloadedCourse.isNullOrEmpty()) {
                    showNoDataWidget()
                } else {
                    hideDownloadingWidget()
                }
            }
        })
    }

    override fun initListener() {
        ViewClickUtils.clicks(video_fl_mc_back, this)
        ViewClickUtils.clicks(video_tv_mc_edit, this)
        ViewClickUtils.clicks(video_cl_mc_downloading, this)
        ViewClickUtils.clicks(video_tv_mc_all, this)
        ViewClickUtils.clicks(video_tv_mc_del, this)
        // Uses the adapter made in initView; if cacheAdapter were still null here, no check or
        // item listener would be attached.
        cacheAdapter?.setOnItemCheckListener(object : VideoCacheManagerAdapter.VideoCacheItemListener {
            override fun onItemCheckClick(count: Int) {
                // Example: 3 checked out of 3 rows gives true, so the label flips to 取消; 2 out of
                // 3 gives false and the label reads 全选.
                allSelected = count >= cacheAdapter?.data!!.size
                checkCount = count
                video_tv_mc_del.text = if (count > 0) "删除($count)" else "删除"
                if (allSelected) video_tv_mc_all.text = "取消" else video_tv_mc_all.text =
                    "全选"
            }

            override fun onItemClick(courseId: Long, courseName: String) {
                val intent = Intent(
                    this@VideoCachManagerActivity.applicationContext,
                    VideoDownloadedActivity::class.java
                )
                // NEW_TASK is set because the activity is started from the application context,
                // not from this activity.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                intent.putExtra("courseId", courseId)
                intent.putExtra("courseName", courseName)
                intent.putExtra("courseType", courseType)
                getAppContext().startActivity(intent)
            }
        })
    }

    override fun initView(contentView: View?, savedInstanceState: Bundle?) {
        cacheAdapter = VideoCacheManagerAdapter()
        val layoutManager = LinearLayoutManager(applicationContext)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        video_rv_mc_cachelist.layoutManager = layoutManager
        video_rv_mc_cachelist.adapter = cacheAdapter
    }

    override fun onBackPressed() {
        super.onBackPressed()
        editWidget()
        finish()
    }


    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.video_fl_mc_back -> {
                editWidget()
                finish()
            }
            R.id.video_tv_mc_edit -> {
                // Only flips the flag; editWidget then shows the controls or clears all selection
                // state.
                editMode = !editMode
                editWidget()
            }
            R.id.video_cl_mc_downloading -> {
                // Tapping the summary row opens the downloading screen only outside edit mode.
                if (!editMode) startActivity(Intent(this, VideoDownloadingActivity::class.java))
            }
            R.id.video_tv_mc_all -> {
                // Select-all flips the flag, copies it onto every course, then sets checkCount to
                // the row count or 0. setCheckCount passes that count to the adapter so both sides
                // agree.
                allSelected = !allSelected
                cacheAdapter?.data?.forEach { downCourse -> downCourse.isCheck = allSelected }
                cacheAdapter?.notifyDataSetChanged()
                if (allSelected) {
                    checkCount = cacheAdapter?.data!!.size
                    video_tv_mc_del.text = "删除($checkCount)"
                } else {
                    checkCount = 0
                    video_tv_mc_del.text = "删除"
                }
                cacheAdapter?.setCheckCount(checkCount)
                if (allSelected) video_tv_mc_all.text = "取消" else video_tv_mc_all.text =
                    "全选"
            }
            R.id.video_tv_mc_del -> {
                // With nothing checked, a toast is shown and the list is left unchanged.
                if (checkCount <= 0) {
                    ToastUtils.showShort("请选择需要编辑的视频")
                    return
                }
                // A copy of the adapter data, so checked courses can be removed while the
                // adapter's own list is being iterated.
                val list: MutableList<DownCourse> = mutableListOf()
                list.clear()
                list.addAll(cacheAdapter?.data!!)
                cacheAdapter?.data?.forEach { downCourse ->
                    if (downCourse.isCheck) {
                        VideoDownUtils.deleteDownloadedVideo(downCourse.courseId)
                        list.remove(downCourse)
                    }
                }
                // Example: deleting all 4 of 4 courses leaves size 0, so editWidget will show the
                // empty state if no download is active.
                noDataShown = list.size <= 0
                video_tv_mc_del.text = "删除"
                cacheAdapter?.replaceData(list)
                // Delete is only visible in edit mode, so flipping here leaves edit mode, and
                // editWidget resets the selection.
                editMode = !editMode
                editWidget()
            }
            else -> {
            }
        }
    }

    /**
     * In edit mode it only shows the controls. Leaving edit mode unchecks every course, zeroes the
     * counts in both activity and adapter, and restores the labels. setEdit is always called last,
     * so the adapter learns the mode in both cases.
     */
    private fun editWidget() {
        Log.e("VideoTask", "editWidget${editMode}")
        if (editMode) showEditWidget() else {
            hideEditWidget()
            allSelected = false
            cacheAdapter?.data?.forEach { downCourse -> downCourse.isCheck = false }

            checkCount = 0
            cacheAdapter?.setCheckCount(0)

            video_tv_mc_del.text = "删除"
            video_tv_mc_all.text = "全选"
            cacheAdapter?.notifyDataSetChanged()
            // The empty state returns only after a delete emptied the list and the view model
            // reports no downloading video.
            if (noDataShown && viewModel.getDownloadingVideoData() == null) showNoDataWidget()
        }
        cacheAdapter?.setEdit(editMode)
    }

    private fun hideDownloadingWidget() {
        video_cl_mc_downloading.visibility = View.GONE
    }


    private fun showDownloadingWidget() {
        video_cl_mc_downloading.visibility = View.VISIBLE
        // Hides video_iv_mc_zhezhao, which showEditWidget makes visible.
        video_iv_mc_zhezhao.visibility = View.GONE
    }


    private fun hideEditWidget() {
        video_tv_mc_edit.text = "编辑"
        video_tv_mc_all.visibility = View.GONE
        video_tv_mc_del.visibility = View.GONE
        video_iv_mc_editline.visibility = View.GONE
        // Reverses showEditWidget, which sets video_tv_mc_space to INVISIBLE.
        video_tv_mc_space.visibility = View.VISIBLE
        video_iv_mc_zhezhao.visibility = View.GONE
    }

    private fun showEditWidget() {
        video_tv_mc_edit.text = "完成"
        video_tv_mc_all.visibility = View.VISIBLE
        video_tv_mc_del.visibility = View.VISIBLE
        video_iv_mc_editline.visibility = View.VISIBLE
        // INVISIBLE rather than GONE, so the space label keeps its place in the layout while the
        // edit controls are shown.
        video_tv_mc_space.visibility = View.INVISIBLE
        video_iv_mc_zhezhao.visibility = View.VISIBLE
    }

    private fun hideNoDataWidget() {
        video_tv_mc_nodata.visibility = View.GONE
        video_tv_mc_space.visibility = View.VISIBLE
    }

    private fun showNoDataWidget() {
        // The empty state also disables the edit button and hides the summary row, so edit mode
        // cannot be entered with no data.
        video_tv_mc_nodata.visibility = View.VISIBLE
        video_tv_mc_space.visibility = View.GONE
        with(video_tv_mc_edit) {
            isEnabled = false
            setTextColor(resources.getColor(R.color.video_mc_edit_noenable_txt))
        }
        hideDownloadingWidget()
    }


    /**
     * Fills the summary row from downloadingEntity: cover image, course name, active-download
     * count, then status-specific text and progress.
     */
    private fun setDownloadingViewData() {
        if (downloadingEntity == null) {
            hideDownloadingWidget()
            return
        }
        // When changeVideoDownState returns false, the row keeps its previous contents.
        if (!viewModel.changeVideoDownState(downloadingEntity!!)) return
        val defResource = R.drawable.video_down_mc_default
        //先加载封面
        Glide.with(applicationContext)
            .load(PicUrlHelper.getPicUrl(downloadingEntity?.classImg))
            .placeholder(defResource)
            .error(defResource)
            .apply(RequestOptions.bitmapTransform(RoundedCorners(CommonUtils.dip2px(8f))))
            .into(video_iv_mc_courseimg)
        video_tv_mc_lecturename.text = downloadingEntity?.skuName

        // The count is capped for display: 150 shows as "99+", 42 shows as "42".
        val downloadingCoout = VideoDownUtils.getCurrentDownNormalVideoNum()
        video_tv_mc_downloadingnum.text =
            if (downloadingCoout > 99) "99+" else "${VideoDownUtils.getCurrentDownNormalVideoNum()}"

        when (downloadingEntity?.status) {
            // 等待缓存
            100 -> {
                video_tv_mc_size.text = "待缓存"
                Glide.with(applicationContext)
                    .load(PicUrlHelper.getPicUrl(downloadingEntity?.classImg))
                    .placeholder(defResource)
                    .error(defResource)
                    .apply(RequestOptions.bitmapTransform(RoundedCorners(CommonUtils.dip2px(8f))))
                    .into(video_iv_mc_courseimg)
                video_tv_mc_lecturename.text = downloadingEntity?.skuName

            }
            // 缓存中
            200 -> {
                video_tv_mc_size.setTextColor(resources.getColor(R.color.style_color))
                video_tv_mc_size.text =
                    ("${VideoCacheUtils.formatSizeNum(downloadingEntity!!.start)}/" +
                            VideoCacheUtils.formatSizeNum(downloadingEntity!!.end))
                video_pb_mc_progressbar.setRadius(CommonUtils.dip2px(14f))
                video_pb_mc_progressbar.defaultColor = resources.getColor(R.color.video_mc_prgress_default)
                video_pb_mc_progressbar.setProgressColor(resources.getColor(R.color.style_color))
                // Progress is a percentage of start over end. For example, start 25 and end 100
                // give 25*100/100 = 25; start 0 gives 0.
                if (downloadingEntity!!.start > 0)
                    video_pb_mc_progressbar.progress =
                        (downloadingEntity!!.start * 100 / downloadingEntity!!.end).toInt()
                else
                    video_pb_mc_progressbar.progress = 0
            }
            // 已暂停
            300 -> {
                video_tv_mc_size.setTextColor(resources.getColor(R.color.style_color))
                video_tv_mc_size.text = "已暂停"
                // A paused task keeps the last percentage reached, using the same formula as the
                // downloading branch.
                if (downloadingEntity!!.start > 0)
                    video_pb_mc_progressbar.progress =
                        (downloadingEntity!!.start * 100 / downloadingEntity!!.end).toInt()
                else
                    video_pb_mc_progressbar.progress = 0
            }
            // 缓存失败
            500 -> {
                video_tv_mc_size.setTextColor(resources.getColor(R.color.video_mc_fail_txt))
                video_tv_mc_size.text = "缓存失败"
                // A failed task shows an empty progress ring.
                video_pb_mc_progressbar.progress = 0
            }
            // 缓存完成
            400 -> {
                // On completion, either the row is hidden because nothing remains, or
                // downloadingEntity moves to the view model's next downloading task. After that
                // the space label and count are refreshed, editing is enabled, and the downloaded
                // list is reloaded from VideoDownUtils so the finished course appears.
                if (VideoDownUtils.getCurrentDownNormalVideoNum() <= 0) hideDownloadingWidget() else downloadingEntity =
                    viewModel.getDownloadingVideoData()
                viewModel.setCacheSizeAndTotalSize(video_tv_mc_space)
                video_tv_mc_downloadingnum.text =
                    if (VideoDownUtils.getCurrentDownNormalVideoNum() > 99) "99+" else "${VideoDownUtils.getCurrentDownNormalVideoNum()}"
                with(video_tv_mc_edit) {
                    isEnabled = true
                    setTextColor(resources.getColor(R.color.video_mc_edit_enable_txt))
                }
                downloadedCourse?.clear()
                downloadedCourse?.addAll(VideoDownUtils.getNormalVideoDownCourse().toMutableList())
                cacheAdapter?.replaceData(downloadedCourse!!)
            }
            else -> {
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.e("VideoPlayerTimeTask", "onDestroy")
        // Both are cleared on destroy; the callback is removed with the same key used when it was
        // added in initDataAfterView.
        downloadedCourse = null
        downloadingEntity = null
        DownloadManager.getInstance().removeCallback(VideoCachManagerActivity::class.java.simpleName.hashCode().toString())

    }

    override fun onPause() {
        super.onPause()
        Log.e("VideoTask", "onPause${editMode}")
    }

    override fun onResume() {
        super.onResume()
        Log.e("VideoTask", "onResume${editMode}")
        // Reloading is skipped in edit mode, so reloaded data does not replace the list while the
        // user is checking rows.
        if (!editMode) {
            viewModel.getDownloadingVideo()
            viewModel.getDownCourse()
            viewModel.setCacheSizeAndTotalSize(video_tv_mc_space)
        }
    }
}
