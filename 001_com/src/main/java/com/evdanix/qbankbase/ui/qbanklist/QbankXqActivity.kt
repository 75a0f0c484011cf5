/*
 * Shows a two-level list of items loaded through XqPresenter, lets the user switch between two
 * list modes, and keeps a star score for the items it marks as available. onCreate reads the saved
 * mode flag before binding views, because initViews uses it to choose the icon, label, adapter
 * mode and top-bar visibility. Each onResume asks the presenter to reload, and showXqList and
 * showNoNetIcon are the XqListContract.View callbacks that take the outcome. showXqList totals the
 * possible stars first, then walks the items, and addStars updates the running count and the
 * header text.
 */
package com.evdanix.qbankbase.ui.qbanklist

import android.content.Intent
import android.os.Bundle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.evdanix.library.duia_utils.SharePreUtil
import com.evdanix.qbankbase.R
import com.evdanix.qbankbase.config.PaperTypes
import com.evdanix.qbankbase.cache.VersionCache
import com.evdanix.qbankbase.adpater.QbankXqAdapter
import com.evdanix.qbankbase.bean.XqListVo
import com.evdanix.qbankbase.bean.XqVo
import com.evdanix.qbankbase.ui.base.QbankBaseActivity
import com.evdanix.qbankbase.ui.qbanklist.contract.XqListContract
import com.evdanix.qbankbase.ui.qbanklist.presenter.XqPresenter
import com.jakewharton.rxbinding2.view.RxView

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

import java.util.HashMap
import java.util.concurrent.TimeUnit

class QbankXqActivity : QbankBaseActivity(), XqListContract.View {

    lateinit var noNetIcon: ImageView
    lateinit var ivStateIcon: ImageView
    lateinit var tvStateText: TextView
    lateinit var barTitle: TextView
    lateinit var llBack: LinearLayout
    lateinit var tvStarPart: TextView
    lateinit var recyclerView: RecyclerView
    lateinit var llAdvance: LinearLayout
    lateinit var llError: LinearLayout
    lateinit var llCollect: LinearLayout
    lateinit var rlRight: RelativeLayout
    lateinit var rlTop: RelativeLayout

    lateinit var presenter: XqPresenter
    lateinit var xqAdapter: QbankXqAdapter

    /**
     * starCount is the running score and totalCount is the maximum possible score. showXqList
     * resets starCount on each load, so reloading on resume never stacks scores.
     */
    private var starCount = 0
    private var totalCount = 0
    /**
     * Persisted under the qbank-setting preferences and flipped by the llAdvance tap. When true
     * the adapter is in chapter mode and the star header rlTop is hidden.
     */
    var testMode = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.qbank_activity_xq)
        presenter = XqPresenter(this)
        // This must run before initViews, which reads testMode to set up the header and adapter.
        testMode = SharePreUtil.getBooleanData(this, "qbank-setting", "qbank_xq_test_modle", false)
        initViews()
        initClickListeners()
    }

    private fun initViews() {
        noNetIcon = findViewById(R.id.qbank_home_select_subject_no_net_iv) as ImageView
        barTitle = findViewById(R.id.bar_title) as TextView
        rlRight = findViewById(R.id.rl_right) as RelativeLayout
        llBack = findViewById(R.id.ll_back) as LinearLayout
        
        barTitle.text = PaperTypes.getTitle()
        
        llError = findViewById(R.id.ll_error) as LinearLayout
        llCollect = findViewById(R.id.ll_collect) as LinearLayout
        ivStateIcon = findViewById(R.id.iv_state_icon) as ImageView
        tvStateText = findViewById(R.id.tv_state_text) as TextView
        llAdvance = findViewById(R.id.ll_advance) as LinearLayout
        recyclerView = findViewById(R.id.rv_xq) as RecyclerView
        recyclerView.layoutManager = LinearLayoutManager(this)
        
        // rlTop must be bound before the testMode branch below, and tvStarPart before any addStars
        // call.
        initTopViews()

        xqAdapter = QbankXqAdapter(false)
        recyclerView.adapter = xqAdapter
        // The cast requires the RecyclerView's parent to be a ViewGroup, or this line throws.
        xqAdapter.setEmptyView(R.layout.qbank_list_empty_view, recyclerView.parent as ViewGroup)

        if (testMode) {
            ivStateIcon.setImageResource(R.drawable.qbank_ktxq_cg_cg)
            tvStateText.text = "闯关"
            xqAdapter.setChapterMode(true)
            rlTop.visibility = View.GONE
        } else {
            ivStateIcon.setImageResource(R.drawable.qbank_ktxq_cg_lx)
            tvStateText.text = "练习"
            xqAdapter.setChapterMode(false)
            rlTop.visibility = View.VISIBLE
        }
    }

    private fun initTopViews() {
        rlTop = findViewById(R.id.rl_top) as RelativeLayout
        tvStarPart = findViewById(R.id.tv_star_part) as TextView
    }

    override fun onResume() {
        // The list reloads on every resume, so counts and availability reflect changes made in
        // screens opened from here.
        loadXqList()
        super.onResume()
    }

    private fun initClickListeners() {
        llAdvance.setOnClickListener {
            if (testMode) {
                testMode = false
                ivStateIcon.setImageResource(R.drawable.qbank_ktxq_cg_lx)
                tvStateText.text = "练习"
                // The new flag is saved right away, so the next onCreate opens in the mode chosen
                // last.
                SharePreUtil.saveBooleanData(this, "qbank-setting", "qbank_xq_test_modle", testMode)
                showToast("已切换到练习模式")
                xqAdapter.setChapterMode(false)
                rlTop.visibility = View.VISIBLE
            } else {
                testMode = true
                ivStateIcon.setImageResource(R.drawable.qbank_ktxq_cg_cg)
                tvStateText.text = "闯关"
                SharePreUtil.saveBooleanData(this, "qbank-setting", "qbank_xq_test_modle", testMode)
                showToast("已切换到闯关模式")
                xqAdapter.setChapterMode(true)
                rlTop.visibility = View.GONE
            }
        }

        llError.setOnClickListener {
            startActivity(Intent(this, QbankErrorListActivity::class.java))
        }

        llCollect.setOnClickListener {
            startActivity(Intent(this, QbankCollectListActivity::class.java))
        }

        llBack.setOnClickListener { finish() }

        // throttleFirst lets only the first tap in each two-second window through, so rapid taps
        // send one broadcast. onError is empty, so a stream error just ends the subscription.
        RxView.clicks(rlRight)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(object : Observer<Any> {
                    override fun onComplete() {}

                    override fun onSubscribe(d: Disposable) {}

                    override fun onError(e: Throwable) {}

                    override fun onNext(t: Any) {
                        val intentPh = Intent()
                        intentPh.action = "com.evdanix.qbankbase.xqph"
                        LocalBroadcastManager.getInstance(this@QbankXqActivity).sendBroadcast(intentPh)
                    }

                })
    }

    fun loadXqList() {
        val map = HashMap<String, Any>()
        map["a"] = VersionCache.getVersion().skuCode
        map["b"] = VersionCache.getVersion().subjectCode
        // The map keys and the value 2 are passed to the presenter as they are.
        map["c"] = 2
        presenter.loadList(this, map)
    }

    /**
     * The header text is written only inside addStars. If no item is visited, for example a null
     * list, the previous text stays.
     */
    override fun showXqList(vo: XqListVo?) {
        noNetIcon.visibility = View.GONE
        starCount = 0
        if (vo != null && vo.list != null) {
            // This must come before buildQuestionList so that totalCount is current when addStars
            // writes the label.
            countTotalStars(vo)
            val resultList = buildQuestionList(vo)
            xqAdapter.setNewData(resultList)
        } else {
            xqAdapter.setNewData(null)
            showToast("暂无星球数据")
        }
    }

    // Marks items as available up to and including the first one scoring 30 or less
    private fun buildQuestionList(vo: XqListVo): List<XqListVo.AsBeanX> {
        val resultList = vo.list
        for (list in resultList) {
            for (ask in list.getList()) {
                // A score of exactly 30 takes the else branch and still earns one star. For
                // example, scores 95, 70, 20, 80 give 3+2+0 stars, so 5, and stop at 20. The 80
                // item is never touched, so its canDo keeps whatever value it had.
                if (ask.getE() > 30) {
                    addStars(ask)
                    ask.canDo = true
                } else {
                    ask.canDo = true
                    addStars(ask)
                    return resultList
                }
            }
        }
        return resultList
    }

    private fun countTotalStars(vo: XqListVo) {
        totalCount = 0
        if(vo.list != null) {
            for (item in vo.list) {
                // Each item can earn at most three stars. For example, groups of 4 and 2 items
                // give a total of 18.
                totalCount += 3 * item.list.size
            }
        }
    }

    private fun addStars(vo: XqVo) {
        // Below 30 adds nothing, 30–59 adds 1, 60–89 adds 2, and 90 or more adds 3. The label is
        // rewritten after every item, as in "5 / 18".
        if (vo.getE() >= 30 && vo.getE() < 60) {
            ++starCount
        } else if (vo.getE() >= 60 && vo.getE() < 90) {
            starCount += 2
        } else if (vo.getE() >= 90) {
            starCount += 3
        }
        tvStarPart.setText(starCount.toString() + " / " + totalCount)
    }

    override fun showNoNetIcon() {
        noNetIcon.visibility = View.VISIBLE
    }
}
