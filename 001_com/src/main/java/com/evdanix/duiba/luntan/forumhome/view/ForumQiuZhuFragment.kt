/*
 * Shows a forum section with a horizontal label strip above a post list inside a pull-to-refresh
 * layout, and hands all loading to ForumQiuZhuFragmentPrecenter. The fragment implements
 * ForumQiuZhuView so the presenter can call back into it: it receives the list and refresh layout
 * through getters, then reports results through the label update, the no-more-data toggles and the
 * placeholder methods. handleView configures both lists, and business starts the first load and
 * attaches the refresh and load-more listeners. Retry taps, login and logout events and SKU
 * changes all call autoRefresh, which runs the same refresh listener. Tapping a label opens
 * FiltrateSearchResultActivity, and tapping the search view opens SearchTopicActivity.
 */
package com.evdanix.duiba.luntan.forumhome.view

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.evdanix.duiba.base_core.click.OnItemClickListenerNoDouble
import com.evdanix.duiba.base_core.divider.SpacesItemDecoration
import com.evdanix.duiba.base_core.eventbus.LoginSuccessEvent
import com.evdanix.duiba.base_core.eventbus.OutLoginSuccessEvent
import com.evdanix.duiba.base_core.global.config.ApplicationHelper
import com.evdanix.duiba.base_core.global.config.SkuHelper
import com.evdanix.duiba.duiabang_core.baseui.BaseFragment
import com.evdanix.duiba.duiabang_core.bean.BaseSubstituteEnum
import com.evdanix.duiba.luntan.R
import com.evdanix.duiba.luntan.forumhome.precenter.ForumQiuZhuFragmentPrecenter
import com.evdanix.duiba.luntan.label.entity.LabelLunTanHomeSearch
import com.evdanix.duiba.luntan.label.view.FiltrateLabelAdapter
import com.evdanix.duiba.luntan.topiclist.view.FiltrateSearchResultActivity
import com.evdanix.duiba.luntan.topiclist.view.ForumListRV
import com.evdanix.duiba.luntan.topicsearch.SearchTopicActivity
import com.evdanix.library.duia_utils.DuiaToastUtil
import com.evdanix.library.duia_utils.ScreenUtil
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.tencent.mars.xlog.Log
import com.umeng.analytics.MobclickAgent
import kotlinx.android.synthetic.main.lt_fragment_forum_qiu_zhu.*
import org.greenrobot.eventbus.Subscribe
import unnamed.ForumQiuZhuView
import unnamed.ViewClickHelper
import unnamed.UseWhereConfig

class ForumQiuZhuFragment : BaseFragment(),ForumQiuZhuView {
    var filtrateLabelRecyclerViewAdapter:FiltrateLabelAdapter? = null
    /**
     * Built when the fragment is constructed and given this fragment as its view, so it already
     * exists when business calls startLoad.
     */
    private val presenter:ForumQiuZhuFragmentPrecenter = ForumQiuZhuFragmentPrecenter(this)

    override fun getForumListRV(): ForumListRV = item_fragment_forum_qiu_zhu_list_rv

    override fun getSmartRefreshLayout(): SmartRefreshLayout = item_fragment_forum_qiu_zhu_refresh_layout

    /**
     * Clears the no-more-data footer so load-more works again after an earlier noMoreDataStatu;
     * the refresh callback in business calls it.
     */
    override fun hasMoreDataStatu() {
        item_fragment_forum_qiu_zhu_refresh_layout.setNoMoreData(false)
    }

    override fun mContext(): Context = mContext

    override fun noMoreDataStatu() {
        item_fragment_forum_qiu_zhu_refresh_layout.setNoMoreData(true)
    }

    override fun setLayoutRes(): Int = R.layout.lt_fragment_forum_qiu_zhu

    override fun showLodding() {

    }

    override fun dismissLodding() {
    }

    override fun showToast(toastContent: String) {
        DuiaToastUtil.show(context, toastContent)
    }

    override fun handleView() {
        // The event id joins SkuHelper.GROUP_ID with a fixed suffix, so a separate event id is
        // reported for each group value.
        MobclickAgent.onEvent(activity, "${SkuHelper.GROUP_ID}qzbiaoqian");

        // 标签
        item_fragment_forum_qiu_zhu_label_list_rv.setNestedScrollingEnabled(false)
        item_fragment_forum_qiu_zhu_label_list_rv.setLayoutManager(LinearLayoutManager(ApplicationHelper.mAppContext,RecyclerView.HORIZONTAL,false))
        item_fragment_forum_qiu_zhu_label_list_rv.setItemAnimator(DefaultItemAnimator())
        // The spacing is 5dp converted to pixels for the current screen density.
        item_fragment_forum_qiu_zhu_label_list_rv.addItemDecoration(SpacesItemDecoration(ScreenUtil.dip2px(context, 5f),0))

        //帖子
        item_fragment_forum_qiu_zhu_list_rv.setNestedScrollingEnabled(false)
        item_fragment_forum_qiu_zhu_list_rv.initForumListRV(this)

    }

    override fun business() {
        Log.d("ForumQiuZhuFragment", " business")
        // The first load is started before the listeners below are attached.
        presenter.startLoad()

        item_fragment_forum_qiu_zhu_refresh_layout.setOnRefreshListener {
            Log.d("ForumQiuZhuFragment", " onRefresh")
            // The placeholder is hidden before reloading so it does not stay over a list that is
            // filling again.
            dismissEmpty()
            presenter.pullRefresh {
                hasMoreDataStatu()
                // The callback resets the footer state first, then ends the refresh animation with
                // a delay of 0.
                item_fragment_forum_qiu_zhu_refresh_layout.finishRefresh(0)
            }

        }

        item_fragment_forum_qiu_zhu_refresh_layout.setOnLoadMoreListener {
            Log.d("ForumQiuZhuFragment", " onLoadMore")
            dismissEmpty()
            // This callback only ends the load-more animation; the presenter sets the end-of-data
            // state through noMoreDataStatu.
            presenter.pullDownLoadMore {
                item_fragment_forum_qiu_zhu_refresh_layout.finishLoadMore()
            }
        }

        // 搜索帖子
        ViewClickHelper.clicks(sq_item_fragment_forum_qiu_zhu_search_view, this)
    }

    override fun click(view: View) {
       when(view){
           // The tapped view is matched against the synthetic view property.
           sq_item_fragment_forum_qiu_zhu_search_view->{
               activity?.let { ac->
                   SearchTopicActivity.open(ac, UseWhereConfig.USE_WHERE_SHE_QU_QIU_ZHU_SEARCH)
               }
           }
       }
    }

    override fun showNoDataPlaceholder(throwable: Throwable) {
        // The throwable is ignored, and unlike the other placeholders this one is given no retry
        // action.
        showEmpty(BaseSubstituteEnum.dataEmpty)
    }

    override fun showNoNetPlaceholder(throwable: Throwable) {
        // Retry hides the placeholder and calls autoRefresh, which triggers the refresh listener
        // from business and so presenter.pullRefresh; the safe call skips this if the view is
        // already gone.
        showEmpty(BaseSubstituteEnum.noNet){
            dismissEmpty()
            item_fragment_forum_qiu_zhu_refresh_layout?.autoRefresh(0)
        }
    }

    override fun showOtherWrongPlaceholder(throwable: Throwable) {
        showEmpty(BaseSubstituteEnum.loadingFail){
            dismissEmpty()
            item_fragment_forum_qiu_zhu_refresh_layout?.autoRefresh(0)
        }
    }

    override fun showWrongStatePlaceholder(throwable: Throwable) {
        showEmpty(BaseSubstituteEnum.loadingFail){
            dismissEmpty()
            item_fragment_forum_qiu_zhu_refresh_layout?.autoRefresh(0)
        }

    }

    /**
     * 通知标签数据改变
     */
    override fun notifyLabelRecyclerViewDataChage(labelList: MutableList<LabelLunTanHomeSearch>?) {
        // A null list and an empty list are treated the same, and both hide the strip.
        if(labelList==null||labelList.isEmpty()){
            item_fragment_forum_qiu_zhu_label_list_rv?.visibility = View.GONE
        }else {
            item_fragment_forum_qiu_zhu_label_list_rv?.visibility = View.VISIBLE
            if (filtrateLabelRecyclerViewAdapter==null) {
                filtrateLabelRecyclerViewAdapter = FiltrateLabelAdapter(labelList)
                item_fragment_forum_qiu_zhu_label_list_rv?.adapter = filtrateLabelRecyclerViewAdapter
                filtrateLabelRecyclerViewAdapter?.onItemClickListener = object :OnItemClickListenerNoDouble(){
                    override fun itemClickListenerNoDoubleClick(
                        adapter: BaseQuickAdapter<*, *>,
                        view: View?,
                        position: Int,
                    ) {
                       // The position indexes the adapter's current data, so replaceData changes
                       // which label a tap opens; a null showLabel is passed on as an empty
                       // string.
                       var model =  adapter.getData().get(position) as LabelLunTanHomeSearch
                        activity?.let { activity->
                            FiltrateSearchResultActivity.openMe(activity,UseWhereConfig.USE_WHERE_SHE_QU_QIU_ZHU_FIXED_NOFIX,model.type,model.showLabel?:"")
                        }
                    }
                }
            }else{
                // The adapter and its click listener are created once per view, on the first non-empty
                // list; later lists only replace the data, so the listener is never attached
                // twice.
                filtrateLabelRecyclerViewAdapter!!.replaceData(labelList)
            }
        }

    }

    override fun onDestroyView() {
        // Clearing the adapter lets the next view build a fresh adapter and listener bound to the
        // new RecyclerView.
        item_fragment_forum_qiu_zhu_list_rv?.onDestroy()
        filtrateLabelRecyclerViewAdapter = null
        super.onDestroyView()
    }

    /**
     * Login and logout (below) both reload the feed at once; the two handlers share one name and
     * differ only by event type.
     */
    @Subscribe
    fun onLoginSuccess(event: LoginSuccessEvent) {
        item_fragment_forum_qiu_zhu_refresh_layout?.autoRefresh(0)
    }

    /**
     * 监听退出登录成功
     */
    @Subscribe
    fun onLoginSuccess(event: OutLoginSuccessEvent) {
        item_fragment_forum_qiu_zhu_refresh_layout?.autoRefresh(0)
    }

    override fun onSkuChange() {
        // Scrolling to the top first makes the reloaded content show from its start.
        sq_item_fragment_forum_qiu_zhu_nsv?.scrollTo(0,0)
        item_fragment_forum_qiu_zhu_refresh_layout?.autoRefresh(0)
    }

}
