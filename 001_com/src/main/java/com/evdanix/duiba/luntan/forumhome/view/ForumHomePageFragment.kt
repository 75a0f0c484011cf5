/*
 * Runs the forum home screen: a pull-to-refresh topic list whose header holds a horizontal label
 * strip, a top-three topic list, a search box and a poster banner. The presenter does the loading
 * and calls back through the ForumHomePageView methods to reach the refresh layout and lists, fill
 * the labels, switch the no-more-data state and show placeholders. handleView builds the header
 * and sets up the lists; business then wires the refresh, load-more and search handlers. business
 * reads the header's search view, so handleView must run before it. Login, logout and SKU-change
 * events each start a fresh auto refresh.
 */
package com.evdanix.duiba.luntan.forumhome.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.evdanix.duiba.base_core.click.OnItemClickListenerNoDouble
import com.evdanix.duiba.base_core.divider.SpacesItemDecoration
import com.evdanix.duiba.base_core.eventbus.LoginSuccessEvent
import com.evdanix.duiba.base_core.eventbus.OutLoginSuccessEvent
import com.evdanix.duiba.base_core.eventbus.SkuChangeEvent
import com.evdanix.duiba.base_core.global.config.ApplicationHelper
import com.evdanix.duiba.base_core.global.config.SkuHelper
import com.evdanix.duiba.duiabang_core.baseui.BaseFragment
import com.evdanix.duiba.duiabang_core.bean.BaseSubstituteEnum
import com.evdanix.duiba.luntan.R
import com.evdanix.duiba.luntan.forumhome.precenter.ForumHomePageFragmentPrecenter
import com.evdanix.duiba.luntan.label.entity.LabelLunTanHomeSearch
import com.evdanix.duiba.luntan.label.view.FiltrateLabelAdapter
import com.evdanix.duiba.luntan.topiclist.adapter.TopicListAdapter
import com.evdanix.duiba.luntan.topiclist.view.FiltrateSearchResultActivity
import com.evdanix.duiba.luntan.topiclist.view.ForumListRV
import com.evdanix.duiba.luntan.topicsearch.SearchTopicActivity
import com.evdanix.library.duia_utils.DuiaToastUtil
import com.evdanix.library.duia_utils.NetWorkUtils
import com.evdanix.library.duia_utils.ScreenUtil
import com.evdanix.posters.model.PosterBean
import com.evdanix.posters.ui.PosterBannerView
import com.lidroid.xutils.util.ToastUtil
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.tencent.mars.xlog.Log
import com.umeng.analytics.MobclickAgent
import org.greenrobot.eventbus.Subscribe
import unnamed.ForumHomePageView
import unnamed.UseWhereConfig
import unnamed.ViewClickHelper

class ForumHomePageFragment : BaseFragment(), ForumHomePageView {
    companion object {
        fun newInstance(): ForumHomePageFragment {
            return ForumHomePageFragment()
        }
    }

    /**
     * Built when the fragment is constructed and handed this fragment, so the presenter can call
     * the view methods below.
     */
    private val presenter = ForumHomePageFragmentPrecenter(this)

    /**
     * These header fields are lateinit and are set only in handleView; reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var headerView: View
    lateinit var sq_item_fragment_forum_main_page_label_list_rv: RecyclerView
    lateinit var sq_item_fragment_forum_main_page_top3_list_rv: ForumListRV
    lateinit var sq_item_fragment_forum_main_page_search_view: FrameLayout

    lateinit var luntan_ad_sdv: ConstraintLayout
    lateinit var luntan_ad_sdv_line: View
    lateinit var posterBannerView: PosterBannerView

    /**
     * Adds the header only when the adapter has no header yet, so repeated refreshes never stack
     * copies. If the adapter is null, the check gives null rather than 0, and nothing is added.
     */
    fun addHeader() {
        view!!.findViewById<ForumListRV>(R.id.sq_item_fragment_forum_main_page_list_rv).apply {
            if ((adapter as TopicListAdapter?)?.headerLayoutCount == 0) {
                (adapter as TopicListAdapter?)?.addHeaderView(headerView)
            }
        }
    }

    override fun setLayoutRes(): Int {
        return R.layout.lt_fragment_forum_home_page
    }

    override fun handleView() {
        // Inflates against the main list so the header gets proper layout params, but does not
        // attach it; addHeader attaches it through the adapter later.
        headerView =
            LayoutInflater.from(activity).inflate(
                R.layout.lt_topic_header,
                view?.findViewById<ForumListRV>(R.id.sq_item_fragment_forum_main_page_list_rv),
                false
            )
        sq_item_fragment_forum_main_page_label_list_rv = headerView.findViewById(R.id.sq_item_fragment_forum_main_page_label_list_rv)
        sq_item_fragment_forum_main_page_top3_list_rv = headerView.findViewById(R.id.sq_item_fragment_forum_main_page_top3_list_rv)
        sq_item_fragment_forum_main_page_search_view = headerView.findViewById(R.id.sq_item_fragment_forum_main_page_search_view)
        //banner
        luntan_ad_sdv = headerView.findViewById(R.id.luntan_ad_sdv)
        posterBannerView = headerView.findViewById(R.id.banner)
        luntan_ad_sdv_line = headerView.findViewById(R.id.luntan_ad_sdv_line)

        // The label strip scrolls horizontally, with a 5dp gap between items converted to pixels
        // for this screen.
        sq_item_fragment_forum_main_page_label_list_rv.layoutManager =
            LinearLayoutManager(ApplicationHelper.mAppContext, LinearLayoutManager.HORIZONTAL, false)
        sq_item_fragment_forum_main_page_label_list_rv.itemAnimator = DefaultItemAnimator()
        sq_item_fragment_forum_main_page_label_list_rv.addItemDecoration(SpacesItemDecoration(ScreenUtil.dip2px(context, 5f), 0))
        // Nested scrolling is turned off on both lists because the top-three list lives inside the
        // main list's header.
        sq_item_fragment_forum_main_page_top3_list_rv.isNestedScrollingEnabled = false
        view!!.findViewById<ForumListRV>(R.id.sq_item_fragment_forum_main_page_list_rv).isNestedScrollingEnabled = false

        // Both lists get this fragment, which they can use to reach the fragment and its
        // lifecycle.
        view!!.findViewById<ForumListRV>(R.id.sq_item_fragment_forum_main_page_list_rv).initForumListRV(this)
        sq_item_fragment_forum_main_page_top3_list_rv.initForumListRV(this)
    }

    /**
     * Counts refreshes that passed the network check; 0 picks the full first load. It goes up as
     * soon as a load starts, not when it succeeds. For example, the first refresh runs startLoad
     * and sets it to 1, so every later refresh uses pullRefresh even if that first load failed.
     */
    var onRefreshNum: Int = 0
    override fun business() {
        Log.d("ForumHomePageFragment", " business")
        view?.findViewById<SmartRefreshLayout>(R.id.sq_item_fragment_forum_home_page_refresh_layout)?.autoRefresh()

        view!!.findViewById<SmartRefreshLayout>(R.id.sq_item_fragment_forum_home_page_refresh_layout)
            .setOnRefreshListener {
                // With no network, the counter is left unchanged, a toast is shown and the refresh
                // ends as failed, so the next refresh with a connection still does the first full
                // load.
                if (NetWorkUtils.hasNetWorkConection(context)) {
                    Log.d("ForumHomePageFragment", " onRefresh onRefreshNum = $onRefreshNum")
                    dismissEmpty()
                    // On the first load, the ad request and startLoad run side by side; the header
                    // is added and the spinner stopped only in startLoad's success callback.
                    if (onRefreshNum == 0) {
                        presenter.getAd()
                        presenter.startLoad {
                            Log.d("ForumHomePageFragment", " startLoad 成功")
                            addHeader()
                            view!!.findViewById<SmartRefreshLayout>(R.id.sq_item_fragment_forum_home_page_refresh_layout)
                                .finishRefresh()
                        }
                    } else {
                        // On later refreshes, the ad is fetched again after the list reloads, and
                        // the no-more-data flag is cleared so load-more works again on the new
                        // first page.
                        presenter.pullRefresh() {
                            presenter.getAd()
                            addHeader()
                            hasMoreDataStatu()
                            view!!.findViewById<SmartRefreshLayout>(R.id.sq_item_fragment_forum_home_page_refresh_layout)
                                .finishRefresh()
                        }
                    }
                    onRefreshNum += 1
                } else {
                    ToastUtil.showToast(context, getString(R.string.duia_base_no_net_use))
                    view!!.findViewById<SmartRefreshLayout>(R.id.sq_item_fragment_forum_home_page_refresh_layout)
                        .finishRefresh(false)
                }
            }
        view!!.findViewById<SmartRefreshLayout>(R.id.sq_item_fragment_forum_home_page_refresh_layout)
            .setOnLoadMoreListener {
                Log.d("ForumHomePageFragment", " onLoadMore")
                dismissEmpty()
                // The load-more spinner is stopped only from the presenter's callback, so it stays
                // shown until that callback runs.
                presenter.pullDownLoadMore {
                    view!!.findViewById<SmartRefreshLayout>(R.id.sq_item_fragment_forum_home_page_refresh_layout)
                        .finishLoadMore()
                }
            }
        // Routes clicks on the header search box to click().
        ViewClickHelper.clicks(sq_item_fragment_forum_main_page_search_view, this)
    }

    override fun click(view: View) {
        // Matches by object identity against the header's search view, the only view registered
        // with ViewClickHelper here.
        when (view) {
            sq_item_fragment_forum_main_page_search_view -> {
                // The analytics event id is the current group id with a fixed suffix.
                MobclickAgent.onEvent(context, "${SkuHelper.GROUP_ID}tiezisousuo")
                //搜索页面
                activity?.let {
                    SearchTopicActivity.open(
                        it,
                        UseWhereConfig.USE_WHERE_SHE_QU_MAIN_PAGE_SEARCH
                    )
                }
            }
        }
    }


    /**
     * These getters look the view up on every call and use view!!, so calling them after the view
     * is destroyed throws.
     */
    override fun getSmartRefreshLayout(): SmartRefreshLayout {
        return view!!.findViewById<SmartRefreshLayout>(R.id.sq_item_fragment_forum_home_page_refresh_layout)
    }

    override fun getForumListRV(): ForumListRV {
        return view!!.findViewById<ForumListRV>(R.id.sq_item_fragment_forum_main_page_list_rv)
    }

    override fun getForumListTop3RV(): ForumListRV {
        return sq_item_fragment_forum_main_page_top3_list_rv
    }

    override fun mContext(): Context {
        return mContext
    }


    /**
     * Created on the first non-empty label list, then reused; it is cleared in onDestroyView so a
     * new view gets a new adapter.
     */
    var filtrateLabelRecyclerViewAdapter: FiltrateLabelAdapter? = null

    /**
     * A null or empty list hides the strip. The first non-empty list creates the adapter and click
     * handler; later lists go through replaceData, which keeps the existing listener.
     */
    override fun notifyLabelRecyclerViewDataChage(labelLunTanHomeSearchs: List<LabelLunTanHomeSearch>?) {
        if (!labelLunTanHomeSearchs.isNullOrEmpty()) {
            sq_item_fragment_forum_main_page_label_list_rv.visibility = View.VISIBLE
            if (filtrateLabelRecyclerViewAdapter == null) {
                filtrateLabelRecyclerViewAdapter = FiltrateLabelAdapter(labelLunTanHomeSearchs.toMutableList())
                sq_item_fragment_forum_main_page_label_list_rv.adapter = filtrateLabelRecyclerViewAdapter
                filtrateLabelRecyclerViewAdapter?.setOnItemClickListener(object :
                    OnItemClickListenerNoDouble() {
                    override fun itemClickListenerNoDoubleClick(
                        adapter: BaseQuickAdapter<*, *>,
                        view: View,
                        position: Int
                    ) {
                        MobclickAgent.onEvent(activity, "${SkuHelper.GROUP_ID}ltbiaoqian")
                        // Reads the tapped label from the adapter's current data at the clicked
                        // position. A null value or display label becomes an empty string before
                        // it is passed to the result screen.
                        val labelLunTanHomeEntity =
                            adapter.data[position] as LabelLunTanHomeSearch
                        activity?.let {
                            FiltrateSearchResultActivity.openMe(
                                it,
                                UseWhereConfig.USE_WHERE_SHE_QU_MAIN_PAGE_SEARCH,
                                labelLunTanHomeEntity.type,
                                labelLunTanHomeEntity.value ?: "",
                                labelLunTanHomeEntity.showLabel ?: ""
                            )
                        }
                    }
                })
            } else {
                filtrateLabelRecyclerViewAdapter?.replaceData(labelLunTanHomeSearchs)
            }
        } else {
            sq_item_fragment_forum_main_page_label_list_rv.visibility = View.GONE
        }
    }

    /**
     * Clears the no-more-data flag so pulling up can load more again; noMoreDataStatu sets it.
     */
    override fun hasMoreDataStatu() {
        view!!.findViewById<SmartRefreshLayout>(R.id.sq_item_fragment_forum_home_page_refresh_layout)
            .setNoMoreData(false)
    }

    override fun noMoreDataStatu() {
        view!!.findViewById<SmartRefreshLayout>(R.id.sq_item_fragment_forum_home_page_refresh_layout)
            .setNoMoreData(true)
    }

    override fun showLodding() {

    }

    override fun dismissLodding() {

    }

    override fun showToast(toastContent: String) {
        DuiaToastUtil.show(context, toastContent)
    }

    /**
     * Skips the placeholder when the top-three list already shows items, so content on screen is
     * not covered.
     */
    override fun showNoDataPlaceholder(throwable: Throwable) {
        if ((sq_item_fragment_forum_main_page_top3_list_rv.adapter?.itemCount ?: 0) > 0) return
        showEmpty(BaseSubstituteEnum.dataEmpty)
    }

    /**
     * Unlike the other placeholders, the no-network one is shown even when content exists; its
     * retry dismisses it and starts an auto refresh.
     */
    override fun showNoNetPlaceholder(throwable: Throwable) {
        showEmpty(BaseSubstituteEnum.noNet) {
            dismissEmpty()
            view?.findViewById<SmartRefreshLayout>(R.id.sq_item_fragment_forum_home_page_refresh_layout)
                ?.autoRefresh()
        }
    }

    override fun showOtherWrongPlaceholder(throwable: Throwable) {
        if ((sq_item_fragment_forum_main_page_top3_list_rv.adapter?.itemCount ?: 0) > 0) return
        showEmpty(BaseSubstituteEnum.loadingFail) {
            dismissEmpty()
            view?.findViewById<SmartRefreshLayout>(R.id.sq_item_fragment_forum_home_page_refresh_layout)
                ?.autoRefresh()
        }
    }

    override fun showWrongStatePlaceholder(throwable: Throwable) {
        if ((sq_item_fragment_forum_main_page_top3_list_rv.adapter?.itemCount ?: 0) > 0) return
        showEmpty(BaseSubstituteEnum.loadingFail) {
            dismissEmpty()
            view?.findViewById<SmartRefreshLayout>(R.id.sq_item_fragment_forum_home_page_refresh_layout)
                ?.autoRefresh()
        }
    }

    /**
     * Both the view callback and the SkuChangeEvent subscriber end up here; the view?. calls make
     * it do nothing when the fragment has no view.
     */
    override fun onSkuChange() {
        view?.findViewById<SmartRefreshLayout>(R.id.sq_item_fragment_forum_home_page_refresh_layout)
            ?.autoRefresh()
    }

    @Subscribe
    internal fun onSkuChange(skuChangeEvent: SkuChangeEvent) {
        onSkuChange()
    }

    @Subscribe
    fun onLoginSuccess(onLoginSuccessEvent: LoginSuccessEvent) {
        //刷新接口
        view?.findViewById<SmartRefreshLayout>(R.id.sq_item_fragment_forum_home_page_refresh_layout)
            ?.autoRefresh()
    }

    /**
     * Overloads the login handler by parameter type, so a logout event also starts a refresh.
     */
    @Subscribe
    fun onLoginSuccess(outLoginSuccessEvent: OutLoginSuccessEvent) {
        //刷新接口
        view?.findViewById<SmartRefreshLayout>(R.id.sq_item_fragment_forum_home_page_refresh_layout)
            ?.autoRefresh()
    }

    /**
     * Shows the banner and its divider line only for a non-empty poster list; a null or empty list
     * hides both.
     */
    fun getAd(poterList: List<PosterBean>?) {
        if (!poterList.isNullOrEmpty()) {
            luntan_ad_sdv.visibility = View.VISIBLE
            luntan_ad_sdv_line.visibility = View.VISIBLE
            posterBannerView.adapterBannerData(poterList.toMutableList())
        } else {
            luntan_ad_sdv.visibility = View.GONE
            luntan_ad_sdv_line.visibility = View.GONE
        }
    }

    /**
     * Lets both topic lists release their resources and drops the label adapter before the base
     * class destroys the view.
     */
    override fun onDestroyView() {
        sq_item_fragment_forum_main_page_top3_list_rv?.onDestroy()
        view?.findViewById<ForumListRV>(R.id.sq_item_fragment_forum_main_page_list_rv)?.onDestroy()
        filtrateLabelRecyclerViewAdapter = null
        super.onDestroyView()
    }
}
