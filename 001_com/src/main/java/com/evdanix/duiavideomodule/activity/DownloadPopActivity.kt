/*
 * Shows a full-width sheet anchored to the bottom of the screen that lists a course's chapters and
 * lectures for downloading. onCreate reads the course and chapter list from VideoDownloadViewModel
 * using the intent's courseId, inflates the layout, and initView hands that data to
 * DownpopListAdapter. On every onResume the data, space text and badge are reloaded, and a
 * DownloadManager callback is registered under the "AddVideoActivity" key; onPause removes it, so
 * download updates reach the sheet only while it is in the foreground. Tapping a lecture posts a
 * VideoPlayBean on the event bus and closes the sheet.
 */
package com.evdanix.duiavideomodule.activity

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import com.evdanix.duiavideomiddle.bean.Chapters
import com.evdanix.duiavideomiddle.bean.Course
import com.evdanix.duiavideomiddle.bean.VideoPlayBean
import com.evdanix.duiavideomiddle.dao.VideoListDao
import com.evdanix.duiavideomiddle.utils.VideoDownUtils
import com.evdanix.duiavideomiddle.view.HeaderPinnedExpandableListView
import com.evdanix.duiavideomodule.R
import com.evdanix.duiavideomodule.down.VideoCachManagerActivity
import com.evdanix.duiavideomodule.viewmodel.VideoDownloadViewModel
import com.evdanix.videotransfer.entity.VideoCustomController
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity
import unnamed.CommonUtils2
import unnamed.VideoCacheUtils
import unnamed.DownloadManager
import unnamed.DownpopListAdapter
import com.evdanix.tool_core.helper.EventBusHelper
import unnamed.OnViewClickListener2
import unnamed.ToastUtils
import unnamed.ViewClickUtils

/**
 * Receives clicks from the close area, the add-all text and the manager text, all registered
 * through ViewClickUtils in initView.
 */
class DownloadPopActivity : RxAppCompatActivity(), OnViewClickListener2{

    /**
     * Comes from the intent extra "lectureId", or 0 if it is absent, and is passed to the adapter
     * when the adapter is created.
     */
    private var lectureId: Long = 0
    /**
     * Read from the intent as an Int and widened to Long for the DAO, the view model and the
     * download calls.
     */
    private var courseId: Int = 0
    /**
     * Never reassigned in this class, so the adapter is always built with true.
     */
    private var groupExpanded = true
    private var chapterList: List<Chapters>? = null
    private var course: Course? = null
    /**
     * Forwarded to VideoCachManagerActivity and to the VideoCustomController given to the DAO.
     */
    private var courseType: Int = 0
    private var rootView: View? = null
    //关闭视图
    private var closeLayout: FrameLayout? = null
    private var listView: HeaderPinnedExpandableListView? = null
    //当前全部添加UI
    private var allTextView: TextView? = null
    //管理按钮
    private var managerTextView: TextView? = null
    //管理按钮个数标示
    private var managerNumTextView: TextView? = null
    //缓存总长度和已经缓存长度
    private var spaceTextView: TextView? = null
    //缓存中文本
    private var downTitleTextView: TextView? = null
    //缓存中—余
    private var titleLineImage: ImageView? = null
    //目录和缓存中上面分割线
    private var lineImage: ImageView? = null
    private var layout: ConstraintLayout? = null
    private var placeholderImage : ImageView? = null
    private var titleLinePImage: ImageView? = null
    private var projectTitleTextView: TextView? = null
    private var adapter : DownpopListAdapter? = null
    private val viewModelLazy: VideoDownloadViewModel by viewModels()
    private var currentChapterId : Long = 0

    /**
     * Expects rootView to be inflated and chapterList to be loaded, which onCreate does before
     * calling this.
     */
    private fun initView() {

        downTitleTextView = rootView!!.findViewById(R.id.video_tv_downpop_title)
        projectTitleTextView = rootView!!.findViewById(R.id.video_tv_projectpop_title)
        closeLayout = rootView!!.findViewById(R.id.fl_downpopo_close)
        listView = rootView!!.findViewById(R.id.exlt_downpop_listview)
        allTextView = rootView!!.findViewById(R.id.tv_downpop_all)
        managerTextView = rootView!!.findViewById(R.id.tv_downpop_manager)
        managerNumTextView = rootView!!.findViewById(R.id.tv_downpop_managernum)
        spaceTextView = rootView!!.findViewById(R.id.tv_downpop_space)
        titleLineImage = rootView!!.findViewById(R.id.iv_downpop_titleline)
        lineImage = rootView!!.findViewById(R.id.iv_downpop_line)
        titleLinePImage = rootView!!.findViewById(R.id.iv_downpop_titlelinep)
        layout = rootView!!.findViewById(R.id.layout)
        placeholderImage = rootView!!.findViewById(R.id.video_iv_zhanwei1)
        var isNavigationBar = VideoCacheUtils.checkNavigationBarShow(window)
        var isShowngView = VideoCacheUtils.isNavigationBarExist(this);
        // If either check reports a navigation bar, the placeholder is shown at 50dp so the bottom
        // of the list is not covered.
        if (isNavigationBar || isShowngView) {
            placeholderImage?.visibility = View.VISIBLE
            placeholderImage?.layoutParams?.height = CommonUtils2.dip2px(50f)
        }
        layout?.setBackgroundColor(resources.getColor(R.color.transparent))
        // chapterList must be non-null here, and the list view itself is passed into the adapter.
        adapter = DownpopListAdapter(chapterList!!, course, groupExpanded, lectureId, listView!!)
        //这里设置监听只是为了去除展开收缩状态
        listView!!.setIsNeedGroupListener(false)
        listView?.setAdapter(adapter)
        ViewClickUtils.clicks(closeLayout, this@DownloadPopActivity)
        ViewClickUtils.clicks(allTextView, this@DownloadPopActivity)
        ViewClickUtils.clicks(managerTextView, this@DownloadPopActivity)
        // This forces the badge VISIBLE, and setDownNumText below then hides it again when the
        // count is zero, so these two calls must stay in this order.
        showDownViewWidget()
        //获取缓存大小
        viewModelLazy.setCacheSizeAndTotalSize(spaceTextView!!)
        setDownNumText()
        // The courseId and isDown arguments are ignored; only the chapter and lecture ids are
        // posted before the sheet closes.
        adapter!!.setOnChildItemFinishListener(object : DownpopListAdapter.ChildItemClickListener {
            override fun onChildItemClick(courseId:Long,  chapterId: Long, lectureId: Long, isDown: Boolean) {
                //课程变更切换
                EventBusHelper.post(VideoPlayBean(chapterId, lectureId))
                this@DownloadPopActivity.finish()
            }
        })
    }


    /**
     * Updates the badge: a count of 0 or less hides it and sets "0", 1 to 99 shows the number (42
     * shows "42"), and 100 or more shows "99+".
     */
    private fun setDownNumText() {
        val num = VideoDownUtils.getCurrentDownNormalVideoNum()
        if (num <= 0) {
            managerNumTextView!!.visibility = View.GONE
            managerNumTextView!!.text = "0"
        } else {
            managerNumTextView!!.visibility = View.VISIBLE
            var str : String = if(num > 99) "99+" else num.toString()
            managerNumTextView!!.text = str
        }
    }

    /**
     * Switches the header to download mode; INVISIBLE keeps the project title's space in the
     * layout, while GONE removes titleLinePImage entirely.
     */
    private fun showDownViewWidget(){
        downTitleTextView!!.visibility = View.VISIBLE
        projectTitleTextView!!.visibility = View.INVISIBLE
        allTextView!!.visibility = View.VISIBLE
        titleLineImage!!.visibility = View.VISIBLE
        managerTextView!!.visibility = View.VISIBLE
        managerNumTextView!!.visibility = View.VISIBLE
        spaceTextView!!.visibility = View.VISIBLE
        lineImage!!.visibility = View.VISIBLE
        titleLinePImage?.visibility = View.GONE
    }

    /**
     * Every exit path ends here, including the close button and a lecture tap, so the sheet always
     * leaves with download_pop_out_anim and no enter animation.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, R.anim.download_pop_out_anim)
    }

    override fun onClick(view: View) {
        val id = view.id
        if (id == R.id.fl_downpopo_close) {
            finish()
        } else if (id == R.id.tv_downpop_manager) {//缓存列表
            val intent = Intent(this, VideoCachManagerActivity::class.java)
            intent.putExtra("courseType", courseType)
            startActivity(intent)
        } else if (id == R.id.tv_downpop_all) {
            //全部添加
            DownloadManager.addedMessage = "全部课节已加入下载队列"
            ToastUtils.showCenterMessage("全部课节已加入下载队列")
            for (chapters in chapterList!!) {
                chapters.isAllDown = true
                val lectureList = chapters.lectures
                for (lectures in lectureList) {
                    val downState = lectures.downState
                    if (Integer.parseInt(downState) == 0) {
                        VideoDownUtils.addVideoDown(
                            courseId.toLong(),
                            course!!.title, course!!.image, 3, chapters.id, chapters.chapterName, chapters.chapterOrder,
                            lectures.id, lectures.lectureName, lectures.lectureOrder, 1, 1, 2, null)
                    }
                }
            }
        }
    }

    /**
     * The no-title feature has to be requested before super.onCreate and setContentView, or the
     * request is not honoured.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        //设置窗口
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        //去掉边距
        window.decorView.setPadding(0, 0, 0, 0)
        //设置窗口对齐方式
        val lp = window.attributes
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        //设置离底部的高度
        lp.height = CommonUtils2.getAppScreenHeight(this)
        lp.gravity = Gravity.BOTTOM//设置对齐方式
        window.attributes = lp
        courseId = intent.getIntExtra("courseId", 0)
        currentChapterId = intent.getLongExtra("currentChapterId", 0)
        lectureId = intent.getLongExtra("lectureId", 0)
        courseType = intent.getIntExtra("courseType", 0)

        // Calls the DAO's getData with a controller for this course and type before the view model
        // reads the course and chapters.
        VideoListDao.getInstence(applicationContext).getData(VideoCustomController(courseId.toLong(), courseType, 0))

        course = viewModelLazy.getCourse(courseId)
        chapterList = viewModelLazy.getChaptersList(courseId.toLong())

        // Inflated with no parent and kept in rootView, so initView can look up its children.
        rootView = LayoutInflater.from(applicationContext).inflate(R.layout.video_downpop_view, null) //布局文件
        setContentView(rootView)

        initView()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Removes the callback that onResume registered; the key must match exactly for the
        // callback to be removed.
        DownloadManager.getInstance().removeCallback("AddVideoActivity")
    }

    override fun onResume() {
        super.onResume()
        setUpdateDownLoadList()
        show()
        // On each download update, refreshes the badge, and refreshes the pinned header and the
        // list only when changeVideoDownState reports that a state changed.
        DownloadManager.getInstance().addCallback("AddVideoActivity") {
            if (managerNumTextView != null) {
                //缓存个数
                setDownNumText()
            }
            if (viewModelLazy.changeVideoDownState(courseId, chapterList!!)) {
                listView?.updateHeaderView()
                adapter!!.notifyDataSetChanged()
            }
        }
    }

    /**
     * Relies on the adapter created in initView during onCreate, which always runs before the
     * first onResume calls this.
     */
    fun setUpdateDownLoadList() {
        chapterList = viewModelLazy.getChaptersList(courseId.toLong())
        adapter!!.setUpdateData(chapterList!!)
        //获取缓存大小
        viewModelLazy.setCacheSizeAndTotalSize(spaceTextView!!)
        //缓存个数
        setDownNumText()
    }


    /**
     * Reloads the course as well as the chapters, and pushes the chapters to the adapter only
     * after the space text and badge have been refreshed.
     */
    fun show() {
        chapterList = viewModelLazy.getChaptersList(courseId.toLong())
        course = viewModelLazy.getCourse(courseId)

        //获取缓存大小
        viewModelLazy.setCacheSizeAndTotalSize(spaceTextView!!)
        //缓存个数
        setDownNumText()
        adapter?.setUpdateData(chapterList!!)
    }

}
