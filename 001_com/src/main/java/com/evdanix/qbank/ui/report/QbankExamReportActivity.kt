/*
 * Shows the report for one submitted paper: the score, ranking, difficulty, knowledge-point list,
 * answer card and a line chart of past scores. The launching intent supplies the paper
 * identifiers. initBeforeView asks QbankReportViewModel for the data, and reportObserver fills the
 * whole page when reportLiveData emits. initBeforeView already calls reportViewModel, so
 * initViewModel must have run before it, and setLineChartProperty in initAfterView must run before
 * any report arrives, because setLineChartData writes to leftAxis. paperId and userPaperId are
 * shared state: the report overwrites them, and the click handlers, retry and sharing all read
 * them.
 */
package com.evdanix.qbank.ui.report

import android.content.Intent
import android.content.res.AssetManager
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.TimeUtils
import com.evdanix.module_frame.integral.IntegralAExportHelper
import com.evdanix.qbank.R
import com.evdanix.qbank.adpater.report.QbankReportKnowOneAdapter
import com.evdanix.qbank.base.QbankBaseActivity
import com.evdanix.qbank.base.QbankBaseViewModel
import com.evdanix.qbank.bean.answer.TitleEntity
import com.evdanix.qbank.bean.event.DayNightEntity
import com.evdanix.qbank.bean.report.ReportEntity
import com.evdanix.qbank.ui.home.QbankHomeNActivity
import com.evdanix.qbank.ui.report.view.QbankCircleShadeProgressbar
import com.evdanix.qbank.ui.report.view.QbankReportGuidView
import com.evdanix.qbank.ui.report.viewmodel.QbankReportViewModel
import com.evdanix.qbank.view.answercard.QbankAnswerCardView
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineDataSet

import kotlinx.android.synthetic.main.nqbank_activity_examreport.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import unnamed.AppInfo
import unnamed.ChartLineData
import unnamed.BroadcastSender
import unnamed.DensityUtils
import unnamed.PointsStarHelper
import unnamed.QbankConfigManager
import unnamed.RefreshDialog
import unnamed.ReportShareView
import unnamed.SettingsStore
import unnamed.ShareCallback
import unnamed.ShareImageHelper
import unnamed.BarValueFormatter
import unnamed.QbankUserInfo

/**
 * Implements ShareCallback so ShareImageHelper can return the saved image path to onSuccess, and
 * OnClickListener for the buttons registered in initListener.
 */
class QbankExamReportActivity : QbankBaseActivity(), View.OnClickListener, ShareCallback {

    lateinit var mgr: AssetManager
    /**
     * Bold font loaded once in initBeforeView and applied by setFontFace, so setFontFace must not
     * run before initBeforeView.
     */
    lateinit var tfPro: Typeface

    /**
     * Null until the first report arrives; the handlers pass it through toString(), which gives
     * the text "null" while it is unset.
     */
    var paperId: String? = null
    var paperName: String? = null
    /**
     * Stays -1 when the intent has no QBANK_PAPER_SOURCE extra; it selects the title prefix, the
     * adapter style, the integral task and several navigation arguments.
     */
    var paperSource = -1

    var ydataResult = 100f
    /**
     * Both axes are assigned in setLineChartProperty; setLineChartData later sets
     * leftAxis.axisMaximum for each report.
     */
    lateinit var leftAxis: YAxis  //y轴线
    lateinit var xAxis: XAxis
    /**
     * Prefix chosen in initAfterView and put in front of the report name in the title.
     */
    var reportName = ""
    lateinit var knowOneAdapter: QbankReportKnowOneAdapter
    lateinit var reportViewModel: QbankReportViewModel
    /**
     * The intent extra overwrites this in initBeforeView, and the report's own userPaperId
     * overwrites it again; getExamData dereferences it with !!, so a launch without the extra
     * throws.
     */
    var userPaperId: String? = "5d5263501680fa000150e491"
    /**
     * Read from QBANK_IS_3IN1; when it is 1, thisFinish starts QbankHomeNActivity before closing.
     */
    private var is3in1 = 0

    //分享截屏
    lateinit var shareImgHelper: ShareImageHelper
    /**
     * Built from the first report in shareImageViewCreate; until then the image-share branch does
     * nothing because of the safe call.
     */
    var shareView: View? = null


    override fun initBeforeView(savedInstanceState: Bundle?) {
        userPaperId = intent.getStringExtra("QBANK_USERPAPERNUMBER")
        paperSource = intent.getIntExtra("QBANK_PAPER_SOURCE", -1)
        paperName = intent.getStringExtra("QBANK_PAPER_NAME")
        is3in1 = intent.getIntExtra("QBANK_IS_3IN1", 0)
        mgr = assets
        tfPro = Typeface.createFromAsset(mgr, "fonts/Qbank-DINPro-Bold.otf")
        // Only starts the load; the result comes back through the reportLiveData observer attached
        // in initViewModel.
        reportViewModel.getExamData(userPaperId!!)
        knowOneAdapter = QbankReportKnowOneAdapter()
        // The adapter gets the source before any data, so rows are drawn with the right style once
        // updateData is called.
        knowOneAdapter!!.setpaperSource(paperSource)
        // Registers for the sticky DayNightEntity event; onDestroy unregisters.
        EventBus.getDefault().register(this)

        shareImgHelper = ShareImageHelper(context,this)

    }

    /**
     * Re-requests with the current userPaperId, which is already the server value if a report came
     * in earlier.
     */
    override fun onRetry() {
        super.onRetry()
        reportViewModel.getExamData(userPaperId!!)
    }

    override fun initListener() {
        qbank_ll_e_back.setOnClickListener { thisFinish() }
        //分享
        qbank_ll_e_share.setOnClickListener{
            // Both share paths need the network, so it returns early with a toast when offline.
            if(!NetworkUtils.isConnected()){
                Toast.makeText(baseContext, getString(R.string.qbank_nonetwork_toast), Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            // The config flag chooses between saving shareView as an image, which ends in
            // onSuccess, and sending a plain share broadcast.
            if(QbankConfigManager.getInstance(this@QbankExamReportActivity).getReportSharePicState()){
                shareView?.apply {
                    shareImgHelper.viewSaveToImage2(this,"share_report_img.png")
                }
            }else{
                BroadcastSender.sendShareBroadcast(this@QbankExamReportActivity, "SHARE_SOURCE_QBANK_REPORT")
            }
        }

        qbank_tv_e_a_goon!!.setOnClickListener(this)
        qbank_tv_e_acenter_goon!!.setOnClickListener(this)
        qbank_tv_e_a_consoult!!.setOnClickListener(this)
        qbank_qv_e_cardview!!.setOnItemClickListener(object : QbankAnswerCardView.OnItemClickListener2 {
            override fun onItemClick(view: View, position: Int, titleEntity: TitleEntity?) {
                // Opens the resolution for the tapped question; titleEntity is dereferenced with
                // !!.
                reportViewModel.jumCardResolution(baseContext,titleEntity!!.titleId, paperId.toString(), userPaperId, paperSource, 0,null)
            }

        })
        qbank_tv_e_allresolution!!.setOnClickListener(this)
        qbank_tv_e_wrongresolution!!.setOnClickListener(this)
        // Dismissing the guide overlay hides it, switches the status bar to the colour
        // getStatusBarColor uses once the guide has been seen, and stores the flag so initView
        // does not show the guide again.
        qbank_gui_exam!!.setOnClickListener{
            qbank_gui_exam.visibility = View.GONE
            statusBarConfig.statusBarColor(R.color.qbank_daynight_report_11).init()
            //记录指引已显示
            SettingsStore.getInstance("qbank-setting").put("reportguid", true)
        }
    }

    override fun onSuccess(imgPath: String?) {
        // Sends the image path with a relative report path whose query carries userPaperId,
        // pageType (the paperSource), modelType=1, skuId, userId and is_share=true, for example
        // userPaperId=abc&pageType=16 for source 16.
        BroadcastSender.sendShareReportBroadcast(imgPath, "tiku/report/report" +
                "?userPaperId=$userPaperId&pageType=$paperSource" +
                "&modelType=1&skuId=${AppInfo.skuCode}" +
                "&userId=${QbankUserInfo.userId}&is_share=true")
    }

    override fun initView(view: View?) {
        //指引显示
        if(!SettingsStore.getInstance("qbank-setting").getBoolean("reportguid", false))
            qbank_gui_exam.visibility = View.VISIBLE
        setFontFace()
        setProgressStyle()
        val linearLayoutManager = LinearLayoutManager(baseContext, LinearLayoutManager.VERTICAL, false)
        qbank_rv_e_knowlist!!.layoutManager = linearLayoutManager
        qbank_rv_e_knowlist!!.adapter = knowOneAdapter
        qbank_rv_e_knowlist!!.isNestedScrollingEnabled = false
        qbank_qv_e_cardview!!.setPaperStatus(100)//报告页答题卡样式
        if(AppInfo.appType == 1){
            qbank_examreport_iv_duia_top_img.visibility = View.VISIBLE
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.nqbank_activity_examreport
    }

    /**
     * Returns the report colour once the guide has been dismissed and the other colour while the
     * overlay is still due, keeping the bar consistent with initView.
     */
    override fun getStatusBarColor(): Int {
        return if(SettingsStore.getInstance("qbank-setting").getBoolean("reportguid", false)) R.color.qbank_daynight_report_11 else R.color.qbank_a_99000000
    }

    override fun initAfterView() {
        // Sources 16 and 5 each get their own prefix; every other value, including the default -1,
        // gets the third one.
        reportName = when (paperSource) {
            16 -> "绝密押题卷："
            5 -> "内部押题卷："
            else -> "历年真题卷："
        }
        setLineChartProperty()
    }

    override fun initViewModel(): QbankBaseViewModel? {
        // Besides being returned to the base class, the view model carries three LiveData streams:
        // the report, the visibility switch and the server-busy flag.
        reportViewModel = ViewModelProviders.of(this).get(QbankReportViewModel::class.java)
        reportViewModel!!.reportLiveData.observe(this,reportObserver) //监听整个报告数据
        reportViewModel!!.reportViewLiveData.observe(this,viewShowObserver!!)
        // On true it shows a RefreshDialog whose refresh action repeats getExamData, then resets
        // the value to false; LiveData redelivers its last value to new observers, so without the
        // reset the dialog would come back when the page is observed again.
        reportViewModel!!.qbankServerBusyMaintainLivaData.observe(this, Observer {
            if (it!!){
                val refreshDialog = RefreshDialog(this)
                refreshDialog.setRefreshListener{ dialog ->
                    reportViewModel!!.getExamData(userPaperId!!)
                }
                refreshDialog.show()

                reportViewModel!!.qbankServerBusyMaintainLivaData!!.setValue(false)
            }
        })
        return reportViewModel
    }

    /**
     * True hides the report scroll view and false shows it; null emissions are ignored.
     */
    var viewShowObserver: Observer<Boolean> = Observer {
        it?.apply {
            if (it) qbank_nsv_report_exam.visibility = View.GONE else qbank_nsv_report_exam.visibility = View.VISIBLE
        }
    }

    //报告数据返回后刷新页面
    var reportObserver: Observer<ReportEntity?> = Observer {
        // Null reports are skipped; the ids from the server replace those from the intent, so
        // later clicks, retry and sharing use them.
        it?.let {
            paperId = it.id
            userPaperId = it.userPaperId
            //生成分享View
            shareImageViewCreate(it)
            qbank_tv_e_type.text = reportName+ it.name
            qbank_tv_e_time.text = "交卷时间：" + TimeUtils.millis2String(it.recordTime)
            // The view model splits the correct score's string form into integer and decimal
            // parts, shown in two text views with the bold font.
            qbank_tv_r_score.text = reportViewModel.getScoreNum(it.correct.toString())
            qbank_tv_r_score_decimal.text = reportViewModel.getScoreDecimal(it.correct.toString())
            qbank_qsp_r_score_progressbr.progress = reportViewModel.getBarProgressByscore(it)
            qbank_tv_e_maxscore.text = reportViewModel.wipeOutScoreZore(it.maxCorrect.toString())
            qbank_tv_e_ascore.text = reportViewModel.wipeOutScoreZore(it.avgCorrect.toString())
            qbank_tv_e_overstudent.text = PointsStarHelper.mathAccuracy(it.overcome) + "%"
            qbank_tv_e_s_diff.text = it.difficulty.toString()
            qbank_iv_e_s_nan!!.setImageResource(reportViewModel.getDifficultyIcon(it.difficulty))
            // When consultIsShow is true, only the centred continue button shows; otherwise the
            // continue and consult buttons appear side by side. The guide pointer is then placed
            // over whichever continue button is visible.
            if(reportViewModel.consultIsShow(it.correct)){
                qbank_tv_e_acenter_goon.visibility = View.VISIBLE
                qbank_tv_e_a_consoult.visibility = View.GONE
                qbank_tv_e_a_goon.visibility = View.GONE
                //指引位置
                qbank_gui_exam.setPositionY(qbank_tv_e_acenter_goon,QbankReportGuidView.QBANK_TYPE_RATE_CENTER)
            }else{
                qbank_tv_e_a_goon.visibility = View.VISIBLE
                qbank_tv_e_a_consoult.visibility = View.VISIBLE
                qbank_tv_e_acenter_goon.visibility = View.GONE
                //指引位置
                qbank_gui_exam.setPositionY(qbank_tv_e_a_goon,QbankReportGuidView.QBANK_TYPE_RATE_RIGHT)
            }

            // A null or empty knowledge-point list hides its heading and leaves the adapter empty.
            if(it.pointInfos != null && it.pointInfos.size > 0){
                knowOneAdapter.updateData(it.pointInfos)
            }else{
                qbank_tv_e_know.visibility = View.GONE
            }
            qbank_qv_e_cardview.setCardDataReport(it.answerSheetList)
            // The chart is drawn only for a non-empty correctArr; otherwise both the chart and its
            // container are hidden.
            if(it.correctArr != null && it.correctArr.isNotEmpty()){
                setLineChartData(it.correctArr)
            }else{
                qbank_lc_e_line.visibility = View.GONE
                qbank_cl_e_line.visibility = View.GONE
            }
            // The wrong-answer resolution button is enabled and coloured only when errorCount is
            // above zero; at zero it is disabled and grey.
            if (it.errorCount > 0){
                qbank_tv_e_wrongresolution.setEnabled(true)
                qbank_tv_e_wrongresolution.setBackgroundColor(baseContext.resources.getColor(R.color.qbank_daynight_report_04))
                qbank_tv_e_wrongresolution.setTextColor(baseContext.resources.getColor(R.color.qbank_c_ffffff))
            }else{
                qbank_tv_e_wrongresolution.setEnabled(false)
                qbank_tv_e_wrongresolution.setBackgroundColor(baseContext.resources.getColor(R.color.qbank_c_d4d4d4))
                qbank_tv_e_wrongresolution.setTextColor(baseContext.resources.getColor(R.color.qbank_c_909399))
            }

            //赠送积分任务
            if(paperSource == 1 || paperSource == 18){
                IntegralAExportHelper.getInstance().checkCompleteTask(14)
            }else{
                IntegralAExportHelper.getInstance().checkCompleteTask(10)
            }
        }
    }

    override fun onBackPressed() {
        thisFinish()
    }

    override fun onClick(v: View?) {
        // Consult and continue check the network first; continue also closes this page with plain
        // finish(), bypassing thisFinish. The two resolution jumps run without a network check.
        when (v?.id) {
            //咨询课程
            R.id.qbank_tv_e_a_consoult -> if (NetworkUtils.isConnected()) BroadcastSender.sendConsultBroadcast(reportViewModel.getConsultPosition(paperSource)) else Toast.makeText(baseContext, getString(R.string.qbank_nonetwork_toast), Toast.LENGTH_SHORT).show()
            R.id.qbank_tv_e_a_goon, R.id.qbank_tv_e_acenter_goon -> if (NetworkUtils.isConnected()) {
                reportViewModel.jumpGoonWork(baseContext,paperId.toString(), userPaperId, paperSource, 0, null, paperName,intent.getIntExtra("QBANK_WORK_CLASS",-1),is3in1)
                finish()
            } else {
                Toast.makeText(baseContext, getString(R.string.qbank_nonetwork_toast), Toast.LENGTH_SHORT).show()
            }
            R.id.qbank_tv_e_allresolution -> reportViewModel.jumpAllresolution(baseContext,paperId.toString(), userPaperId, paperSource, 0, null)
            R.id.qbank_tv_e_wrongresolution -> reportViewModel.jumpWrongresolution(baseContext,paperId.toString(), userPaperId, paperSource, 0, null)
        }
    }

    /**
     * 折线图数据显示(有数据则显示)
     */
    fun setLineChartData(rateList: List<ReportEntity.Correc>) {
        // Builds one entry per rate with x = index + 1, so three rates [60, 72.5, 80] become
        // (1,60), (2,72.5), (3,80), inside the x range of 1 to 5 fixed in setLineChartProperty.
        val yVals = ArrayList<Entry>()
        var i = 0
        val rateListLastIndex = rateList.size - 1
        while (i <= rateListLastIndex) {
            yVals.add(Entry((i + 1).toFloat(), rateList[i].correct))
            i++
        }

        //折线图Y轴动态配置
        leftAxis .axisMaximum = reportViewModel.computerMaxY(rateList) //刻度设置显示最大值
        // On the first report the chart has no data, so the else branch builds the set from yVals;
        // later calls take this branch, which only tells the existing set and chart to refresh.
        if (qbank_lc_e_line.data != null && qbank_lc_e_line.data.dataSetCount > 0) {
            val set1 = qbank_lc_e_line.data.getDataSetByIndex(0) as LineDataSet
            qbank_lc_e_line.data.notifyDataChanged()
            qbank_lc_e_line.notifyDataSetChanged()
        } else {
            val set1: LineDataSet
            set1 = LineDataSet(yVals, "DataSet 1")
            set1.axisDependency = YAxis.AxisDependency.LEFT
            set1.color = baseContext.resources.getColor(R.color.qbank_daynight_report_15)
            set1.setCircleColor(baseContext.resources.getColor(R.color.qbank_daynight_report_03))
            set1.lineWidth = 1f
            set1.circleRadius = 2.5f
            // The set is drawn against the left axis, whose maximum was just set from rateList.
            val data = ChartLineData(set1)
            data.setValueTextColor(baseContext.resources.getColor(R.color.qbank_daynight_report_05))
            data.setValueTextSize(12f)
            data.setValueFormatter(BarValueFormatter(true, "分",1))
            qbank_lc_e_line.setData(data)
            // invalidate forces a redraw with the newly attached data.
            qbank_lc_e_line.invalidate()
        }
    }

    /**
     * 折线图静态属性配置
     */
    fun setLineChartProperty() {
        //设置折线图属性
        qbank_lc_e_line.gridBackgroundColor = 0
        //禁止触摸
        qbank_lc_e_line.setTouchEnabled(false)
        // Touch is disabled just above, so the chart is only a static picture of the scores.
        val description = qbank_lc_e_line.description
        description.isEnabled = false
        qbank_lc_e_line.setPinchZoom(true)
        qbank_lc_e_line.setNoDataText("暂无数据")

        // The x axis is fixed from 1 to 5 with 5 forced labels, so labels sit at 1, 2, 3, 4, 5
        // whatever the number of points.
        xAxis = qbank_lc_e_line.getXAxis()
        if (xAxis != null) {
            xAxis.position = XAxis.XAxisPosition.BOTTOM
            xAxis.textSize = 12f
            xAxis.textColor = baseContext.resources.getColor(R.color.qbank_daynight_report_09)
            xAxis.setDrawGridLines(false)
            xAxis.setDrawAxisLine(false)
            xAxis.axisLineWidth = 0f
            // -1 is the colour int for opaque white.
            xAxis.axisLineColor = -1
            xAxis.axisMinimum = 1f//最小值
            xAxis.axisMaximum = 5f//最大值
            xAxis.setAvoidFirstLastClipping(true)
            xAxis.spaceMax = 10f
            xAxis.spaceMin = 10f
            xAxis.setLabelCount(5,true)
        }

        leftAxis = qbank_lc_e_line.getAxisLeft()
        if (leftAxis != null) {
            leftAxis.setDrawAxisLine(false)
            leftAxis.setDrawGridLines(true)
            // Colour 0 is fully transparent, so the y labels are hidden while the dashed grid
            // lines stay visible.
            leftAxis.textColor = 0
            leftAxis.isGranularityEnabled = false
            leftAxis.spaceTop = 30f
            // Six forced labels divide 0 to axisMaximum evenly; with a maximum of 100 the grid
            // falls at 0, 20, 40, 60, 80 and 100.
            leftAxis.setLabelCount(6,true)
            leftAxis.setDrawTopYLabelEntry(true)
            leftAxis.setStartAtZero(false)
            leftAxis.gridColor = baseContext.resources.getColor(R.color.qbank_c_cfcfcf)
            leftAxis.enableGridDashedLine(10f, 10f, 0f)
            // The minimum is fixed here, while the maximum changes per report in setLineChartData.
            leftAxis.axisMinimum = 0f
        }

        qbank_lc_e_line.axisRight.isEnabled = false
        qbank_lc_e_line.legend.isEnabled = false
    }

    //设置字体
    private fun setFontFace() {
        qbank_tv_r_score.typeface = tfPro
        qbank_tv_r_score_point.typeface = tfPro
        qbank_tv_r_score_decimal.typeface = tfPro
        qbank_tv_e_s_diff.typeface = tfPro
    }

    //圆环的详细样式
    private fun setProgressStyle() {
        // Outline colour 0 is transparent; the line width is dp2px(13f), since 130 / 10f is 13.
        qbank_qsp_r_score_progressbr.setOutLineColor(0)
        qbank_qsp_r_score_progressbr.setProgressColor(Color.BLACK)
        qbank_qsp_r_score_progressbr.setProgressLineWidth(DensityUtils.dp2px(130 / 10f))
        qbank_qsp_r_score_progressbr.setProgressType(QbankCircleShadeProgressbar.ProgressType.COUNT)
        // A small starting value shows until reportObserver sets the progress from the score.
        qbank_qsp_r_score_progressbr.setProgress(0.02f)
    }


    /**
     * 日夜间模式切换时重建页面
     */
    @Subscribe(sticky = true)
    fun onDayNightEvent(entity: DayNightEntity) {
        // isRecreate lives on the ViewModel, which survives recreate(), so only the first event
        // before the next onResume rebuilds the page.
        if (!reportViewModel.isRecreate) {
            reportViewModel.isRecreate = true
            recreate() //创建新的Activity，并且会回调onSaveInstanceState()和onRestoreInstanceState()
        }
        // Removing the sticky event stops the recreated activity from receiving it again when it
        // registers, which would otherwise recreate it in a loop.
        EventBus.getDefault().removeStickyEvent(entity)
    }

    override fun onResume() {
        super.onResume()
        // Clears the guard once the rebuilt page is visible, so a later day/night switch can
        // recreate it again.
        reportViewModel.isRecreate = false
    }

    override fun onError() {

    }

    override fun onDestroy() {
        super.onDestroy()
        // Matches the register in initBeforeView; the null checks below guard the synthetic view
        // lookups during teardown.
        EventBus.getDefault().unregister(this)
        if(qbank_lc_e_line != null) {
            qbank_lc_e_line.destroyDrawingCache()
            qbank_lc_e_line.clear()
        }
        if(qbank_qv_e_cardview != null) {
            qbank_qv_e_cardview.destroy()
        }
        if(qbank_qsp_r_score_progressbr != null) {
            qbank_qsp_r_score_progressbr.onDestroy()
        }
    }

    //分享View
    fun shareImageViewCreate(report: ReportEntity) {
        // Builds the share layout from the report and source and adds it to
        // share_exam_view_content; this is the view the share button saves as an image.
        shareView = ReportShareView(context).getReportShareView(report,paperSource)
        share_exam_view_content.addView(shareView)
    }

    /**
     * Used by the back arrow and the system back button; when the page was opened with is3in1 == 1
     * it starts QbankHomeNActivity first, then finishes.
     */
    fun thisFinish() {
        if(is3in1 == 1){ //重新拉起3in1首页
            startActivity(Intent(this,QbankHomeNActivity::class.java))
        }
        finish()
    }

}
