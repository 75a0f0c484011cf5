/*
 * Shows a forum topic list filtered by a search value, filled by a list view inside a
 * pull-to-refresh layout. newInstance packs the place of use, label type and search value into the
 * arguments; handleView reads them back, picks how the list is set up, and subscribes to RxBus2
 * string messages. business starts the first load and links refresh and load-more gestures to the
 * list's load calls. The placeholder methods let the list report empty, offline or server-error
 * states, and the offline and error screens offer a retry that reloads the list.
 */
package com.evdanix.duiba.luntan.topiclist.view

import android.content.Context
import android.os.Bundle
import android.view.View

import com.evdanix.duiba.base_core.eventbus.LoginSuccessEvent
import com.evdanix.duiba.base_core.eventbus.SkuChangeEvent
import com.evdanix.duiba.duiabang_core.baseui.BaseFragment
import com.evdanix.duiba.duiabang_core.bean.BaseSubstituteEnum
import com.evdanix.duiba.luntan.R
import com.evdanix.duiba.luntan.label.entity.LabelLunTanHomeSearch
import com.evdanix.library.duia_utils.DuiaToastUtil

import kotlinx.android.synthetic.main.lt_fragment_filtrate_search_topic_result.*

import org.greenrobot.eventbus.Subscribe

import unnamed.FragmentView
import unnamed.RxBus2
import unnamed.UseWhereConfig
import unnamed.ToastStatusView

class FiltrateSearchResultFragment : BaseFragment(), ToastStatusView, FragmentView {
    /**
     * Set from the arguments in handleView; mSearchValue can later be replaced by the number
     * carried in a "label value" bus message.
     */
    var mUseWhere: Int? = null
    var mLabelType: Long? = null
    var mSearchValue: String? = null

    companion object {
        private val KEY_USE_WHERE = "useWhere"
        private val KEY_LABEL_TYPE = "labelType"
        private val KEY_SEARCH_VALUE = "searchValue"
        /**
         * These getters expose the argument keys, so other code can read or build the same Bundle
         * that newInstance writes.
         */
        fun getINTENT_USE_WHERE(): String {
            return KEY_USE_WHERE
        }

        fun getINTENT_LABEL_TYPE(): String {
            return KEY_LABEL_TYPE
        }

        fun getINTENT_SEARCH_VALUE(): String {
            return KEY_SEARCH_VALUE
        }

        /**
         * Stores all three values in the arguments Bundle, so handleView can read them back when
         * the fragment is recreated.
         */
        fun newInstance(useWhere: Int, labelType: Long, searchValue: String): FiltrateSearchResultFragment {
            var fragment = FiltrateSearchResultFragment()
            val bundle = Bundle()
            bundle.putInt(getINTENT_USE_WHERE(), useWhere)
            bundle.putLong(getINTENT_LABEL_TYPE(), labelType)
            bundle.putString(getINTENT_SEARCH_VALUE(), searchValue)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun setLayoutRes(): Int {
        return R.layout.lt_fragment_filtrate_search_topic_result
    }

    override fun handleView() {
        // With no arguments, each field stays null; with arguments but a missing key, the defaults
        // UseWhereConfig.USE_WHERE_HOME_PAGE_NONE and LabelLunTanHomeSearch.TYPE_KEY_WORD apply.
        mUseWhere = arguments?.getInt(KEY_USE_WHERE, UseWhereConfig.USE_WHERE_HOME_PAGE_NONE)
        mLabelType = arguments?.getLong(KEY_LABEL_TYPE, LabelLunTanHomeSearch.TYPE_KEY_WORD)
        mSearchValue = arguments?.getString(KEY_SEARCH_VALUE)

        // Only two places of use set up the list; any other mUseWhere value, null included, leaves
        // the list without this setup.
        when (mUseWhere) {
            UseWhereConfig.USE_WHERE_SHE_QU_MAIN_PAGE_SEARCH->{
                lt_fragment_filtrate_search_topic_result_frv.initForumListRVBySheQuHomePageFiltrate(this, mUseWhere!!, mLabelType!!, mSearchValue)
            }
            UseWhereConfig.USE_WHERE_SHE_QU_QIU_ZHU_SEARCH->{
                lt_fragment_filtrate_search_topic_result_frv.initForumListRVBySheQuHomePageSearch(this, mUseWhere!!, mSearchValue)
            }
        }

        // Both subscriptions listen for every String on the same bus, so each message reaches both
        // handlers; bindToLifecycle ends them with the fragment's lifecycle.
        RxBus2.getDefault().toObservable(String::class.java)
                .compose(bindToLifecycle())
                .subscribe({ o ->
                    if (o.contains("label value")) {
                        // "label value" is 11 characters long, so substring(11) keeps the rest.
                        // For example, "label value42" gives "42", which parses to 42 > 0, so
                        // mSearchValue becomes "42".
                        if (o.substring(11, o.length).toInt() > 0) {
                            mSearchValue = o.substring(11, o.length)

                            when (mUseWhere) {
                                UseWhereConfig.USE_WHERE_SHE_QU_MAIN_PAGE_SEARCH->{
                                    lt_fragment_filtrate_search_topic_result_frv.initForumListRVBySheQuHomePageFiltrate(this, mUseWhere!!, mLabelType!!, mSearchValue)
                                }
                                UseWhereConfig.USE_WHERE_SHE_QU_QIU_ZHU_SEARCH->{
                                    lt_fragment_filtrate_search_topic_result_frv.initForumListRVBySheQuHomePageSearch(this, mUseWhere!!, mSearchValue)
                                }
                            }


                            // After the list is set up again with the new value, this scrolls the
                            // list to the top and starts a refresh.
                            onSkuChange()
                        }
                    }
                }, { throwable -> throwable.printStackTrace() })

        // Listens for the two login-state strings and only triggers a refresh; the list setup is
        // left unchanged.
        RxBus2.getDefault().toObservable(String::class.java)
                .compose(bindToLifecycle())
                .subscribe({ s ->
                    if ("退出登录成功" == s || "登录成功" == s) {
                        //登录状态变化后重新拉取话题列表
                        lt_activity_filtrate_search_topic_result_srl?.autoRefresh(0)
                    }
                }, { throwable -> throwable.printStackTrace() })
    }

    override fun click(view: View) {

    }

    @Subscribe
    internal fun onSkuChange(skuChangeEvent: SkuChangeEvent) {
    }

    @Subscribe
    public fun onLoginSuccess(onLoginSuccessEvent: LoginSuccessEvent) {
        /**
         * 登录成功后刷新列表
         */
        lt_activity_filtrate_search_topic_result_srl?.autoRefresh(0)
    }

    override fun onSkuChange() {
        //不管有没有技能变化  都是定位到列表出去
        lt_fragment_filtrate_search_topic_result_frv?.scrollTo(0, 0)
        // autoRefresh(0) starts the refresh with no delay.
        lt_activity_filtrate_search_topic_result_srl?.autoRefresh(0)
    }

    /**
     * 没有数据的时候
     */
    override fun showNoDataPlaceholder(throwable: Throwable) {
        // Posting to the list view runs showEmpty only after the calls already queued on that view
        // have run.
        lt_fragment_filtrate_search_topic_result_frv.post {
            showEmpty(BaseSubstituteEnum.dataEmpty)
        }
    }

    /**
     * 网络不行
     */
    override fun showNoNetPlaceholder(throwable: Throwable) {
        // The retry callback shows progress and reloads the list. It removes the placeholder only
        // when the reload returns a non-empty result and the adapter holds at least one item;
        // otherwise the placeholder stays.
        showEmpty(BaseSubstituteEnum.noNet, {
            showLodding()
            lt_fragment_filtrate_search_topic_result_frv.reLoad(loadCallBack = {
                dismissLodding()
                if (null != it && !it.isEmpty() && lt_fragment_filtrate_search_topic_result_frv.adapter!!.itemCount > 0) {
                    dismissEmpty()
                }
            })
        })
    }


    /**
     * 服务器错误
     */
    override fun showWrongStatePlaceholder(throwable: Throwable) {
        // Uses the same retry flow as the offline placeholder, with the load-failure style.
        showEmpty(BaseSubstituteEnum.loadingFail, {
            showLodding()
            lt_fragment_filtrate_search_topic_result_frv.reLoad(loadCallBack = {
                dismissLodding()
                if (null != it && !it.isEmpty() && lt_fragment_filtrate_search_topic_result_frv.adapter!!.itemCount > 0) {
                    dismissEmpty()
                }
            })
        })
    }

    override fun showOtherWrongPlaceholder(throwable: Throwable) {
        showToast(getString(R.string.mobile_wrong_server_exception))
    }

    override fun showLodding() {
        showProgress()
    }

    override fun dismissLodding() {
        hideProgress()
    }

    override fun showToast(toastString: String) {
        DuiaToastUtil.show(getMContext(), toastString)
    }

    override fun mContext(): Context {
        return getMContext()
    }

    override fun business() {
        // The first load clears both the empty state and the progress indicator once its callback
        // runs.
        lt_fragment_filtrate_search_topic_result_frv.startLoad(loadCallBack = {
            dismissEmpty()
            dismissLodding()
        })
        // Clears any placeholder before refreshing; finishRefresh(0) ends the refresh animation
        // when the list's callback runs.
        lt_activity_filtrate_search_topic_result_srl.setOnRefreshListener {
            dismissEmpty()
            lt_fragment_filtrate_search_topic_result_frv.pullRefresh(loadCallBack = {
                lt_activity_filtrate_search_topic_result_srl.finishRefresh(0)
            })
        }
        // Loads the next page on a load-more gesture and ends that animation when the load
        // completes.
        lt_activity_filtrate_search_topic_result_srl.setOnLoadMoreListener {
            lt_fragment_filtrate_search_topic_result_frv.pullDownLoadMore(loadCallBack = {
                lt_activity_filtrate_search_topic_result_srl.finishLoadMore(0)
            })
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
