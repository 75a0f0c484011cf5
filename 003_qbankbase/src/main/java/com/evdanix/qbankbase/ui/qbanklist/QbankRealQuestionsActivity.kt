/*
 * Shows a two-column grid of exam papers, either past real papers or internal prediction papers
 * depending on an intent extra, and lets the user filter it by year and, optionally, by city
 * through drop-down popups. PaperPresenter fills the grid once at start through showPaperss. After
 * that, every filter change and every resume calls refreshPapers, which sends the subject, the
 * paper type and both filters to ChapterTestPresenter. CityPresenter fills the city popup through
 * showCities, and showYears appends years to the year popup. A shared shade view is shown with
 * either popup and hidden by each popup's dismiss listener.
 */
package com.evdanix.qbankbase.ui.qbanklist

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView

import com.evdanix.qbankbase.R
import com.evdanix.qbankbase.adpater.QbankChoiceCityAdapter
import com.evdanix.qbankbase.adpater.QbankChoiceYearAdapter
import com.evdanix.qbankbase.adpater.QbankRealQuestionsAdapter
import com.evdanix.qbankbase.bean.CityList
import com.evdanix.qbankbase.bean.ListYearVo
import com.evdanix.qbankbase.bean.PaperList
import com.evdanix.qbankbase.config.QbankConfig
import com.evdanix.qbankbase.utils.FilterHelper
import com.evdanix.qbankbase.ui.base.QbankBaseActivity
import com.evdanix.qbankbase.ui.qbanklist.contract.CityContract
import com.evdanix.qbankbase.ui.qbanklist.contract.ChapterTestContract
import com.evdanix.qbankbase.ui.qbanklist.contract.PaperContract
import com.evdanix.qbankbase.ui.qbanklist.presenter.ChapterTestPresenter
import com.evdanix.qbankbase.ui.qbanklist.presenter.CityPresenter
import com.evdanix.qbankbase.ui.qbanklist.presenter.PaperPresenter
import com.evdanix.qbanklib.api.LibConstants

/**
 * Serves as the view for three presenters, each of which is handed this activity when the fields
 * are initialised and later calls back into the overridden show methods.
 */
class QbankRealQuestionsActivity : QbankBaseActivity(), View.OnClickListener, CityContract.CityView, ChapterTestContract.ChapterTestView, PaperContract.PaperView {



    /**
     * 历年真题试卷列表的集合
     */
    private lateinit var qbankRealQuestionsAdapter: QbankRealQuestionsAdapter
    /**
     * 历年真题的选择年份的popup
     */
    private lateinit var yearSelectPop: PopupWindow
    /**
     * 历年真题的选择城市的popup
     */
    private lateinit var citySelectPop: PopupWindow
    private lateinit var yearLv: ListView
    private lateinit var cityLv: ListView
    private lateinit var qbankChoiceYearAdapter: QbankChoiceYearAdapter
    private lateinit var qbankChoiceCityAdapter: QbankChoiceCityAdapter
    /**
     * Inflated without a parent in initViews and attached as the grid's header only when
     * LibConstants.SHOW_RALE_QUESTION_HEAD is set.
     */
    lateinit var headView: View
    private lateinit var ll_bottom: LinearLayout
    private lateinit var ll_error: LinearLayout
    private lateinit var ll_collect: LinearLayout

    /**
     * The presenters are built during field initialisation, before onCreate runs, so they must not
     * touch views in their constructors.
     */
    private val yearPresenter = ChapterTestPresenter(this)
    private val paperPresenter = PaperPresenter(this)
    private val cityPresenter = CityPresenter(this)


    // -1 代表全部
    private val yearList = arrayListOf(
            ListYearVo.Year(-1)
    )

    /**
     * Starts with a single entry with id -1. showCities clears the whole list, including this
     * entry, before adding the loaded cities, whereas yearList keeps its -1 entry.
     */
    private val cityList = arrayListOf(
            CityList.City(-1, "")
    )
    /**
     * The value -1 means no filter. These are sent as keys "d" and "e" by refreshPapers and are
     * changed only by taps in the popups.
     */
    private var selectedYear = -1
    private var selectedCity = -1

    /**
     *  试卷类型
     */
    private var paperType:Int = 3
    /**
     * Only the value 2 shows the city filter. Any other value hides it and centres the year label.
     */
    private var cityFilterEnable = 1//默认是 选择年份

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.qbank_activity_real_qestions)
        // If the extra is missing, the type defaults to the real-question type, so the initial
        // value of 3 is always replaced here.
        paperType = intent.getIntExtra("QBANK_PAPERTYPE", FilterHelper.QbankPaperType.realQuestionType())
        cityFilterEnable = intent.getIntExtra("QBANK_CITY_FILTER_ENABLE", 1)
        // The order matters: initViews sets the lateinit views that bindClickListeners uses, and
        // it creates the adapters before any data is loaded.
        initViews()
        bindClickListeners()
        initData()
    }

    /**
     * Any paperType other than the internal type gets the past-paper title, and the same two-way
     * split is used for the "c" request parameter.
     */
    @SuppressLint("RestrictedApi")
    private fun initViews() {
        headView = layoutInflater.inflate(R.layout.qbank_item_real_head, null)
        if (paperType == FilterHelper.QbankPaperType.internalPaperType()) {
            findViewById<TextView>(R.id.bar_title).text = "内部押题卷" //标题
        } else {
            findViewById<TextView>(R.id.bar_title).text = "历年真题卷" //标题
        }
        ll_bottom = findViewById<View>(R.id.ll_bottom) as LinearLayout
        ll_error = findViewById<View>(R.id.ll_error) as LinearLayout
        ll_collect = findViewById<View>(R.id.ll_collect) as LinearLayout
        // A library-wide flag decides whether the error and favourites shortcuts at the bottom are
        // shown.
        if (LibConstants.SHOW_RALE_QUESTION_BOTTOM) {
            ll_bottom.visibility = View.VISIBLE
        } else {
            ll_bottom.visibility = View.GONE
        }

        // 判断  是否需要 显示城市选择
        if (cityFilterEnable == 2) {
            findViewById<RelativeLayout>(R.id.rl_choic_city).visibility = View.VISIBLE
            findViewById<View>(R.id.qbank_real_vv_line).visibility = View.VISIBLE
        } else {
            findViewById<RelativeLayout>(R.id.rl_choic_city).visibility = View.GONE
            findViewById<View>(R.id.qbank_real_vv_line).visibility = View.GONE
            // Both -2 values mean WRAP_CONTENT. Centring the year label lets it fill the bar alone
            // when the city column is hidden.
            val layoutParams = RelativeLayout.LayoutParams(-2, -2);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT)
            findViewById<TextView>(R.id.tv_choice_year).layoutParams = layoutParams
        }

        findViewById<RecyclerView>(R.id.qbank_rc_real_question).layoutManager = GridLayoutManager(this, 2)
        // The adapter receives paperType and the fragment manager, so each grid cell can behave
        // according to the paper kind.
        qbankRealQuestionsAdapter = QbankRealQuestionsAdapter(this, paperType, fragmentManager)
        findViewById<RecyclerView>(R.id.qbank_rc_real_question).adapter = qbankRealQuestionsAdapter
        if (LibConstants.SHOW_RALE_QUESTION_HEAD) {
            qbankRealQuestionsAdapter.addHeaderView(headView)
        }

        qbankChoiceYearAdapter = QbankChoiceYearAdapter(this@QbankRealQuestionsActivity)
        // At first the year list holds only the -1 "all" entry, until showYears appends the loaded
        // years.
        qbankChoiceYearAdapter.setData(yearList)

        initYearPopup()
        initCityPopup()
    }

    private fun initCityPopup() {
        // Keys "a" and "b" carry the current subject's SKU and subject code, and "c" carries the
        // paper type, which is narrowed to either the internal or the real type.
        val params = HashMap<String, Any>()
        params["a"] = QbankConfig.getCurrentSubject().getSkuCode()
        params["b"] = QbankConfig.getCurrentSubject().getSubjectCode()
        if (paperType == FilterHelper.QbankPaperType.internalPaperType()) {
            params["c"] = FilterHelper.QbankPaperType.internalPaperType()
        } else {
            params["c"] = FilterHelper.QbankPaperType.realQuestionType()
        }
        cityPresenter.loadData(this@QbankRealQuestionsActivity, params)

        qbankChoiceCityAdapter = QbankChoiceCityAdapter(this@QbankRealQuestionsActivity)
        qbankChoiceCityAdapter.setData(cityList)
        cityLv = ListView(this)
        cityLv.setBackgroundColor(resources.getColor(R.color.qbank_daynight_group2))
        cityLv.adapter = qbankChoiceCityAdapter
        // The list position indexes cityList directly. A tap stores that city's id as the filter,
        // reloads the papers with both filters and closes the popup.
        cityLv.setOnItemClickListener { parent, view, position, id ->
            findViewById<TextView>(R.id.tv_choice_city).text = "${cityList!![position].name}"
            selectedCity = cityList!![position].id
            refreshPapers()
            citySelectPop.dismiss()
        }

        // Because the popup is focusable and touchable outside, a tap elsewhere closes it, and the
        // dismiss listener then hides the shade again.
        citySelectPop = PopupWindow(cityLv, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        val dr = ContextCompat.getDrawable(this@QbankRealQuestionsActivity, R.drawable.qbank_bg_filter)
        citySelectPop.setBackgroundDrawable(dr)
        citySelectPop.isFocusable = true
        citySelectPop.isOutsideTouchable = true
        citySelectPop.setOnDismissListener {
            findViewById<View>(R.id.qbank_vv_shade).visibility = View.GONE
        }
    }

    /**
     * A null list is ignored and leaves the current entries in place. Otherwise the list is
     * replaced completely and pushed to the adapter.
     */
    override fun showCities(list: List<CityList.City>?) {
        list?.let {
            cityList.clear()
            cityList.addAll(list)
            qbankChoiceCityAdapter.setData(cityList)
        }
    }

    /**
     * Must run after initViews, because ll_error and ll_collect are lateinit fields assigned
     * there.
     */
    private fun bindClickListeners() {
        findViewById<LinearLayout>(R.id.action_bar_back).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rl_choic_year).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rl_choic_city).setOnClickListener(this)
        ll_error.setOnClickListener(this)
        ll_collect.setOnClickListener(this)
    }

    private fun initData() {
        loadPapers()
    }

    /**
     * This also runs on the first start, so a new activity issues both the unfiltered load from
     * onCreate and this filtered refresh.
     */
    override fun onResume() {
        refreshPapers()
        super.onResume()
    }

    /**
     * 刷新试卷列表
     */
    private fun refreshPapers() {
        // Unlike loadPapers, this adds the year ("d") and city ("e") filters and goes through
        // ChapterTestPresenter rather than PaperPresenter.
        val params = HashMap<String, Any>()
        params["a"] = QbankConfig.getCurrentSubject().getSkuCode()
        params["b"] = QbankConfig.getCurrentSubject().getSubjectCode()
        if (paperType == FilterHelper.QbankPaperType.internalPaperType()) {
            params["c"] = FilterHelper.QbankPaperType.internalPaperType()
        } else {
            params["c"] = FilterHelper.QbankPaperType.realQuestionType()
        }
        params["d"] = selectedYear
        params["e"] = selectedCity
        yearPresenter.loadData(this@QbankRealQuestionsActivity, params)
    }

    /**
     * 加载试卷列表
     */
    private fun loadPapers() {
        // Sends only subject and paper type, with no year or city filter.
        val params = HashMap<String, Any>()
        params["a"] = QbankConfig.getCurrentSubject().getSkuCode()
        params["b"] = QbankConfig.getCurrentSubject().getSubjectCode()
        if (paperType == FilterHelper.QbankPaperType.internalPaperType()) {
            params["c"] = FilterHelper.QbankPaperType.internalPaperType()
        } else {
            params["c"] = FilterHelper.QbankPaperType.realQuestionType()
        }
        paperPresenter.loadData(this@QbankRealQuestionsActivity, params)
    }

    override fun onClick(v: View?) {
        // A null view matches no branch, so nothing happens.
        when (v?.id) {
            R.id.action_bar_back -> finish()
            R.id.rl_choic_year -> showYearPopup()
            R.id.rl_choic_city -> showCityPopup()
            R.id.ll_error -> startActivity(Intent(this, QbankErrorListActivity::class.java))
            R.id.ll_collect -> startActivity(Intent(this, QbankCollectListActivity::class.java))
        }
    }

    private fun showCityPopup() {
        // Both popups are anchored under the same divider view, and the shade is shown at the same
        // time to dim the grid.
        citySelectPop.showAsDropDown(findViewById(R.id.qbank_real_line))
        findViewById<View>(R.id.qbank_vv_shade).visibility = View.VISIBLE
    }

    private fun showYearPopup() {
        yearSelectPop.showAsDropDown(findViewById(R.id.qbank_real_line))
        findViewById<View>(R.id.qbank_vv_shade).visibility = View.VISIBLE
    }

    override fun showPapers(list: PaperList?) {
        // The empty view is set again on every call. A null PaperList passes null to setNewData.
        qbankRealQuestionsAdapter.setEmptyView(R.layout.qbank_list_empty_view, findViewById<RecyclerView>(R.id.qbank_rc_real_question).parent as ViewGroup)
        qbankRealQuestionsAdapter.setNewData(list?.paperList)
    }

    override fun showPaperList(list: PaperList?) {
        super.showPaperList(list)
    }

    /**
     * Empty results need no extra handling here, because showPapers already installs the empty
     * view.
     */
    override fun onEmpty() {

    }

    /**
     * Each non-null call appends to yearList after the existing entries, including the -1 entry,
     * so the entries from a second call would follow the first.
     */
    override fun showYears(list: List<ListYearVo.Year>?) {
        list?.let {
            yearList.addAll(list)
            qbankChoiceYearAdapter.setData(yearList)
        }
    }

    private fun initYearPopup() {
        yearLv = ListView(this)
        yearLv.setBackgroundColor(resources.getColor(R.color.qbank_daynight_group2))
        yearLv.adapter = qbankChoiceYearAdapter
        // The entry whose a is -1 sets the label to "全部" and clears the year filter. Any other
        // entry, for example one with a = N, shows N and filters by N. Either way the papers are
        // reloaded and the popup is closed.
        yearLv.setOnItemClickListener { parent, view, position, id ->
            if (yearList[position].a == -1) {
                findViewById<TextView>(R.id.tv_choice_year).text = "全部"
                selectedYear = -1
            } else {
                findViewById<TextView>(R.id.tv_choice_year).text = "${yearList[position].a}"
                selectedYear = yearList[position].a
            }
            refreshPapers()
            yearSelectPop.dismiss()
        }

        // Built in the same way as the city popup: full width, wrapping its content, dismissed by
        // an outside touch, and hiding the shade when it closes.
        yearSelectPop = PopupWindow(yearLv, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        val dr = ContextCompat.getDrawable(this@QbankRealQuestionsActivity, R.drawable.qbank_bg_filter)
        yearSelectPop.setBackgroundDrawable(dr)
        yearSelectPop.isFocusable = true
        yearSelectPop.isOutsideTouchable = true
        yearSelectPop.setOnDismissListener {
            findViewById<View>(R.id.qbank_vv_shade).visibility = View.GONE
        }
    }

}
