/*
 * Shows the report for one submitted paper. initBeforeView reads the intent extras, loads a font
 * from assets and asks QbankPractiesViewModel for the report. initViewModel must therefore have
 * assigned practiseViewModel before initBeforeView runs. initAfterView must also run before the
 * first report arrives, because it sets up leftAxis for setLineChartData. reportObserver then
 * fills the rings, numbers, buttons, answer card, knowledge-point list and line chart, and
 * paperSource picks the layout variant throughout. A one-time guide overlay is stored as
 * "reportguid" in "qbank-setting". A sticky day/night event recreates the screen, guarded by the
 * view model's isRecreate flag.
 */
package com.evdanix.qbank.ui.report

import android.content.DialogInterface
import android.content.Intent
import android.content.res.AssetManager
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.Toast

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.TimeUtils
import com.evdanix.module_frame.integral.IntegralAExportHelper
import com.evdanix.qbank.R
import com.evdanix.qbank.adpater.report.QbankReportPowerAdapter
import com.evdanix.qbank.base.QbankBaseActivity
import com.evdanix.qbank.base.QbankBaseViewModel
import com.evdanix.qbank.bean.answer.TitleEntity
import com.evdanix.qbank.bean.event.DayNightEntity
import com.evdanix.qbank.bean.report.ReportEntity
import com.evdanix.qbank.ui.home.QbankHomeNActivity
import com.evdanix.qbank.ui.report.view.QbankCircleShadeProgressbar
import com.evdanix.qbank.ui.report.view.QbankReportGuidView
import com.evdanix.qbank.ui.report.viewmodel.QbankPractiesViewModel
import com.evdanix.qbank.ui.training.QbankTopicTrainingActivity
import com.evdanix.qbank.view.answercard.QbankAnswerCardView
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineDataSet

import kotlinx.android.synthetic.main.nqbank_activity_practisereport.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import unnamed.AppInfo
import unnamed.BroadcastSender
import unnamed.ChartAxisBase
import unnamed.ChartDataInterface
import unnamed.ChartEntry
import unnamed.ChartLineData
import unnamed.ChartValueFormatter
import unnamed.DensityUtils
import unnamed.PointsStarHelper
import unnamed.PowerPopupWindow
import unnamed.QbankAnswerJumper
import unnamed.QbankConfigManager
import unnamed.RefreshDialog
import unnamed.ReportShareView
import unnamed.SettingsStore
import unnamed.ShareCallback
import unnamed.ShareImageHelper
import unnamed.UserInfoHelper

class QbankPractiseReportActivity : QbankBaseActivity(), View.OnClickListener, ShareCallback {
    /**
     * Exam id from "QBANK_EXAM_ID", 0 when the extra is absent; every jump to the answer screen
     * passes it on.
     */
    var mExamId: Long = 0L

    /**
     * Key of the submitted paper; it is used to fetch the report, to retry, to refresh after a
     * server-busy dialog and in the share link.
     */
    var userPaperId = ""

    /**
     * Stays null until reportObserver copies entity.id, so a jump made before the report arrives
     * passes a null id.
     */
    var paperId: String? = null

    /**试卷来源*/
    var paperSource = -1

    var ydataResult = 100f
    /**
     * Built with this activity as its ShareCallback, so the result of saving the share image comes
     * back through onSuccess or onError.
     */
    lateinit var shareImgHelper: ShareImageHelper

     /**
      * Optional map from "QBANK_TXJX_INFO"; initBeforeView adds userPaperId to it, and every jump
      * passes it on.
      */
     var txjxInfo: HashMap<String, Any>? = null
     /**
      * Topic id from the intent, -1 when absent; it is forwarded to each jump.
      */
     var mTopicId=-1
     /**
      * 1 makes thisFinish open the home screen before closing; it is also passed to the answer
      * screen by the continue buttons.
      */
     private var is3in1=0
    /**
     * Assigned only in initViewModel; any use before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var practiseViewModel: QbankPractiesViewModel
    /**
     * Null until the first report arrives; while null, the share button does nothing in
     * picture-share mode.
     */
    var shareView: View? = null
    lateinit var mgr: AssetManager
    lateinit var tfPro: Typeface
    /**
     * Prefix set by setReportProperty and put in front of entity.name in the type label; it stays
     * "" for sources that setReportProperty does not match.
     */
    var reportName: String = ""
    lateinit var powerAdapter: QbankReportPowerAdapter
    lateinit var powerPop: PowerPopupWindow
    /**
     * Both axes are assigned in setLineChartProperty / setLineChartYaxis; setLineChartData writes
     * leftAxis.axisMaximum, so the chart must be set up before data arrives.
     */
    lateinit var leftAxis: YAxis
    lateinit var xAxis: XAxis
    override fun getLayoutId(): Int {
        return R.layout.nqbank_activity_practisereport
    }

    /**
     * 设置状态栏颜色
     */
    override fun getStatusBarColor(): Int {
        // While the guide has not been seen, the status bar uses the dim overlay colour; once
        // "reportguid" is true it uses the report colour.
        return if (!SettingsStore.getInstance("qbank-setting").getBoolean("reportguid", false)) {
            R.color.qbank_a_99000000
        } else {
            R.color.qbank_daynight_report_11
        }
    }

    /**
     * setReportProperty picks the layout variant first, then the chart is set up so that leftAxis
     * exists before any report is delivered.
     */
    override fun initAfterView() {
        setReportProperty()
        setLineChartProperty()
    }

    override fun initBeforeView(savedInstanceState: Bundle?) {
        // The !! throws if "QBANK_USERPAPERNUMBER" is missing, so callers must always supply it.
        userPaperId = intent.getStringExtra("QBANK_USERPAPERNUMBER")!!
        mExamId = intent.getLongExtra("QBANK_EXAM_ID", 0)
        // The safe cast gives null when the extra is absent or not a HashMap; the generic types
        // are not checked.
        txjxInfo = intent.getSerializableExtra("QBANK_TXJX_INFO") as? HashMap<String, Any>
        // Changes the map received from the intent, so the id travels with it into every jump.
        txjxInfo?.put("userPaperId", userPaperId)
        paperSource = intent.getIntExtra("QBANK_PAPER_SOURCE", -1)
        mTopicId=intent.getIntExtra("QBANK_TOPIC_ID",-1)
        is3in1=intent.getIntExtra("QBANK_IS_3IN1",0)
        mgr = assets
        // The typeface loaded here is applied to the numeric labels in setFontFace.
        tfPro = Typeface.createFromAsset(mgr, "fonts/Qbank-DINPro-Bold.otf")
        powerAdapter = QbankReportPowerAdapter()
        // Starts loading the report; its result comes back through reportLiveData to
        // reportObserver.
        practiseViewModel.getPractiesData(userPaperId)
        powerPop = PowerPopupWindow(context)
        // Registering can deliver a pending sticky DayNightEntity straight away; onDestroy
        // unregisters.
        EventBus.getDefault().register(this)
        shareImgHelper = ShareImageHelper(context, this)
    }

    override fun initListener() {
        qbank_ll_ptr_back.setOnClickListener { thisFinish() }
        // With no network it shows a toast. In picture-share mode it renders shareView to a PNG,
        // and the result arrives in onSuccess. Otherwise it sends a share broadcast tagged with
        // the report source.
        qbank_ll_ptr_share.setOnClickListener {
            if (NetworkUtils.isConnected()) {
                if (QbankConfigManager.getInstance(this).reportSharePicState) {
                    if (shareView != null) {
                        shareImgHelper.viewSaveToImage2(shareView!!, "share_report_img.png")
                    }
                } else {
                    BroadcastSender.sendShareBroadcast(this, "SHARE_SOURCE_QBANK_REPORT")
                }
            } else {
                Toast.makeText(baseContext,getString(R.string.qbank_nonetwork_toast),Toast.LENGTH_SHORT).show()
            }
        }
        qbank_tv_ptr_s_goon.setOnClickListener(this)
        qbank_tv_ptr_scenter_goon.setOnClickListener(this)
        qbank_tv_ptr_acenter_goon.setOnClickListener(this)
        qbank_tv_ptr_s_consoult.setOnClickListener(this)
        qbank_tv_ptr_a_consoult.setOnClickListener(this)
        qbank_tv_ptr_s_consoult_pdf.setOnClickListener(this)
        qbank_tv_ptr_power.setOnClickListener(this)
        // Tapping a card cell opens full analysis (type 1) at the tapped title; a null entity
        // makes the !! throw.
        qbank_qv_ptr_cardview.setOnItemClickListener(object : QbankAnswerCardView.OnItemClickListener2 {
            override fun onItemClick(view: View, position: Int, entity: TitleEntity?) {
                QbankAnswerJumper(baseContext, paperSource,100)
                        .setId(paperId)
                        .setExamId(mExamId)
                        .setAnalysisType(1)
                        .setCurrentTitleId(entity!!.titleId)
                        .setUserPaperId(userPaperId)
                        .setTxjxMap(txjxInfo)
                        .setTopicId(mTopicId)
                        .goToAnswer()
            }
        })
        qbank_tv_ptr_allresolution.setOnClickListener(this)
        qbank_tv_ptr_wrongresolution.setOnClickListener(this)
        // Dismissing the guide restores the report status bar colour and saves the flag, so
        // neither the guide nor the dim colour appears again.
        qbank_ptr_gui.setOnClickListener {
            qbank_ptr_gui.visibility = View.GONE
            statusBarConfig.statusBarColor(R.color.qbank_daynight_report_11).init()
            SettingsStore.getInstance("qbank-setting").put("reportguid", true)
        }
    }

    override fun initView(v: View?) {
        // Daily practice (source 4) marks the guide as seen, so it never shows for that source.
        if (paperSource == 4) {
            SettingsStore.getInstance("qbank-setting").put("reportguid", true)
        }
        // Source 24 never shows the guide, so it switches straight to the report status bar
        // colour.
        if (paperSource == 24){
            statusBarConfig.statusBarColor(R.color.qbank_daynight_report_11).init()
        }
        if (paperSource != 24 && !SettingsStore.getInstance("qbank-setting").getBoolean("reportguid", false)) {
            qbank_ptr_gui.visibility = View.VISIBLE
        }
        setFontFace()
        setProgressStyle()
        // Nested scrolling is turned off so the list scrolls with its parent instead of on its
        // own.
        val powerLayout = LinearLayoutManager(baseContext, RecyclerView.VERTICAL, false)
        qbank_rv_ptr_powerlist.layoutManager = powerLayout
        qbank_rv_ptr_powerlist.adapter = powerAdapter
        qbank_rv_ptr_powerlist.isNestedScrollingEnabled = false
        // Status 100 is the same value the analysis jumps pass to QbankAnswerJumper.
        qbank_qv_ptr_cardview.setPaperStatus(100)
        if (AppInfo.appType == 1){
            qbank_report_iv_duia_top_img.visibility = View.VISIBLE
        }
    }

    /**
     * 设置字体
     */
    private fun setFontFace() {
        // Only the count, rate and difficulty numbers get the DIN typeface.
        qbank_tv_r_topic_rightnum.typeface = tfPro
        qbank_tv_r_topic_num.typeface = tfPro
        qbank_tv_r_rate_rightrate.typeface = tfPro
        qbank_tv_r_rate_rightratesymbol.typeface = tfPro
        qbank_tv_r_s_diff.typeface = tfPro
    }

    /**
     * 设置图标Y轴样式
     */
    private fun setLineChartYaxis() {
        // The labels are drawn transparent, so only dashed grid lines show. Exactly 6 lines are
        // forced, starting at 0, with 30 percent headroom above the top value. axisMaximum is set
        // from the data in setLineChartData.
        leftAxis = qbank_lc_ptr_line.axisLeft
        leftAxis.setDrawAxisLine(false)
        leftAxis.setDrawGridLines(true)
        leftAxis.textColor = Color.TRANSPARENT
        leftAxis.isGranularityEnabled = false
        leftAxis.spaceTop = 30f
        leftAxis.setLabelCount(6, true)
        leftAxis.setDrawTopYLabelEntry(true)
        leftAxis.setStartAtZero(false)
        leftAxis.gridColor = baseContext.resources.getColor(R.color.qbank_c_cfcfcf)
        leftAxis.enableGridDashedLine(10f, 10f, 0f)
        leftAxis.axisMinimum = 0f
    }

    /**
     * 设置简化百分比圆环样式
     */
    private fun setProgressStyle() {
        // Both rings start at 0.02 until reportObserver sets the real progress.
        val topicProgressbar = qbank_qsp_r_topic_progressbr
        topicProgressbar.setOutLineColor(Color.TRANSPARENT)
        topicProgressbar.setProgressColor(Color.BLACK)
        topicProgressbar.setProgressLineWidth(DensityUtils.dp2px(13f))
        topicProgressbar.setProgressType(QbankCircleShadeProgressbar.ProgressType.COUNT)
        topicProgressbar.setProgress(0.02f)

        val rateProgressbar = qbank_qsp_r_rate_progressbr
        rateProgressbar.setOutLineColor(Color.TRANSPARENT)
        rateProgressbar.setProgressColor(Color.BLACK)
        rateProgressbar.setProgressLineWidth(DensityUtils.dp2px(13f))
        rateProgressbar.setProgressType(QbankCircleShadeProgressbar.ProgressType.COUNT)
        rateProgressbar.setProgress(0.02f)
    }

    /**
     * 设置页面显示数据来源
     */
    private fun setReportProperty() {
        // paperSource chooses the header panel (count versus rate), the lower block (simple versus
        // average), the guide images, the button texts, the title and reportName. Sources not
        // listed, such as 1 or 18, keep the layout defaults and an empty reportName.
        when (paperSource) {
            8 -> {
                //专项练习
                qbank_in_ptr_topic.visibility = View.INVISIBLE
                qbank_in_ptr_rate.visibility = View.VISIBLE
                qbank_cl_prt_simple.visibility = View.VISIBLE
                qbank_cl_prt_average.visibility = View.GONE
                qbank_ptr_gui.rightImg.setImageResource(R.drawable.nqbank_report_guid_gorefesh_right)
                qbank_ptr_gui.centerImg.setImageResource(R.drawable.nqbank_report_guid_gorefesh_center)
                qbank_tv_ptr_s_goon.text = "继续刷题"
                qbank_tv_ptr_scenter_goon.text = "继续刷题"
                qbank_tv_pr_title.text = "练习报告"
                reportName = "专项练习："
            }
            4 -> {
                //每日一练
                qbank_in_ptr_topic.visibility = View.INVISIBLE
                qbank_in_ptr_rate.visibility = View.VISIBLE
                qbank_cl_prt_simple.visibility = View.GONE
                qbank_cl_prt_average.visibility = View.VISIBLE
                qbank_tv_ptr_acenter_goon.visibility = View.GONE
                qbank_ptr_gui.rightImg.setImageResource(R.drawable.nqbank_report_guid_gotrain_right)
                qbank_ptr_gui.centerImg.setImageResource(R.drawable.nqbank_report_guid_gotrain_center)
                qbank_tv_pr_title.text = "测试报告"
                reportName = "每日一练："
            }
            2 -> {
                //章节测试
                qbank_in_ptr_topic.visibility = View.INVISIBLE
                qbank_in_ptr_rate.visibility = View.VISIBLE
                qbank_cl_prt_simple.visibility = View.INVISIBLE
                qbank_cl_prt_average.visibility = View.VISIBLE
                qbank_tv_ptr_acenter_goon.visibility = View.VISIBLE
                // Chapter test uses the rate variants of the guide images; this matches
                // setGuideShow using the RATE guide types for source 2.
                qbank_ptr_gui.rateRightImg.setImageResource(R.drawable.nqbank_report_guid_gotrain_right)
                qbank_ptr_gui.rateCenterImg.setImageResource(R.drawable.nqbank_report_guid_gotrain_center)
                qbank_tv_ptr_acenter_goon.text = "再次练习"
                qbank_tv_pr_title.text = "测试报告"
                reportName = "章节测试："
            }
            // reportName is set only for 10, 21, 19 and 22; source 12 keeps "", and reportObserver
            // hides the type label for 12 anyway.
            10, 12, 19, 21, 22 -> {
                //考点练习、定制化练习
                qbank_in_ptr_topic.visibility = View.VISIBLE
                qbank_in_ptr_rate.visibility = View.GONE
                qbank_cl_prt_simple.visibility = View.VISIBLE
                qbank_cl_prt_average.visibility = View.GONE
                qbank_ptr_gui.rightImg.setImageResource(R.drawable.nqbank_report_guid_gorefesh_right)
                qbank_ptr_gui.centerImg.setImageResource(R.drawable.nqbank_report_guid_gorefesh_center)
                qbank_tv_ptr_s_goon.text = "继续刷题"
                qbank_tv_ptr_scenter_goon.text = "继续刷题"
                qbank_tv_pr_title.text = "练习报告"
                if (paperSource == 10 || paperSource == 21){
                    reportName = "考点练习："
                }else if (paperSource == 22 || paperSource == 19){
                    reportName = "定制化练习："
                }
            }
            24 -> {
                //练习类型
                qbank_in_ptr_topic.visibility = View.VISIBLE
                qbank_in_ptr_rate.visibility = View.GONE
                qbank_cl_prt_simple.visibility = View.VISIBLE
                qbank_cl_prt_average.visibility = View.GONE
                qbank_ptr_gui.rightImg.setImageResource(R.drawable.nqbank_report_guid_gorefesh_right)
                qbank_ptr_gui.centerImg.setImageResource(R.drawable.nqbank_report_guid_gorefesh_center)
                qbank_tv_ptr_s_goon.text = "继续刷题"
                qbank_tv_ptr_scenter_goon.text = "继续刷题"
                qbank_tv_pr_title.text = "练习报告"
                reportName = "练习类型："
                // Source 24 is the only branch here that shows the PDF consult button;
                // reportObserver later sets its visibility again from the accuracy.
                qbank_tv_ptr_s_consoult_pdf.visibility=View.VISIBLE
            }
            20 -> {
                //题型集训
                qbank_in_ptr_topic.visibility = View.INVISIBLE
                qbank_in_ptr_rate.visibility = View.VISIBLE
                qbank_cl_prt_simple.visibility = View.VISIBLE
                qbank_cl_prt_average.visibility = View.GONE
                qbank_ptr_gui.rightImg.setImageResource(R.drawable.nqbank_report_guid_goset_right)
                qbank_ptr_gui.centerImg.setImageResource(R.drawable.nqbank_report_guid_goset_center)
                qbank_tv_ptr_s_goon.text = "继续组卷"
                qbank_tv_ptr_scenter_goon.text = "继续组卷"
                qbank_tv_pr_title.text = "练习报告"
                reportName = "题型集训："
            }
            else -> {
            }
        }
    }

    override fun initViewModel(): QbankBaseViewModel {
        // The view model comes from the activity scope, so it and its isRecreate flag survive
        // recreate(); the observers stop with this activity's lifecycle.
        practiseViewModel = ViewModelProviders.of(this).get(QbankPractiesViewModel::class.java)
        practiseViewModel.reportLiveData.observe(this, reportObserver)
        practiseViewModel.rpViewLiveData.observe(this, rpv)
        // A true value opens a refresh dialog that fetches the report again. The value is then
        // reset to false, so an observer added after recreate does not get true again and reopen
        // the dialog. A null value would make the !! throw.
        practiseViewModel.qbankServerBusyMaintainLivaData.observe(this, Observer {
            if (it!!) {
                RefreshDialog(this@QbankPractiseReportActivity).setRefreshListener(object : RefreshDialog.ConfirmListener {
                    override fun onClick(dialog: DialogInterface) {
                        practiseViewModel.getPractiesData(userPaperId)
                    }
                }).show()
                practiseViewModel.qbankServerBusyMaintainLivaData.value = false
            }
        })
        return practiseViewModel
    }

    /**
     * Shows or hides the background view qbank_v_rp_bg; a null value is ignored.
     */
    var rpv = Observer<Boolean> { t ->
        if (t != null) {
            if (t) {
                qbank_v_rp_bg.visibility = View.VISIBLE
            } else {
                qbank_v_rp_bg.visibility = View.GONE
            }
        }
    }

    override fun onBackPressed() {
        thisFinish()
    }

    //布局数据监听
    var reportObserver = Observer<ReportEntity> { entity ->
        entity?.let {
            // Saved so that later jumps open the same paper.
            paperId = it.id
            // Each delivered report builds and adds a fresh share view; shareView always refers to
            // the newest one.
            shareImageViewCreate(it)
            // Source 12 and daily practice show no type label; other sources show reportName
            // followed by the paper name.
            if (paperSource == 12 || paperSource == 4) {
                qbank_tv_ptr_type.visibility = View.GONE
            } else {
                qbank_tv_ptr_type.visibility = View.VISIBLE
                qbank_tv_ptr_type.text = reportName + entity.name
            }
            qbank_tv_ptr_time.text = "交卷时间：" + TimeUtils.millis2String(it.recordTime)
            // Both rings get the same value, since setReportProperty makes only one of the two
            // panels visible.
            qbank_qsp_r_topic_progressbr.setProgress(practiseViewModel.getBarProgress(paperSource, it).toFloat())
            qbank_qsp_r_rate_progressbr.setProgress(practiseViewModel.getBarProgress(paperSource, it).toFloat())
            qbank_tv_r_topic_rightnum.text = it.rightCount.toString()
            qbank_tv_r_topic_num.text = "/" + it.count
            // The right rate gets no "%" here because a separate symbol view shows it; the max,
            // average and overcome rates get "%" appended.
            qbank_tv_r_rate_rightrate.text = PointsStarHelper.mathAccuracy(entity.correct)
            qbank_tv_ptr_maxscore.text = PointsStarHelper.mathAccuracy(entity.maxCorrect) + "%"
            qbank_tv_ptr_ascore.text = PointsStarHelper.mathAccuracy(entity.avgCorrect) + "%"
            qbank_tv_ptr_overstudent.text = PointsStarHelper.mathAccuracy(entity.overcome) + "%"
            qbank_tv_r_s_diff.text = entity.difficulty.toString()
            qbank_iv_r_s_nan.setImageResource(practiseViewModel.getDifficultyIcon(it.difficulty))
            // Source 24 never shows the guide, so no guide position is computed for it.
            if (paperSource != 24) {
                setGuideShow(practiseViewModel.consultIsShow(entity.correct))
            }
            // consultIsShow(correct) picks the button set. When it is true, the consult buttons
            // are hidden and only the centred continue button shows, except for 24, which hides it
            // too. When it is false, non-24 sources show the consult and side continue buttons,
            // and 24 shows only the PDF consult button.
            if (practiseViewModel.consultIsShow(entity.correct)) {
                if (paperSource == 24) {
                    qbank_tv_ptr_s_consoult.visibility = View.GONE
                    qbank_tv_ptr_s_goon.visibility = View.GONE
                    qbank_tv_ptr_scenter_goon.visibility = View.GONE
                } else {
                    qbank_tv_ptr_s_consoult.visibility = View.GONE
                    qbank_tv_ptr_s_goon.visibility = View.GONE
                    qbank_tv_ptr_scenter_goon.visibility = View.VISIBLE
                }
                qbank_tv_ptr_a_consoult.visibility = View.GONE
                qbank_tv_ptr_s_consoult_pdf.visibility= View.GONE
            } else {
                if (paperSource == 24) {
                    qbank_tv_ptr_s_consoult.visibility = View.GONE
                    qbank_tv_ptr_s_goon.visibility = View.GONE
                    qbank_tv_ptr_scenter_goon.visibility = View.GONE
                    qbank_tv_ptr_a_consoult.visibility = View.GONE
                    qbank_tv_ptr_s_consoult_pdf.visibility= View.VISIBLE
                } else {
                    qbank_tv_ptr_s_consoult.visibility = View.VISIBLE
                    qbank_tv_ptr_s_goon.visibility = View.VISIBLE
                    qbank_tv_ptr_scenter_goon.visibility = View.GONE
                    qbank_tv_ptr_a_consoult.visibility = View.VISIBLE
                    qbank_tv_ptr_s_consoult_pdf.visibility= View.GONE
                }

            }
            var listData = entity.pointInfos
            // The knowledge-point list is filled only when it is non-empty and the source is not
            // daily practice; otherwise the power button keeps its layout visibility.
            if (!listData.isNullOrEmpty() && paperSource != 4) {
                qbank_tv_ptr_power.visibility = View.VISIBLE
                powerAdapter.setNewData(entity.pointInfos)
            }
            qbank_qv_ptr_cardview.setCardDataReport(entity.answerSheetList)
            val list = entity.correctArr
            // The trend chart needs at least one accuracy record and is never shown for source 24;
            // otherwise both the chart and its container are removed.
            if (!list.isNullOrEmpty() && paperSource != 24) {
                setLineChartData(entity.correctArr)
            } else {
                qbank_cl_chartline.visibility = View.GONE
                qbank_lc_ptr_line.visibility = View.GONE
            }
            // When there are no wrong answers, the wrong-analysis button is disabled and greyed
            // out, so its click branch in onClick cannot run.
            if (entity.errorCount <= 0) {
                qbank_tv_ptr_wrongresolution.isEnabled = false
                qbank_tv_ptr_wrongresolution.setBackgroundColor(baseContext.resources.getColor(R.color.qbank_c_d4d4d4))
                qbank_tv_ptr_wrongresolution.setTextColor(baseContext.resources.getColor(R.color.qbank_c_909399))
            } else {
                qbank_tv_ptr_wrongresolution.isEnabled = true
                qbank_tv_ptr_wrongresolution.setBackgroundColor(baseContext.resources.getColor(R.color.qbank_daynight_report_04))
                qbank_tv_ptr_wrongresolution.setTextColor(baseContext.resources.getColor(R.color.qbank_c_ffffff))
            }
            // 积分任务
            when (paperSource) {
                // Sources 1 and 18 report task id 14 and every other source reports 10; this runs
                // again on each delivered report.
                1, 18 -> {
                    IntegralAExportHelper.getInstance().checkCompleteTask(14)
                }
                else -> {
                    IntegralAExportHelper.getInstance().checkCompleteTask(10)
                }
            }
        }
    }

    /**
     * 设置指引显示隐藏
     */
    fun setGuideShow(consultIsShow:Boolean) {
        // The guide is anchored to whichever continue button reportObserver made visible. For
        // chapter tests that is the average-block button with RATE types. For other sources it is
        // the centred button when consultIsShow is true and the side button otherwise.
        if (paperSource == 2) {
            qbank_ptr_gui.setPositionY(qbank_tv_ptr_acenter_goon, if (consultIsShow) QbankReportGuidView.QBANK_TYPE_RATE_CENTER else QbankReportGuidView.QBANK_TYPE_RATE_RIGHT)
        } else {
            qbank_ptr_gui.setPositionY(if (consultIsShow) qbank_tv_ptr_scenter_goon else qbank_tv_ptr_s_goon, if (consultIsShow) QbankReportGuidView.QBANK_TYPE_CENTER else QbankReportGuidView.QBANK_TYPE_RIGHT)
        }
    }

    override fun onClick(v: View?) {
        // A null view or an unlisted id falls through and does nothing.
        when (v?.id) {
            R.id.qbank_tv_ptr_s_consoult, R.id.qbank_tv_ptr_a_consoult, R.id.qbank_tv_ptr_s_consoult_pdf ->{//咨询
                if (NetworkUtils.isConnected()){
                    // The consult target position comes from the view model based on the report
                    // source.
                    BroadcastSender.sendConsultBroadcast(practiseViewModel.getConsultPosition(paperSource))
                }else{
                    Toast.makeText(baseContext,getString(R.string.qbank_nonetwork_toast),Toast.LENGTH_SHORT).show()
                }

            }
            // Offline, only a toast shows and the report stays open. Online, source 20 opens topic
            // training, and the other sources start a new answer session with status -1 and the
            // 3-in-1 flag. The report closes with finish(), not thisFinish, so the home screen is
            // not opened here.
            R.id.qbank_tv_ptr_s_goon,R.id.qbank_tv_ptr_scenter_goon,R.id.qbank_tv_ptr_acenter_goon ->{//继续刷题
                if (NetworkUtils.isConnected()){
                    if (paperSource == 20){
                        startActivity(Intent(this,QbankTopicTrainingActivity::class.java))
                    }else{
                        QbankAnswerJumper(baseContext,paperSource,-1)
                                .setId(paperId)
                                .setExamId(mExamId)
                                .setUserPaperId(userPaperId)
                                .setTxjxMap(txjxInfo)
                                .setTopicId(mTopicId)
                                .set3in1(is3in1)
                                .goToAnswer()
                    }
                    finish()
                }else{
                    Toast.makeText(baseContext,getString(R.string.qbank_nonetwork_toast),Toast.LENGTH_SHORT).show()
                }
            }
            R.id.qbank_tv_ptr_power ->{//题目能力
                // The popup is placed 6dp right of and 80dp above the button's top-left corner on
                // screen. For example, a button at (100, 900) px with density 2 opens the popup at
                // (112, 740).
                val xy = IntArray(2)
                qbank_tv_ptr_power.getLocationOnScreen(xy)
                powerPop.showAtLocation(qbank_tv_ptr_power, Gravity.NO_GRAVITY,xy[0]+DensityUtils.dp2px(6f),xy[1]-DensityUtils.dp2px(80f))
            }
            R.id.qbank_tv_ptr_allresolution ->{//全部解析
                // Analysis type 1 shows every question, in the same way as tapping the answer card
                // but without a starting title.
                QbankAnswerJumper(baseContext,paperSource,100)
                        .setId(paperId)
                        .setAnalysisType(1)
                        .setExamId(mExamId)
                        .setUserPaperId(userPaperId)
                        .setTxjxMap(txjxInfo)
                        .setTopicId(mTopicId)
                        .goToAnswer()
            }
            R.id.qbank_tv_ptr_wrongresolution ->{//错题解析
                // Analysis type 2 shows only the wrong answers; this branch is reachable only when
                // errorCount is above 0.
                QbankAnswerJumper(baseContext,paperSource,100)
                        .setId(paperId)
                        .setAnalysisType(2)
                        .setExamId(mExamId)
                        .setUserPaperId(userPaperId)
                        .setTxjxMap(txjxInfo)
                        .setTopicId(mTopicId)
                        .goToAnswer()
            }
        }

    }

    /**
     * Share-image failures are ignored here; no message is shown.
     */
    override fun onError() {

    }

    override fun onRetry() {
        super.onRetry()
        // Reloads the same paper through the view model; the result comes back to reportObserver
        // again.
        practiseViewModel.getPractiesData(userPaperId)
    }



    /**
     * Each record becomes a point with x = position starting at 1 and y = its accuracy. For
     * example, accuracies 60, 75 and 90 give (1,60), (2,75) and (3,90). The Y maximum comes from
     * computerMaxY.
     */
    fun setLineChartData(rateList: List<ReportEntity.Correc>) {
        val chartValues = mutableListOf<Entry>()
        for (i in 0 until rateList.size) {
            chartValues.add(Entry((i + 1).toFloat(), rateList[i].correct))
        }
        leftAxis.axisMaximum = practiseViewModel.computerMaxY(rateList)
        // If the chart already holds a data set, it is only told to refresh; the points built
        // above are attached only when the data is first created.
        if (qbank_lc_ptr_line.data != null && qbank_lc_ptr_line.data.dataSetCount > 0) {
            qbank_lc_ptr_line.data.notifyDataChanged()
            qbank_lc_ptr_line.notifyDataSetChanged()
        } else {
            val set1: LineDataSet
            set1 = LineDataSet(chartValues, "DataSet 1")
            set1.axisDependency = YAxis.AxisDependency.LEFT
            set1.color = baseContext.resources.getColor(R.color.qbank_daynight_report_15)
            set1.circleColor = baseContext.resources.getColor(R.color.qbank_daynight_report_03)
            set1.lineWidth = 1f
            set1.circleRadius = 2.5f
            // The line data set is wrapped so that value labels get their colour, 12-point size
            // and ChartValueFormatter.
            val xVals: ChartDataInterface<ChartEntry> = ChartLineData(set1)
            xVals.setValueTextColor(baseContext.resources.getColor(R.color.qbank_daynight_report_05))
            xVals.setValueTextSize(12f)
            xVals.setValueFormatter(ChartValueFormatter())
            qbank_lc_ptr_line.setData(xVals)
            qbank_lc_ptr_line.invalidate()
        }
    }

    /**
     * 折线图属性
     * 网格背景透明，禁止触摸，隐藏描述、右侧Y轴和图例
     */
    fun setLineChartProperty() {
        // Turns the grid background transparent, disables touch, and hides the description, the
        // right Y axis and the legend. The X axis is fixed to 1..5 with exactly 5 labels at the
        // bottom, without grid lines or an axis line. The Y axis is set up through
        // setLineChartYaxis.
        qbank_lc_ptr_line.setGridBackgroundColor(Color.TRANSPARENT)
        qbank_lc_ptr_line.setTouchEnabled(false)
        qbank_lc_ptr_line.getDescription().isEnabled = false
        qbank_lc_ptr_line.setPinchZoom(true)
        qbank_lc_ptr_line.setNoDataText("暂无数据")
        xAxis = qbank_lc_ptr_line.xAxis
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.textSize = 12f
        xAxis.textColor = baseContext.resources.getColor(R.color.qbank_daynight_report_09)
        xAxis.setDrawGridLines(false)
        xAxis.setDrawAxisLine(false)
        xAxis.axisLineWidth = 0f
        xAxis.axisLineColor = Color.WHITE //设置X轴轴线颜色
        xAxis.axisMinimum = 1f
        xAxis.axisMaximum = 5f
        xAxis.setAvoidFirstLastClipping(true)
        xAxis.spaceMax = 10f
        xAxis.spaceMin = 10f
        xAxis.setLabelCount(5, true)
        setLineChartYaxis()
        val rightAxis: ChartAxisBase = qbank_lc_ptr_line.getAxisRight()
        rightAxis.setEnabled(false)
        val l: ChartAxisBase = qbank_lc_ptr_line.getLegend()
        l.setEnabled(false)

    }



    /**
     * Builds the web path shared with the image. Sources 19, 22, 4 and 24 share an empty url. For
     * the others, modelType is "1" for source 20 and "2" otherwise; for example, source 8 gives
     * pageType=8&modelType=2.
     */
    override fun onSuccess(imgPath: String) {
        val url = when(paperSource){
            19, 22, 4, 24 -> ""
            else -> {
                val modelType = if (paperSource == 20){
                    "1"
                }else "2"
                "tiku/report/report?userPaperId=${userPaperId}&pageType=${paperSource}&modelType=${modelType}&skuId=${AppInfo.skuCode}&userId=${UserInfoHelper.getUserId()}&is_share=true"
            }
        }
        BroadcastSender.sendShareReportBroadcast(imgPath,url)
    }

    /**
     * 截图用的布局
     */
    fun shareImageViewCreate(report: ReportEntity) {
        // The share layout is added to the screen's container so it has been laid out before
        // viewSaveToImage2 captures it.
        shareView = ReportShareView(context).getReportShareView(report,paperSource)
        share_practise_view_content.addView(shareView)

    }

    /**
     * Clears the flag once the screen is showing, so a later day/night event can recreate it
     * again.
     */
    override fun onResume() {
        super.onResume()
        practiseViewModel.isRecreate = false
    }

    /**
     * The first event recreates the screen and sets the flag so that repeat deliveries do not
     * recreate it again. The sticky event is removed so that registering again after recreate does
     * not redeliver it.
     */
    @Subscribe(sticky = true)
    public fun onDayNightEvent(entity: DayNightEntity) {
        if (!practiseViewModel.isRecreate) {
            practiseViewModel.isRecreate = true
            recreate()
        }
        EventBus.getDefault().removeStickyEvent(entity)
    }

    /**
     * Unregisters from EventBus, matching initBeforeView, and releases the chart cache, the rings
     * and the answer card; the safe calls skip views that are already null.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        qbank_lc_ptr_line?.destroyDrawingCache()
        qbank_qsp_r_topic_progressbr?.onDestroy()
        qbank_qsp_r_rate_progressbr?.onDestroy()
        qbank_qv_ptr_cardview?.destroy()
    }

    /**
     * 返回相关跳转页
     */
    fun thisFinish(){
        // Used by the back arrow and the system back button; 3-in-1 sessions open the home screen
        // before this screen closes.
        if (is3in1 == 1){
            startActivity(Intent(this@QbankPractiseReportActivity, QbankHomeNActivity::class.java))
        }
        finish()
    }
}
