/*
 * Shows the first level of exam points for the current subject, with a drop-down year filter. On
 * create it asks for the year list. The years are appended after a fixed "全部" entry with id -1,
 * and exam points are then requested by year, starting with the first real year and moving to the
 * next whenever a year returns nothing. When that search ends, needRefresh is set, so each later
 * onResume reloads the list for the chosen year with the plain request. Tapping an item opens the
 * second-level screen with the item's id, its title and the current year id.
 */
package com.evdanix.qbankbase.ui.qbanklist

import android.content.Intent
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ListView
import android.widget.PopupWindow

import com.evdanix.qbankbase.R
import com.evdanix.qbankbase.config.QbankConfig
import com.evdanix.qbankbase.adpater.QbankChoiceYearAdapter
import com.evdanix.qbankbase.adpater.QbankExamPointAdapter
import com.evdanix.qbankbase.bean.ExamPointVo
import com.evdanix.qbankbase.bean.ListYearVo
import com.evdanix.qbankbase.ui.base.QbankBaseActivity
import com.evdanix.qbankbase.ui.qbanklist.contract.ExamPointContract
import com.evdanix.qbankbase.ui.qbanklist.presenter.ExamPointPresenter
import kotlinx.android.synthetic.main.activity_examination_site_practice.*

/**
 * 考点练习
 */
class QbankExamPointActivity : QbankBaseActivity(), View.OnClickListener,ExamPointContract.IView {



    override fun onExamPointsFailed() {

    }
    // Nothing else is requested here, so needRefresh stays false and later onResume calls do not
    // reload the list.
    override fun onYearsFailed() {

    }

    /**
     * 考点列表
     */
    override fun onExamPointsLoaded(list: List<ExamPointVo>?) {
        // The empty layout is attached before the new data, so a null or empty result shows it in
        // place of rows.
        qBankExamPointAdapter.setEmptyView(R.layout.qbank_list_empty_view, rc_examination_sit.parent as ViewGroup)
        qBankExamPointAdapter.setNewData(list)
    }

    /**
     * 按年请求考点列表返回
     */
    override fun onYearExamPointsLoaded(list: List<ExamPointVo>?) {
        // Example: listYear is [全部 (-1), 7, 5]. Id 7 returns nothing, so yearIndex becomes 2 and
        // id 5 is requested. If that is empty too, yearIndex 3 is not below size 3, and the search
        // stops with the empty view.
        if (list != null && list.isNotEmpty()) {
            examYearId = listYear[yearIndex].id
            tv_choice_year.text = examYearId.toString()
            qBankExamPointAdapter.setEmptyView(R.layout.qbank_list_empty_view, rc_examination_sit.parent as ViewGroup)
            qBankExamPointAdapter.setNewData(list)
            // This resets yearIndex so a later by-year search starts again at the first real year,
            // after index 0 "全部". needRefresh lets onResume reload from now on.
            yearIndex = 1
            needRefresh = true
        } else {
            //当前年没有考点列表
            ++yearIndex
            if (yearIndex < listYear.size) {
                examYearId = listYear[yearIndex].id
                requestExamPoints(true)
            } else {
                // On this path examYearId stays at the last year tried, and the year label is not
                // changed.
                yearIndex = 1
                needRefresh = true
                //没有考点列表
                qBankExamPointAdapter.setEmptyView(R.layout.qbank_list_empty_view, rc_examination_sit.parent as ViewGroup)
                qBankExamPointAdapter.setNewData(list)
            }
        }
    }

    /**
     * 年份列表返回
     */
    override fun onYearsLoaded(list: List<ListYearVo.Year>?) {
        if (list != null && list.isNotEmpty()) {
            listYear.addAll(list)
            qbankChoiceYearAdapter.setYears(listYear)
            // yearIndex is 1 here; an empty year list never reaches here, so listYear holds at
            // least two entries.
            examYearId = listYear[yearIndex].id
            requestExamPoints(true)
        }
    }

    //适配器
    private lateinit var qBankExamPointAdapter: QbankExamPointAdapter
    private lateinit var qbankChoiceYearAdapter: QbankChoiceYearAdapter

    //年请求参数
    private lateinit var listYear: ArrayList<ListYearVo.Year>

    //年选择
    private lateinit var yearLv: ListView
    private lateinit var yearSelectPop: PopupWindow

    // Stays false until the first by-year search finishes, so the onResume that follows onCreate
    // sends no second request while years are still loading.
    private var needRefresh = false

    //presenter
    private val presenter = ExamPointPresenter(this)

    //年Id考点id
    private var examYearId = -1
    //当前按年请求的年份下标
    private var yearIndex = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_examination_site_practice)
        // The order matters: initListeners uses qBankExamPointAdapter, which initAdapters creates,
        // and reading the lateinit field earlier would throw.
        initAdapters()
        initListeners()
        initData()
    }


    override fun onResume() {
        if(needRefresh){
            requestExamPoints(false)
        }
        super.onResume()
    }

    /**
     * 配置适配器
     */
    private fun initAdapters() {
        // listYear must exist before the year adapter receives it, and the popup needs that
        // adapter as its ListView adapter.
        initYearList()
        qbankChoiceYearAdapter = QbankChoiceYearAdapter(this)
        qbankChoiceYearAdapter.setYears(listYear)
        initYearPopup()

        //标题
        bar_title.text = "考点练习"
        //考点适配器
        qBankExamPointAdapter = QbankExamPointAdapter()
        rc_examination_sit.layoutManager = LinearLayoutManager(this)
        rc_examination_sit.adapter = qBankExamPointAdapter


        //考点筛选
        rl_choic_year.setOnClickListener(this)
    }

    /**
     * 配置监听器
     */
    private fun initListeners() {
        // The year id passed on is the one currently shown, so the second level is filtered the
        // same way. It may be -1 for "全部".
        qBankExamPointAdapter.setOnItemClickListener { adapter, view, position ->
            val vo = adapter.getItem(position) as ExamPointVo
            val intent = Intent(this,QbankExamPontLev2Actvity::class.java)
            intent.putExtra(QbankExamPontLev2Actvity.fatherIdExtra(),vo.id)
            intent.putExtra(QbankExamPontLev2Actvity.titleExtra(),vo.title)
            intent.putExtra(QbankExamPontLev2Actvity.yearExtra(),examYearId)
            startActivity(intent)
        }

        //返回
        action_bar_back.setOnClickListener(this)
    }

    /**
     * 配置年选择POP
     */
    private fun initYearPopup() {
        yearLv = ListView(this)
        yearLv.setBackgroundColor(resources.getColor(R.color.qbank_daynight_group2))
        yearLv.adapter = qbankChoiceYearAdapter
        // A row position indexes listYear directly, because the popup adapter was given this same
        // list.
        yearLv.onItemClickListener = AdapterView.OnItemClickListener { parent, view, position, id ->
            if (listYear[position].id == -1) {
                tv_choice_year.text = "全部"
                examYearId = -1
            } else {
                tv_choice_year.text = listYear[position].id.toString()
                examYearId = listYear[position].id
            }
            //切换年产属考点
            requestExamPoints(false)
            //关闭弹窗
            yearSelectPop.dismiss()
        }
        // The popup is focusable and touchable outside, so a tap outside dismisses it, and the
        // dismiss listener then hides the shade shown by showYearPopup.
        yearSelectPop = PopupWindow(yearLv, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        val bgDrawable = ContextCompat.getDrawable(this, R.drawable.qbank_bg_filter)
        yearSelectPop.setBackgroundDrawable(bgDrawable)
        yearSelectPop.isFocusable = true
        yearSelectPop.isOutsideTouchable = true
        //当Pop消失的时候，隐藏阴影
        yearSelectPop.setOnDismissListener {
            v_shade.visibility = View.GONE
        }
    }

    /**
     * 初始化数据
     */
    private fun initData() {
        requestYears()
    }


    /**
     * 请求年份列表
     */
    private fun requestYears() {
        val map = HashMap<String,Any>()
        map.put("a",QbankConfig.getCurrentSubject().skuCode)
        map.put("b",QbankConfig.getCurrentSubject().subjectCode)
        presenter.loadYears(this,map)
    }

    /**
     * 请求考点列表
     */
    private fun requestExamPoints(byYear:Boolean){
        val map = HashMap<String,Any>()
        //SKU
        map.put("a",QbankConfig.getCurrentSubject().skuCode)
        //学科
        map.put("b",QbankConfig.getCurrentSubject().subjectCode)
        //父id
        map.put("c",0)
        //当前年份id
        map.put("d",examYearId)
        //考点层级
        map.put("e",1)
        //类型
        map.put("f",2)
        // The flag picks the callback. A by-year answer goes to onYearExamPointsLoaded, which can
        // chain further requests, and a plain answer goes to onExamPointsLoaded.
        if(byYear){
            //按年请求考点列表
            presenter.loadExamPointsByYear(this,map)
        }else{
            //获取考点列表
            presenter.loadExamPoints(this,map)
        }
    }

    /**
     * 初始化年份列表，首项为全部
     */
    private fun initYearList() {
        // Index 0 is always the "全部" entry with id -1, which is why yearIndex starts at 1.
        listYear = arrayListOf(ListYearVo.Year(id = -1))
    }


    /**
     * 点击事件
     */
    override fun onClick(v: View?) {
        // A null view matches neither branch, so nothing happens.
        when {
            v?.id == R.id.rl_choic_year -> //年
                showYearPopup()
            v?.id == R.id.action_bar_back -> //返回
                finish()
        }
    }

    /**
     * 显示年选择
     */
    private fun showYearPopup() {
        v_shade.visibility = View.VISIBLE
        yearSelectPop.showAsDropDown(rl_choic_year)
    }


}
