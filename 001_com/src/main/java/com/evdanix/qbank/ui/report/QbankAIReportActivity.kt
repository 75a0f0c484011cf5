/*
 * Shows the report for one submitted paper. It reads the paper ids from the launching intent and
 * asks QbankReportViewModel for exam data, and when reportLiveData delivers a ReportEntity it
 * fills in the accuracy figures, two knowledge-point lists, the answer card, a line chart and an
 * off-screen share view. initBeforeView calls reportViewModel, which is lateinit, so it needs
 * initViewModel to have assigned it first. The click handlers send paperId, userPaperId,
 * paperSource, classId and classInfo to the view model's jump methods. A "reportguid" flag in the
 * "qbank-setting" store decides whether the guide overlay is shown and which status bar colour is
 * used.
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
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.TimeUtils
import com.evdanix.module_frame.integral.IntegralAExportHelper
import com.evdanix.qbank.R
import com.evdanix.qbank.adpater.report.QbankReportGraspAdapter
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
import unnamed.DensityUtils
import unnamed.PointsStarHelper
import unnamed.QbankConfigManager
import unnamed.RefreshDialog
import unnamed.ReportShareView
import unnamed.SettingsStore
import unnamed.ShareCallback
import unnamed.ShareImageHelper
import unnamed.BroadcastSender

/**
 * description：AI估分
 */
class QbankAIReportActivity : QbankBaseActivity(), View.OnClickListener, ShareCallback {

  /**
   * Set from reportEntity.id in reportObserver; every jump method receives it through toString().
   */
  var paperId: String? = null//paperId
  /**
   * The as? cast leaves this null when the QBANK_CLASS_INFO extra is absent or is not a HashMap;
   * it is then passed to the jump methods as null.
   */
  var classInfo: HashMap<*, *>? = null
  private var isThreeInOne = 0//后台判断是否是3in1 0否 1是 主要是点击直接返回判断去哪里
  /**
   * Created in initBeforeView with this activity as its ShareCallback, so a saved image comes back
   * through onSuccess.
   */
  lateinit var shareImgHelper: ShareImageHelper
  /**
   * Replaced by shareImageViewCreate on each delivered report; the share button does nothing in
   * picture mode while this is still null.
   */
  var shareView: View? = null

    override fun getLayoutId(): Int = R.layout.nqbank_activity_aieport

  override fun getStatusBarColor(): Int {
    // Once the guide has been dismissed (reportguid true) the report colour is used; before that
    // the bar takes the colour shown behind the guide overlay.
    return if(SettingsStore.getInstance("qbank-setting").getBoolean("reportguid",false)) R.color.qbank_daynight_report_11 else R.color.qbank_a_99000000
  }

    override fun initBeforeView(savedInstanceState: Bundle?) {
        // The !! throws if the launching intent has no QBANK_USERPAPERNUMBER extra. The source and
        // class ids fall back to -1 when their extras are missing.
        userPaperId = intent.getStringExtra("QBANK_USERPAPERNUMBER")!!
        paperSource = intent.getIntExtra("QBANK_PAPER_SOURCE", -1)
        classId = intent.getIntExtra("QBANK_CLASS_ID", -1)
        classInfo = intent.getSerializableExtra("QBANK_CLASS_INFO") as? HashMap<*, *>
        isThreeInOne = intent.getIntExtra("QBANK_IS_3IN1", 0)
        mgr = assets
        tfPro = Typeface.createFromAsset(mgr, "fonts/Qbank-DINPro-Bold.otf")
        // Starts loading right away; the result arrives later through reportObserver, not as a
        // return value.
        reportViewModel.getExamData(userPaperId)
        knowOneAdapter = QbankReportKnowOneAdapter()
        knowOneAdapter.setpaperSource(paperSource)
        graspAdapter = QbankReportGraspAdapter()
        // Registers for onDayNightEvent, which is sticky, so a night-mode change posted earlier is
        // delivered here too; onDestroy unregisters it.
        EventBus.getDefault().register(this)

        shareImgHelper = ShareImageHelper(context, this)
    }

    override fun initViewModel(): QbankBaseViewModel? {
        // Creates or reuses the view model for this activity and attaches the three observers, all
        // tied to this activity's lifecycle.
        val reportViewModel = ViewModelProviders.of(this).get(
            QbankReportViewModel::class.java
        )
        this.reportViewModel = reportViewModel
        this.reportViewModel.reportLiveData.observe(this, reportObserver)//报告数据监听
        this.reportViewModel.reportViewLiveData.observe(this, viewShowObserver)//报告显示隐藏监听
        val activity = this
        this.reportViewModel.qbankServerBusyMaintainLivaData.observe(
            this,
            Observer { aBoolean ->
                if (aBoolean!!) {
                    // The dialog's confirm action repeats the same getExamData request with the
                    // current userPaperId.
                    RefreshDialog(activity).setRefreshListener(object : RefreshDialog.ConfirmListener {
                        override fun onClick(dialog: DialogInterface) {
                            activity.reportViewModel.getExamData(userPaperId)
                        }
                    }).show()
                    // Resets the flag after showing the dialog. LiveData hands its last value to
                    // new observers, for example after recreate, so leaving it true would pop the
                    // dialog again.
                    reportViewModel.qbankServerBusyMaintainLivaData.setValue(false)
                }
            })
        return reportViewModel
    }

    override fun initAfterView() {
        this.setLineChartProperty()
    }

    override fun onError() {

    }

  override fun onBackPressed() {
    // Routed through thisFinish so that a 3-in-1 launch goes to the home screen instead of just
    // closing.
    thisFinish()
  }

  /**
   * 安卓自带点击
   *
   * @param v 视图
   */
    override fun onClick(v: View?) {
        when (v?.id) {
            // Both continue buttons do the same thing. Only one of them is visible after a report
            // arrives, because reportObserver shows the centre button and hides qbank_tv_a_a_goon.
            R.id.qbank_tv_a_a_goon, R.id.qbank_tv_a_acenter_goon -> {
                if (NetworkUtils.isConnected()) {
                    // QBANK_WORK_CLASS is read fresh from the intent and is not stored as a field.
                    // The report closes itself after the jump is requested.
                    reportViewModel.jumpGoonWork(
                        baseContext, paperId.toString(), userPaperId,paperSource, classId,
                        classInfo, null, intent.getIntExtra("QBANK_WORK_CLASS", -1),
                        isThreeInOne
                    )
                    this.finish()
                } else {
                    Toast.makeText(
                        baseContext,
                        resources.getString(R.string.qbank_nonetwork_toast),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            // Unlike the continue and consult buttons, the two resolution jumps run without a
            // network check.
            R.id.qbank_tv_a_allresolution -> {
                reportViewModel.jumpAllresolution(
                    baseContext,
                    paperId.toString(), userPaperId,
                    paperSource, classId, classInfo
                )
            }

            R.id.qbank_tv_a_wrongresolution -> {
                reportViewModel.jumpWrongresolution(
                    baseContext,
                    paperId.toString(), userPaperId,
                    paperSource, classId, classInfo
                )
            }

            // Sends a consult broadcast tagged "c_report" and leaves this screen open.
            R.id.qbank_tv_a_a_consoult -> if (NetworkUtils.isConnected()) {
                BroadcastSender.sendConsultBroadcast("c_report")
            } else {
                Toast.makeText(
                    baseContext,
                    resources.getString(R.string.qbank_nonetwork_toast),
                    Toast.LENGTH_SHORT
                ).show()
            }

            else -> {
            }
        }
    }

  override fun initListener() {
    findViewById<LinearLayout>(R.id.qbank_ll_a_back).setOnClickListener { thisFinish() }
    findViewById<LinearLayout>(R.id.qbank_ll_a_share).setOnClickListener {
      if(NetworkUtils.isConnected()) {
        // In picture mode the helper renders shareView to share_report_img.png and reports the
        // path back through onSuccess. Otherwise a share broadcast goes out with the report source
        // tag.
        if (QbankConfigManager.getInstance(this).reportSharePicState) {
          //图片分享
          if (shareView != null) {
            shareImgHelper.viewSaveToImage2(shareView, "share_report_img.png")
          }
        } else {
          BroadcastSender.sendShareBroadcast(this, "SHARE_SOURCE_QBANK_REPORT")
        }
      }else{
        Toast.makeText(baseContext,resources.getString(R.string.qbank_nonetwork_toast),Toast.LENGTH_SHORT).show()
      }
    }
    val btnA: TextView = findViewById<TextView>(R.id.qbank_tv_a_a_goon)
    btnA.setOnClickListener(this)

    val btnCenter: TextView = findViewById<TextView>(R.id.qbank_tv_a_acenter_goon)
    btnCenter.setOnClickListener(this)

    val btnR: TextView = findViewById<TextView>(R.id.qbank_tv_a_a_consoult)
    btnR.setOnClickListener(this)

    //解析点击事件
    findViewById<QbankAnswerCardView>(R.id.qbank_qv_a_cardview).setOnItemClickListener(object :
      QbankAnswerCardView.OnItemClickListener2 {
      override fun onItemClick(view: View, position: Int, titleEntity: TitleEntity?) {
        // The !! throws if the answer card reports a click with a null TitleEntity; the title id
        // picks which question the resolution screen opens.
        reportViewModel.jumCardResolution(
          baseContext,
          titleEntity!!.titleId,
          paperId.toString(),
          userPaperId,
          paperSource,
          classId,
          classInfo
        )

      }
    })
    findViewById<TextView>(R.id.qbank_tv_a_allresolution).setOnClickListener(this);
    findViewById<TextView>(R.id.qbank_tv_a_wrongresolution).setOnClickListener(this);
    // Tapping the guide hides it, switches the status bar to the report colour and stores
    // reportguid = true. From then on initView skips the guide and getStatusBarColor returns the
    // report colour.
    findViewById<QbankReportGuidView>(R.id.qbank_gui_ai).setOnClickListener {
      findViewById<QbankReportGuidView>(R.id.qbank_gui_ai).visibility = View.GONE
      statusBarConfig.statusBarColor(R.color.qbank_daynight_report_11).init()
      SettingsStore.getInstance("qbank-setting").put("reportguid",true)
    }
  }


  override fun initView(view: View?) {
    // The guide is configured and shown only until the reportguid flag has been stored once.
    if(!SettingsStore.getInstance("qbank-setting").getBoolean("reportguid",false)){
      findViewById<QbankReportGuidView>(R.id.qbank_gui_ai).setImageResource(QbankReportGuidView.QBANK_TYPE_RATE_RIGHT,R.drawable.nqbank_report_guid_gorefesh_right)
      findViewById<QbankReportGuidView>(R.id.qbank_gui_ai).setImageResource(QbankReportGuidView.QBANK_TYPE_RATE_CENTER,R.drawable.nqbank_report_guid_gorefesh_center)
      findViewById<QbankReportGuidView>(R.id.qbank_gui_ai).visibility = View.VISIBLE
    }
    setFontFace()
    setProgressStyle()
    val manager = LinearLayoutManager(baseContext)
    manager.orientation = LinearLayoutManager.VERTICAL
    // Each list gets its own LinearLayoutManager, because one layout manager can't be attached to
    // two RecyclerViews.
    findViewById<RecyclerView>(R.id.qbank_rv_a_knowlist).layoutManager = manager
    findViewById<RecyclerView>(R.id.qbank_rv_a_knowlist).adapter = knowOneAdapter
    val manager2 = LinearLayoutManager(baseContext)
    manager2.orientation = LinearLayoutManager.VERTICAL
    findViewById<RecyclerView>(R.id.qbank_rv_a_grasplist).layoutManager = manager2
    findViewById<RecyclerView>(R.id.qbank_rv_a_grasplist).adapter = graspAdapter
    findViewById<QbankAnswerCardView>(R.id.qbank_qv_a_cardview).setPaperStatus(100)
    if(AppInfo.appType == 1){
      findViewById<ImageView>(R.id.qbank_report_iv_duia_top_img).visibility = View.VISIBLE
    }
  }

  /**
   * 日夜间转换
   */
  @Subscribe(sticky = true)
  fun onDayNightEvent(dayNight: DayNightEntity) {
    // isRecreate blocks repeated recreate calls while one is already under way; onResume clears it
    // again.
    if (!reportViewModel.isRecreate) {
      reportViewModel.isRecreate = true
      recreate()
    }
    // The sticky event is removed so the recreated activity, which registers again in
    // initBeforeView, does not receive it and recreate once more.
    EventBus.getDefault().removeStickyEvent(dayNight)
  }

  /**
   * Fills the whole screen from one report. It also stores paperId for the click handlers, adds a
   * share view and reports a completed task to IntegralAExportHelper. Null reports are ignored and
   * leave the screen as it was.
   */
  var reportObserver =
    Observer<ReportEntity?> { reportEntity ->
      if (reportEntity != null) {
        paperId = reportEntity.id
        //分享
        shareImageViewCreate(reportEntity)
        (findViewById<View>(R.id.qbank_tv_a_time) as TextView).text = "交卷时间：" + TimeUtils.millis2String(reportEntity.recordTime)
        // The rate text shows the bare number, with the percent sign held in the separate
        // qbank_tv_r_rate_rightratesymbol view. The max, average and overcome figures below get
        // "%" appended instead.
        var f =
          PointsStarHelper.mathAccuracy(reportEntity.correct)
        (findViewById<View>(R.id.qbank_tv_r_rate_rightrate) as TextView).text = "" + f
        (findViewById<View>(R.id.qbank_qsp_r_rate_progressbr) as QbankCircleShadeProgressbar).progress =
          (reportViewModel.getBarProgress(reportEntity))
        f = PointsStarHelper.mathAccuracy(reportEntity.maxCorrect)

        (findViewById<View>(R.id.qbank_tv_a_maxscore) as TextView).text = "" + f + "%"
        f = PointsStarHelper.mathAccuracy(reportEntity.avgCorrect)

        (findViewById<View>(R.id.qbank_tv_a_ascore) as TextView).text = "" + f + "%"
        f = PointsStarHelper.mathAccuracy(reportEntity.overcome)

        (findViewById<View>(R.id.qbank_tv_a_overstudent) as TextView).text = "" + f + "%"
        (findViewById<View>(R.id.qbank_tv_a_s_diff) as TextView).text = "" + reportEntity.difficulty

          (findViewById<View>(R.id.qbank_iv_a_s_nan) as ImageView).setImageResource(reportViewModel.getDifficultyIcon(reportEntity.difficulty))
        (findViewById<View>(R.id.qbank_tv_a_acenter_goon) as TextView).setVisibility(View.VISIBLE)
        (findViewById<View>(R.id.qbank_tv_a_a_consoult) as TextView).setVisibility(View.GONE)
        (findViewById<View>(R.id.qbank_tv_a_a_goon) as TextView).setVisibility(View.GONE)
        // Runs after the centre button is made visible, so the guide is positioned against the
        // button that is actually shown.
        findViewById<QbankReportGuidView>(R.id.qbank_gui_ai).setPositionY(findViewById<TextView>(R.id.qbank_tv_a_acenter_goon), QbankReportGuidView.QBANK_TYPE_RATE_CENTER)
        // A null list leaves its adapter untouched and hides the section title instead.
        if (reportEntity.pointInfos != null) {
          knowOneAdapter.updateData(reportEntity.pointInfos)
        } else {
          (findViewById<View>(R.id.qbank_tv_a_know) as TextView).setVisibility(View.GONE)
        }
        if (reportEntity.pointInfosForAi != null) {
          graspAdapter.setNewData(reportEntity.pointInfosForAi)
        } else {
          (findViewById<View>(R.id.qbank_tv_a_grasp) as TextView).setVisibility(View.GONE)
        }

        (findViewById<View>(R.id.qbank_qv_a_cardview) as QbankAnswerCardView).setCardDataReport(reportEntity.answerSheetList)

        // With no history the chart and its container are hidden. Otherwise setLineChartData plots
        // one point per entry.
        if (reportEntity.correctArr == null || reportEntity.correctArr!!.isEmpty()) {
          (findViewById<View>(R.id.qbank_cl_ai_line) as ConstraintLayout).setVisibility(View.GONE)
          (findViewById<View>(R.id.qbank_lc_a_line) as LineChart).setVisibility(View.GONE)
        } else {
          setLineChartData(reportEntity.correctArr)
        }


        // An error count of zero or less disables the wrong-answer resolution button and greys it
        // out; any positive count enables it with the report colours.
        if (reportEntity.errorCount <= 0) {
            (findViewById<View>(R.id.qbank_tv_a_wrongresolution) as TextView).isEnabled = false
          (findViewById<TextView>(R.id.qbank_tv_a_wrongresolution)).setBackgroundColor(baseContext.resources.getColor(R.color.qbank_c_d4d4d4))
          (findViewById<View>(R.id.qbank_tv_a_wrongresolution) as TextView).setTextColor(baseContext.resources.getColor(R.color.qbank_c_909399))
        } else {
          (findViewById<View>(R.id.qbank_tv_a_wrongresolution) as TextView).isEnabled = true
          (findViewById<TextView>(R.id.qbank_tv_a_wrongresolution)).setBackgroundColor(baseContext.resources.getColor(R.color.qbank_daynight_report_04))
          (findViewById<View>(R.id.qbank_tv_a_wrongresolution) as TextView).setTextColor(baseContext.resources.getColor(R.color.qbank_c_ffffff))
        }
        // Sources 1 and 18 complete task 14; every other source, including the -1 default,
        // completes task 10.
        if (paperSource == 1 || paperSource == 18) {
          IntegralAExportHelper.getInstance().checkCompleteTask(14)
        } else {
          IntegralAExportHelper.getInstance().checkCompleteTask(10)
        }
      }
    }

    /**
     * Called from initAfterView. It assigns the xAxis and leftAxis fields, which setLineChartData
     * writes to, so it has to run before any report is plotted.
     */
    fun setLineChartProperty() {
        findViewById<LineChart>(R.id.qbank_lc_a_line).setGridBackgroundColor(0)

        findViewById<LineChart>(R.id.qbank_lc_a_line).setTouchEnabled(false)

        // no description text
        findViewById<LineChart>(R.id.qbank_lc_a_line).description.isEnabled = false

        findViewById<LineChart>(R.id.qbank_lc_a_line).setPinchZoom(true)
        //设置无数据显示内容
        findViewById<LineChart>(R.id.qbank_lc_a_line).setNoDataText("暂无数据")

        xAxis = findViewById<LineChart>(R.id.qbank_lc_a_line).xAxis
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        // The X axis is fixed from 1 to 5 with five forced labels, which matches the x values 1 to
        // 5 that setLineChartData gives the first five entries.
        xAxis.textSize = 12 * 1f
        xAxis.textColor = baseContext.resources.getColor(R.color.qbank_daynight_report_09)
        xAxis.setDrawGridLines(false)
        xAxis.setDrawAxisLine(false)
        xAxis.axisLineWidth = 0f
        xAxis.axisLineColor = Color.WHITE
        //设置坐标轴最小值
        xAxis.axisMinimum = 1f
        //设置坐标轴最大值
        xAxis.axisMaximum = 5f

        xAxis.setAvoidFirstLastClipping(true)
        //设置坐标轴左右两端间距
        xAxis.spaceMax = 10f
        xAxis.spaceMin = 10f
        xAxis.setLabelCount(5, true)


        leftAxis = findViewById<LineChart>(R.id.qbank_lc_a_line).axisLeft
        leftAxis.setDrawAxisLine(false)
        leftAxis.setDrawGridLines(true)
        // The left axis labels are drawn transparent, so only the dashed grid lines show.
        leftAxis.textColor = Color.TRANSPARENT
        leftAxis.isGranularityEnabled = false
        leftAxis.spaceTop = 30f//顶部留出多少空隙
        leftAxis.setLabelCount(6, true)
        leftAxis.setDrawTopYLabelEntry(true)//是否绘制顶轴值

        leftAxis.setStartAtZero(false); //Y左轴是否强制设置0
        leftAxis.gridColor = baseContext.resources.getColor(R.color.qbank_c_cfcfcf)
        leftAxis.enableGridDashedLine(10f, 10f, 0f)
        // Starts at ydataResult (100); setLineChartData replaces it with computerMaxY for each
        // report.
        leftAxis.axisMaximum = ydataResult
        leftAxis.axisMinimum = 0f
        //===========================
        //得到右边的轴并关闭
        val rightAxis = findViewById<LineChart>(R.id.qbank_lc_a_line).axisRight
        rightAxis.isEnabled = false
        //===========================
        //设置图例
        val mLegend = findViewById<LineChart>(R.id.qbank_lc_a_line).legend
        mLegend.isEnabled = false
    }

    //设置图表的样式 给dataset 加上一些样式
    fun setLineChartData(rateList: List<ReportEntity.Correc>) {
        // Entry x values are 1-based. For example, correct rates 60, 75 and 80 become points
        // (1,60), (2,75) and (3,80).
        val listEntry = ArrayList<Entry>()
        for (i in 0..rateList.size - 1) {
            listEntry.add(Entry((i + 1).toFloat(), rateList[i].correct))
        }

        leftAxis.axisMaximum = reportViewModel.computerMaxY(rateList)

        var set1: LineDataSet
        // When the chart already holds a dataset, that first dataset is refreshed and redrawn in
        // place. The freshly built listEntry is only used when the chart has no data yet.
        if (findViewById<LineChart>(R.id.qbank_lc_a_line).data != null && findViewById<LineChart>(R.id.qbank_lc_a_line).data.dataSetCount > 0) {
            set1 = (findViewById<LineChart>(R.id.qbank_lc_a_line).data.getDataSetByIndex(0) as LineDataSet)
            findViewById<LineChart>(R.id.qbank_lc_a_line).data.notifyDataChanged()
            findViewById<LineChart>(R.id.qbank_lc_a_line).notifyDataSetChanged()//刷新数据

        } else {
            set1 = LineDataSet(listEntry, "DataSet 1")
            set1.axisDependency = YAxis.AxisDependency.LEFT
            set1.color = baseContext.resources.getColor(R.color.qbank_daynight_report_15)
            set1.setCircleColor(baseContext.resources.getColor(R.color.qbank_daynight_report_03))
            set1.lineWidth = 1f
            set1.circleRadius = 2.5f


            // Wraps the single dataset so value labels get the report colour, 12f text and
            // ChartValueFormatter.
            val dataset: ChartLineData = ChartLineData(set1)

            dataset.setValueTextColor(baseContext.resources.getColor(R.color.qbank_daynight_report_05))
            dataset.setValueTextSize(12f)

            dataset.setValueFormatter(ChartValueFormatter())

            findViewById<LineChart>(R.id.qbank_lc_a_line).data = dataset
            findViewById<LineChart>(R.id.qbank_lc_a_line).invalidate()
        }

    }

    /**
     * 设置题目数目进度条样式
     */
    private fun setProgressStyle() {
        findViewById<QbankCircleShadeProgressbar>(R.id.qbank_qsp_r_rate_progressbr).setOutLineColor(Color.TRANSPARENT)
        findViewById<QbankCircleShadeProgressbar>(R.id.qbank_qsp_r_rate_progressbr).setProgressColor(Color.BLACK)
        findViewById<QbankCircleShadeProgressbar>(R.id.qbank_qsp_r_rate_progressbr).setProgressLineWidth(DensityUtils.dp2px(13f))
        findViewById<QbankCircleShadeProgressbar>(R.id.qbank_qsp_r_rate_progressbr).setProgressType(QbankCircleShadeProgressbar.ProgressType.COUNT)
        // Starts the ring at a small nonzero value until reportObserver sets the real progress
        // from getBarProgress.
        findViewById<QbankCircleShadeProgressbar>(R.id.qbank_qsp_r_rate_progressbr).setProgress(0.02f)

    }

    override fun onDestroy() {
        super.onDestroy()
        // Matches the register call in initBeforeView. The null checks allow for views that
        // findViewById might not find.
        EventBus.getDefault().unregister(this)
        if (findViewById<QbankAnswerCardView>(R.id.qbank_qv_a_cardview) != null) {
            findViewById<QbankAnswerCardView>(R.id.qbank_qv_a_cardview).destroy()
        }
        if (findViewById<LineChart>(R.id.qbank_lc_a_line) != null) {
            findViewById<LineChart>(R.id.qbank_lc_a_line).clear()
        }

    }

    override fun onSuccess(imgPath: String?) {
      // Called by shareImgHelper once the image is saved, and passes its path on in a broadcast.
      BroadcastSender.sendShareReportBroadcast(imgPath,"")
    }

    /**
     * 重新做一次
     */
    override fun onRetry() {
        // Reloads the same paper after the base class handles the retry.
        super.onRetry()
        reportViewModel.getExamData(userPaperId)
    }

    lateinit var reportViewModel: QbankReportViewModel
    /**
     * Filled from the intent in initBeforeView and used by every reload and jump.
     */
    var userPaperId: String = ""
    var paperSource: Int = -1
    var classId: Int = -1
    /**
     * Only seeds leftAxis.axisMaximum in setLineChartProperty; a report's own maximum replaces it.
     */
    var ydataResult = 100f //边界最大值

    /**
     * 设置字体样式
     */
    private fun setFontFace() {
        (findViewById<View>(R.id.qbank_tv_r_rate_rightrate) as TextView).typeface = tfPro
        (findViewById<View>(R.id.qbank_tv_r_rate_rightratesymbol) as TextView).typeface = tfPro
        (findViewById<View>(R.id.qbank_tv_a_s_diff) as TextView).typeface = tfPro
    }

    lateinit var mgr: AssetManager
    lateinit var tfPro: Typeface

    /**
     * 点击返回
     */
    fun thisFinish() {
        if (isThreeInOne == 1) {
            startActivity(Intent(this, QbankHomeNActivity::class.java))
        }

        finish()
    }
    //统计结果改变监听
    var viewShowObserver = Observer<Boolean> { isShowNetError ->
      if(isShowNetError != null){
        if(isShowNetError){
          findViewById<NestedScrollView>(R.id.qbank_nsv_report_ai).visibility =View.GONE
        }else{
          findViewById<NestedScrollView>(R.id.qbank_nsv_report_ai).visibility =View.VISIBLE
        }
      }
    }


    fun shareImageViewCreate(report: ReportEntity) {
        // Each delivered report adds another child to share_ai_view_content, and shareView always
        // points to the newest one.
        shareView = ReportShareView(context).getReportShareView(report, paperSource)
        findViewById<FrameLayout>(R.id.share_ai_view_content).addView(shareView)
    }

    lateinit var knowOneAdapter: QbankReportKnowOneAdapter
    lateinit var graspAdapter: QbankReportGraspAdapter
    lateinit var leftAxis: YAxis
    lateinit var xAxis: XAxis

    override fun onResume() {
        super.onResume()
        // Clears the guard set in onDayNightEvent, so a later day/night change can recreate the
        // screen again.
        reportViewModel.isRecreate = false
    }

}
