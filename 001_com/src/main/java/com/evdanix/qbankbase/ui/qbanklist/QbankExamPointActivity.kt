/*
 * Shows exam points for the cached version's SKU and subject code, filtered by a year picked from
 * a popup list. Startup asks the presenter for years; showYears appends them after the -1 entry
 * and starts a search through appendExamPoints that tries one year after another until some year
 * returns points, then puts that year in the label. Picking from the popup sets selectedYear and
 * loads without that search. needReload turns true once a search ends, and from then on onResume
 * reloads with the current year. Tapping a point opens QbankExamPontLev2Actvity with its id, its
 * name and the selected year.
 */
package com.evdanix.qbankbase.ui.qbanklist

import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.PopupWindow
import android.widget.TextView

import com.evdanix.qbankbase.R
import com.evdanix.qbankbase.cache.VersionCache
import com.evdanix.qbankbase.adpater.QbankChoiceYearAdapter
import com.evdanix.qbankbase.adpater.QbankExamPointAdapter
import com.evdanix.qbankbase.bean.ExamPointVo
import com.evdanix.qbankbase.bean.ListYearVo
import com.evdanix.qbankbase.ui.base.QbankBaseActivity
import com.evdanix.qbankbase.ui.qbanklist.contract.ExamPointContract
import com.evdanix.qbankbase.ui.qbanklist.presenter.ExamPointPresenter
import kotlinx.android.synthetic.main.activity_examination_site_practice.*

/**
 * 模块 ：   UI
 * 描述    ：考试点
 */


class QbankExamPointActivity : QbankBaseActivity(), View.OnClickListener, ExamPointContract.ExamPointView {
    //年份选择器
    private lateinit var yearListView: ListView
    private lateinit var adapter: QbankExamPointAdapter
    // Index 0 is always the -1 entry that stands for all years; fetched years are appended after
    // it, from index 1.
    private lateinit var listYear: ArrayList<ListYearVo.Year>
    private lateinit var yearAdapter: QbankChoiceYearAdapter
    private lateinit var yearSelectPop: PopupWindow
    // False until the first year search ends, so a resume before then loads nothing.
    private var needReload = false
    private val presenter: ExamPointPresenter = ExamPointPresenter(this)
    // Goes out as parameter d and to the level-2 screen; -1 matches the all-years entry.
    private var selectedYear = -1
    // Index in listYear of the year being tried by the search; set back to 1 whenever a search
    // ends.
    private var listYearPosition = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_examination_site_practice)
        initView()
        initListeners()
        initData()
    }

    private fun initView() {
        initYearList()
        yearAdapter = QbankChoiceYearAdapter(this)
        // At this point the adapter shows only the all-years entry until showYears adds more.
        yearAdapter.setData(listYear)
        initYearPopup()
        findViewById<TextView>(R.id.bar_title).text = "考点练习"
        adapter = QbankExamPointAdapter()
        rc_examination_sit.layoutManager = LinearLayoutManager(this)
        rc_examination_sit.adapter = adapter
        rl_choic_year.setOnClickListener(this)
    }

    private fun initListeners() {
        adapter.setOnItemClickListener { baseQuickAdapter, _, position ->
            val vo = baseQuickAdapter.getItem(position) as ExamPointVo
            val intent = Intent(this@QbankExamPointActivity, QbankExamPontLev2Actvity::class.java)
            intent.putExtra(QbankExamPontLev2Actvity.ExtraKeys.getFatherIdKey(), vo.pointId)
            intent.putExtra(QbankExamPontLev2Actvity.ExtraKeys.getTitleKey(), vo.pointName)
            intent.putExtra(QbankExamPontLev2Actvity.ExtraKeys.getYearKey(), selectedYear)
            startActivity(intent)
        }
        action_bar_back.setOnClickListener(this)
    }

    private fun initYearPopup() {
        yearListView = ListView(this)
        yearListView.setBackgroundColor(resources.getColor(R.color.qbank_daynight_group2))
        yearListView.adapter = yearAdapter
        yearListView.setOnItemClickListener { parent, view, position, id ->
            if (listYear[position].a == -1) {
                findViewById<TextView>(R.id.tv_choice_year).text = "全部"
                selectedYear = -1
            } else {
                findViewById<TextView>(R.id.tv_choice_year).text = listYear.get(position).a.toString()
                selectedYear = listYear.get(position).a
            }
            // Passing false calls presenter.loadExamPoints instead of reloadExamPoints, which is
            // the call the year search makes.
            requestExamPoints(false)
            yearSelectPop.dismiss()
        }
        yearSelectPop = PopupWindow(yearListView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        yearSelectPop.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.qbank_bg_filter))
        yearSelectPop.isFocusable = true
        yearSelectPop.isOutsideTouchable = true
        // Dismissing by tapping outside also hides the shade that showYearPopup made visible.
        yearSelectPop.setOnDismissListener(object : PopupWindow.OnDismissListener {
            override fun onDismiss() {
                findViewById<View>(R.id.v_shade).visibility = View.GONE
            }
        })
    }

    private fun initData() {
        requestYears()
    }

    override fun onResume() {
        // Reloads with selectedYear on return from another screen, such as the level-2 list.
        if (needReload) requestExamPoints(false)
        super.onResume()
    }

    private fun requestYears() {
        val map = HashMap<String, Any>()
        map["a"] = VersionCache.getVersion().skuCode
        map["b"] = VersionCache.getVersion().subjectCode
        presenter.loadYears(this, map)
    }

    private fun requestExamPoints(reload: Boolean) {
        val map = HashMap<String, Any>()
        map["a"] = VersionCache.getVersion().skuCode
        map["b"] = VersionCache.getVersion().subjectCode
        map["c"] = 0
        map["d"] = selectedYear
        map["e"] = 1
        map["f"] = 2
        if (reload) presenter.reloadExamPoints(this, map) else presenter.loadExamPoints(this, map)
    }

    private fun initYearList() {
        listYear = arrayListOf(ListYearVo.Year(-1))
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.rl_choic_year -> showYearPopup()
            R.id.action_bar_back -> finish()
        }
    }

    private fun showYearPopup() {
        findViewById<View>(R.id.v_shade).visibility = View.VISIBLE
        yearSelectPop.showAsDropDown(findViewById(R.id.rl_choic_year))
    }

    override fun showExamPoints(list: List<ExamPointVo>?) {
        adapter.setEmptyView(R.layout.qbank_list_empty_view, rc_examination_sit.parent as ViewGroup)
        adapter.setNewData(list)
    }

    // 从当前年份起逐年查找，直到某一年有考点数据或年份用尽
    override fun appendExamPoints(list: List<ExamPointVo>?) {
        if (list != null && list.size > 0) {
            selectedYear = listYear[listYearPosition].a
            findViewById<TextView>(R.id.tv_choice_year).text = selectedYear.toString()
            adapter.setEmptyView(R.layout.qbank_list_empty_view, rc_examination_sit.parent as ViewGroup)
            adapter.setNewData(list)
            // Reset so a later search from showYears starts again at the first fetched year.
            listYearPosition = 1
            needReload = true
        } else {
            // With listYear [-1, X, Y], the search tries X at index 1; if X is empty, the position
            // becomes 2 and Y is requested; if Y is empty too, position 3 equals the size 3 and
            // the search stops.
            listYearPosition++
            if (listYearPosition < listYear.size) {
                selectedYear = listYear[listYearPosition].a
                requestExamPoints(true)
            } else {
                // No year had points: the empty view is shown, and needReload lets onResume try
                // again.
                listYearPosition = 1
                needReload = true
                adapter.setEmptyView(R.layout.qbank_list_empty_view, rc_examination_sit.parent as ViewGroup)
                adapter.setNewData(list)
            }

        }
    }

    override fun hideLoading() {
    }

    override fun showLoading() {
    }

    override fun showYears(list: List<ListYearVo.Year>?) {
        // A null or empty result leaves only the all-years entry and requests no points, so the
        // list stays empty until a year is picked.
        if (list != null && list.size > 0) {
            listYear.addAll(list)
            yearAdapter.setData(listYear)
            // Starts the search at index 1, the first fetched year. An empty list never reaches
            // here, so listYear holds at least two entries.
            selectedYear = listYear[listYearPosition].a
            requestExamPoints(true)
        }
    }
}
