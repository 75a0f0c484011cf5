/*
 * Shows the second-level exam points under one first-level point as pages of a ViewPager. The
 * parent id, title and year id are read from intent extras under the keys exposed by the companion
 * object, which the first-level screen uses when it starts this one. Every onResume requests the
 * points for that parent and year again. onExamPointsLoaded then rebuilds the pager, keeping the
 * user's page when it still exists.
 */
package com.evdanix.qbankbase.ui.qbanklist

import android.os.Bundle
import android.view.View

import com.evdanix.qbankbase.R
import com.evdanix.qbankbase.config.QbankConfig
import com.evdanix.qbankbase.adpater.QbankExamPointLev2Adapter
import com.evdanix.qbankbase.bean.ExamPointVo
import com.evdanix.qbankbase.bean.ListYearVo
import com.evdanix.qbankbase.ui.base.QbankBaseActivity
import com.evdanix.qbankbase.ui.qbanklist.contract.ExamPointContract
import com.evdanix.qbankbase.ui.qbanklist.presenter.ExamPointPresenter
import com.evdanix.qbankbase.view.QbankPageTransformer
import kotlinx.android.synthetic.main.qbank_activity_exam_pint_lev2.*

/**
 * 二级考点
 */
class QbankExamPontLev2Actvity : QbankBaseActivity(),View.OnClickListener,ExamPointContract.IView {

    // A null list is ignored, so the pager keeps its old pages.
    override fun onExamPointsLoaded(list: List<ExamPointVo>?) {
        if(list != null){
            val currentPosition = qbank_vp_secondtesting.currentItem   //当前是第几位
            qbankExamPonitLev2Adapter.setExamPoints(list)
            // Setting the adapter to null and back makes the ViewPager drop and rebuild its pages
            // from the new data. This also resets the current page, which is why the position is
            // saved first. Example: on page 3, a new list of 2 items fails the count check and
            // leaves the pager at page 0.
            qbank_vp_secondtesting.adapter = null
            qbank_vp_secondtesting.adapter = qbankExamPonitLev2Adapter
            if (qbankExamPonitLev2Adapter.count > currentPosition) {
                if (qbankExamPonitLev2Adapter.count != 0) {
                    qbank_vp_secondtesting.setCurrentItem(currentPosition, false)
                }

            }
        }
    }

    override fun onExamPointsFailed() {

    }

    override fun onYearsLoaded(list: List<ListYearVo.Year>?) {

    }

    override fun onYearsFailed() {

    }

    override fun onYearExamPointsLoaded(list: List<ExamPointVo>?) {

    }

    // These keys are shared with QbankExamPointActivity, which writes the extras under them.
    companion object {
        private val fatherIdKey:String = "fatherid"
        private val titleKey:String = "title"
        private val yearKey:String = "year"
        fun fatherIdExtra():String{
            return fatherIdKey
        }
        fun titleExtra():String{
            return titleKey
        }
        fun yearExtra():String{
            return yearKey
        }
    }
    private var fatherId:Long = 0L
    private var yearId = 0
    private lateinit var title:String

    private val presenter = ExamPointPresenter(this)

    lateinit var examPoints:ArrayList<ExamPointVo>
    lateinit var qbankExamPonitLev2Adapter:QbankExamPointLev2Adapter


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.qbank_activity_exam_pint_lev2)
        // If an extra is missing, fatherId and yearId default to 0.
        fatherId = intent.getLongExtra(fatherIdExtra(),0L)
        title = intent.getStringExtra(titleExtra())
        yearId = intent.getIntExtra(yearExtra(),0)

        initExamPoints()
        initViewPager()
        initBackListener()
    }

    // The list reloads on every resume, including the first one after onCreate, so returning from
    // another screen shows fresh data.
    override fun onResume() {
        loadData()
        super.onResume()
    }

    /**
     * 初始化ExamPoints
     */
    private fun initExamPoints(){
        examPoints = arrayListOf()
        examPoints.add(ExamPointVo())
        examPoints.add(ExamPointVo())
        examPoints.add(ExamPointVo())
        examPoints.add(ExamPointVo())
    }

    /**
     * 初始化ViewPager
     */
    private fun initViewPager() {
        bar_title.text = title
        // Three pages are kept alive on each side of the current one, and pages are spaced 10
        // pixels apart.
        qbank_vp_secondtesting.offscreenPageLimit = 3
        qbank_vp_secondtesting.setPageTransformer(true, QbankPageTransformer())
        qbank_vp_secondtesting.pageMargin = 10
        // Touches on the surrounding container are passed to the pager, so a swipe outside the
        // pager's bounds still turns pages.
        qbank_ll_container.setOnTouchListener { view, motionEvent ->
            qbank_vp_secondtesting.dispatchTouchEvent(motionEvent)
        }
        qbankExamPonitLev2Adapter = QbankExamPointLev2Adapter(this)
        qbank_vp_secondtesting.adapter = qbankExamPonitLev2Adapter
    }

    /**
     * 配置返回
     */
    private fun initBackListener() {
        action_bar_back.setOnClickListener(this)
    }

    /**
     * 加载数据
     */
    private fun loadData(){
        requestExamPoints()
    }

    // Unlike the first level, this sends the chosen parent id, level 2 and type 1.
    private fun requestExamPoints(){
        val map = HashMap<String,Any>()
        map.put("a",QbankConfig.getCurrentSubject().skuCode)
        map.put("b",QbankConfig.getCurrentSubject().subjectCode)
        map.put("c",fatherId)
        map.put("d",yearId)
        map.put("e",2)
        map.put("f",1)
        presenter.loadExamPoints(this,map)
    }

    /**
     * 当前position
     */
    fun currentPosition(): Int {
        return qbank_vp_secondtesting.currentItem
    }

    /**
     * 点击事件
     */
    override fun onClick(v: View?) {
        when{
            v?.id == R.id.action_bar_back -> //返回
                finish()
        }
    }



}
