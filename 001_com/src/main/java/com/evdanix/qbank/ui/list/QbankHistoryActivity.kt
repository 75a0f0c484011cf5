/*
 * Shows a paged, city-filtered list of papers of type 3 for the current subject, with
 * pull-to-refresh, load-more on scroll and a city picker. Every list request goes to the view
 * model's getPapersList, and every reply comes back through papersObserver. That observer reads
 * the shared fields isLoadmore, lastPosition and pageNum to decide whether to append a page,
 * replace the whole list or replace one row. The lifecycle hooks depend on each other's lateinit
 * fields: initViewModel must run before initBeforeView, and initView before initListener. The
 * chosen city is read from and written to SettingsStore under keys built from the subject id.
 */
package com.evdanix.qbank.ui.list

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast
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
import com.evdanix.qbank.ui.list.viewmodel.QbankHistoryAnBetViewModel
import com.evdanix.qbank.ui.wrongset.view.QbankWrongLoadingFooter
import kotlinx.android.synthetic.main.nqbank_activity_historyandbet.*
import unnamed.AppInfo
import unnamed.FooterViewHelper
import unnamed.SettingsStore
import unnamed.TerrainPopupWindow

class QbankHistoryActivity : QbankBaseActivity() {
    /**
     * True only while a load-more request is outstanding. papersObserver then hands the whole
     * accumulated data list to the adapter instead of just the reply.
     */
    var isLoadmore: Boolean = false

    /**
     * 地区下拉标识
     */
    var boo = false
    lateinit var historyBetViewMode: QbankHistoryAnBetViewModel
    lateinit var historyAndBetAdapter: QbankHistoryAndBetAdapter
    lateinit var historyPullAdapter: QbankWrongNewsetRecyclerViewAdapter
    lateinit var terrainPop: TerrainPopupWindow
    /**
     * Accumulates every paper loaded for the current city across pages. The scroll listener
     * compares its size with pageSize to decide whether more pages can exist.
     */
    lateinit var data: ArrayList<PapersEntity.Papers>
    var cityName: String? = null
    var cityCode: Int = 0// 城市code保存
    /**
     * Holds the page last requested. papersObserver undoes the increment when a page comes back
     * empty or failed, so the same page is asked for again. For example, with pages 1 and 2
     * loaded, a scroll sets it to 3; an empty reply shows TheEnd and sets it back to 2.
     */
    var pageNum = 1//试卷分页
    var pageSize = 10//试卷条数
    /**
     * Set by an item tap and reset to -1 by every fresh or paged load. While it is 0 or more, the
     * next reply is used only to replace that row and is not appended to data.
     */
    var lastPosition = -1//点击的试卷position

    var mFooterClick = View.OnClickListener {
        if (NetworkUtils.isConnected()) {
            FooterViewHelper.FooterViewHelperInstance.setFooterViewState(
                this,
                qbank_rv_history_list,
                pageSize,
                QbankWrongLoadingFooter.State.Loading,
                null
            )
            // pageNum always holds the last page that was loaded, so retrying from the footer
            // requests the page after it.
            pageNum++
            isLoadmore = true
            lastPosition = -1
            requestData()
        }
    }

    /**
     * Null entities are ignored. A null papers list is treated as a failure, an empty list as the
     * end of the data, and anything else as a page to show.
     */
    var papersObserver = Observer<PapersEntity> { entity ->
        if (entity != null) {
            qbank_rv_history_list.visibility = View.VISIBLE
            if (entity.papers == null) {
                FooterViewHelper.FooterViewHelperInstance.setFooterViewState(
                    this,
                    qbank_rv_history_list,
                    pageSize,
                    QbankWrongLoadingFooter.State.NetWorkError,
                    mFooterClick
                )

                // The empty view and hidden list appear only when a first load finds nothing at
                // all. A failed later page keeps the rows already shown.
                if (!isLoadmore && data.size == 0){
                    qbank_srl_betandhistroy.visibility = View.GONE

                    historyBetViewMode.showEmptyView()
                }
                // The decrement is skipped for a row refresh, because onResume requested page 1
                // without incrementing pageNum.
                if (lastPosition < 0) pageNum--
                Log.e("papersObserver", "pa null")
            } else if (entity.papers.size == 0) {
                FooterViewHelper.FooterViewHelperInstance.setFooterViewState(
                    this,
                    qbank_rv_history_list,
                    pageSize,
                    QbankWrongLoadingFooter.State.TheEnd,
                    null
                )

                if (!isLoadmore && data.size == 0){
                    qbank_srl_betandhistroy.visibility = View.GONE

                    historyBetViewMode.showEmptyView()
                }

                if (lastPosition < 0) pageNum--//防止上拉到底部后每次滑动的时候分页自增
            } else {
                // On a row refresh the reply is page 1 again, so appending it would duplicate rows
                // already in data.
                if (lastPosition < 0) {
                    data.addAll(entity.papers)
                }
                if (isLoadmore) {
                    historyAndBetAdapter.setNewData(data)
                } else {
                    // getPaperByPosition looks up the replacement among the reply's papers. If it
                    // returns null, the row stays as it is, but lastPosition is still cleared.
                    if (lastPosition >= 0) {
                        historyBetViewMode.getPaperByPosition(
                            lastPosition,
                            historyAndBetAdapter.data,
                            entity.papers
                        )?.let { historyAndBetAdapter.setData(lastPosition, it) }
                        lastPosition = -1
                    } else {
                        // A first page or refresh gives the adapter the reply list itself. data
                        // already holds the same papers from the addAll above.
                        historyAndBetAdapter.setNewData(entity.papers)
                    }
                }
                // The RecyclerView is bound to the wrapping adapter, so that wrapper is the one
                // notified after the inner adapter's data changes.
                historyPullAdapter.notifyDataSetChanged()
                FooterViewHelper.FooterViewHelperInstance.setFooterViewState(
                    qbank_rv_history_list,
                    QbankWrongLoadingFooter.State.Normal
                )
            }
        }
    }

    /**
     * The city picker is shown only when the view model returns more than one city. With a single
     * city or none, the picker stays hidden.
     */
    var terrainObserver = Observer<List<TerrainEntity>> { data ->
        if (data != null && data.size > 1) {
            qbank_fl_history_terrain.visibility = View.VISIBLE
            terrainPop.setTerrainData(data)
        } else {//若小于等于1，隐藏
            qbank_fl_history_terrain.visibility = View.GONE
        }
    }

    /**
     * true means the content should give way to another view, so the refresh layout is hidden;
     * false shows it again.
     */
    var viewShowObserver = Observer<Boolean> { isShow ->
        if (isShow != null) {
            if (isShow) {
                qbank_srl_betandhistroy.visibility = View.GONE
            } else {
                qbank_srl_betandhistroy.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Loads the page in pageNum for the saved city, optionally with the view model's loading
     * indicator. It is used for the first load and for retries.
     */
    private fun getHistroyData(isShowloading: Boolean) {
        isLoadmore = false
        historyBetViewMode.getPapersList(
            AppInfo.subjectId,
            3,
            cityCode,
            pageSize,
            pageNum,
            isShowloading
        )
    }

    override fun getEmptyDataLayoutId(): Int {
        return R.layout.nqbank_fragment_not_title
    }

    override fun getLayoutId(): Int {
        return R.layout.nqbank_activity_historyandbet
    }

    override fun initAfterView() {
        qbank_tv_history_title.text = baseContext.getString(R.string.qbank_list_zt_title)
        qbank_fl_history_terrain.visibility = View.GONE
        qbank_tv_history_terrainname.text = cityName
        // The list is bound to historyPullAdapter, which wraps historyAndBetAdapter, so
        // historyPullAdapter must already have been created in initBeforeView.
        val layoutManager = LinearLayoutManager(baseContext, LinearLayoutManager.VERTICAL, false)
        qbank_rv_history_list.layoutManager = layoutManager
        qbank_rv_history_list.adapter = historyPullAdapter

        //是否显示模拟卷权限提示
        val list = OnlineConfigAgent.getInstance().getConfigParams(this, "simulatedTipsSkus")
            .split(",")
        for (sku in list) {
            if (sku == AppInfo.skuCode.toString()) {
                qbank_tv_history_tips.visibility = View.VISIBLE
            }
        }
    }


    override fun initBeforeView(savedInstanceState: Bundle?) {
        data = ArrayList()
        // Reads the last chosen city name and code for this subject. These are the same keys the
        // city picker writes, so the choice survives a restart; the code defaults to 0.
        cityName = SettingsStore.getInstance("qbank-setting").getString(
            AppInfo.subjectId.toString() + "historyterrain",
            baseContext.getString(R.string.qbank_list_terrain_default)
        )
        cityCode =
            SettingsStore.getInstance("qbank-setting").getInt(AppInfo.subjectId.toString() + "historyterrainCode", 0)
        historyAndBetAdapter = QbankHistoryAndBetAdapter()
        historyPullAdapter = QbankWrongNewsetRecyclerViewAdapter(historyAndBetAdapter)
        historyAndBetAdapter.setPaperType(3)
        // Starts both requests here, so historyBetViewMode must already have been set by
        // initViewModel; otherwise the lateinit access throws.
        historyBetViewMode.getPapersCities(AppInfo.subjectId, 3)
        getHistroyData(true)
    }


    override fun initListener() {
        qbank_fl_history_back.setOnClickListener { finish() }
        qbank_fl_history_terrain.setOnClickListener {
            terrainPop.show(qbank_fl_history_terrain, qbank_tv_history_terrainname.text.toString())
            // boo tracks whether the picker is open and drives the arrow through clickPull. It is
            // flipped again when a choice is confirmed.
            boo = !boo
            historyBetViewMode.clickPull(qbank_iv_history_arrow, boo)
            qbank_v_terrain_popbg.visibility = View.VISIBLE
        }
        terrainPop.setSureClick(object : TerrainPopupWindow.OnTerrainSelectListener {
            override fun onClickListener(terrainEntity: TerrainEntity?) {
                qbank_v_terrain_popbg.visibility = View.GONE
                if (NetworkUtils.isConnected()) {
                    // A new city restarts paging from page 1 with an empty data list. The city is
                    // then saved under the keys read in initBeforeView.
                    if (terrainEntity != null) {
                        qbank_tv_history_terrainname.text = terrainEntity.cityName
                        pageNum = 1//试卷分页
                        lastPosition = -1
                        data.clear()
                        isLoadmore = false
                        cityCode = terrainEntity.cityCode
                        historyBetViewMode.getPapersList(
                            AppInfo.subjectId,
                            3,
                            terrainEntity.cityCode,
                            pageSize,
                            pageNum,
                            true
                        )
                        SettingsStore.getInstance("qbank-setting")
                            .put(AppInfo.subjectId.toString() + "historyterrain", terrainEntity.cityName)
                        SettingsStore.getInstance("qbank-setting")
                            .put(AppInfo.subjectId.toString() + "historyterrainCode", terrainEntity.cityCode)

                    }
                } else {
                    Toast.makeText(
                        this@QbankHistoryActivity.baseContext,
                        getString(R.string.qbank_nonetwork_toast),
                        Toast.LENGTH_SHORT
                    ).show()
                }
                // The arrow is flipped back even when offline or when nothing was chosen, so boo
                // stays paired with the open/close toggle.
                boo = !boo
                historyBetViewMode.clickPull(qbank_iv_history_arrow, boo)
            }
        })
        qbank_rv_history_list.addOnScrollListener(object : EndlessRecyclerOnScrollListener() {
            override fun onLoadNextPage(view: View) {
                super.onLoadNextPage(view)
                val state = FooterViewHelper.FooterViewHelperInstance.getFooterViewState(qbank_rv_history_list)
                // Skipping while Loading prevents duplicate requests from repeated scroll events,
                // and TheEnd stops requests past the last page.
                if (state == QbankWrongLoadingFooter.State.Loading || state == QbankWrongLoadingFooter.State.TheEnd) {
                    return
                }
                if (NetworkUtils.isConnected()) {
                    // Paging starts only once at least one full page is loaded. If the first page
                    // returned 7 of 10 papers, no next page is requested.
                    if (data.size >= pageSize) {
                        FooterViewHelper.FooterViewHelperInstance.setFooterViewState(
                            this@QbankHistoryActivity,
                            qbank_rv_history_list,
                            pageSize,
                            QbankWrongLoadingFooter.State.Loading,
                            null
                        )
                        pageNum++
                        lastPosition = -1
                        isLoadmore = true
                        requestData()
                    }
                } else {
                    FooterViewHelper.FooterViewHelperInstance.setFooterViewState(
                        this@QbankHistoryActivity,
                        qbank_rv_history_list,
                        pageSize,
                        QbankWrongLoadingFooter.State.NetWorkError,
                        mFooterClick
                    )
                }
            }
        })
        // A pull resets paging to page 1 and clears the loaded papers. The reply then replaces the
        // adapter's list.
        qbank_srl_betandhistroy.setOnRefreshListener { refreshlayout ->
            pageNum = 1//试卷分页
            lastPosition = -1
            data.clear()
            isLoadmore = false
            requestData()
        }
        historyAndBetAdapter.setItemListener(object : QbankHistoryAndBetAdapter.ItemListener {
            override fun onItemListener(position: Int) {
                Log.e("papersObserver", "position:$position")
                // Records the opened row, so the next onResume refreshes just that row from page
                // 1.
                lastPosition = position
            }
        })
    }

    override fun initView(view: View) {
        terrainPop = TerrainPopupWindow(this@QbankHistoryActivity, AppInfo.subjectId, 3)
    }


    override fun initViewModel(): QbankBaseViewModel? {
        historyBetViewMode = ViewModelProviders.of(this).get(QbankHistoryAnBetViewModel::class.java)
        historyBetViewMode.papersListLiveData.observe(this, papersObserver)
        historyBetViewMode.cityListLiveData.observe(this, terrainObserver)
        historyBetViewMode.viewShowLiveData.observe(this, viewShowObserver)


        return historyBetViewMode
    }

    override fun onDestroy() {
        super.onDestroy()
        if (data != null) {
            data.clear()
        }
    }

    /**
     * Acts only when a row was opened before leaving. The list is made visible again in case an
     * earlier empty reply had hidden it.
     */
    override fun onResume() {
        super.onResume()
        if (NetworkUtils.isConnected()) {
            if (lastPosition >= 0) {
                if (qbank_srl_betandhistroy.visibility == View.GONE){
                    qbank_srl_betandhistroy.visibility = View.VISIBLE
                }
                isLoadmore = false
                // Only page 1 is fetched; pageNum, data and lastPosition are kept so the loaded
                // pages stay and the reply replaces just the opened row.
                historyBetViewMode.getPapersList(
                    AppInfo.subjectId,
                    3,
                    cityCode,
                    pageSize,
                    1,
                    false
                )
            }
        }
    }

    /**
     * Reloads the first page with the loading indicator and the city list. getHistroyData clears
     * isLoadmore, but lastPosition keeps its value.
     */
    override fun onRetry() {
        super.onRetry()
        if (NetworkUtils.isConnected()) {
            pageNum = 1//试卷分页
            data.clear()
            getHistroyData(true)
            historyBetViewMode.getPapersCities(AppInfo.subjectId, 3)
        } else {
            historyBetViewMode.showNetErrorView()
        }

    }

    /**
     * Requests the page in pageNum without the loading indicator. The refresh spinner is stopped
     * as soon as the request is issued, not when its reply arrives.
     */
    fun requestData() {
        historyBetViewMode.getPapersList(
            AppInfo.subjectId,
            3,
            cityCode,
            pageSize,
            pageNum,
            false
        )
        qbank_srl_betandhistroy.finishRefresh()
    }
}
