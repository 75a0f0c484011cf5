/*
 * Shows the videos that are still downloading, lets the user pause or start all of them, and lets
 * them pick items in an edit mode and delete them. initDataBeforeView loads the tasks from the
 * view model and sets the toggle flag. initView builds the adapter from that list. initListener
 * wires the clicks and the adapter callbacks. While the screen is resumed, a DownloadManager
 * callback refreshes the list and the toggle label. The click handler and the adapter callbacks
 * share the edit state (isEditing, isAllChecked, checkCount), and the adapter holds its own copy
 * of the count through setCheckCount.
 */
package com.evdanix.duiavideomodule.down

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evdanix.duiavideomiddle.bean.DownloadTask
import com.evdanix.duiavideomiddle.utils.VideoDownUtils
import com.evdanix.duiavideomodule.R
import com.evdanix.duiavideomodule.adapter.VideoDownloadingAdapter
import com.evdanix.duiavideomodule.viewmodel.DownManagerViewModel
import com.evdanix.tool_core.base.DActivity
import unnamed.DownloadManager
import unnamed.ToastUtils
import unnamed.ViewClickUtils

class VideoDownloadingActivity : DActivity() {
    private lateinit var backLayout: FrameLayout
    private lateinit var editText: TextView
    private lateinit var recyclerView: RecyclerView
    private lateinit var startLineView: ImageView
    private lateinit var allStartText: TextView
    private lateinit var spaceText: TextView
    private lateinit var selectAllText: TextView
    //全选标记，默认没有选中
    private var isAllChecked: Boolean = false
    private lateinit var deleteText: TextView
    private lateinit var noDataText: TextView
    //列表编辑标记，默认没有开启编辑模式
    private var isEditing: Boolean = false
    //全部开始/暂停标记，为 true 时按钮显示‘全部暂停’
    private var isAllPaused: Boolean = true
    //编辑时选中的个数
    private var checkCount = 0
    private var adapter: VideoDownloadingAdapter? = null
    /**
     * Set by the delete action when no rows remain, so that the next exit from edit mode closes
     * the screen.
     */
    private var isAllDeleted = false

    /**
     * Resolved on first use, which is the task load in initDataBeforeView.
     */
    private val viewModelLazy by lazy {
        ViewModelProvider(this).get(DownManagerViewModel::class.java)
    }

    private val viewModel: DownManagerViewModel
        get() = viewModelLazy

    /**
     * The first snapshot handed to the adapter; later reads and edits go through adapter?.data,
     * not this list.
     */
    private val downloadTasks: MutableList<DownloadTask> = mutableListOf()

    //返回 true 表示列表已全部删除并关闭了页面
    private fun editWidget(): Boolean {
        if (isEditing) {
            //显示编辑 版本的UI
            showEditWidget()
        } else {
            isAllChecked = false
            hideEditWidget()
            // Clears the checks so that the next edit session starts with nothing selected.
            adapter?.data?.forEach { it.isCheck = false }
            deleteText.text = "删除"
            selectAllText.text = "全选"
            adapter?.setCheckCount(0)
            checkCount = 0
            if (isAllDeleted) {
                finish()
                return true
            }
        }
        adapter?.setEdit(isEditing)
        return false
    }

    private fun hideEditWidget() {
        spaceText.visibility = View.VISIBLE
        allStartText.visibility = View.VISIBLE
        startLineView.visibility = View.VISIBLE
        selectAllText.visibility = View.GONE
        deleteText.visibility = View.GONE
        editText.text = "编辑"
    }

    private fun showEditWidget() {
        spaceText.visibility = View.INVISIBLE
        allStartText.visibility = View.INVISIBLE
        startLineView.visibility = View.INVISIBLE
        selectAllText.visibility = View.VISIBLE
        deleteText.visibility = View.VISIBLE
        editText.text = "完成"
    }

    private fun showNodataWidget() {
        noDataText.visibility = View.VISIBLE
        editText.isEnabled = false
        allStartText.visibility = View.INVISIBLE
        startLineView.visibility = View.INVISIBLE
        editText.setTextColor(resources.getColor(R.color.video_mc_edit_noenable_txt))
    }

    override fun findView(view: View?, savedInstanceState: Bundle?) {
        backLayout = findViewById(R.id.video_fl_mdd_back)
        editText = findViewById(R.id.video_tv_mdd_edit)
        recyclerView = findViewById(R.id.video_rv_mdd_list)
        startLineView = findViewById(R.id.video_iv_mdd_startline)
        allStartText = findViewById(R.id.video_tv_mdd_allstart)
        spaceText = findViewById(R.id.video_tv_mdd_space)
        selectAllText = findViewById(R.id.video_tv_mdd_all)
        deleteText = findViewById(R.id.video_tv_mdd_del)
        noDataText = findViewById(R.id.video_tv_mc_nodata)
    }

    override fun getCreateViewLayoutId(): Int = R.layout.video_activity_downloading

    override fun initDataAfterView() {
        // The label follows the flag computed in initDataBeforeView.
        allStartText.text = if (isAllPaused) "全部暂停" else "全部开始"
    }

    override fun initDataBeforeView() {
        downloadTasks.clear()
        // For example, tasks with statuses 300 and 100 make any() true, so the button reads "pause
        // all".
        downloadTasks.addAll(viewModel.getDownloadingVideoList())
        //如果下载任务列表中 有一个任务状态为 200 或 100，就显示 ‘全部暂停'
        isAllPaused = downloadTasks.any { it.status == 200 || it.status == 100 }
    }

    override fun initListener() {
        ViewClickUtils.clicks(backLayout, this)
        ViewClickUtils.clicks(editText, this)
        ViewClickUtils.clicks(allStartText, this)
        ViewClickUtils.clicks(selectAllText, this)
        ViewClickUtils.clicks(deleteText, this)
        // Attached only if the adapter already exists; it is created in initView.
        adapter?.setOnItemCheckListener(object : VideoDownloadingAdapter.VideoDownloadingItemListener {
            @SuppressLint("SetTextI18n")
            override fun onItemCheckClick(count: Int) {
                //列表全被勾选，全选按钮标记 也被勾上
                isAllChecked = count >= adapter?.data!!.size
                // With 3 rows and count 3, isAllChecked becomes true, the label reads "取消" and
                // delete reads "删除(3)".
                checkCount = count
                selectAllText.text = if (isAllChecked) "取消" else "全选"
                deleteText.text = if (count > 0) "删除($count)" else "删除"
            }

            override fun onItemClick() {
                // Only status 200 counts here, while the first load also accepts 100. Finding no
                // such row flips the button to "start all".
                val downloadTask = adapter?.data!!.firstOrNull { it.status == 200 }
                if (downloadTask == null) {
                    isAllPaused = false
                    allStartText.text = "全部开始"
                } else {
                    isAllPaused = true
                    allStartText.text = "全部暂停"
                }
            }
        })
    }

    override fun initView(view: View?, savedInstanceState: Bundle?) {
        // A vertical list of the download tasks.
        val layoutManager = LinearLayoutManager(applicationContext)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        recyclerView.layoutManager = layoutManager
        adapter = VideoDownloadingAdapter()
        recyclerView.adapter = adapter
        adapter?.addData(downloadTasks)
        // The view model writes the cache and total size text into this view.
        viewModel.setCacheSizeAndTotalSize(spaceText)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Resets the selection state before the screen closes.
        editWidget()
        finish()
    }

    override fun onClick(p0: View?) {
        when (p0?.id) {
            R.id.video_fl_mdd_back -> {
                editWidget()
                finish()
            }
            R.id.video_tv_mdd_edit -> {
                //切换编辑标记
                isEditing = !isEditing
                // Stops here if editWidget has already finished the screen.
                if (editWidget()) return
            }
            R.id.video_tv_mdd_allstart -> {
                @Suppress("NON_EXHAUSTIVE_WHEN")
                when (isAllPaused) {
                    true -> VideoDownUtils.pauseAllNormalVideo(null)
                    false -> VideoDownUtils.startAllNormalVideo(this)
                }
            }
            R.id.video_tv_mdd_all -> {
                //切换全选标记
                isAllChecked = !isAllChecked
                selectAllText.text = if (isAllChecked) "取消" else "全选"
                // Every row takes the select-all value, then notifyDataSetChanged redraws the
                // check boxes.
                adapter?.data?.forEach {
                    //将适配器中所有选中标记设为全选标记的值
                    it.isCheck = isAllChecked
                }
                adapter?.notifyDataSetChanged()
                //当全选时，就将被选中删除的个数修改下
                if (isAllChecked) {
                    // For example, 4 rows give checkCount 4 and "删除(4)". setCheckCount keeps the
                    // adapter's own counter in step, so single-row toggles go on counting from 4.
                    checkCount = adapter?.data!!.size
                    deleteText.text = "删除($checkCount)"
                } else {
                    //全选被取消
                    checkCount = 0
                    deleteText.text = "删除"
                }
                adapter?.setCheckCount(checkCount)
            }
            R.id.video_tv_mdd_del -> {
                if (checkCount <= 0) {
                    ToastUtils.showShort("请选择需要编辑的视频")
                    return
                }
                // A copy of the rows: checked rows are removed from the copy while the loop walks
                // the adapter's list, so the list being iterated is never changed.
                val needDeletedList: MutableList<DownloadTask> = mutableListOf()
                needDeletedList.clear()
                needDeletedList.addAll(adapter?.data!!)
                //将被勾选的视频删除，并从列表中移除
                adapter?.data?.forEach { downloadTask ->
                    if (downloadTask.isCheck) {
                        // toLong throws NumberFormatException if downUrl is not a whole number.
                        VideoDownUtils.deleteNormalVideoByLectureId(downloadTask.courseId, downloadTask.downUrl.toLong())
                        needDeletedList.remove(downloadTask)
                    }
                }
                // For example, 3 rows with all 3 checked leave the copy empty, so the screen will
                // close.
                isAllDeleted = needDeletedList.size <= 0
                deleteText.text = "删除"
                adapter?.replaceData(needDeletedList)
                //删除后切换编辑标记
                isEditing = !isEditing
                editWidget()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // The key is built from the class's simple name exactly as in onResume, so this removes
        // the same callback, and updates arrive only while the screen is resumed.
        DownloadManager.getInstance().removeCallback(this::class.java.simpleName.hashCode().toString())
    }

    @SuppressLint("SetTextI18n")
    override fun onResume() {
        super.onResume()
        DownloadManager.getInstance().addCallback(this::class.java.simpleName.hashCode().toString()) {
            // Refreshes only when changeVideoDownState reports a change. It then updates the size
            // text, redraws the list and sets the toggle from isAllNoDownload: no active downloads
            // shows "start all".
            if (viewModel.changeVideoDownState(adapter?.data!!)) {
                Log.e("VideoTask", "downloading changeVideoDownState:  " + viewModel.isAllNoDownload)
                viewModel.setCacheSizeAndTotalSize(spaceText)
                adapter?.notifyDataSetChanged()
                //检测是否没有正在下载的任务
                if (viewModel.isAllNoDownload) {
                    isAllPaused = false
                    allStartText.text = "全部开始"
                } else {
                    isAllPaused = true
                    allStartText.text = "全部暂停"
                }
                // Closes the screen once no downloading rows remain.
                if (adapter?.data!!.size <= 0) {
                    finish()
                }
            }
        }
    }
}
