/*
 * Shows the result report for a finished non-adaptive practice paper. It reads the paper
 * identifiers from the launching intent, asks QbankReportViewModel for the report, and fills the
 * accuracy ring, the stats, the answer card, the trend line chart and an off-screen share view
 * when reportLiveData delivers. initViewModel must run before initBeforeView, because
 * initBeforeView calls the view model's getExamData. setLineChartProperty must run before the
 * first report, because setLineChartData reads the leftAxis it assigns. Navigation buttons pass
 * paperId, userPaperId, paperSource and classId to the view model's jump methods, and day/night
 * EventBus events recreate the screen once per resume.
 */
package com.evdanix.qbank.ui.report

import android.content.DialogInterface
import android.content.Intent
import android.content.res.AssetManager
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.TimeUtils
import com.evdanix.module_frame.integral.IntegralAExportHelper
import com.evdanix.module_frame.integral.IntegralAExportInterFace
import com.evdanix.qbank.R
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
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineDataSet

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import unnamed.AppInfo
import unnamed.ChartLineData
import unnamed.ChartValueFormatter
import unnamed.BroadcastSender
import unnamed.DensityUtils
import unnamed.PointsStarHelper
import unnamed.RefreshDialog
import unnamed.QbankConfigManager
import unnamed.ReportShareView
import unnamed.ShareCallback
import unnamed.ShareImageHelper
import unnamed.SettingsStore

/*
获取非智能练习报告页面
 */
class QbankNoAIReportActivity : QbankBaseActivity(), View.OnClickListener, ShareCallback {

    /**
     * Assigned only in initViewModel; the lateinit access in initBeforeView throws if that method
     * has not run first.
     */
    lateinit var reportViewModel: QbankReportViewModel
    lateinit var mgr: AssetManager                              //字体管理类
    /**
     * Loaded in initBeforeView and applied by setFontFace, so setFontFace can only run after
     * initBeforeView has created it.
     */
    lateinit var tfPro: Typeface                                //字体引用类
    /**
     * Assigned in setLineChartProperty; setLineChartData replaces its maximum for each report, so
     * the chart must be configured before any report arrives.
     */
    lateinit var leftAxis: YAxis                                //折线图左坐标轴对象
    lateinit var xAxis: XAxis                                //折线图X轴对象
    /**
     * Created with this activity as the ShareCallback, so a finished share upload comes back
     * through onSuccess.
     */
    lateinit var shareImgHelper: ShareImageHelper               //分享图片帮助类
    /**
     * Stays null until the first report builds it; until then the share button does nothing in
     * image-share mode.
     */
    var shareView: View? = null
    /**
     * Filled from the report's id; before a report arrives, paperId.toString() in the jump calls
     * yields the text "null".
     */
    var paperId: String? = null
    /**
     * When 1, thisFinish opens the home activity before closing; the value is also forwarded to
     * jumpGoonWork.
     */
    private var threeInOneFlag: Int = 0
    /**
     * @params  paperSource     答题来源  公开课-公开课id {int -1}  考试-场次id {int 1}  职场-职场id(int 18)
     */
    var paperSource = -1

    /**
     * @params  classId     答题来源为公开课时，对应的班级id
     */
    var classId = -1

    /**
     * Starts as the intent value and is replaced by the report's userPaperId, so retries and jumps
     * after loading use the server's value.
     */
    var userPaperId = ""

    /**
     * @params  ydataResult 折线图y轴最大值
     */
    var ydataResult = 100f

    override fun getLayoutId(): Int = R.layout.nqbank_activity_noaieport

    /**
     *首次显示导航页状态
     */
    override fun getStatusBarColor(): Int {
        // While the guide has not been dismissed, the status bar takes the dim overlay color; the
        // guide's click listener sets the flag to true.
        if (!SettingsStore.getInstance("qbank-setting").getBoolean("reportguid", false)) {
            return R.color.qbank_a_99000000
        }
        return R.color.qbank_daynight_report_11
    }

    /**
     * 初始化折线图配置
     */
    override fun initAfterView() {
        setLineChartProperty()
    }

    /**
     * 初始化axtivity数据及需注册的监听事件
     */
    override fun initBeforeView(savedInstanceState: Bundle?) {
        // The !! makes a missing QBANK_USERPAPERNUMBER extra throw here, so the screen cannot open
        // without it.
        userPaperId = intent.getStringExtra("QBANK_USERPAPERNUMBER")!!
        // A missing source or class id falls back to -1, which the integral task switch treats as
        // the default case (task 10).
        paperSource = intent.getIntExtra("QBANK_PAPER_SOURCE", -1)
        classId = intent.getIntExtra("QBANK_CLASS_ID", -1)
        threeInOneFlag = intent.getIntExtra("QBANK_IS_3IN1", 0)
        mgr = assets
        tfPro = Typeface.createFromAsset(mgr, "fonts/Qbank-DINPro-Bold.otf")
        // The result arrives asynchronously through the reportLiveData observer that initViewModel
        // registered.
        reportViewModel.getExamData(userPaperId)
        // This registration is paired with unregister in onDestroy; a pending sticky
        // DayNightEntity is delivered to onDayNightEvent as soon as registration happens.
        EventBus.getDefault().register(this)
        shareImgHelper = ShareImageHelper(context, this)
    }

    /**
     * 初始化事件监听
     */
    override fun initListener() {
        findViewById<LinearLayout>(R.id.qbank_ll_na_back).setOnClickListener { thisFinish() }
        // When online, the config flag chooses between saving the rendered share view as an image
        // and broadcasting a plain share request; when offline only a toast appears.
        findViewById<LinearLayout>(R.id.qbank_ll_na_share).setOnClickListener {
            if (NetworkUtils.isConnected()) {
                if (QbankConfigManager.getInstance(this).reportSharePicState) {
                    shareView?.also {
                        shareImgHelper.viewSaveToImage2(it, "share_report_img.png")
                    }
                } else {
                    BroadcastSender.sendShareBroadcast(this, "SHARE_SOURCE_QBANK_REPORT")
                }
            } else {
                Toast.makeText(baseContext, getString(R.string.qbank_nonetwork_toast), Toast.LENGTH_SHORT).show()
            }
        }
        findViewById<TextView>(R.id.qbank_tv_na_a_goon).setOnClickListener(this)
        findViewById<TextView>(R.id.qbank_tv_na_acenter_goon).setOnClickListener(this)
        findViewById<TextView>(R.id.qbank_tv_na_a_consoult).setOnClickListener(this)
        findViewById<QbankAnswerCardView>(R.id.qbank_qv_na_cardview).setOnItemClickListener(object : QbankAnswerCardView.OnItemClickListener2 {
            override fun onItemClick(view: View, position: Int, titleBean: TitleEntity?) {
                // The !! assumes the card always passes a title; a null titleBean would throw
                // before the jump.
                reportViewModel.jumCardResolution(baseContext, titleBean!!.titleId, paperId.toString(), userPaperId, paperSource, classId, null)
            }
        })
        findViewById<TextView>(R.id.qbank_tv_na_allresolution).setOnClickListener(this)
        findViewById<TextView>(R.id.qbank_tv_na_wrongresolution).setOnClickListener(this)
        // A tap anywhere on the guide hides it, restores the normal status bar color and stores
        // the flag, so getStatusBarColor and initView skip the guide on later visits.
        findViewById<QbankReportGuidView>(R.id.qbank_gui_noai).setOnClickListener {
            findViewById<QbankReportGuidView>(R.id.qbank_gui_noai).visibility = View.GONE
            statusBarConfig.statusBarColor(R.color.qbank_daynight_report_11).init()
            SettingsStore.getInstance("qbank-setting").put("reportguid", true)
        }
    }

    /**
     * 初始化view
     */
    override fun initView(view: View?) {
        // Reads the same flag as getStatusBarColor, so the overlay and the dim status bar appear
        // together.
        if (!SettingsStore.getInstance("qbank-setting").getBoolean("reportguid", false)) {//判断导航页面是否显示
            findViewById<QbankReportGuidView>(R.id.qbank_gui_noai).visibility = View.VISIBLE
        }
        setFontFace()
        setProgressStyle()

        findViewById<QbankAnswerCardView>(R.id.qbank_qv_na_cardview).setPaperStatus(100)//设置答题卡为交卷状态

        if (AppInfo.appType == 1) {
            findViewById<View>(R.id.qbank_report_iv_duia_top_img).visibility = View.VISIBLE
        }
    }

    /**
     * 初始化viewModel
     */
    override fun initViewModel(): QbankBaseViewModel {
        reportViewModel = ViewModelProviders.of(this).get(QbankReportViewModel::class.java)
        reportViewModel.reportLiveData.observe(this, reportObserver)
        reportViewModel.reportViewLiveData.observe(this, viewShowObserver)
        // On a busy or maintenance signal, this shows a dialog whose refresh action refetches the
        // report. It then resets the value to false, so an observer re-attached after recreate
        // does not get the stale true again and open a second dialog.
        reportViewModel.qbankServerBusyMaintainLivaData.observe(this, Observer {
            if (it) {
                RefreshDialog(this).setRefreshListener(object : RefreshDialog.ConfirmListener {
                    override fun onClick(dialog: DialogInterface) {
                        reportViewModel.getExamData(userPaperId)
                    }
                }).show()
                reportViewModel.qbankServerBusyMaintainLivaData.value = false
            }
        })
        return reportViewModel
    }

    /**
     * Back goes through thisFinish, so the home-screen hop for the 3-in-1 flow also happens on the
     * system back key.
     */
    override fun onBackPressed() {
        thisFinish()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.qbank_tv_na_a_consoult -> {//点击问老师
                if (NetworkUtils.isConnected()) {
                    BroadcastSender.sendConsultBroadcast("c_report")//跳问老师
                } else {
                    Toast.makeText(baseContext, getString(R.string.qbank_nonetwork_toast), Toast.LENGTH_SHORT).show()
                }
            }
            R.id.qbank_tv_na_a_goon, R.id.qbank_tv_na_acenter_goon -> {//点击继续答题
                if (NetworkUtils.isConnected()) {
                    // Continuing is allowed only when online; the report closes with plain finish,
                    // so thisFinish's home-activity hop is skipped here.
                    reportViewModel.jumpGoonWork(baseContext, paperId.toString(), userPaperId, paperSource, classId, null, null, intent.getIntExtra("QBANK_WORK_CLASS", -1), threeInOneFlag)
                    finish()
                } else {
                    Toast.makeText(baseContext, getString(R.string.qbank_nonetwork_toast), Toast.LENGTH_SHORT).show()
                }
            }
            R.id.qbank_tv_na_allresolution -> {//点击全部解析
                // Unlike continue and consult, the resolution jumps run without a network check.
                reportViewModel.jumpAllresolution(baseContext, paperId.toString(), userPaperId, paperSource, classId, null)
            }
            R.id.qbank_tv_na_wrongresolution -> {//点击错题解析
                reportViewModel.jumpWrongresolution(baseContext, paperId.toString(), userPaperId, paperSource, classId, null)
            }
        }
    }

    /**
     * Being sticky, the handler also receives an event posted before registration. The isRecreate
     * flag on the view model survives recreate, which stops repeated recreation until onResume
     * clears it.
     */
    @Subscribe(sticky = true)
    fun onDayNightEvent(dayNightEntity: DayNightEntity) {
        if (!reportViewModel.isRecreate) {
            reportViewModel.isRecreate = true
            recreate()
        }
        // Removing the sticky event stops the new instance's register call from triggering another
        // recreate.
        EventBus.getDefault().removeStickyEvent(dayNightEntity)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        // The answer card and chart are looked up again because they are not held in fields; the
        // safe calls tolerate a missing view.
        val qbank_qv_na_cardview = findViewById<QbankAnswerCardView>(R.id.qbank_qv_na_cardview)
        qbank_qv_na_cardview?.destroy()

        val qbank_lc_na_line = findViewById<LineChart>(R.id.qbank_lc_na_line)
        qbank_lc_na_line?.clear()
    }


    /**
     * Left empty, so the base class's error callback causes no visible change on this screen.
     */
    override fun onError() {
    }

    override fun onResume() {
        super.onResume()
        // Allows the next day/night event to recreate the screen once this instance is showing.
        reportViewModel.isRecreate = false
    }

    override fun onRetry() {
        super.onRetry()
        // Refetches using the current userPaperId, which may already be the server value taken
        // from an earlier report.
        reportViewModel.getExamData(userPaperId)
    }

    override fun onSuccess(shareUrl: String?) {
        // Forwards the uploaded share URL by broadcast, with an empty second argument.
        BroadcastSender.sendShareReportBroadcast(shareUrl, "")
    }

    /**
     * 设置字体
     */
    private fun setFontFace() {
        findViewById<TextView>(R.id.qbank_tv_r_rate_rightrate).typeface = tfPro
        findViewById<TextView>(R.id.qbank_tv_r_rate_rightratesymbol).typeface = tfPro
        findViewById<TextView>(R.id.qbank_tv_na_s_diff).typeface = tfPro
    }

    /**
     * 设置环形进度条样式
     */
    private fun setProgressStyle() {
        findViewById<QbankCircleShadeProgressbar>(R.id.qbank_qsp_r_rate_progressbr).setOutLineColor(0)//环形绘制区最外层轮廓色
        findViewById<QbankCircleShadeProgressbar>(R.id.qbank_qsp_r_rate_progressbr).setProgressColor(Color.BLACK)//设置绘制进度颜色
        findViewById<QbankCircleShadeProgressbar>(R.id.qbank_qsp_r_rate_progressbr).setProgressLineWidth(DensityUtils.dp2px(13f))//绘制线宽
        findViewById<QbankCircleShadeProgressbar>(R.id.qbank_qsp_r_rate_progressbr).progressType = QbankCircleShadeProgressbar.ProgressType.COUNT
        // Sets a small starting progress so the ring shows a stub before the report arrives; the
        // observer replaces it with getBarProgress.
        findViewById<QbankCircleShadeProgressbar>(R.id.qbank_qsp_r_rate_progressbr).setProgress(0.02f)//设置最小进度
    }

    /**
     *   设置折线图折线数据
     */
    fun setLineChartData(rateList: List<ReportEntity.Correc>) {
        //初始化将要展示数据的 Entry 集合
        val values = ArrayList<Entry>()
        // X values start at 1 to match the axis minimum. For example, rates [60, 80, 75] become
        // points (1,60), (2,80) and (3,75).
        for (index in rateList.indices) {
            values.add(Entry((index + 1).toFloat(), rateList[index].correct.toFloat()))
        }

        // The Y ceiling is recomputed by the view model from this report's rates and replaces the
        // initial ydataResult of 100.
        leftAxis.axisMaximum = reportViewModel.computerMaxY(rateList)//动态计算Y轴最大值
        val set1: LineDataSet
        val lineChart = findViewById<LineChart>(R.id.qbank_lc_na_line)
        // If the chart already holds a data set, index 0 is reused and the chart is told to
        // recompute. Otherwise a styled set is created and attached.
        if (lineChart.data != null && lineChart.data.dataSetCount > 0) {
            set1 = lineChart.data.getDataSetByIndex(0) as LineDataSet
            lineChart.data.notifyDataChanged()
            lineChart.notifyDataSetChanged()
        } else {
            //创建一个数据集并给它一个类型
            set1 = LineDataSet(values, "DataSet 1")
            set1.axisDependency = YAxis.AxisDependency.LEFT
            set1.color = baseContext.resources.getColor(R.color.qbank_daynight_report_15)//数据源折线颜色
            set1.setCircleColor(baseContext.resources.getColor(R.color.qbank_daynight_report_03))
            set1.lineWidth = 1f//设置折线宽度
            set1.circleRadius = 2.5f//设置圆点半径
            // 创建一个数据集的数据对象
            val lineData = ChartLineData(set1)
            lineData.setValueTextColor(baseContext.resources.getColor(R.color.qbank_daynight_report_05))
            lineData.setValueTextSize(12f)
            lineData.setValueFormatter(ChartValueFormatter())
            //将数据对象分配给图表
            lineChart.data = lineData
            // invalidate forces a redraw after the new data object is assigned.
            lineChart.invalidate()
        }
    }

    /**
     *   配置折线统计图属性
     */
    fun setLineChartProperty() {
        //初始化折线图
        val lineChart = findViewById<LineChart>(R.id.qbank_lc_na_line)
        //设置绘制背景网格线色
        lineChart.setGridBackgroundColor(0x00000000)
        //启用或禁用此图表的所有触摸交互。
        lineChart.setTouchEnabled(false)
        // 禁用chart描述
        lineChart.description.isEnabled = false
        //启用或禁用视图中缩放拖动
        lineChart.setPinchZoom(true)
        //设置没有数据时展示
        lineChart.setNoDataText("暂无数据")
        xAxis = lineChart.xAxis
        xAxis.position = XAxis.XAxisPosition.BOTTOM//x轴数据显示在底部
        xAxis.textSize = 12f
        xAxis.textColor = baseContext.resources.getColor(R.color.qbank_daynight_report_09)//x轴刻度线上数字颜色
        xAxis.setDrawGridLines(false) //不画x轴垂点线
        xAxis.setDrawAxisLine(false)//不画x轴的线
        xAxis.axisLineWidth = 0f
        xAxis.axisLineColor = Color.WHITE//设置x轴线颜色
        // The visible X range is fixed to 1 through 5, and the forced label count below gives one
        // label per whole number in that range.
        xAxis.axisMinimum = 1f
        xAxis.axisMaximum = 5f
        xAxis.setAvoidFirstLastClipping(true)
        xAxis.spaceMax = 10f
        xAxis.spaceMin = 10f
        xAxis.setLabelCount(5, true)
        val leftAxis: YAxis = lineChart.axisLeft//设置y轴
        this.leftAxis = leftAxis
        this.leftAxis.run {
            setDrawAxisLine(false)//不画y轴主轴线
            setDrawGridLines(true) //画y轴垂点线
            // A transparent color hides the Y values, while the dashed horizontal grid lines are
            // still drawn.
            textColor = Color.TRANSPARENT //Y轴刻度值色
            isGranularityEnabled = false
            spaceTop = 30f
            // With six forced labels between 0 and the maximum, the grid splits into five equal
            // bands; a maximum of 100 gives lines at 0, 20, 40, 60, 80 and 100.
            setLabelCount(6, true)//y轴刻度（水平虚线）的数量
            setDrawTopYLabelEntry(true)
            setStartAtZero(false)
            gridColor = baseContext.resources.getColor(R.color.qbank_c_cfcfcf)//线颜色
            enableGridDashedLine(10f, 10f, 0f)//水平虚线
            // This starting ceiling of 100 holds until setLineChartData sets a computed one.
            axisMaximum = ydataResult //设置y轴最大值
            axisMinimum = 0f //设置Y轴最小值
        }
        val rightAxis = lineChart.axisRight
        rightAxis.isEnabled = false
        val mLegend = lineChart.legend
        mLegend.isEnabled = false
    }

    /**
     *分享view
     */
    fun shareImageViewCreate(reportBean: ReportEntity) {
        // This runs on every report delivery, so each delivery adds another share view to the
        // container, and shareView points to the latest one.
        val view = ReportShareView(context)
        shareView = view.getReportShareView(reportBean, paperSource)
        // The view is attached inside the layout so it has real measurements when viewSaveToImage2
        // renders it.
        findViewById<FrameLayout>(R.id.share_noai_view_content).addView(shareView)
    }

    fun thisFinish() {
        // In the 3-in-1 flow, closing the report returns to the home activity instead of the
        // previous screen.
        if (threeInOneFlag == 1) {
            startActivity(Intent(this, QbankHomeNActivity::class.java))
        }
        finish()
    }

    /**
     * 报告返回的数据
     */
    var reportObserver = Observer<ReportEntity?> { reportEntity ->
        if (reportEntity != null) {
            // Both ids come from the server response; the jump methods and onRetry read them
            // later.
            paperId = reportEntity.id
            userPaperId = reportEntity.userPaperId
            shareImageViewCreate(reportEntity)
            findViewById<TextView>(R.id.qbank_tv_na_time).text = "交卷时间：" + TimeUtils.millis2String(reportEntity.recordTime)
            findViewById<TextView>(R.id.qbank_tv_r_rate_rightrate).text = PointsStarHelper.mathAccuracy(reportEntity.correct)//设置正确率
            // This replaces the 0.02 starting progress set in setProgressStyle with the report's
            // value.
            findViewById<QbankCircleShadeProgressbar>(R.id.qbank_qsp_r_rate_progressbr).setProgress(reportViewModel.getBarProgress(reportEntity))//设置环形进度条进度
            findViewById<TextView>(R.id.qbank_tv_na_maxscore).text = PointsStarHelper.mathAccuracy(reportEntity.maxCorrect) + "%"//最高分数显示
            findViewById<TextView>(R.id.qbank_tv_na_ascore).text = PointsStarHelper.mathAccuracy(reportEntity.avgCorrect) + "%"//平均分数显示
            findViewById<TextView>(R.id.qbank_tv_na_overstudent).text = PointsStarHelper.mathAccuracy(reportEntity.overcome) + "%"//超过学员显示
            findViewById<TextView>(R.id.qbank_tv_na_s_diff).text = "" + reportEntity.difficulty//显示难度
            findViewById<ImageView>(R.id.qbank_iv_na_s_nan).setImageResource(reportViewModel.getDifficultyIcon(reportEntity.difficulty))//显示难度图标
            // The non-adaptive report always shows the centered continue button and hides the
            // consult and right-side continue buttons.
            findViewById<TextView>(R.id.qbank_tv_na_acenter_goon).visibility = View.VISIBLE //底部居中继续答题按钮
            findViewById<TextView>(R.id.qbank_tv_na_a_consoult).visibility = View.GONE//底部左侧问老师按钮
            findViewById<TextView>(R.id.qbank_tv_na_a_goon).visibility = View.GONE//底部右侧继续答题按钮
            // The guide is positioned against the centered continue button, which was made visible
            // on the line above.
            findViewById<QbankReportGuidView>(R.id.qbank_gui_noai).setPositionY(findViewById(R.id.qbank_tv_na_acenter_goon), QbankReportGuidView.QBANK_TYPE_RATE_CENTER)//加载引导页定位继续答题按钮Y坐标
            findViewById<QbankAnswerCardView>(R.id.qbank_qv_na_cardview).setCardDataReport(reportEntity.answerSheetList)//设置答题卡数据，底部答题卡根据数据设置答题卡题目，颜色，背景色等属性状态
            //设置折线图
            if (reportEntity.correctArr == null || reportEntity.correctArr!!.isEmpty()) {//无折线图
                findViewById<ConstraintLayout>(R.id.qbank_cl_line_na).visibility = View.GONE
                findViewById<LineChart>(R.id.qbank_lc_na_line).visibility = View.GONE
            } else {
                setLineChartData(reportEntity.correctArr!!)
            }
            //非智能练习错题解析在做出错题后按钮可操作且显示样式
            if (reportEntity.errorCount <= 0) {//没有做错题时无法点击“错题解析”按钮
                findViewById<TextView>(R.id.qbank_tv_na_wrongresolution).isEnabled = false
                findViewById<TextView>(R.id.qbank_tv_na_wrongresolution).setBackgroundColor(baseContext.resources.getColor(R.color.qbank_c_d4d4d4))//日间
                findViewById<TextView>(R.id.qbank_tv_na_wrongresolution).setTextColor(baseContext.resources.getColor(R.color.qbank_c_909399))//日间
            } else {
                findViewById<TextView>(R.id.qbank_tv_na_wrongresolution).isEnabled = true
                findViewById<TextView>(R.id.qbank_tv_na_wrongresolution).setBackgroundColor(baseContext.resources.getColor(R.color.qbank_daynight_report_04))
                findViewById<TextView>(R.id.qbank_tv_na_wrongresolution).setTextColor(baseContext.resources.getColor(R.color.qbank_c_ffffff))
            }
            //报告积分任务
            val integralAExportInterFace: IntegralAExportInterFace
            val taskType: Int
            // Sources 1 and 18 report integral task 14; every other source, including the default
            // -1, reports task 10. Both branches use the same helper instance.
            when (paperSource) {
                1, 18 -> {
                    integralAExportInterFace = IntegralAExportHelper.getInstance()
                    taskType = 14
                }
                else -> {
                    integralAExportInterFace = IntegralAExportHelper.getInstance()
                    taskType = 10
                }
            }
            integralAExportInterFace.checkCompleteTask(taskType)
        }
    }


    /**
     * 报告-视图显示
     */
    var viewShowObserver = Observer<Boolean?> { flag ->
        if (flag != null) {
            // A true flag hides the scrolling report content and false shows it; a null value
            // leaves the visibility unchanged.
            findViewById<NestedScrollView>(R.id.qbank_nsv_report_noai).visibility = if (flag) View.GONE else View.VISIBLE
        }
    }

}
