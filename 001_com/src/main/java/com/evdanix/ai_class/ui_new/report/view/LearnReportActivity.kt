/*
 * Shows a learner's class study report and turns a hidden copy of it into a shareable image.
 * Intent extras supply classBean and learnReportBean. initDataBeforeView reads them and creates
 * the presenter that initDataAfterView and later calls depend on. initDataAfterView fills the
 * header, asks for the rank and calls updateStudyProgress, which turns the time fields into chart
 * segments and two-per-row legend items. A share tap runs share(), which copies the same figures
 * into the view layout and posts to mHandler; that lays the view out at a fixed size and passes it
 * with handler to viewSaveToImage. handler opens the WeChat dialog on what 1 and shows a failure
 * toast on what 2, and onDestroy clears both handlers.
 */
package com.evdanix.ai_class.ui_new.report.view

import android.Manifest
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import cn.sharesdk.framework.Platform
import cn.sharesdk.wechat.friends.Wechat
import cn.sharesdk.wechat.moments.WechatMoments
import com.evdanix.ai_class.R
import com.evdanix.ai_class.entity.ClassLearnReportBean
import com.evdanix.ai_class.ui_new.report.adapter.ReportNumInfoAdapter
import com.evdanix.ai_class.view.CircularProgressView
import com.evdanix.library.duia_utils.FrescoUtils
import com.evdanix.library.duia_utils.ScreenUtil
import com.evdanix.library.share.ShareSdkUtil
import com.evdanix.library.share.selfshare.SelfPlatform
import com.evdanix.library.share.selfshare.SelfShareBuilder
import com.evdanix.library.share.selfshare.SelfShareContentCustomizeCallback
import com.evdanix.library.share.selfshare.SelfShareItem
import com.evdanix.module_frame.ai_class.AiClassFrameHelper
import com.evdanix.module_frame.ai_class.ClassListBean
import com.evdanix.tool_core.base.DActivity
import com.evdanix.tool_core.utils.NetworkUtils
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.image.ImageInfo
import com.gyf.immersionbar.ImmersionBar
import com.shizhefei.view.indicator.IndicatorViewPager
import com.shizhefei.view.indicator.transition.OnTransitionTextListener
import com.shizhefei.view.indicator.slidebar.LayoutBar
import com.shizhefei.view.indicator.slidebar.ScrollBar
import java.util.concurrent.TimeUnit
import unnamed.AppContextHolder
import unnamed.ClassLearnPresenter
import unnamed.ClassLearnReportView
import unnamed.CommonUtils
import unnamed.DateTimeUtils
import unnamed.MemberInfoFacade
import unnamed.PermissionUtils
import unnamed.ReportLegendItem
import unnamed.ReportPagerAdapter
import unnamed.ToastUtils
import unnamed.UserInfoHelper
import unnamed.ViewClickUtils

/**
 * Serves as its own click listener through onClick and as the ClassLearnReportView the presenter
 * is built with, so updateRank and updateStudyProgress are the callbacks that write report data
 * into the views.
 */
class LearnReportActivity : DActivity(), ClassLearnReportView {
    /**
     * Root of the share layout. share() fills it, mHandler renders it to the image file, and
     * initView reads its head image, so findView must bind it before initView runs.
     */
    lateinit var view: View
    private lateinit var presenter: ClassLearnPresenter
    lateinit var back: ImageView
    lateinit var share: ImageView
    lateinit var rank: ConstraintLayout
    lateinit var rankTxt: TextView
    lateinit var rankNum: TextView
    lateinit var registTime: TextView
    lateinit var userName: TextView
    lateinit var userHead: SimpleDraweeView
    lateinit var rlevelbiaoshi: SimpleDraweeView
    lateinit var courseProgress: TextView
    lateinit var classProgress: TextView
    lateinit var studyProgress: TextView
    lateinit var rlv_num_info: RecyclerView
    lateinit var studyTimeProgress: CircularProgressView

    lateinit var moretab_indicator: MyScrollIndicatorView
    lateinit var moretab_viewPager: ViewPager
    lateinit var viewPagerIndicator: IndicatorViewPager
    lateinit var indicatorAdapter: ReportPagerAdapter

    /**
     * Read from the intent. When it is null, initDataAfterView sets up nothing, and the !! uses in
     * onClick and share() throw.
     */
    private var classBean: ClassListBean? = null
    /**
     * Starts as the intent extra and is replaced by every non-null updateStudyProgress call.
     * share() shows a toast instead of building the image while it is null.
     */
    private var learnReportBean: ClassLearnReportBean? = null
    /**
     * Copied into the share image. It stays "0" until updateRank runs, and updateRank then sets it
     * to the same text it puts into rankNum.
     */
    private var rankNumText: String = "0"

    override fun findView(inflateView: View, savedInstanceState: Bundle?) {
        back = inflateView.findViewById(R.id.ai_report_img_back)
        share = inflateView.findViewById(R.id.ai_report_img_share)
        rank = inflateView.findViewById(R.id.ai_report_cl_rank)
        rankTxt = inflateView.findViewById(R.id.ai_Report_tv_rank)
        rankNum = inflateView.findViewById(R.id.ai_report_tv_ranknum)
        registTime = inflateView.findViewById(R.id.ai_report_tv_time)
        userName = inflateView.findViewById(R.id.ai_report_tv_name)
        userHead = inflateView.findViewById(R.id.ai_report_sd_head)

        courseProgress = inflateView.findViewById(R.id.ai_report_tv_skp)
        classProgress = inflateView.findViewById(R.id.ai_report_tv_bjp)
        studyProgress = inflateView.findViewById(R.id.ai_report_tv_wxp)
        studyTimeProgress = inflateView.findViewById(R.id.ai_report_cp_progress)
        rlevelbiaoshi = inflateView.findViewById(R.id.ai_sdv_rlevel_biaoshi)

        moretab_indicator = inflateView.findViewById(R.id.ai_report_moretab_indicator)
        moretab_viewPager = inflateView.findViewById(R.id.ai_report_moretab_viewPager)
        // Keeps up to four pages on each side of the current one alive, so their fragments are not
        // rebuilt when the user swipes back.
        moretab_viewPager.offscreenPageLimit = 4
        // Binds the tab strip to the pager. The adapter is set only in initDataAfterView, so tab
        // item views can be looked up only after that.
        viewPagerIndicator = IndicatorViewPager(moretab_indicator, moretab_viewPager)
        view = findViewById(R.id.ai_report_share)//分享View
        rlv_num_info = findViewById(R.id.rlv_num_info)
    }

    override fun getCreateViewLayoutId(): Int = R.layout.ai_activity_banji_report

    override fun initDataAfterView() {
        // All setup below runs only when the intent carried a classBean. Without it the pager has
        // no adapter and the header keeps its layout defaults.
        classBean?.run {
            // Requests the rank for this class id. updateRank is the view callback in this class
            // that shows a rank position.
            presenter.getUserStaryRankNum(classId.toLong())
            presenter.headImgRoundCorner(userHead)
            // Falls back to a fixed name when UserInfoHelper returns null.
            userName.text = UserInfoHelper.getUserName() ?: "我的名字"
            // The level icon is loaded only when its path is non-empty. Otherwise rlevelbiaoshi
            // keeps whatever the layout gives it.
            if (!TextUtils.isEmpty(MemberInfoFacade.getMemberLevelIcon(AppContextHolder.context()))) {
                FrescoUtils.loadNetImageByWH(AppContextHolder.context(), rlevelbiaoshi, Uri.parse(CommonUtils.getFileUrl(MemberInfoFacade.getMemberLevelIcon(AppContextHolder.context()))))
            }
            //开课时间
            val dayNum = Math.abs(DateTimeUtils.getDayNum(classStartTime)) + 1
            registTime.text = baseContext.getString(R.string.ai_report_register_time, dayNum)
            //初始化UI
            updateStudyProgress(learnReportBean)

            val scrollBar: LayoutBar = LayoutBar(applicationContext, R.layout.ai_view_learnreport_bar, ScrollBar.Gravity.BOTTOM_FLOAT)
            moretab_indicator.setScrollBar(scrollBar)
            // Inside run the receiver is already the non-null bean. The !! reads the field again,
            // and nothing in this block changes it.
            indicatorAdapter = ReportPagerAdapter(supportFragmentManager, classBean!!)
            viewPagerIndicator.adapter = indicatorAdapter
            (viewPagerIndicator.indicatorView.getItemView(moretab_viewPager.currentItem) as TextView).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
        }
    }

    override fun initDataBeforeView() {
        classBean = intent.getParcelableExtra("classBean")
        learnReportBean = intent.getParcelableExtra("learnReportBean")
        // presenter is lateinit, so every method that uses it fails if it is called before this
        // assignment.
        presenter = ClassLearnPresenter(this)

        AiClassFrameHelper.getInstance().initAudioPlayer()
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .fitsSystemWindows(true)
            .statusBarColor(R.color.cl_13110f)
            .navigationBarEnable(false)
            .fullScreen(false)
            .init()
    }

    override fun initListener() {
        // All three views send their clicks to onClick, which branches on the view id.
        ViewClickUtils.setOnClickListener(back, this)
        ViewClickUtils.setOnClickListener(share, this)
        ViewClickUtils.setOnClickListener(rank, this)

        // While swiping, tab text moves between the two colors and between the 17 and 15 sizes.
        moretab_indicator.setOnTransitionListener(OnTransitionTextListener()
            .setColor(CommonUtils.getColor(R.color.cl_13110f), CommonUtils.getColor(R.color.cl_806242))
            .setSize(17f, 15f)
        )
        // Only the previous and the new tab are touched. A negative preItem is skipped, so only a
        // real earlier tab is set back to normal weight.
        viewPagerIndicator.setOnIndicatorPageChangeListener { preItem, currentItem ->
            if (preItem >= 0) {
                (viewPagerIndicator.indicatorView.getItemView(preItem) as TextView).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
            }
            (viewPagerIndicator.indicatorView.getItemView(currentItem) as TextView).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
        }
    }

    override fun initView(inflateView: View, savedInstanceState: Bundle?) {

        // Loads the user picture into the share copy's head view, sized from that view's own
        // layout params. The same no-login drawable is passed in both drawable slots.
        FrescoUtils.loadNetImageByWH(
            baseContext,
            view.findViewById(R.id.ai_v_sd_head1),
            Uri.parse(UserInfoHelper.getUserPic()),
            view.findViewById<SimpleDraweeView>(R.id.ai_v_sd_head1).layoutParams.width,
            view.findViewById<SimpleDraweeView>(R.id.ai_v_sd_head1).layoutParams.height,
            resources.getDrawable(R.drawable.ai_v489_ic_home_no_login1),
            resources.getDrawable(R.drawable.ai_v489_ic_home_no_login1),
            true,
            35, 0, 0,
            ScalingUtils.ScaleType.CENTER_CROP,
            object : BaseControllerListener<ImageInfo>() {}
        )
        // Without a layout manager the list would lay out no rows once updateStudyProgress sets
        // its adapter.
        rlv_num_info.layoutManager = LinearLayoutManager(this)
        // Nested scrolling is turned off so the list does not scroll on its own inside the
        // scrolling report page.
        rlv_num_info.isNestedScrollingEnabled = false
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.ai_report_img_back -> finish()
            R.id.ai_report_img_share -> {
                // Both share and rank need a connection. Offline taps only show a toast.
                if (NetworkUtils.isConnected()) {
                    // Cleared on every share tap before share() runs.
                    shareStarted = false
                    share()
                } else {
                    ToastUtils.show("请连接网络后分享～", Toast.LENGTH_SHORT)
                }
            }
            R.id.ai_report_cl_rank -> if (NetworkUtils.isConnected()) {
                // classBean must be non-null here, because the !! throws otherwise.
                presenter.toQueryResult(this, classBean!!)
            } else {
                ToastUtils.show("请连接网络后分享～", Toast.LENGTH_SHORT)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops pending render and share messages, so neither handler touches views or the
        // presenter after the activity is destroyed.
        handler.removeCallbacksAndMessages(null)
        mHandler.removeCallbacksAndMessages(null)
    }

    override fun onResume() {
        super.onResume()
        // Posting delays the resize until the pager has been attached and laid out.
        moretab_viewPager?.post { resetVPHeight() }

    }

    /**
     * Sets the pager height from the display height once the study layout has been measured, and
     * otherwise tries again later.
     */
    fun resetVPHeight() {
        if (moretab_viewPager == null) return
        val defaultParams = moretab_viewPager.layoutParams
        val dm = windowManager.defaultDisplay
        // A zero measured height means layout has not happened yet, so the height cannot be
        // trusted.
        if (findViewById<CoordinatorLayout>(R.id.ai_report_cl_study) != null && findViewById<CoordinatorLayout>(R.id.ai_report_cl_study).measuredHeight > 0) {
            // The height is the display height minus 90dp. For example, a display 1920 px high at
            // density 3 gives 1920 - 270 = 1650 px.
            defaultParams.height = dm.height - ScreenUtil.dip2px(this, 90f)
            moretab_viewPager.layoutParams = defaultParams
        } else {
            // Calls itself again after 300 ms and keeps retrying until the study layout reports a
            // height.
            ViewClickUtils.doSomeThingDelay(TimeUnit.MILLISECONDS, 300, null, {
                resetVPHeight()
            })
        }
    }

    /**
     * Keeps rankNum and rankNumText in step so that share() can copy the same rank.
     */
    override fun updateRank(position: Long) {
        // A position of 0 or above 50 hides the label and shows the placeholder text. For example,
        // 7 shows "7" and 51 shows the placeholder.
        if (position == 0L || position > 50L) {
            rankTxt.visibility = View.GONE
            rankNum.text = "未上榜"
            rankNumText = "未上榜"
        } else {
            rankTxt.visibility = View.VISIBLE
            rankNumText = position.toString()
            rankNum.text = position.toString()
        }
    }

    /**
     * 更新学习进度
     */
    override fun updateStudyProgress(data: ClassLearnReportBean?) {
        // Does nothing for null data. Otherwise it stores the data so share() can rebuild the same
        // figures.
        data?.run {
            learnReportBean = data
            // The course value comes from classBean, not from data. If classBean is null, the text
            // becomes "null".
            courseProgress.text = classBean?.process.toString()
            classProgress.text = classAvg.toString()
            studyProgress.text = myRateOfLearn.toString()

            // Totals of 10000 or more are capped. For example, 12000 shows "9999+", while 8.5 goes
            // through convertTimeToString.
            if (this.myTotalTime >= 10000f) {
                findViewById<TextView>(R.id.ai_report_tv_totaltime).text = "9999+"
            } else {
                findViewById<TextView>(R.id.ai_report_tv_totaltime).text = presenter.convertTimeToString(this.myTotalTime)
            }
            findViewById<TextView>(R.id.ai_report_tv_totaltimeu).text = "小时"
            // dataList and colorList must grow together, one entry per chart segment. legendList
            // collects the legend items, and legendResultList holds them in rows of at most two.
            val dataList: ArrayList<Float> = ArrayList()
            val colorList: ArrayList<ArrayList<Int>> = ArrayList()
            val legendList: ArrayList<ReportLegendItem> = ArrayList()
            val legendResultList: ArrayList<ArrayList<ReportLegendItem>> = ArrayList()

            // A segment is added only for a positive time. Each segment gets three colors in end,
            // start, end order.
            if (this.myLRequiredCoursesTime > 0) {
                dataList.add(this.myLRequiredCoursesTime)
                colorList.add(
                    arrayListOf(
                        androidx.core.content.ContextCompat.getColor(this@LearnReportActivity, R.color.cl_living_course_end),
                        androidx.core.content.ContextCompat.getColor(this@LearnReportActivity, R.color.cl_living_course_start),
                        androidx.core.content.ContextCompat.getColor(this@LearnReportActivity, R.color.cl_living_course_end)
                    )
                )
            }
            //直播课程
            if (this.myLRequiredCoursesTime >= 0) {
                // The four course legends need only a time of zero or more, so a zero time gets a
                // legend item but no chart segment. For example, with live 2, replay 0 and video
                // 1.5, there are two segments but three legend items.
                legendList.add(ReportLegendItem(androidx.core.content.ContextCompat.getColor(this@LearnReportActivity, R.color.cl_living_course_tip), "直播课程 ${presenter.convertTimeToString(this.myLRequiredCoursesTime)} 小时"))
            }

            if (this.myRRequiredCoursesTime > 0) {
                dataList.add(this.myRRequiredCoursesTime)
                colorList.add(
                    arrayListOf(
                        androidx.core.content.ContextCompat.getColor(this@LearnReportActivity, R.color.cl_replay_course_end),
                        androidx.core.content.ContextCompat.getColor(this@LearnReportActivity, R.color.cl_replay_course_start),
                        androidx.core.content.ContextCompat.getColor(this@LearnReportActivity, R.color.cl_replay_course_end)
                    )
                )
            }
            //回放课程
            if (this.myRRequiredCoursesTime >= 0) {
                legendList.add(ReportLegendItem(androidx.core.content.ContextCompat.getColor(this@LearnReportActivity, R.color.cl_replay_course_tip), "回放课程 ${presenter.convertTimeToString(this.myRRequiredCoursesTime)} 小时"))
            }

            if (this.myVRequiredCoursesTime > 0) {
                dataList.add(this.myVRequiredCoursesTime)
                colorList.add(
                    arrayListOf(
                        androidx.core.content.ContextCompat.getColor(this@LearnReportActivity, R.color.cl_video_course_end),
                        androidx.core.content.ContextCompat.getColor(this@LearnReportActivity, R.color.cl_video_course_start),
                        androidx.core.content.ContextCompat.getColor(this@LearnReportActivity, R.color.cl_video_course_end)
                    )
                )
            }
            //视频课程
            if (this.myVRequiredCoursesTime >= 0) {
                legendList.add(ReportLegendItem(androidx.core.content.ContextCompat.getColor(this@LearnReportActivity, R.color.cl_video_course_tip), "视频课程 ${presenter.convertTimeToString(this.myVRequiredCoursesTime)} 小时"))
            }

            if (this.myMRequiredCoursesTime > 0) {
                dataList.add(this.myMRequiredCoursesTime)
                colorList.add(
                    arrayListOf(
                        androidx.core.content.ContextCompat.getColor(this@LearnReportActivity, R.color.cl_audio_course_end),
                        androidx.core.content.ContextCompat.getColor(this@LearnReportActivity, R.color.cl_audio_course_start),
                        androidx.core.content.ContextCompat.getColor(this@LearnReportActivity, R.color.cl_audio_course_end)
                    )
                )
            }
            //音频课程
            if (this.myMRequiredCoursesTime >= 0) {
                legendList.add(ReportLegendItem(androidx.core.content.ContextCompat.getColor(this@LearnReportActivity, R.color.cl_audio_course_tip), "音频课程 ${presenter.convertTimeToString(this.myMRequiredCoursesTime)} 小时"))
            }

            // The homework, question-bank and free-video legend items below are added whatever
            // their value, so the legend always has at least three items.
            if (this.myHomeTime > 0) {
                dataList.add(this.myHomeTime)
                colorList.add(
                    arrayListOf(
                        androidx.core.content.ContextCompat.getColor(this@LearnReportActivity, R.color.cl_home_work_end),
                        androidx.core.content.ContextCompat.getColor(this@LearnReportActivity, R.color.cl_home_work_start),
                        androidx.core.content.ContextCompat.getColor(this@LearnReportActivity, R.color.cl_home_work_end)
                    )
                )
            }
            //家庭作业
            legendList.add(ReportLegendItem(androidx.core.content.ContextCompat.getColor(this@LearnReportActivity, R.color.cl_home_work_tip), "家庭作业 ${presenter.convertTimeToString(this.myHomeTime)} 小时"))

            if ((this.myTikuTime) > 0) {
                dataList.add(this.myTikuTime)
                colorList.add(
                    arrayListOf(
                        androidx.core.content.ContextCompat.getColor(this@LearnReportActivity, R.color.cl_online_qbank_end),
                        androidx.core.content.ContextCompat.getColor(this@LearnReportActivity, R.color.cl_online_qbank_start),
                        androidx.core.content.ContextCompat.getColor(this@LearnReportActivity, R.color.cl_online_qbank_end)
                    )
                )
            }
            //在线题库
            legendList.add(ReportLegendItem(androidx.core.content.ContextCompat.getColor(this@LearnReportActivity, R.color.cl_online_qbank_tip), "在线题库 ${presenter.convertTimeToString(this.myTikuTime)} 小时"))

            if ((this.myFreeVideoTime) > 0) {
                dataList.add(this.myFreeVideoTime)
                colorList.add(
                    arrayListOf(
                        androidx.core.content.ContextCompat.getColor(this@LearnReportActivity, R.color.cl_online_video_end),
                        androidx.core.content.ContextCompat.getColor(this@LearnReportActivity, R.color.cl_online_video_start),
                        androidx.core.content.ContextCompat.getColor(this@LearnReportActivity, R.color.cl_online_video_end)
                    )
                )
            }
            //在线视频
            legendList.add(ReportLegendItem(androidx.core.content.ContextCompat.getColor(this@LearnReportActivity, R.color.cl_online_video_tip), "在线视频 ${presenter.convertTimeToString(this.myFreeVideoTime)} 小时"))

            // Index 0 matches no branch, because 1..0 is empty. Every odd index pairs itself with
            // the item before it. An even index forms a row of its own only when it is the last
            // item. For example, seven items give rows (0,1), (2,3), (4,5) and (6). Six items give
            // three pairs.
            legendList.forEachIndexed { index, reportLegendItem ->
                when (index) {

                    in 1..index -> {
                        // An odd index closes a pair with the item before it.
                        if (index % 2 != 0) {
                            legendResultList.add(
                                arrayListOf(
                                    legendList[index - 1],
                                    reportLegendItem
                                )
                            )
                        } else if (index == legendList.size - 1) {
                            // Only the last item can be left unpaired. Earlier even items wait for
                            // the next odd index.
                            legendResultList.add(arrayListOf(reportLegendItem))
                        }
                    }

                }
            }
            // Chart values and their gradients are passed in the same order, so segment i uses
            // colors i.
            studyTimeProgress.setData(
                dataList,
                colorList as List<List<Int>>
            )

            // Each adapter row is one entry of legendResultList, holding one or two legend items.
            rlv_num_info.adapter = ReportNumInfoAdapter(this@LearnReportActivity, legendResultList)
        }
    }

    /**
     * Copies the report into the share layout and starts rendering it. Without report data, only a
     * toast is shown.
     */
    fun share() {
        if (learnReportBean != null) {
            // classBean must be non-null here, because the !! throws otherwise.
            val dayNum = Math.abs(DateTimeUtils.getDayNum(classBean!!.classStartTime)) + 1
            view.findViewById<TextView>(R.id.ai_v_tv_name).text = UserInfoHelper.getUserName() ?: "我的名字"
            view.findViewById<TextView>(R.id.ai_v_tv_time).text = baseContext.getString(R.string.ai_report_register_time, dayNum)
            // The rank label follows rankNum's current text. It is hidden when rankNum shows the
            // placeholder.
            if (rankNum.text.toString().equals("未上榜")) {
                view.findViewById<TextView>(R.id.ai_v_tv_rank).visibility = View.GONE
            } else {
                view.findViewById<TextView>(R.id.ai_v_tv_rank).visibility = View.VISIBLE
            }
            // rankNumText still holds "0" if updateRank has not run yet.
            view.findViewById<TextView>(R.id.ai_v_tv_ranknum).text = rankNumText
            view.findViewById<TextView>(R.id.ai_v_tv_skp).text = classBean?.process.toString()
            view.findViewById<TextView>(R.id.ai_v_tv_bjp).text = learnReportBean!!.classAvg.toString()
            view.findViewById<TextView>(R.id.ai_v_tv_wxp).text = learnReportBean!!.myRateOfLearn.toString()

            // Uses the same 10000 cap as updateStudyProgress, so the image matches the screen.
            if (learnReportBean!!.myTotalTime >= 10000f) {
                view.findViewById<TextView>(R.id.ai_v_tv_totaltime).text = "9999+"
            } else {
                view.findViewById<TextView>(R.id.ai_v_tv_totaltime).text = presenter.convertTimeToString(learnReportBean!!.myTotalTime)
            }
            view.findViewById<TextView>(R.id.ai_v_tv_totaltimeu).text = "小时"
            val dataList: ArrayList<Float> = ArrayList()
            val colorList: ArrayList<ArrayList<Int>> = ArrayList()
            val legendList: ArrayList<ReportLegendItem> = ArrayList()
            val legendResultList: ArrayList<ArrayList<ReportLegendItem>> = ArrayList()

            // Segments and legend items follow the same rules as updateStudyProgress: a segment
            // needs a positive time, and a course legend item needs a time of zero or more.
            if (learnReportBean!!.myLRequiredCoursesTime > 0) {
                dataList.add(learnReportBean!!.myLRequiredCoursesTime)
                colorList.add(
                    arrayListOf(
                        androidx.core.content.ContextCompat.getColor(this@LearnReportActivity, R.color.cl_living_course_end),
                        androidx.core.content.ContextCompat.getColor(this@LearnReportActivity, R.color.cl_living_course_start),
                        androidx.core.content.ContextCompat.getColor(this@LearnReportActivity, R.color.cl_living_course_end)
                    )
                )
            }
            //直播课程
            if (learnReportBean!!.myLRequiredCoursesTime >= 0) {
                legendList.add(ReportLegendItem(androidx.core.content.ContextCompat.getColor(this@LearnReportActivity, R.color.cl_living_course_tip), "直播课程 ${presenter.convertTimeToString(learnReportBean!!.myLRequiredCoursesTime)} 小时"))
            }

            if (learnReportBean!!.myRRequiredCoursesTime > 0) {
                dataList.add(learnReportBean!!.myRRequiredCoursesTime)
                colorList.add(
                    arrayListOf(
                        androidx.core.content.ContextCompat.getColor(this@LearnReportActivity, R.color.cl_replay_course_end),
                        androidx.core.content.ContextCompat.getColor(this@LearnReportActivity, R.color.cl_replay_course_start),
                        androidx.core.content.ContextCompat.getColor(this@LearnReportActivity, R.color.cl_replay_course_end)
                    )
                )
            }
            //回放课程
            if (learnReportBean!!.myRRequiredCoursesTime >= 0) {
                legendList.add(ReportLegendItem(androidx.core.content.ContextCompat.getColor(this@LearnReportActivity, R.color.cl_replay_course_tip), "回放课程 ${presenter.convertTimeToString(learnReportBean!!.myRRequiredCoursesTime)} 小时"))
            }

            if (learnReportBean!!.myVRequiredCoursesTime > 0) {
                dataList.add(learnReportBean!!.myVRequiredCoursesTime)
                colorList.add(
                    arrayListOf(
                        androidx.core.content.ContextCompat.getColor(this@LearnReportActivity, R.color.cl_video_course_end),
                        androidx.core.content.ContextCompat.getColor(this@LearnReportActivity, R.color.cl_video_course_start),
                        androidx.core.content.ContextCompat.getColor(this@LearnReportActivity, R.color.cl_video_course_end)
                    )
                )
            }
            //视频课程
            if (learnReportBean!!.myVRequiredCoursesTime >= 0) {
                legendList.add(ReportLegendItem(androidx.core.content.ContextCompat.getColor(this@LearnReportActivity, R.color.cl_video_course_tip), "视频课程 ${presenter.convertTimeToString(learnReportBean!!.myVRequiredCoursesTime)} 小时"))
            }

            if (learnReportBean!!.myMRequiredCoursesTime > 0) {
                dataList.add(learnReportBean!!.myMRequiredCoursesTime)
                colorList.add(
                    arrayListOf(
                        androidx.core.content.ContextCompat.getColor(this@LearnReportActivity, R.color.cl_audio_course_end),
                        androidx.core.content.ContextCompat.getColor(this@LearnReportActivity, R.color.cl_audio_course_start),
                        androidx.core.content.ContextCompat.getColor(this@LearnReportActivity, R.color.cl_audio_course_end)
                    )
                )
            }
            //音频课程
            if (learnReportBean!!.myMRequiredCoursesTime >= 0) {
                legendList.add(ReportLegendItem(androidx.core.content.ContextCompat.getColor(this@LearnReportActivity, R.color.cl_audio_course_tip), "音频课程 ${presenter.convertTimeToString(learnReportBean!!.myMRequiredCoursesTime)} 小时"))
            }

            if (learnReportBean!!.myHomeTime > 0) {
                dataList.add(learnReportBean!!.myHomeTime)
                colorList.add(
                    arrayListOf(
                        androidx.core.content.ContextCompat.getColor(this@LearnReportActivity, R.color.cl_home_work_end),
                        androidx.core.content.ContextCompat.getColor(this@LearnReportActivity, R.color.cl_home_work_start),
                        androidx.core.content.ContextCompat.getColor(this@LearnReportActivity, R.color.cl_home_work_end)
                    )
                )
            }
            //家庭作业
            legendList.add(ReportLegendItem(androidx.core.content.ContextCompat.getColor(this@LearnReportActivity, R.color.cl_home_work_tip), "家庭作业 ${presenter.convertTimeToString(learnReportBean!!.myHomeTime)} 小时"))

            if ((learnReportBean!!.myTikuTime) > 0) {
                dataList.add(learnReportBean!!.myTikuTime)
                colorList.add(
                    arrayListOf(
                        androidx.core.content.ContextCompat.getColor(this@LearnReportActivity, R.color.cl_online_qbank_end),
                        androidx.core.content.ContextCompat.getColor(this@LearnReportActivity, R.color.cl_online_qbank_start),
                        androidx.core.content.ContextCompat.getColor(this@LearnReportActivity, R.color.cl_online_qbank_end)
                    )
                )
            }
            //在线题库
            legendList.add(ReportLegendItem(androidx.core.content.ContextCompat.getColor(this@LearnReportActivity, R.color.cl_online_qbank_tip), "在线题库 ${presenter.convertTimeToString(learnReportBean!!.myTikuTime)} 小时"))

            if ((learnReportBean!!.myFreeVideoTime) > 0) {
                dataList.add(learnReportBean!!.myFreeVideoTime)
                colorList.add(
                    arrayListOf(
                        androidx.core.content.ContextCompat.getColor(this@LearnReportActivity, R.color.cl_online_video_end),
                        androidx.core.content.ContextCompat.getColor(this@LearnReportActivity, R.color.cl_online_video_start),
                        androidx.core.content.ContextCompat.getColor(this@LearnReportActivity, R.color.cl_online_video_end)
                    )
                )
            }
            //在线视频
            legendList.add(ReportLegendItem(androidx.core.content.ContextCompat.getColor(this@LearnReportActivity, R.color.cl_online_video_tip), "在线视频 ${presenter.convertTimeToString(learnReportBean!!.myFreeVideoTime)} 小时"))

            // Pairs legend items the same way as updateStudyProgress. For example, seven items
            // give four rows.
            legendList.forEachIndexed { index, reportLegendItem ->
                when (index) {

                    in 1..index -> {
                        if (index % 2 != 0) {
                            legendResultList.add(
                                arrayListOf(
                                    legendList[index - 1],
                                    reportLegendItem
                                )
                            )
                        } else if (index == legendList.size - 1) {
                            legendResultList.add(arrayListOf(reportLegendItem))
                        }
                    }

                }
            }

            // Fills the share copy's chart, not the on-screen one.
            view.findViewById<CircularProgressView>(R.id.ai_v_cp_progress).setData(
                dataList,
                colorList as List<List<Int>>
            )

            // The share list gets its own layout manager and adapter, because it is a separate
            // view from rlv_num_info.
            view.findViewById<RecyclerView>(R.id.rlv_share_num_info).layoutManager = LinearLayoutManager(this@LearnReportActivity)
            view.findViewById<RecyclerView>(R.id.rlv_share_num_info).isNestedScrollingEnabled = false
            view.findViewById<RecyclerView>(R.id.rlv_share_num_info).adapter = ReportNumInfoAdapter(this@LearnReportActivity, legendResultList)
            // mHandler ignores what, so any message starts the render.
            mHandler.sendEmptyMessage(3)
        } else {
            ToastUtils.showCenterMessage("暂无分享数据")
        }

    }


    /**
     * Receives share results by message code. It is the handler given to viewSaveToImage in
     * mHandler.
     */
    var handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                1 -> {
                    // Uses the same file name that mHandler saves under, joined to the presenter's
                    // storage path.
                    showShareDialog(presenter.getExternalStoragePath() + "learnreport_share.png")
                }
                2 -> {
                    // Reports that the share failed.
                    ToastUtils.showCenterMessage("分享失败")
                }
            }
        }
    }
    /**
     * Offers exactly two targets, WeChat friends and Moments, for the saved image at imagepath.
     */
    private fun showShareDialog(imagepath: String) {
        val selfShareList = ArrayList<SelfShareItem>()
        val wechatfriends = SelfShareItem("微信好友", SelfPlatform.SELFPLATFORM_WX_ICON, Wechat.NAME, null)
        val wechatmoments = SelfShareItem("朋友圈", SelfPlatform.SELFPLATFORM_WXMENT_ICON, WechatMoments.NAME, null)
        selfShareList.add(wechatfriends)
        selfShareList.add(wechatmoments)
        ShareSdkUtil.showShare(
            baseContext,
            SelfShareBuilder()
                .buildShareImagePath(imagepath)
                .buildSharePlatformsList(selfShareList)
                .buildShareContentCustomizeCallback(object : SelfShareContentCustomizeCallback {
                    override fun onShare(platform: Platform?, paramsToShare: Platform.ShareParams?) {
                        // Runs a storage permission check with ShareStoragePermissionCallback
                        // whenever the share SDK is about to send content.
                        PermissionUtils.CheckStoragePermission(baseContext, ShareStoragePermissionCallback(), Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    }
                })
        )

    }

    private var shareStarted = false

    /**
     * Renders the share view. It has to run after share() has filled the view, and it does so
     * because share() posts here only after all fields are set.
     */
    var mHandler = object : Handler() {
        override fun handleMessage(msg: Message?) {
            super.handleMessage(msg)
            // Sets a fixed 414dp by 717dp size, so the image size does not depend on the screen.
            val height = CommonUtils.dip2px(717f)
            presenter.layoutView(view, CommonUtils.dip2px(414f), height)
            // Saves the laid-out view under the file name that handler's what 1 branch reads back.
            presenter.viewSaveToImage(view, "learnreport_share.png", handler)
        }
    }
}
