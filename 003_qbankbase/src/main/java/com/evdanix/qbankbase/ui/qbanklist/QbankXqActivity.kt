/*
 * Shows the current subject's grouped items in a list, lets the user switch between two modes, and
 * counts stars for the unlocked items. onCreate reads the saved mode, binds the views and sets up
 * the adapter. onResume sends a request through the presenter, which calls back showList or
 * showNoNetwork. showList resets the score, works out the maximum, then prepareItems unlocks items
 * and adds their stars to tv_star_part. initViews must run before initListeners, because the
 * listeners use the lateinit views.
 */
package com.evdanix.qbankbase.ui.qbanklist

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.evdanix.library.duia_utils.SharePreUtil
import com.evdanix.qbankbase.R
import com.evdanix.qbankbase.adpater.QbankXqAdapter
import com.evdanix.qbankbase.bean.XqListVo
import com.evdanix.qbankbase.bean.XqVo
import com.evdanix.qbankbase.ui.base.QbankBaseActivity
import com.evdanix.qbankbase.ui.qbanklist.contract.QbankXqContract
import com.evdanix.qbankbase.ui.qbanklist.presenter.QbankXqPresenter
import com.evdanix.qbankbase.user.QbankConfig
import com.evdanix.qbankbase.user.QbankTitles
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class QbankXqActivity : QbankBaseActivity(), QbankXqContract.View2 {

    lateinit var qbank_home_select_subject_no_net_iv: ImageView
    lateinit var bar_title: TextView
    lateinit var ll_advance: LinearLayout
    lateinit var ll_error: LinearLayout
    lateinit var ll_collect: LinearLayout
    lateinit var iv_state_icon: ImageView
    lateinit var tv_state_text: TextView
    lateinit var xqAdapter: QbankXqAdapter
    lateinit var presenter: QbankXqPresenter
    lateinit var rv_xq: RecyclerView
    lateinit var rl_top: RelativeLayout
    lateinit var tv_star_part: TextView
    lateinit var ll_back: LinearLayout
    lateinit var rl_right: RelativeLayout

    /**
     * Stars earned by the unlocked items. showList resets it and addScore adds to it.
     */
    private var score: Int = 0
    /**
     * Maximum stars: three for every item across all groups.
     */
    private var totalscore: Int = 0
    /**
     * Current mode, loaded in onCreate and flipped by the ll_advance click. When true, the star
     * header is hidden.
     */
    var isTestModle = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.qbank_activity_xq)

        presenter = QbankXqPresenter(this)
        // The mode is read before initViews because initViews branches on it.
        isTestModle = SharePreUtil.getBooleanData(this, "qbank-setting", "qbank_xq_test_modle", false)
        initViews()
        initListeners()
    }

    private fun initViews() {
        qbank_home_select_subject_no_net_iv = findViewById(R.id.qbank_home_select_subject_no_net_iv)
        bar_title = findViewById(R.id.bar_title)
        rl_right = findViewById(R.id.rl_right)
        ll_back = findViewById(R.id.ll_back)
        bar_title.text = QbankTitles.getTitle()
        ll_error = findViewById(R.id.ll_error)
        ll_collect = findViewById(R.id.ll_collect)
        iv_state_icon = findViewById(R.id.iv_state_icon)
        tv_state_text = findViewById(R.id.tv_state_text)
        ll_advance = findViewById(R.id.ll_advance)
        rv_xq = findViewById(R.id.rv_xq)
        rv_xq.layoutManager = LinearLayoutManager(this)
        // rl_top has to be bound here, because the mode branch below sets its visibility.
        initTopViews()

        xqAdapter = QbankXqAdapter(false)
        rv_xq.adapter = xqAdapter

        // These branches repeat the toggle in initListeners, so any change to a mode's look must
        // be made in both places.
        if (isTestModle) {
            iv_state_icon.setImageResource(R.drawable.qbank_ktxq_cg_cg)
            tv_state_text.text = "闯关"
            xqAdapter.setMode(true)
            rl_top.visibility = View.GONE
        } else {
            iv_state_icon.setImageResource(R.drawable.qbank_ktxq_cg_lx)
            tv_state_text.text = "练习"
            xqAdapter.setMode(false)
            rl_top.visibility = View.VISIBLE
        }


    }

    private fun initTopViews() {
        rl_top = findViewById(R.id.rl_top)
        tv_star_part = findViewById(R.id.tv_star_part)
    }

    override fun onResume() {
        // Runs on every resume, including the first one after onCreate, so the list and stars are
        // rebuilt each time the screen returns.
        requestData()
        super.onResume()
    }

    private fun initListeners() {
        // Flips the mode and saves it under the key that onCreate reads, so the choice lasts
        // across launches. It then updates the label, the adapter mode and the header.
        ll_advance.setOnClickListener {
            if (isTestModle) {
                isTestModle = false
                iv_state_icon.setImageResource(R.drawable.qbank_ktxq_cg_lx)
                tv_state_text.text = "练习"
                SharePreUtil.saveBooleanData(this, "qbank-setting", "qbank_xq_test_modle", isTestModle)
                showToast("已切换到练习模式")
                xqAdapter.setMode(false)
                rl_top.visibility = View.VISIBLE
            } else {
                isTestModle = true
                iv_state_icon.setImageResource(R.drawable.qbank_ktxq_cg_cg)
                tv_state_text.text = "闯关"
                SharePreUtil.saveBooleanData(this, "qbank-setting", "qbank_xq_test_modle", isTestModle)
                showToast("已切换到闯关模式")
                xqAdapter.setMode(true)
                rl_top.visibility = View.GONE
            }
        }

        ll_error.setOnClickListener {
            startActivity(Intent(this, QbankErrorListActivity::class.java))
        }

        ll_collect.setOnClickListener {
            startActivity(Intent(this, QbankCollectListActivity::class.java))
        }

        ll_back.setOnClickListener { finish() }
        // throttleFirst passes the first click and drops any further clicks for two seconds, so a
        // burst of taps sends one broadcast. The Disposable is not kept.
        RxView.clicks(rl_right).throttleFirst(2, TimeUnit.SECONDS).subscribe(object : Observer<Any> {
            override fun onComplete() {

            }

            override fun onSubscribe(d: Disposable) {

            }

            override fun onError(e: Throwable) {

            }

            override fun onNext(o: Any) {
                val intent = Intent()
                intent.action = "com.evdanix.qbankbase.xqph"
                sendBroadcast(intent)
            }

        })
    }

    fun requestData() {
        val map = HashMap<String, Any>()
        map.put("a", QbankConfig.getCurrentSubject().skuCode)
        map.put("b", QbankConfig.getCurrentSubject().subjectCode)
        map.put("c", 2)
        // The presenter answers by calling showList or showNoNetwork on this activity.
        presenter.getXqList(this, map)
    }

    override fun showList(vo: XqListVo?) {
        qbank_home_select_subject_no_net_iv.visibility = View.GONE
        // The score is reset before the null check. If the data is null, nothing writes the label,
        // so it keeps its earlier text.
        score = 0
        if (vo == null || vo.list == null) {
            showToast("暂无星球数据")
            return
        }
        // The total must be computed first, because every addScore call writes "score /
        // totalscore" into the label.
        countTotalScore(vo)
        xqAdapter.setNewData(prepareItems(vo))
    }

    // Unlocks items in order up to and including the first one scoring 30 or less
    private fun prepareItems(vo: XqListVo?): List<XqListVo.AsBeanX> {
        // Example: a first group scores 95 and 70, and a second group starts with 20. The items
        // get 3 and 2 stars. The item at 20 is unlocked, earns none, and stops the loop, so the
        // label shows 5 stars. Items after it keep their isCanDo value from the data.
        val list = vo!!.list
        for (i in list.indices) {
            for (j in 0..list[i].list.size - 1) {
                if(list[i].list[j].e <= 30){
                    list[i].list[j].isCanDo = true
                    addScore(list[i].list[j])
                    return list
                }else {
                    list[i].list[j].isCanDo = true
                    addScore(list[i].list[j])
                }
            }
        }
        return list
    }

    private fun countTotalScore(vo: XqListVo?) {
        totalscore = 0
        vo?.list?.let {
            for (k in 0..vo.list.size - 1) {
                // Three stars per item matches the top band in addScore. For example, groups of 2
                // and 3 items give a total of 15.
                totalscore += 3 * vo.list[k].list.size
            }
        }
    }

    private fun addScore(vo: XqVo) {
        // Values below 30 earn no stars. A value of exactly 30 earns one star, and prepareItems
        // also stops unlocking at it.
        if (vo.e in 30..59) {
            score += 1
        } else if (vo.e in 60..89) {
            score += 2
        } else if (vo.e >= 90) {
            score += 3
        }

        tv_star_part.text = "$score / $totalscore"
    }

    override fun showNoNetwork() {
        // Only shows the no-network image. The list and the label keep what they held, and
        // showList hides the image again.
        qbank_home_select_subject_no_net_iv.visibility = View.VISIBLE
    }
}
