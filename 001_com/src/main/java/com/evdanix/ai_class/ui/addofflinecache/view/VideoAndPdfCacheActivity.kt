/*
 * Screen for picking a course's videos or PDFs to cache offline, with a storage bar and a tabbed
 * pager whose pages get their data through the event bus. Before the views exist,
 * initDataBeforeView reads downType and the course parameters from the intent and builds the
 * presenter. In downType 1, each onStart asks the presenter for chapters. The presenter's
 * callbacks switch the progress frame and pass results to resetChapterBeans, which broadcasts
 * them. Other types instead broadcast the dialogue list taken from the intent, after stamping it
 * with the course's ids.
 */
package com.evdanix.ai_class.ui.addofflinecache.view

import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.evdanix.ai_class.R
import com.evdanix.ai_class.entity.ChapterBean
import com.evdanix.ai_class.entity.LearnParamBean
import com.evdanix.ai_class.event.CachePathEvent
import com.evdanix.ai_class.event.ChaptersCacheEvent
import com.evdanix.module_frame.ai_class.TeacherDialogueBean
import com.evdanix.tool_core.base.DActivity
import com.evdanix.tool_core.view.ProgressFrameLayout
import com.shizhefei.view.indicator.IndicatorViewPager
import com.shizhefei.view.indicator.ScrollIndicatorView
import com.shizhefei.view.indicator.slidebar.LayoutBar
import com.shizhefei.view.indicator.slidebar.ScrollBar
import com.shizhefei.view.indicator.transition.OnTransitionTextListener
import unnamed.ActivityNavigator
import unnamed.CommonUtils
import unnamed.ViewClickUtils
import unnamed.FileUtils3
import unnamed.ToastHelper
import unnamed.DownloadConfig
import unnamed.VideoPdfCachePresenter
import com.evdanix.tool_core.helper.EventBusHelper
import unnamed.VideoPdfCachePagerAdapter

/**
 * 描述： 我要缓存（视频和PDF）
 *
 */
class VideoAndPdfCacheActivity :
    DActivity() {
    /**
     * View references are filled in findView and stay null before that, so all later uses go
     * through safe calls.
     */
    var iv_title_back: View? = null
    var tv_mycache: View? = null
    var pb_storager_progress: ProgressBar? = null
    var tv_storage_info: TextView? = null
    var idx_video_pdf: ScrollIndicatorView? = null
    var pfl_video_pdf: ProgressFrameLayout? = null
    var vp_video_pdf: ViewPager? = null

    /**
     * Filled only when downType is 2.
     */
    var msData: ArrayList<TeacherDialogueBean>? = null
    var courseData: LearnParamBean? = null
    /**
     * Last non-empty chapter list received; a later empty result leaves it unchanged instead of
     * showing the error page.
     */
    var chapters: ArrayList<ChapterBean>? = null

    var presenter: VideoPdfCachePresenter? = null
    /**
     * 1 fetches video chapters through the presenter, 2 uses dialogue items from the intent; the
     * pager adapter also receives this value.
     */
    var downType = 1
    override fun findView(inflateView: View?, savedInstanceState: Bundle?) {
        iv_title_back = FBIA(R.id.iv_title_back)
        tv_mycache = FBIA(R.id.tv_mycache)
        pb_storager_progress = FBIA(R.id.pb_storager_progress) as ProgressBar?
        tv_storage_info = FBIA(R.id.tv_storage_info) as TextView?
        idx_video_pdf =
            FBIA(R.id.idx_video_pdf) as ScrollIndicatorView?
        vp_video_pdf = FBIA(R.id.vp_video_pdf) as ViewPager?
        pfl_video_pdf = FBIA(R.id.pfl_video_pdf) as ProgressFrameLayout?
    }

    override fun getCreateViewLayoutId(): Int {
        return R.layout.ai_activity_video_pdf_cache
    }

    override fun initDataAfterView() {
        // Storage type 3 reads the SD card path; any other value falls back to the phone path.
        if (DownloadConfig.storageType == 3) {//SD卡
            tv_storage_info?.text =
                "SD卡存储：" + FileUtils3.getRoomFreeString(FileUtils3.sdCardPath)
            // The use scale is multiplied by 100 and truncated, so a scale of 0.425 sets the bar
            // to 42.
            pb_storager_progress?.progress =
                (FileUtils3.getRoomUseScale(FileUtils3.sdCardPath) * 100).toInt()
        } else {//手机
            tv_storage_info?.text =
                "手机存储：" + FileUtils3.getRoomFreeString(FileUtils3.phonePath)
            pb_storager_progress?.progress = (FileUtils3.getRoomUseScale(
                FileUtils3.phonePath
            ) * 100).toInt()
        }
    }

    override fun initDataBeforeView() {
        // Defaults to 1 when the extra is absent.
        downType = this.intent.getIntExtra("downType", 1)
        // Cast as non-null; later code force-unwraps courseData.
        courseData = this.intent.getSerializableExtra("learnParamBean") as LearnParamBean
        if (downType == 1) {
        } else if (downType == 2) {//明师解惑
            msData = this.intent.getParcelableArrayListExtra("dialogueBeans")
            if (msData == null) {
                msData = ArrayList()
                ToastHelper.showCenterMessage("参数异常")
                this.finish()
            }
            // Each item gets the course's sku, class name and class id, and its list position as
            // orderNum, so the third item gets 2.
            for ((i, td) in msData!!.withIndex()) {
                td.skuId = courseData!!.skuId
                td.className = courseData!!.className
                td.classId = courseData!!.classId
                td.orderNum = i
            }
        }
        // Callbacks in order: show the loading view, show the content view, and hand the chapter
        // result to resetChapterBeans.
        presenter = VideoPdfCachePresenter(
            {
                pfl_video_pdf?.showLoading()
            },
            {
                pfl_video_pdf?.showContent()
            },
            { chapterData ->
                resetChapterBeans(chapterData)
            }
        )
    }

    override fun initListener() {
        ViewClickUtils.setOnClickListener(iv_title_back, this)
        ViewClickUtils.setOnClickListener(tv_mycache, this)
    }

    override fun initView(inflateView: View?, savedInstanceState: Bundle?) {
        val selectTextColor =
            CommonUtils.getColor(R.color.cl_13110f)
        val norColor = CommonUtils.getColor(R.color.cl_333333)
        // Tab text uses size 18 and the select color for the chosen tab, size 14 and the normal
        // color for the others.
        val listener = OnTransitionTextListener(
            18f,
            14f,
            selectTextColor,
            norColor
        )
        idx_video_pdf?.setOnTransitionListener(listener)
        idx_video_pdf?.setScrollBar(
            LayoutBar(
                this,
                R.layout.ai_tab_video_pdf_layout,
                ScrollBar.Gravity.BOTTOM_FLOAT
            )
        )
        val pager = IndicatorViewPager(
            idx_video_pdf,
            vp_video_pdf
        )
        pager.adapter = VideoPdfCachePagerAdapter(supportFragmentManager, this, downType)
        // Bolds the newly chosen tab and resets the previous one; a negative preItem means there
        // was no earlier tab.
        pager.setOnIndicatorPageChangeListener { preItem, currentItem ->
            if (preItem >= 0) {
                val tw = pager.indicatorView.getItemView(preItem) as TextView?
                tw?.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            }
            val tw = pager.indicatorView.getItemView(currentItem) as TextView?
            tw?.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        }
        // The change listener does not cover the tab shown at start, so the current tab is bolded
        // here.
        val tw =
            pager.indicatorView.getItemView(vp_video_pdf!!.currentItem) as TextView?
        tw?.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
    }

    //缓存路径修改
    fun onCachePathEvent(event: CachePathEvent) {
        // Replaces the storage label with the tip carried by the event.
        tv_storage_info?.text = event.tip
    }

    override fun onClick(v: View?) {
        // Back closes the screen; the cache button opens another screen through the navigator.
        if (v?.id == R.id.iv_title_back) onBackPressed()
        else if (v?.id == R.id.tv_mycache) ActivityNavigator.startActivity(61556, null)
    }

    /**
     * Runs on every start, so returning to this screen fetches the chapters again or reposts the
     * dialogue data.
     */
    override fun onStart() {
        super.onStart()
        if (downType == 1) {//获取视频、视频智播章节
            presenter?.getChapterBeans(courseData!!)
        } else {
            // Posted to the main looper rather than sent directly, so delivery happens after
            // onStart returns.
            Handler(Looper.getMainLooper()).post {
                EventBusHelper.post(
                    ChaptersCacheEvent(
                        null,
                        courseData,
                        msData
                    )
                )
            }
        }
    }

    fun resetChapterBeans(data: java.util.ArrayList<ChapterBean>?) {
        // A non-empty list is stored and broadcast with no dialogue list.
        if (CommonUtils.checkList(data)) {
            chapters = data
            Handler(Looper.getMainLooper()).post {
                EventBusHelper.post(
                    ChaptersCacheEvent(
                        chapters,
                        courseData,
                        null
                    )
                )
            }
        } else {
            // The error page appears only when no earlier chapter list is held.
            if (!CommonUtils.checkList(chapters)) {
                chapters = null
                pfl_video_pdf?.showError(
                    R.drawable.ai_v510_ic_def_nonet,
                    "网络连接失败，点击重新加载",
                    "",
                    View.OnClickListener {
                        // A tap on the error page retries the fetch only for downType 1.
                        if (downType == 1) {//获取视频、视频智播章节
                            presenter?.getChapterBeans(courseData!!)
                        }
                    }
                )
            }
        }
    }
}
