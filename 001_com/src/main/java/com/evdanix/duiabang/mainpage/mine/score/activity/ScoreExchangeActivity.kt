/*
 * Shows score exchange records on two swipeable pages. business() attaches a lazily built adapter
 * that holds the unpaid and paid fragments, then binds the tab strip to the pager. handleView()
 * logs an analytics event, sets the tab titles and makes the back button close the activity.
 */
package com.evdanix.duiabang.mainpage.mine.score.activity

import android.view.View
import com.evdanix.duiabang.mainpage.mine.collect.adapter.ViewPagerAdapter
import com.evdanix.duiabang.mainpage.ui.maintabfragments.ScoreExchangePayFragment
import com.evdanix.duiabang.mainpage.ui.maintabfragments.ScoreExchangeUnpayFragment
import com.evdanix.duiba.base_core.global.config.SkuHelper
import com.evdanix.duiba.duiabang_core.baseui.BaseActivity
import com.evdanix.duiba.duiabang_core.baseui.BaseFragment
import com.umeng.analytics.MobclickAgent
import kotlinx.android.synthetic.main.activity_score_exchange.*

class ScoreExchangeActivity : BaseActivity() {

    // Built on first access in business(). Creating it also creates scoreExchange and both
    // fragments, so the lazy chain, not the order of declarations, decides when each is made.
    private val collectAdapter by lazy {
        ViewPagerAdapter(
                supportFragmentManager,
                scoreExchange
        )
    }

    private val scoreExchangeUnpayFragment by lazy {
        ScoreExchangeUnpayFragment()
    }

    private val scoreExchangepayFragment by lazy {
        ScoreExchangePayFragment()
    }

    // List order sets page order: index 0 is the unpaid fragment and index 1 the paid one.
    private val scoreExchange by lazy {
        arrayListOf<BaseFragment>(scoreExchangeUnpayFragment, scoreExchangepayFragment)
    }

    override fun business() {
        activity_mine_score_exchange_vp?.adapter = collectAdapter
        activity_mine_score_exchange_vp?.offscreenPageLimit = 0
        // The tab strip is bound only when the pager view exists; if the pager is null, the strip
        // stays unbound.
        activity_mine_score_exchange_vp?.let { fragment_exchange_score_nts?.setViewPager(it) }
    }

    override fun click(view: View) {
    }

    override fun handleView() {
        MobclickAgent.onEvent(this,"${SkuHelper.GROUP_ID}duihuan")
        // Titles are matched to pages by position, so their order must follow scoreExchange.
        fragment_exchange_score_nts?.setTitles("未兑换","已兑换")

        fragment_exchange_score_back_tv.setOnClickListener {
            finish()
        }
    }

    override fun setLayoutRes(): Int {
        return com.evdanix.duiba.teacherCard.R.layout.activity_score_exchange
    }
}
