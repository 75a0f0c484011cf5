/*
 * Builds a report-sharing view from a ReportEntity and an integer paper source code.
 * getReportShareView stores both in shared fields, inflates the layout, binds every child view and
 * then runs initData. initData first fills the score header according to the code, then user and
 * paper details, then the curve, the point lists and the answer card. The curve is configured by
 * setLineChartProperty before setLineChartData adds points, and layoutView gives the finished view
 * a fixed width so it can be measured and laid out without a window. onDestroy releases the answer
 * card and the chart cache once a view has been built.
 */
package unnamed

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.TimeUtils
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.evdanix.qbank.R
import com.evdanix.qbank.adpater.report.QbankReportGraspAdapter
import com.evdanix.qbank.adpater.report.QbankReportKnowOneAdapter
import com.evdanix.qbank.adpater.report.QbankReportPowerAdapter
import com.evdanix.qbank.bean.report.ReportEntity
import com.evdanix.qbank.view.answercard.QbankAnswerCardView
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet

/**
 *  desc：分享界面
 */
class ReportShareView(var mContext: Context) {
    /**
     * Set only by getReportShareView. initData and paperSourceName read it with !!, so a null
     * entity throws before any view is filled.
     */
    private var reportEntity: ReportEntity? = null
    /**
     * The paper source code decides every branch in initData and the title in paperSourceName. Any
     * code not listed in those whens falls to their empty else branches and keeps the layout's
     * defaults.
     */
    private var paperSource = 0
    private var powerAdapter: QbankReportPowerAdapter? = null
    private var knowOneAdapter: QbankReportKnowOneAdapter? = null
    private var graspAdapter: QbankReportGraspAdapter? = null
    /**
     * Assigned in setLineChartProperty. setLineChartData writes the axis maximum through leftAxis,
     * so it must run after the chart properties are set.
     */
    lateinit var leftAxis: YAxis
    lateinit var xAxis: XAxis
    private var rootView: View? = null
    /**
     * Works in two passes over paperSource. The first when fills the header: score or correct
     * rate, right count over total, ranking, difficulty and the centre statistic. The second when
     * picks which curve and lists to show. Codes 16 and 9 each appear in only one of the two
     * whens.
     */
    private fun initData() {
        when (paperSource) {
            // Codes 3 and 5 show a score with the unit 分, a ranking line and the site-wide average
            // score in the centre slot.
            3, 5 -> {
                // 历年真题卷、内部押题卷：得分
                run {
                    ll_grade!!.visibility = View.VISIBLE
                    ll_right_num!!.visibility = View.INVISIBLE
                    tv_grade!!.text = NumberFormatUtils.doubleTrans(reportEntity!!.getCorrect())
                    tv_f!!.text = "分"
                    iv_df!!.setImageResource(R.drawable.nqbank_share_report_pf)
                    tv_ranking!!.visibility = View.VISIBLE
                    tv_ranking!!.text = "已击败考生:  " + NumberFormatUtils.doubleTrans(reportEntity!!.getOvercome()) + "%"
                    tv_difficult!!.text = "试题难度：" + reportEntity!!.getDifficulty()
                    tv_q_num!!.text = reportEntity!!.getCount().toString() + ""
                    tv_exam_point_text!!.text = "全站平均得分"
                    tv_exam_point!!.text = NumberFormatUtils.doubleTrans(reportEntity!!.getAvgCorrect())
                }
                // 做题用时
                tv_use_time!!.text = QbankTimeUtils.parseToMS(reportEntity!!.getTotleTime())
            }
            // Codes 2, 18 and 1 use the same views as the score case, but the unit is % and the
            // centre slot shows the average correct rate.
            2, 18, 1 -> {
                // 章节测试、作业
                // 正确率
                run {
                    ll_grade!!.visibility = View.VISIBLE
                    ll_right_num!!.visibility = View.INVISIBLE
                    tv_grade!!.text = NumberFormatUtils.doubleTrans(reportEntity!!.getCorrect())
                    tv_f!!.text = "%"
                    iv_df!!.setImageResource(R.drawable.nqbank_share_report_zq)
                    tv_ranking!!.visibility = View.VISIBLE
                    // 已击败考生
                    tv_ranking!!.text = "已击败考生:  " + NumberFormatUtils.doubleTrans(reportEntity!!.getOvercome()) + "%"
                    tv_difficult!!.text = "试题难度：" + reportEntity!!.getDifficulty()
                    // 完成题量
                    tv_q_num!!.text = reportEntity!!.getCount().toString() + ""
                    // 平均正确率
                    tv_exam_point_text!!.text = "平均正确率"
                    tv_exam_point!!.text = NumberFormatUtils.doubleTrans(reportEntity!!.getAvgCorrect())
                }
                // 做题用时
                tv_use_time!!.text = QbankTimeUtils.parseToMS(reportEntity!!.getTotleTime())
            }
            // These codes swap the grade block for the right-count block: right count over total
            // count. The ranking is removed with GONE, and the centre slot shows the number of
            // exam points.
            10, 4, 21, 12, 22, 19 -> {
                // 答对题数
                // 完成题量
                // 考点数量
                run {
                    ll_grade!!.visibility = View.INVISIBLE
                    ll_right_num!!.visibility = View.VISIBLE
                    tv_right_num!!.text = reportEntity!!.getRightCount().toString() + ""
                    tv_total_num!!.text = reportEntity!!.getCount().toString() + ""
                    iv_df!!.setImageResource(R.drawable.nqbank_share_report_zdt)
                    tv_ranking!!.visibility = View.GONE
                    tv_difficult!!.text = "试题难度：" + reportEntity!!.getDifficulty()
                    tv_q_num!!.text = reportEntity!!.getCount().toString() + ""
                    tv_exam_point_text!!.text = "考点数量"
                    tv_exam_point!!.text = reportEntity!!.getPointCount().toString() + ""
                }
                tv_use_time!!.text = QbankTimeUtils.parseToMS(reportEntity!!.getTotleTime())
            }
            // Shows the correct rate like the 2/18/1 case, but it hides both the ranking and the
            // whole centre block.
            8, 20 -> {
                // 正确率
                run {
                    ll_grade!!.visibility = View.VISIBLE
                    ll_right_num!!.visibility = View.INVISIBLE
                    tv_grade!!.text = NumberFormatUtils.doubleTrans(reportEntity!!.getCorrect())
                    tv_f!!.text = "%"
                    iv_df!!.setImageResource(R.drawable.nqbank_share_report_zq)
                    tv_ranking!!.visibility = View.GONE
                    tv_difficult!!.text = "试题难度：" + reportEntity!!.getDifficulty()
                    // 完成题量
                    tv_q_num!!.text = reportEntity!!.getCount().toString() + ""
                    ll_center!!.visibility = View.GONE
                }
                tv_use_time!!.text = QbankTimeUtils.parseToMS(reportEntity!!.getTotleTime())
            }
            // Shows right count over total like the 10/4/… case, and it also hides the centre
            // block.
            24 -> {
                // 答对题数
                // 完成题量
                run {
                    ll_grade!!.visibility = View.INVISIBLE
                    ll_right_num!!.visibility = View.VISIBLE
                    tv_right_num!!.text = reportEntity!!.getRightCount().toString() + ""
                    tv_total_num!!.text = reportEntity!!.getCount().toString() + ""
                    iv_df!!.setImageResource(R.drawable.nqbank_share_report_zdt)
                    tv_ranking!!.visibility = View.GONE
                    ll_center!!.visibility = View.GONE
                    tv_difficult!!.text = "试题难度：" + reportEntity!!.getDifficulty()
                    tv_q_num!!.text = reportEntity!!.getCount().toString() + ""
                }
                tv_use_time!!.text = QbankTimeUtils.parseToMS(reportEntity!!.getTotleTime())
            }
            // Only the mock-contest code recolours the grade, makes the look button visible and
            // hides the difficulty. The other branches leave those views in the state the layout
            // gives them.
            9 -> {
                // 模考大赛
                // 得分
                // 排名
                // 完成题量
                // 完成考点
                run {
                    iv_df!!.visibility = View.VISIBLE
                    ll_grade!!.visibility = View.VISIBLE
                    tv_grade!!.text = NumberFormatUtils.doubleTrans(reportEntity!!.getCorrect())
                    tv_f!!.text = "分"
                    tv_grade?.setTextColor(Color.parseColor("#7F5AF6"))
                    tv_f?.setTextColor(Color.parseColor("#7F5AF6"))
                    ll_right_num!!.visibility = View.INVISIBLE
                    val ranking = reportEntity!!.getRanking()
                    // The ranking text combines this user's rank with the total number of
                    // participants. A leading icon is set with a 4-pixel gap.
                    tv_ranking!!.text = "排名 $ranking  ·  共 ${reportEntity!!.getTotleNum()}"
                    val drawable = mContext.getResources().getDrawable(R.drawable.nqbank_mock_share_f2_pm2x)
                    tv_ranking!!.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
                    tv_ranking!!.setCompoundDrawablePadding(4)
                    tv_difficult!!.visibility = View.GONE
                    iv_btn_look!!.visibility = View.VISIBLE
                    tv_q_num!!.text = reportEntity!!.getCount().toString() + ""
                    tv_exam_point!!.text = reportEntity!!.getPointCount().toString() + ""
                }
                // 做题用时
                tv_use_time!!.text = QbankTimeUtils.parseToMS(reportEntity!!.getTotleTime())
            }
            else -> {}
        }
        // 用户数据
        qbank_report_share_tv_name!!.text = AppInfo.skuName + "测评报告"
        // The user name and sku name come from app-wide objects, not from the entity. Every code
        // fills these four text views, including codes with no header branch.
        qbank_report_share_tv_user_name!!.text = "@" + QbankUserInfo.userName
        qbank_report_share_tv_paper_name!!.text = paperSourceName
        qbank_report_share_tv_time!!.text = "交卷时间：" + TimeUtils.millis2String(reportEntity!!.getRecordTime())
        // Axis and chart styling must be set before any branch below calls setLineChartData,
        // because that call sets leftAxis.axisMaximum.
        setLineChartProperty()
        // Each branch of this when calls setLineChartData at most once. It runs only when the
        // curve list is non-empty, which meets computerMaxY's need for at least one item.
        when (paperSource) {
            1 -> {
                // 展示正确率曲线
                if (reportEntity!!.getCorrectArr() != null && reportEntity!!.getCorrectArr()!!.size > 0) {
                    qbank_report_share_rl_curve!!.visibility = View.VISIBLE
                    qbank_report_share_tv_curve?.text = "正确率曲线"
                    setLineChartData(reportEntity!!.getCorrectArr(), false)
                }
            }
            // Codes 3, 5, 16 and 18 show the knowledge-point list and a score curve. Code 18 also
            // shows the grasp list, which needs only a non-null list, not a non-empty one.
            3, 5, 16, 18 -> {
                run {
                    // 知识图谱
                    if (reportEntity!!.getPointInfos() != null && reportEntity!!.getPointInfos()!!.size > 0) {
                        qbank_report_share_ll_point!!.visibility = View.VISIBLE
                        knowOneAdapter = QbankReportKnowOneAdapter()
                        knowOneAdapter!!.isExpansion = true
                        // Nested scrolling is turned off so the list lays out at its full height
                        // inside the shared view rather than scrolling on its own.
                        qbank_report_share_rv_point_list!!.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
                        qbank_report_share_rv_point_list!!.adapter = knowOneAdapter
                        qbank_report_share_rv_point_list!!.setNestedScrollingEnabled(false)
                        knowOneAdapter!!.setpaperSource(paperSource)
                        knowOneAdapter!!.updateData(reportEntity!!.getPointInfos())
                    }
                    // 掌握程度
                    if (paperSource == 18) {
                        if (reportEntity!!.getPointInfosForAi() != null) {
                            qbank_report_share_ll_grasp!!.visibility = View.VISIBLE
                            graspAdapter = QbankReportGraspAdapter()
                            qbank_report_share_rv_grasp_list!!.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
                            qbank_report_share_rv_grasp_list!!.adapter = graspAdapter
                            qbank_report_share_rv_grasp_list!!.setNestedScrollingEnabled(false)
                            graspAdapter!!.setNewData(reportEntity!!.getPointInfosForAi())
                        }
                    }
                    if (reportEntity!!.getCorrectArr() != null && reportEntity!!.getCorrectArr()!!.size > 0) {
                        qbank_report_share_rl_curve!!.visibility = View.VISIBLE
                        qbank_report_share_tv_curve?.text = "得分曲线"
                        // 设置得分曲线
                        setLineChartData(reportEntity!!.getCorrectArr(), true)
                    }
                }
            }
            // This group shows the ability list and a correct-rate curve. Code 4 is excluded from
            // the ability list, and code 24 is excluded from the curve.
            2, 4, 8, 10, 12, 19, 20, 21, 22, 24 -> {
                // 能力图
                // 展示正确率曲线
                if (reportEntity!!.getPointInfos() != null && reportEntity!!.getPointInfos()!!.size > 0 && paperSource != 4) {
                    qbank_report_share_ll_ability!!.visibility = View.VISIBLE
                    powerAdapter = QbankReportPowerAdapter()
                    qbank_report_share_rv_ability_list!!.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
                    qbank_report_share_rv_ability_list!!.adapter = powerAdapter
                    qbank_report_share_rv_ability_list!!.setNestedScrollingEnabled(false)
                    powerAdapter!!.setNewData(reportEntity!!.getPointInfos())
                }
                if (reportEntity!!.getCorrectArr() != null && reportEntity!!.getCorrectArr()!!.size > 0 && paperSource != 24) {
                    qbank_report_share_rl_curve!!.visibility = View.VISIBLE
                    qbank_report_share_tv_curve?.text = "正确率曲线"
                    setLineChartData(reportEntity!!.getCorrectArr(), false)
                }
            }
            else -> {
            }
        }
        // 曲线布局隐藏时，调整答题卡的边距
        if (qbank_report_share_rl_curve != null && qbank_report_share_rl_curve!!.visibility == View.GONE) {
            val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            params.setMargins(0, DensityUtils.dp2px(7f), 5, DensityUtils.dp2px(25f))
            qbank_report_share_acv_answer_card?.layoutParams = params
        }
        // The paper status is set before the card data, so the card receives it when it builds
        // from the answer sheet list.
        qbank_report_share_acv_answer_card?.setPaperStatus(100)
        qbank_report_share_acv_answer_card?.setCardDataReport(reportEntity!!.getAnswerSheetList())
    }

    /**
     * Every view lookup happens before initData. initData dereferences these fields with !! and
     * touches the chart through its lateinit field, so a missing id in the layout throws there.
     */
    private fun initReportShareView(view: View) {
        RequestOptions.bitmapTransform(CircleCrop())
        ll_grade = view.findViewById(R.id.ll_grade)
        tv_grade = view.findViewById(R.id.tv_grade)
        tv_f = view.findViewById(R.id.tv_f)
        ll_right_num = view.findViewById(R.id.ll_right_num)
        tv_right_num = view.findViewById(R.id.tv_right_num)
        tv_total_num = view.findViewById(R.id.tv_total_num)
        tv_ranking = view.findViewById(R.id.tv_ranking)
        tv_q_num = view.findViewById(R.id.tv_q_num)
        tv_exam_point = view.findViewById(R.id.tv_exam_point)
        tv_use_time = view.findViewById(R.id.tv_use_time)
        tv_difficult = view.findViewById(R.id.tv_difficult)
        iv_btn_look = view.findViewById(R.id.iv_btn_look)
        tv_exam_point_text = view.findViewById(R.id.tv_exam_point_text)
        ll_center = view.findViewById(R.id.ll_center)
        ll_use_time = view.findViewById(R.id.ll_use_time)
        iv_df = view.findViewById(R.id.iv_df)
        qbank_report_share_tv_name = view.findViewById(R.id.qbank_report_share_tv_name)
        qbank_report_share_tv_user_name = view.findViewById(R.id.qbank_report_share_tv_user_name)
        qbank_report_share_tv_paper_name = view.findViewById(R.id.qbank_report_share_tv_paper_name)
        qbank_report_share_tv_time = view.findViewById(R.id.qbank_report_share_tv_time)
        qbank_report_share_ll_ability = view.findViewById(R.id.qbank_report_share_ll_ability)
        qbank_report_share_rv_ability_list = view.findViewById(R.id.qbank_report_share_rv_ability_list)
        qbank_report_share_ll_point = view.findViewById(R.id.qbank_report_share_ll_point)
        qbank_report_share_rv_point_list = view.findViewById(R.id.qbank_report_share_rv_point_list)
        qbank_report_share_ll_grasp = view.findViewById(R.id.qbank_report_share_ll_grasp)
        qbank_report_share_rv_grasp_list = view.findViewById(R.id.qbank_report_share_rv_grasp_list)
        qbank_report_share_acv_answer_card = view.findViewById(R.id.qbank_report_share_acv_answer_card)
        qbank_report_share_rl_curve = view.findViewById(R.id.qbank_report_share_rl_curve)
        qbank_report_share_tv_curve = view.findViewById(R.id.qbank_report_share_tv_curve)
        qbank_report_share_lc_curve = view.findViewById(R.id.qbank_report_share_lc_curve)
        initData()
    }

    /*************************** 曲线图  */
    fun setLineChartProperty() {
        // Touch is disabled, so the chart is display-only. The x axis is fixed to the range 1 to 5
        // with five forced labels. setLineChartData places points at x = 1, 2, 3 and so on, so a
        // list of five points fills that range exactly.
        qbank_report_share_lc_curve.setGridBackgroundColor(0)
        qbank_report_share_lc_curve.setTouchEnabled(false)
        // no description text
        qbank_report_share_lc_curve.getDescription().setEnabled(false)
        qbank_report_share_lc_curve.setPinchZoom(true)
        qbank_report_share_lc_curve.setNoDataText("暂无数据")

        xAxis = qbank_report_share_lc_curve.getXAxis()
        //设置X轴显示在底部
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.textSize = 12f
        //设置X轴字体颜色
        xAxis.textColor = mContext.getResources().getColor(R.color.qbank_daynight_report_09)
        xAxis.setDrawGridLines(false)
        xAxis.setDrawAxisLine(false)
        xAxis.axisLineWidth = 0f
        xAxis.setAxisLineColor(0xffffffff.toInt())
        xAxis.axisMinimum = 1f
        xAxis.axisMaximum = 5f
        xAxis.setAvoidFirstLastClipping(true)
        xAxis.spaceMax = 10f
        xAxis.spaceMin = 10f
        xAxis.setLabelCount(5, true)

        //设置Y轴显示，设置Y轴右边不显示
        leftAxis = qbank_report_share_lc_curve.getAxisLeft()
        leftAxis.setDrawAxisLine(false)
        leftAxis.setDrawGridLines(true)
        leftAxis.textColor = Color.TRANSPARENT
        leftAxis.isGranularityEnabled = false
        leftAxis.spaceTop = 30f
        leftAxis.setLabelCount(6, true)
        leftAxis.setDrawTopYLabelEntry(true)
        leftAxis.setStartAtZero(false)
        leftAxis.gridColor = mContext.getResources().getColor(R.color.qbank_c_cfcfcf)
        leftAxis.enableGridDashedLine(10f, 10f, 0f)
        // The minimum is fixed at 0 here. The maximum is filled in later by setLineChartData from
        // computerMaxY.
        leftAxis.axisMinimum = 0f
        val rightAxis = qbank_report_share_lc_curve.getAxisRight()
        rightAxis.isEnabled = false

        val l = qbank_report_share_lc_curve.getLegend()
        l.isEnabled = false
    }

    // 计算Y轴最大值
    fun computerMaxY(rateList: List<ReportEntity.Correc>): Float {
        // Requires a non-empty list, because it reads rateList[0]. It sorts by swapping the
        // correct values between items, so the caller's items end up holding their values in
        // descending order.
        val maxY = 100f
        val rateSize = rateList.size
        // 分数最高排前面
        for (i in 0 until rateSize) {
            for (k in 0 until rateSize) {
                if (rateList[i].getCorrect() > rateList[k].getCorrect()) {
                    val temp = rateList[i].getCorrect()
                    rateList[i].setCorrect(rateList[k].getCorrect())
                    rateList[k].setCorrect(temp)
                }
            }
        }
        // A maximum of at most 100 keeps the axis at 100. Above that, the result is 100 times the
        // maximum divided by 100, plus one when there is a remainder. A maximum of exactly 200
        // gives 2 with no remainder, so the axis tops out at 200.
        return if (rateList[0].getCorrect() <= 100) {
            maxY
        } else {
            val number = rateList[0].getCorrect() / 100
            val temp: Float = if (rateList[0].getCorrect() % 100 > 0) (number + 1) else number
            100 * temp
        }
    }

    //设置曲线数据
    fun setLineChartData(rateList: List<ReportEntity.Correc>, isScore: Boolean) {
        // The entries are built before computerMaxY reorders the values in rateList, so the
        // plotted points keep the list's original order.
        val values = ArrayList<Entry>()
        for (i in rateList.indices) {
            values.add(Entry((i + 1).toFloat(), rateList[i].getCorrect().toFloat()))
        }
        if (leftAxis != null) {
            leftAxis.axisMaximum = computerMaxY(rateList)
        }
        // In this class each inflated view gets at most one call, so the chart starts with no data
        // and the else branch builds the data set. The first branch only refreshes data that is
        // already set.
        if (qbank_report_share_lc_curve.data != null && qbank_report_share_lc_curve.data.getDataSetCount() > 0) {
            qbank_report_share_lc_curve.data.notifyDataChanged()
            qbank_report_share_lc_curve.notifyDataSetChanged()
        } else {
            // create a dataset and give it a type
            val set1 = LineDataSet(values, "DataSet 1")
            set1.axisDependency = YAxis.AxisDependency.LEFT

            set1.color = mContext.getResources().getColor(R.color.qbank_daynight_report_15)
            set1.setCircleColor(mContext.getResources().getColor(R.color.qbank_daynight_report_03))
            set1.lineWidth = 1f
            //圆圈的大小
            set1.circleRadius = 2.5f

            //isScore true 得分 false 正确率
            val lineDataSets = LineData(set1)

            // Value labels use the score formatter with the unit 分 when isScore is true, and the
            // chart formatter otherwise. Score curves come from codes 3, 5, 16 and 18;
            // correct-rate curves come from the others.
            lineDataSets.setValueTextColor(
                mContext.getResources().getColor(R.color.qbank_daynight_report_05)
            )
            //数值的大小
            lineDataSets.setValueTextSize(12f)
            //数值格式
            if (isScore) lineDataSets.setValueFormatter(
                BarValueFormatter(true, "分", 1)
            ) else lineDataSets.setValueFormatter(
                ChartValueFormatter()
            )

            qbank_report_share_lc_curve.setData(lineDataSets)
            qbank_report_share_lc_curve.invalidate()
        }
    }

    /**
     * Meant to be called after getReportShareView has built a view. The chart is a lateinit field,
     * so it must already be assigned when its drawing cache is destroyed here.
     */
    fun onDestroy() {
        if (qbank_report_share_acv_answer_card != null) {
            qbank_report_share_acv_answer_card!!.destroy()
        }
        if (qbank_report_share_lc_curve != null) {
            qbank_report_share_lc_curve.destroyDrawingCache()
        }
    }

    // 试卷种类
    val paperSourceName: String
        get() = when (paperSource) {
            1 -> "家庭作业"
            2 -> "章节测试：" + reportEntity!!.getName()
            3 -> "历年真题卷：" + reportEntity!!.getName()
            4 -> "每日一练"
            5 -> "内部押题卷：" + reportEntity!!.getName()
            8 -> "专项练习：" + reportEntity!!.getName()
            9 -> "模考大赛：" + reportEntity!!.getName()
            10, 21 -> "考点练习：" + reportEntity!!.getName()
            12 -> "刷刷题"
            16 -> "绝密押题卷：" + reportEntity!!.getName()
            18 -> "AI家庭作业"
            19, 22 -> "定制化练习：" + reportEntity!!.getName()
            20 -> "题型集训：" + reportEntity!!.getName()
            24 -> "练习类型：" + reportEntity!!.getName()
            else -> ""
        }

    /**
     * Each call replaces the stored entity and code, then inflates a brand-new layout, so views
     * from earlier calls are no longer referenced. The view is returned unmeasured; pass it to
     * layoutView to give it a size.
     */
    fun getReportShareView(vo: ReportEntity?, type: Int): View? {
        reportEntity = vo
        paperSource = type
        initView()
        return rootView
    }

    fun initView() {
        // The layout is inflated with no parent, so its root's layout_ attributes are not applied
        // until something sets layout params.
        rootView = LayoutInflater.from(mContext)
            .inflate(R.layout.nqbank_report_share_view_new, null)
        initReportShareView(rootView!!)
    }

    //固定控件大小 生成准确的view
    companion object {
        /**
         * The width and height arguments are not read. Width is always exactly 375dp converted to
         * pixels, and v must not be null.
         */
        fun layoutView(v: View?, width: Int, height: Int) {
            val widthMS = View.MeasureSpec.makeMeasureSpec(DensityUtils.dp2px(375f), View.MeasureSpec.EXACTLY)
            //高度根据使用情况调整
            val heightMS = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            v!!.measure(widthMS, heightMS)
            v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight())
        }
    }

    /**
     * These view references stay null until initReportShareView binds them from the inflated
     * layout. Each call to getReportShareView points them at the new view.
     */
    var qbank_report_share_tv_name: TextView? = null
    var qbank_report_share_tv_user_name: TextView? = null
    var qbank_report_share_tv_paper_name: TextView? = null
    var qbank_report_share_tv_time: TextView? = null

    var qbank_report_share_ll_ability: LinearLayout? = null
    var qbank_report_share_rv_ability_list: RecyclerView? = null

    var qbank_report_share_ll_point: LinearLayout? = null
    var qbank_report_share_rv_point_list: RecyclerView? = null

    var qbank_report_share_ll_grasp: LinearLayout? = null
    var qbank_report_share_rv_grasp_list: RecyclerView? = null

    var qbank_report_share_acv_answer_card: QbankAnswerCardView? = null

    var qbank_report_share_rl_curve: RelativeLayout? = null
    var qbank_report_share_tv_curve: TextView? = null
    /**
     * Assigned in initReportShareView. setLineChartProperty, setLineChartData and onDestroy all
     * use it directly, so they must run after a view has been built.
     */
    lateinit var qbank_report_share_lc_curve: LineChart
    //报告页
    var tv_ranking: TextView? = null
    var tv_q_num: TextView? = null
    var tv_use_time: TextView? = null
    var ll_grade: LinearLayout? = null
    var tv_grade: TextView? = null
    var tv_f: TextView? = null
    var ll_right_num: LinearLayout? = null
    var tv_right_num: TextView? = null
    var tv_total_num: TextView? = null
    var tv_difficult: TextView? = null
    var iv_btn_look: ImageView? = null
    var tv_exam_point_text: TextView? = null
    var tv_exam_point: TextView? = null
    var ll_center: LinearLayout? = null
    var ll_use_time: LinearLayout? = null
    var iv_df: ImageView? = null
}
