/*
 * Shows a paged list of papers for the current subject and a chosen region. The list is loaded
 * through QbankHistoryAnBetViewModel and drawn by QbankHistoryAndBetAdapter, which sits inside a
 * QbankWrongNewsetRecyclerViewAdapter that carries the loading footer. Requests start from
 * initBeforeView, the region popup, pull-to-refresh, endless scrolling, onRetry and onResume.
 * Every reply arrives in papersObserver, which reads pageNum, isLoadmore and lastPosition to
 * decide whether to append, replace the list or patch one row. The region list arrives through
 * terrainObserver, and the chosen region is saved per subject in SettingsStore.
 */
package com.evdanix.qbank.ui.list

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.NetworkUtils
import com.evdanix.onlineconfig.api.OnlineConfigAgent
import com.evdanix.qbank.R
import com.evdanix.qbank.adpater.list.QbankHistoryAndBetAdapter
import com.evdanix.qbank.adpater.wrongset.QbankWrongNewsetRecyclerViewAdapter
import com.evdanix.qbank.base.QbankBaseActivity
import com.evdanix.qbank.base.QbankBaseViewModel
import com.evdanix.qbank.bean.list.PapersEntity
import com.evdanix.qbank.bean.list.TerrainEntity
import com.evdanix.qbank.listener.EndlessRecyclerOnScrollListener
import com.evdanix.qbank.ui.home.QBankHomeSelectSubjectActivity
import com.evdanix.qbank.ui.list.viewmodel.QbankHistoryAnBetViewModel
import com.evdanix.qbank.ui.wrongset.view.QbankWrongLoadingFooter
import com.evdanix.qbank_transfer.init.QbankInitHelper
import kotlinx.android.synthetic.main.nqbank_activity_historyandbet.*
import unnamed.AppInfo
import unnamed.FooterViewHelper
import unnamed.ResultCallback
import unnamed.SettingsStore
import unnamed.TerrainPopupWindow
import unnamed.QbankUserInfo

/**
 * initBeforeView calls historyBetViewMode and initListener uses terrainPop, so initViewModel must
 * run before the former and initView before the latter, or the lateinit fields throw.
 */
class QbankBetActivity : QbankBaseActivity() {
    lateinit var historyBetViewMode: QbankHistoryAnBetViewModel
    lateinit var historyAndBetAdapter: QbankHistoryAndBetAdapter
    lateinit var historyPullAdapter: QbankWrongNewsetRecyclerViewAdapter
    lateinit var terrainPop: TerrainPopupWindow
    /**
     * Holds the rows gathered across pages. Refresh, retry and a region change clear it, and
     * onLoadNextPage checks its size to decide whether another page can exist.
     */
    lateinit var data: ArrayList<PapersEntity.Papers>
    /**
     * Tracks whether the region pull-down arrow is open. It is flipped once when the popup opens
     * and once when a region is picked.
     */
    var boo = false
    var subId: Long = 0
    /**
     * Holds -1 when no region was saved for the subject.
     */
    var cityCode: Int = 0
    var cityName: String? = null
    var pageNum = 1
    var pageSize = 10
    /**
     * Holds -1 when no row has been opened. Otherwise it is the row index the adapter reported,
     * which onResume and papersObserver use to refresh just that row.
     */
    var lastPosition = -1
    var isLoadmore: Boolean = false
    /**
     * Caches the VIP flag so refreshVip can skip the remote check once the user is known to be
     * VIP.
     */
    var currentIsVip = false

    /**
     * Retries the page after a network error from the footer. pageNum always holds the last page
     * that was loaded, so it asks for the page after it. It sets isLoadmore for any page after
     * the first, so the result is appended to the rows already loaded.
     */
    var mFooterClick = View.OnClickListener {
        if (NetworkUtils.isConnected()) {
            FooterViewHelper.setFooterViewState(this, qbank_rv_history_list, pageSize, QbankWrongLoadingFooter.State.Loading, null)
            pageNum++
            isLoadmore = pageNum > 1
            lastPosition = -1
            requestData()
        }
    }

    /**
     * Online, this reloads page 1 with the loading view, then reloads the regions and checks VIP.
     * Offline, it only shows the network-error view.
     */
    override fun onRetry() {
        super.onRetry()
        if (NetworkUtils.isConnected()) {
            pageNum = 1
            data.clear()
            getBetData(true)
            historyBetViewMode.getPapersCities(subId, 5)
            refreshVip()
        } else {
            historyBetViewMode.showNetErrorView()
        }
    }

    override fun getLayoutId(): Int = R.layout.nqbank_activity_historyandbet

    override fun getEmptyDataLayoutId(): Int {
        return R.layout.nqbank_fragment_not_title
    }

    override fun initAfterView() {
        currentIsVip = QbankUserInfo.userVip
        qbank_tv_history_title.text = baseContext.getString(R.string.qbank_list_bet_title)
        qbank_fl_history_terrain.visibility = View.GONE
        qbank_tv_history_terrainname.text = cityName
        val manager = LinearLayoutManager(baseContext)
        manager.orientation = LinearLayoutManager.VERTICAL
        qbank_rv_history_list.layoutManager = manager
        qbank_rv_history_list.adapter = historyPullAdapter
        // The config value is a comma-separated list of sku codes. For example, "12,34" with
        // skuCode 34 shows the tips line.
        val list = OnlineConfigAgent.getInstance().getConfigParams(this, "simulatedTipsSkus").split(",")
        for (item in list) {
            if (item == AppInfo.skuCode.toString()) {
                qbank_tv_history_tips.visibility = View.VISIBLE
            }
        }

        qbank_tv_history_sub.visibility = View.VISIBLE
        // The subject switch text is coloured by the current VIP flag, and refreshVipState repeats
        // this later.
        qbank_tv_history_sub.setTextColor(ContextCompat.getColor(this, if (!QbankUserInfo.userVip) R.color.qbank_c_303133 else R.color.qbank_c_9B7D3C))
    }

    /**
     * The saved region is keyed by subject id. For subject 7, the keys are "7betterrain" and
     * "7betterrainCode", falling back to the default name and code -1. The first page is requested
     * with the loading view shown.
     */
    override fun initBeforeView(savedInstanceState: Bundle?) {
        data = ArrayList()
        subId = AppInfo.subjectId
        cityName = SettingsStore.getInstance("qbank-setting").getString(subId.toString() + "betterrain", baseContext.getString(R.string.qbank_list_terrain_default))
        cityCode = SettingsStore.getInstance("qbank-setting").getInt(subId.toString() + "betterrainCode", -1)
        historyAndBetAdapter = QbankHistoryAndBetAdapter()
        historyPullAdapter = QbankWrongNewsetRecyclerViewAdapter(historyAndBetAdapter)
        historyAndBetAdapter.setPaperType(5)
        historyBetViewMode.getPapersCities(subId, 5)
        getBetData(true)
    }

    override fun initListener() {
        qbank_fl_history_back.setOnClickListener { finish() }
        // Opening the popup flips the arrow state and shows the dimmed backdrop.
        qbank_fl_history_terrain.setOnClickListener {
            terrainPop.show(qbank_fl_history_terrain, qbank_tv_history_terrainname.text.toString())
            boo = !boo
            historyBetViewMode.clickPull(qbank_iv_history_arrow, boo)
            qbank_v_terrain_popbg.visibility = View.VISIBLE
        }

        // With a network and a picked region, paging is reset and page 1 of that region is
        // requested with loading shown. The name and code are then saved for this subject. In
        // every case the arrow state is flipped back.
        terrainPop.setSureClick(object : TerrainPopupWindow.OnTerrainSelectListener {
            override fun onClickListener(terrainEntity: TerrainEntity?) {
                qbank_v_terrain_popbg.visibility = View.GONE
                if (NetworkUtils.isConnected()) {
                    if (terrainEntity != null) {
                        qbank_tv_history_terrainname.text = terrainEntity.cityName
                        pageNum = 1
                        lastPosition = -1
                        data.clear()
                        isLoadmore = false
                        cityCode = terrainEntity.cityCode
                        historyBetViewMode.getPapersList(AppInfo.subjectId, 5, terrainEntity.cityCode, pageSize, pageNum, true)
                        SettingsStore.getInstance("qbank-setting").put(subId.toString() + "betterrain", terrainEntity.cityName)
                        SettingsStore.getInstance("qbank-setting").put(subId.toString() + "betterrainCode", terrainEntity.cityCode)
                    }

                    qbank_iv_history_arrow!!.setImageResource(R.drawable.nqbank_terrain_pulldown_arrow)
                } else {
                    Toast.makeText(baseContext, getString(R.string.qbank_nonetwork_toast), Toast.LENGTH_SHORT).show()
                }
                boo = !boo
                historyBetViewMode.clickPull(qbank_iv_history_arrow, boo)
            }
        })

        // Loads the next page when the list is scrolled to its end.
        qbank_rv_history_list.addOnScrollListener(object : EndlessRecyclerOnScrollListener() {
            override fun onLoadNextPage(view: View) {
                super.onLoadNextPage(view)
                val footerViewHelper = FooterViewHelper
                val state = footerViewHelper.getFooterViewState(qbank_rv_history_list)
                // Skips the request while a page is still loading or after the last page was
                // reached.
                if (state == QbankWrongLoadingFooter.State.Loading || state == QbankWrongLoadingFooter.State.TheEnd) {
                    return
                }
                if (NetworkUtils.isConnected()) {
                    // Fewer gathered rows than one page means no further page exists. For example,
                    // 7 rows with pageSize 10 stops here.
                    if (data.size < pageSize) {
                        return
                    }
                    footerViewHelper.setFooterViewState(this@QbankBetActivity, qbank_rv_history_list, pageSize, QbankWrongLoadingFooter.State.Loading, null)
                    lastPosition = -1
                    pageNum++
                    isLoadmore = true
                    requestData()
                } else {
                    // Offline, the footer switches to an error state whose click retries through
                    // mFooterClick.
                    footerViewHelper.setFooterViewState(this@QbankBetActivity, qbank_rv_history_list, pageSize, QbankWrongLoadingFooter.State.NetWorkError, mFooterClick)
                }
            }
        })

        // Pull-to-refresh starts over at page 1 and drops the gathered rows.
        qbank_srl_betandhistroy.setOnRefreshListener {
            pageNum = 1
            lastPosition = -1
            data.clear()
            isLoadmore = false
            requestData()
            refreshVip()
        }

        // Records the row the user opens so that onResume can reload just that row on return.
        historyAndBetAdapter.setItemListener(object : QbankHistoryAndBetAdapter.ItemListener {
            override fun onItemListener(position: Int) {
                Log.e("papersObserver", "position:$position")
                lastPosition = position
            }
        })
        // Request code 0. A result code of 100 from that screen makes onActivityResult rebuild the
        // list for the newly chosen subject.
        qbank_tv_history_sub.setOnClickListener {
            val intent = Intent(this@QbankBetActivity, QBankHomeSelectSubjectActivity::class.java)
            intent.putExtra("isBack2Home", false)
            startActivityForResult(intent, 0)
        }
    }

    override fun initView(view: View?) {
        terrainPop = TerrainPopupWindow(this, subId, 5)
    }

    override fun initViewModel(): QbankBaseViewModel {
        historyBetViewMode = ViewModelProviders.of(this).get(QbankHistoryAnBetViewModel::class.java)
        historyBetViewMode.papersListLiveData.observe(this, papersObserver)
        historyBetViewMode.cityListLiveData.observe(this, terrainObserver)
        historyBetViewMode.viewShowLiveData.observe(this, viewShowObserver)
        return historyBetViewMode
    }

    /**
     * Re-running the two init steps reloads the subject id and saved region. It also creates fresh
     * adapters and requests page 1 again.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (100 == resultCode) {
            pageNum = 1
            initBeforeView(null)
            initAfterView()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        data?.clear()
    }

    /**
     * When a row was opened, this asks for page 1 again without the loading view and then puts
     * pageNum back. For example, at page 3 with row 4 opened, page 1 is requested and pageNum
     * returns to 3. The reply arrives later with lastPosition still set, so papersObserver patches
     * only that row.
     */
    override fun onResume() {
        super.onResume()
        refreshVip()
        if (NetworkUtils.isConnected()) {
            if (lastPosition >= 0) {
                if (qbank_srl_betandhistroy.visibility == View.GONE) {
                    qbank_srl_betandhistroy.visibility = View.VISIBLE
                }
                val currentPage = pageNum
                pageNum = 1
                isLoadmore = false
                getBetData(false)
                pageNum = currentPage
            }
        }
    }

    /**
     * Clearing isLoadmore makes the reply replace rows or patch one row, not append. It uses the
     * stored subId, while requestData reads AppInfo.subjectId.
     */
    private fun getBetData(isShowloading: Boolean) {
        isLoadmore = false
        historyBetViewMode.getPapersList(subId, 5, cityCode, pageSize, pageNum, isShowloading)
    }

    /**
     * A reply has three cases. A null papers list means failure, an empty list means no more rows,
     * and otherwise rows arrived.
     */
    var papersObserver = Observer<PapersEntity> {
        if (it != null) {
            qbank_rv_history_list!!.visibility = View.VISIBLE
            if (it.papers == null) {
                // On failure, the footer shows an error with retry. The empty view replaces the
                // list only when a non-appending load finds no gathered rows.
                FooterViewHelper.setFooterViewState(this, qbank_rv_history_list, pageSize, QbankWrongLoadingFooter.State.NetWorkError, mFooterClick)
                if (!isLoadmore) {
                    if (data.size == 0) {
                        //空数据
                        qbank_srl_betandhistroy.visibility = View.GONE
                        historyBetViewMode.showEmptyView()
                    }
                }
                // Unless this was a single-row reload, pageNum steps back so the failed page is
                // asked for again.
                if (lastPosition < 0) pageNum--
            } else if (it.papers.size == 0) {
                FooterViewHelper.setFooterViewState(this, qbank_rv_history_list, pageSize, QbankWrongLoadingFooter.State.TheEnd, null)
                if (!isLoadmore) {
                    if (data.size == 0) {
                        //空数据
                        qbank_srl_betandhistroy.visibility = View.GONE
                        historyBetViewMode.showEmptyView()
                    }
                }
                historyAndBetAdapter.notifyDataSetChanged()
                // Rolls back the increment from onLoadNextPage so the next scroll asks for the
                // same page again. On a first-page load this leaves pageNum at 0. The reload of an
                // opened row's page 1 keeps pageNum as it is.
                if (lastPosition < 0) pageNum--
            } else {
                // A single-row reload's page 1 is not added to the gathered rows again.
                if (lastPosition < 0) {
                    data.addAll(it.papers)
                }
                if (isLoadmore) {
                    // An appended page shows the whole gathered list, so earlier pages stay
                    // visible.
                    historyAndBetAdapter.setNewData(data)
                } else {
                    if (lastPosition >= 0) {
                        // The view model picks the replacement for the opened row from the
                        // reloaded page. If it returns null, the row is left as it was.
                        val paper: PapersEntity.Papers? = historyBetViewMode.getPaperByPosition(lastPosition, historyAndBetAdapter.data, it.papers)
                        if (paper != null) {
                            historyAndBetAdapter.setData(lastPosition, paper)
                        }
                    } else {
                        historyAndBetAdapter.setNewData(it.papers)
                    }
                }
                historyBetViewMode.showContentView()
                historyPullAdapter.notifyDataSetChanged()
                // Resets the footer so the next scroll to the end can load again.
                FooterViewHelper.setFooterViewState(qbank_rv_history_list, QbankWrongLoadingFooter.State.Normal)
            }
        }
    }

    /**
     * The region selector is shown only when more than one region exists. After 200 ms the scroll
     * view returns to the top.
     */
    var terrainObserver = Observer<List<TerrainEntity>> {
        if (it != null && it.size > 1) {
            qbank_fl_history_terrain.visibility = View.VISIBLE
            qbank_sv_history.postDelayed({ qbank_sv_history.scrollTo(0, 0) }, 200)
            terrainPop.setTerrainData(it)
        } else {
            qbank_fl_history_terrain.visibility = View.GONE
        }
    }

    /**
     * True hides the list area and false shows it.
     */
    var viewShowObserver = Observer<Boolean> {
        if (it != null)
            qbank_srl_betandhistroy.visibility = if (it) View.GONE else View.VISIBLE
    }

    /**
     * Returns at once when both the cached and the current flag say VIP. Otherwise the host's init
     * callback refreshes VIP state. Only a refresh that ends with the user as VIP updates the
     * cache and recolours the screen, and errors are ignored.
     */
    private fun refreshVip() {
        if (currentIsVip && QbankUserInfo.userVip) return
        QbankInitHelper.instance.getQbankInitCallBack().refreshVipState(object : ResultCallback<Boolean> {
            override fun onError() {

            }

            override fun onSuccess(isRefresh: Boolean) {
                if (isRefresh && QbankUserInfo.userVip) {
                    currentIsVip = true
                    refreshVipState()
                }
            }
        })
    }

    /**
     * Redraws the rows as well, so they can reflect the new VIP state.
     */
    fun refreshVipState() {
        qbank_tv_history_sub.setTextColor(ContextCompat.getColor(this, if (!QbankUserInfo.userVip) R.color.qbank_c_303133 else R.color.qbank_c_9B7D3C))
        historyPullAdapter.notifyDataSetChanged()
    }

    /**
     * Requests pageNum for the current region without the loading view. The refresh animation is
     * stopped right after the request is sent, not when its reply arrives.
     */
    fun requestData() {
        historyBetViewMode.getPapersList(AppInfo.subjectId, 5, cityCode, pageSize, pageNum, false)
        qbank_srl_betandhistroy.finishRefresh()
    }
}
