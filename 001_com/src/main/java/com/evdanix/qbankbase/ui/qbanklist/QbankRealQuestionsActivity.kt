/*
 * Shows a two-column grid of exam papers of one paper type, which can be narrowed by year and,
 * when enabled, by city through popup lists. onCreate reads the paper type and the city-filter
 * flag from the intent, builds the views and both popups, then requests the unfiltered paper list.
 * onResume and every popup pick build a query map from the cached version's sku and subject codes
 * plus the current yearSlect and citySlect, and pass it to the chapter-test presenter. The
 * callback overrides fill the paper, year and city adapters. When the head setting is enabled, a
 * header with the done count and correct rate is added and refreshed on every resume.
 */
package com.evdanix.qbankbase.ui.qbanklist

import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView

import com.evdanix.qbankbase.R
import com.evdanix.qbankbase.cache.VersionCache
import com.evdanix.qbankbase.data.QbankSubjectRequest
import com.evdanix.qbankbase.adpater.QbankChoiceCityAdapter
import com.evdanix.qbankbase.adpater.QbankChoiceYearAdapter
import com.evdanix.qbankbase.adpater.QbankRealQuestionsAdapter
import com.evdanix.qbankbase.bean.CityList
import com.evdanix.qbankbase.bean.ListYearVo
import com.evdanix.qbankbase.bean.PaperList
import com.evdanix.qbankbase.bean.UserSubjectStatistics
import com.evdanix.qbankbase.net.QbankResultObserver
import com.evdanix.qbankbase.config.DefaultSetting
import com.evdanix.qbankbase.utils.FilterPopupHelper
import com.evdanix.qbankbase.ui.base.QbankBaseActivity
import com.evdanix.qbankbase.ui.qbanklist.contract.ChapterTestContract
import com.evdanix.qbankbase.ui.qbanklist.contract.CityView
import com.evdanix.qbankbase.ui.qbanklist.contract.PaperView
import com.evdanix.qbankbase.ui.qbanklist.presenter.ChapterTestPresenter
import com.evdanix.qbankbase.ui.qbanklist.presenter.CityPresenter
import com.evdanix.qbankbase.ui.qbanklist.presenter.PaperPresenter
import com.evdanix.qbankbase.view.QbankDataExplanDialog

class QbankRealQuestionsActivity : QbankBaseActivity(),View.OnClickListener, CityView.CityViewCallback, ChapterTestContract.View2, PaperView.PaperViewCallback {
    /**
     * Hands the filtered result straight to ChapterTestContract.View2's own default
     * implementation; the activity adds no handling of its own here.
     */
    override fun onFilteredPapers(list: PaperList?) {
        super<ChapterTestContract.View2>.onFilteredPapers(list)
    }

    /**
     * A null list leaves the current cities as they are. Otherwise the list is cleared, including
     * the City(-1,"") seed entry, and replaced by the received cities, so the -1 entry survives
     * only if the server list contains it.
     */
    override fun showCities(list: List<CityList.City>?) {
        if (list!=null){
            cityList.clear()
            cityList.addAll(list)
            qbankChoiceCityAdapter.setData(cityList)
        }
    }

    lateinit var headView: View
    /**
     * Overwritten in onCreate from the intent extra, which falls back to realPaperType when the
     * extra is absent.
     */
    private var paper_type: Int = 3
    private lateinit var qbankRealQuestionsAdapter: QbankRealQuestionsAdapter
    private lateinit var yearSelectPop: PopupWindow
    private lateinit var citySelectPop: PopupWindow
    private lateinit var yearLv: ListView
    private lateinit var cityLv: ListView
    private lateinit var qbankChoiceYearAdapter: QbankChoiceYearAdapter
    private lateinit var qbankChoiceCityAdapter: QbankChoiceCityAdapter
    lateinit var tv_do_number:TextView
    lateinit var tv_right_number:TextView
    private lateinit var ll_bottom:LinearLayout
    private lateinit var ll_error:LinearLayout
    private lateinit var ll_collect:LinearLayout
    lateinit var iv_bar_right:ImageView
    lateinit var qbank_real_line:View
    /**
     * The presenters are built at field initialisation and hold this activity as their view.
     */
    private val filteredPaperPresenter = ChapterTestPresenter(this)
    private val paperPresenter = PaperPresenter(this)
    private val cityPresenter = CityPresenter(this)
    /**
     * Index 0 is a Year(-1) sentinel that the year popup shows as "全部" (all) and sends as -1.
     * cityList starts with a matching City(-1,"") entry.
     */
    private var listYear: ArrayList<ListYearVo.Year> = arrayListOf(ListYearVo.Year(-1))
    private var cityList: ArrayList<CityList.City> = arrayListOf(CityList.City(-1,""))
    /**
     * Both stay -1 until the user picks an entry, and they are sent as "d" and "e" in the filtered
     * query.
     */
    private var yearSlect:Int=-1
    private var citySlect=-1
    /**
     * Only the value 2 shows the city selector; any other value hides it.
     */
    private var cityFilterEnable=1

    /**
     * The intent extras must be read before initViews, which branches on paper_type and
     * cityFilterEnable. bindClickListeners must run after initViews, because it uses lateinit
     * views that initViews assigns.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.qbank_activity_real_qestions)
        paper_type = intent.getIntExtra("QBANK_PAPERTYPE", FilterPopupHelper.PaperType.realPaperType)
        cityFilterEnable = intent.getIntExtra("QBANK_CITY_FILTER_ENABLE", 1)
        initViews()
        bindClickListeners()
        initData()
    }

    private fun initViews() {
        qbank_real_line=findViewById(R.id.qbank_real_line)
        // Inflated with no parent, so it is attached only if the head setting later adds it to the
        // adapter. Its two counters are looked up either way.
        headView=layoutInflater.inflate(R.layout.qbank_item_real_head, null)
        tv_do_number=headView.findViewById<View>(R.id.tv_do_number) as TextView
        tv_right_number=headView.findViewById<View>(R.id.tv_right_number) as TextView
        iv_bar_right=findViewById<View>(R.id.iv_bar_right) as ImageView

        if(paper_type == FilterPopupHelper.PaperType.predictPaperType)findViewById<TextView>(R.id.bar_title).setText("内部押题卷")
        else findViewById<TextView>(R.id.bar_title).setText("历年真题卷")

        ll_bottom=findViewById<View>(R.id.ll_bottom) as LinearLayout
        ll_error =findViewById<View>(R.id.ll_error) as LinearLayout
        ll_collect=findViewById<View>(R.id.ll_collect) as LinearLayout

        if(DefaultSetting.SHOW_RALE_QUESTION_BOTTOM.isEnabled())
            ll_bottom.visibility=View.VISIBLE
        else
            ll_bottom.visibility=View.GONE

        // With the city selector hidden, the year label gets new WRAP_CONTENT params centred in
        // its parent, so it sits alone in the middle.
        if(cityFilterEnable==2){
            findViewById<RelativeLayout>(R.id.rl_choic_city).visibility=View.VISIBLE
            findViewById<View>(R.id.qbank_real_vv_line).visibility=View.VISIBLE
        }else{
            findViewById<RelativeLayout>(R.id.rl_choic_city).visibility=View.GONE
            findViewById<View>(R.id.qbank_real_vv_line).visibility=View.GONE
            val lp = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            lp.addRule(RelativeLayout.CENTER_IN_PARENT)
            findViewById<TextView>(R.id.tv_choice_year).layoutParams=lp

        }

        val rcRealQuestion = findViewById<RecyclerView>(R.id.qbank_rc_real_question)
        rcRealQuestion.layoutManager = GridLayoutManager(this, 2)
        qbankRealQuestionsAdapter = QbankRealQuestionsAdapter(this, paper_type, fragmentManager)

        rcRealQuestion.adapter = qbankRealQuestionsAdapter

        if(DefaultSetting.SHOW_RALE_QUESTION_HEAD.isEnabled()){
            qbankRealQuestionsAdapter.addHeaderView(headView)
            iv_bar_right.setImageResource(R.drawable.qbank_tk_gd)
            iv_bar_right.visibility=View.VISIBLE
        }

        // Must exist before initYearView, which sets it as the ListView adapter.
        qbankChoiceYearAdapter= QbankChoiceYearAdapter(this@QbankRealQuestionsActivity)
        qbankChoiceYearAdapter.setData(listYear)

        initYearView()
        initCityView()
    }


     /**
      * Sends the city request first and then builds the adapter, list and popup. Any paper_type
      * other than predictPaperType is sent as realPaperType in "c".
      */
     private fun initCityView(){
        val queryFilter = HashMap<String, Any>()
        queryFilter.put("a", VersionCache.getVersion().skuCode)
        queryFilter.put("b", VersionCache.getVersion().subjectCode)
        if(paper_type == FilterPopupHelper.PaperType.predictPaperType)
            queryFilter.put("c", FilterPopupHelper.PaperType.predictPaperType)
        else
            queryFilter.put("c", FilterPopupHelper.PaperType.realPaperType)
        cityPresenter.getCities(this,queryFilter)

         qbankChoiceCityAdapter= QbankChoiceCityAdapter(this@QbankRealQuestionsActivity)
         qbankChoiceCityAdapter.setData(cityList)
         cityLv= ListView(this)
         cityLv.setBackgroundColor(resources.getColor(R.color.qbank_daynight_group2))
         cityLv.adapter=qbankChoiceCityAdapter
         // The position indexes cityList directly, the same list the adapter shows. A pick sets
         // the label and citySlect, reloads the filtered papers and closes the popup.
         cityLv.onItemClickListener= AdapterView.OnItemClickListener { parent, view, position, id ->
             findViewById<TextView>(R.id.tv_choice_city).text="" + cityList[position].name
             citySlect = cityList[position].id
             loadFilteredPapers()
             citySelectPop.dismiss()
         }
         // Focusable and outside-touchable, so a touch outside dismisses it, and the dismiss
         // listener hides the shade that showCityPopup made visible.
         citySelectPop=PopupWindow(cityLv, ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT,true)
         citySelectPop.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.qbank_bg_filter))
         citySelectPop.isFocusable=true
         citySelectPop.isOutsideTouchable=true
         citySelectPop.setOnDismissListener({
             findViewById<View>(R.id.qbank_vv_shade).visibility=View.GONE
         })

    }

    private fun bindClickListeners() {
        findViewById<LinearLayout>(R.id.action_bar_back).setOnClickListener(this)
        //历年真题年份选择
        findViewById<RelativeLayout>(R.id.rl_choic_year).setOnClickListener(this)
        //城市选择
        findViewById<RelativeLayout>(R.id.rl_choic_city).setOnClickListener(this)
        //错题
        ll_error.setOnClickListener(this)
        //  收藏
        ll_collect.setOnClickListener(this)
        //数据说明
        iv_bar_right.setOnClickListener(this)
    }

    /**
     * Requests papers by type only, with no year or city keys.
     */
    private fun initData() {
        loadPapers()
    }

     /**
      * Also runs after onCreate, so the first display issues both loadPapers and
      * loadFilteredPapers. Statistics reload on each resume, so returning from another screen
      * refreshes the header.
      */
     override fun onResume() {
         loadFilteredPapers()
         if(DefaultSetting.SHOW_RALE_QUESTION_HEAD.isEnabled())
            loadStatistics()
         super.onResume()
    }


    /**
     * For example, with year 2020 picked and no city picked, the map carries d=2020 and e=-1.
     */
    private fun loadFilteredPapers(){

        val queryFilter = HashMap<String, Any>()
        queryFilter.put("a", VersionCache.getVersion().skuCode)
        queryFilter.put("b", VersionCache.getVersion().subjectCode)
        if(paper_type == FilterPopupHelper.PaperType.predictPaperType)
            queryFilter.put("c", FilterPopupHelper.PaperType.predictPaperType)
        else
            queryFilter.put("c", FilterPopupHelper.PaperType.realPaperType)
        queryFilter.put("d", yearSlect)
        queryFilter.put("e", citySlect)
        filteredPaperPresenter.getFilteredPapers(this,queryFilter)

    }

    private fun loadPapers() {

        val queryFilter = HashMap<String, Any>()
        queryFilter.put("a", VersionCache.getVersion().skuCode)
        queryFilter.put("b", VersionCache.getVersion().subjectCode)
        if(paper_type == FilterPopupHelper.PaperType.predictPaperType)
            queryFilter.put("c", FilterPopupHelper.PaperType.predictPaperType)
        else
            queryFilter.put("c", FilterPopupHelper.PaperType.realPaperType)

        paperPresenter.getPapers(this,queryFilter)
    }

    /**
     * A null view matches no branch and does nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.action_bar_back -> finish()
            R.id.rl_choic_year->showYearPopup()
            R.id.rl_choic_city->showCityPopup()
            R.id.ll_error -> startActivity(Intent(this, QbankErrorListActivity::class.java))
            R.id.ll_collect -> startActivity(Intent(this, QbankCollectListActivity::class.java))
            R.id.iv_bar_right-> showDataExplanDialog()
        }
    }

    /**
     * Any dialog already added under the same tag is removed in the same transaction before a new
     * one is shown.
     */
    fun showDataExplanDialog() {
        val ft = fragmentManager.beginTransaction()
        val prev = fragmentManager.findFragmentByTag("data_explan_dialog")
        if (prev != null) {
            ft.remove(prev)
        }
        QbankDataExplanDialog().show(ft, "data_explan_dialog")
    }

    private fun showCityPopup(){
         // Below API 24 the popup drops down from the line view. From API 24 on, it is placed at x
         // 0 and at the line's bottom edge on screen; for example, a line at y=300 with height 2
         // puts the popup top at 302.
         if(Build.VERSION.SDK_INT<24){
             citySelectPop.showAsDropDown(qbank_real_line)
         }else{
             var location=IntArray(2)
             qbank_real_line.getLocationOnScreen(location)
             var x=location[0]
             var y=location[1]
             citySelectPop.showAtLocation(qbank_real_line,Gravity.NO_GRAVITY,0,y+qbank_real_line.height)
         }
         // The shade stays visible until the popup's dismiss listener hides it.
         findViewById<View>(R.id.qbank_vv_shade).visibility=View.VISIBLE
    }

    private fun showYearPopup(){
        // Unlike the city popup, this always uses showAsDropDown whatever the API level.
        yearSelectPop.showAsDropDown(qbank_real_line)
        findViewById<View>(R.id.qbank_vv_shade).visibility=View.VISIBLE
    }

    /**
     * The empty view is attached to the recycler's parent before the data is set. A null PaperList
     * or a null paperList passes null to setNewData.
     */
    override fun showPapers(list: PaperList?) {
        qbankRealQuestionsAdapter.setEmptyView(R.layout.qbank_list_empty_view, findViewById<RecyclerView>(R.id.qbank_rc_real_question).parent as ViewGroup)
        qbankRealQuestionsAdapter.setNewData(list?.paperList)
    }

    private fun initYearView() {
        yearLv= ListView(this@QbankRealQuestionsActivity)
        yearLv.setBackgroundColor(resources.getColor(R.color.qbank_daynight_group2))
        yearLv.adapter=qbankChoiceYearAdapter
        // The -1 sentinel shows "全部" and clears the year filter. Any other entry shows its year
        // value a and uses it as yearSlect. Either choice reloads the filtered papers.
        yearLv.onItemClickListener= AdapterView.OnItemClickListener { parent, view, position, id ->
            if(listYear[position].a==-1){
                findViewById<TextView>(R.id.tv_choice_year).text="全部"
                yearSlect=-1
            }
            else{
                findViewById<TextView>(R.id.tv_choice_year).text=listYear[position].a.toString()
                yearSlect = listYear[position].a
            }
            loadFilteredPapers()
            yearSelectPop.dismiss()
        }
        yearSelectPop=PopupWindow(yearLv, ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT,true)
        yearSelectPop.setBackgroundDrawable(ContextCompat.getDrawable(this@QbankRealQuestionsActivity, R.drawable.qbank_bg_filter))
        yearSelectPop.isFocusable=true
        yearSelectPop.isOutsideTouchable=true

        yearSelectPop.setOnDismissListener({
            findViewById<View>(R.id.qbank_vv_shade).visibility=View.GONE
        })
    }

    /**
     * Appends without clearing, so the Year(-1) sentinel stays at index 0 ahead of the received
     * years.
     */
    override fun showYears(list: List<ListYearVo.Year>?) {
        if (list!=null){
            listYear.addAll(list)
            qbankChoiceYearAdapter.setData(listYear)
        }
    }


    /**
     * Empty data needs no extra handling here; the adapter's empty view covers it.
     */
    override fun onEmptyData() {
    }
    /**
     * Requests the user's statistics for the cached sku and subject and writes them into the two
     * header counters.
     */
    fun loadStatistics() {
        val qbankSubjectRequest = QbankSubjectRequest()
        qbankSubjectRequest.requestSubjectStatistics(this, VersionCache.getVersion().skuCode, VersionCache.getVersion().subjectCode, object : QbankResultObserver<UserSubjectStatistics>() {

            override fun onSuccess(statistics: UserSubjectStatistics?) {
                if (statistics != null) {
                    // The count is capped for display: 123456 shows "99999", 1 to 99999 show as
                    // they are, and 0 or a negative value shows "0".
                    val userTotalNum = if (statistics.userTotalNum > 99999) "99999" else if (statistics.userTotalNum > 0) statistics.userTotalNum.toString() else "0"
                    tv_do_number.setText(userTotalNum)
                    tv_right_number.setText(statistics.userCorrectRate.toString())
                } else {
                    tv_do_number.setText("0")
                    tv_right_number.setText("0")
                }
            }

            // After the base failure handling, both counters are reset to "0", the same as a null
            // success result.
            override fun onFailure(code: Int, message: String?, ssoUrl: String?) {
                super.onFailure(code, message, ssoUrl)
                tv_do_number.setText("0")
                tv_right_number.setText("0")
            }
        })
    }
}
