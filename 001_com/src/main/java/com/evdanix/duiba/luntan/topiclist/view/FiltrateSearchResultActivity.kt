/*
 * Shows a filtered or searched topic list in a single screen. The companion launcher writes the
 * use-where code, label type, search value and title into intent extras. handleView reads them
 * back and chooses which init method configures the list view. business then starts the first load
 * and connects the refresh layout's pull-to-refresh and load-more gestures to the list view. The
 * status callbacks show empty, no-network or failure placeholders, and the last two offer a retry.
 * A login event forces a refresh, and the list view is destroyed when a finishing activity stops.
 */
package com.evdanix.duiba.luntan.topiclist.view

import android.app.Activity
import android.content.Context
import android.view.View
import com.evdanix.duiba.base_core.eventbus.LoginSuccessEvent
import com.evdanix.duiba.base_core.global.config.ApkLevelHelper
import com.evdanix.duiba.duiabang_core.baseui.BaseActivity
import com.evdanix.duiba.duiabang_core.bean.BaseSubstituteEnum
import com.evdanix.duiba.luntan.R
import com.evdanix.duiba.luntan.label.entity.LabelLunTanHomeSearch
import com.evdanix.library.duia_utils.DuiaToastUtil
import com.tencent.mars.xlog.Log
import kotlinx.android.synthetic.main.lt_activity_filtrate_search_topic_result.*
import org.greenrobot.eventbus.Subscribe
import org.jetbrains.anko.startActivity
import unnamed.ToastStatusView
import unnamed.TopicApi
import unnamed.UseWhereConfig
import unnamed.ViewClickHelper

class FiltrateSearchResultActivity : BaseActivity(), ToastStatusView {
    companion object Launcher {
        private val intentUseWhere = "useWhere"
        private val intentLabelType = "labelType"
        private val intentSearchValue = "searchValue"
        private val intentShowValue = "showLabel"

        /**
         * The public key getters return the same strings as the private fields, so callers, openMe
         * and handleView all use the same extra names.
         */
        val INTENT_USE_WHERE: String
            get() = intentUseWhere

        val INTENT_LABEL_TYPE: String
            get() = intentLabelType

        val INTENT_SEARCH_VALUE: String
            get() = intentSearchValue

        val INTENT_SHOW_VALUE: String
            get() = intentShowValue

        fun openMe(activity: Activity,
                   useWhere: Int,
                   labelType: Long = LabelLunTanHomeSearch.TYPE_KEY_WORD,
                   showLabel: String = "") {
            // An empty string is passed as searchValue, so only the title in showLabel reaches the
            // screen from this overload.
            openMe(activity, useWhere, labelType, "", showLabel)
        }

        fun openMe(activity: Activity,
                   useWhere: Int,
                   labelType: Long = LabelLunTanHomeSearch.TYPE_KEY_WORD,
                   searchValue: String = "",
                   showLabel: String = "") {
            // Every extra is always written, including empty strings, so an activity opened
            // through openMe never reads a missing string extra.
            activity.startActivity<FiltrateSearchResultActivity>(
                    INTENT_USE_WHERE to useWhere,
                    INTENT_LABEL_TYPE to labelType,
                    INTENT_SHOW_VALUE to showLabel,
                    INTENT_SEARCH_VALUE to searchValue
            )
        }
    }

    override fun setLayoutRes(): Int {
        return R.layout.lt_activity_filtrate_search_topic_result
    }

    override fun handleView() {
        // When the extra is absent the value falls back to USE_WHERE_HOME_PAGE_NONE, which goes to
        // the else branch unless that constant equals one of the handled cases.
        val mUseWhere = intent.getIntExtra(intentUseWhere, UseWhereConfig.USE_WHERE_HOME_PAGE_NONE)
        val mLabelType = intent.getLongExtra(intentLabelType, LabelLunTanHomeSearch.TYPE_KEY_WORD)
        // getStringExtra returns null when the extra is absent; the dian tai branch below asserts
        // non-null with !!, so it depends on the screen being opened through openMe.
        val mSearchValue = intent.getStringExtra(intentSearchValue)
        val showLabel = intent.getStringExtra(intentShowValue)
        bang_tool_bar_title_tv.text = showLabel
        when (mUseWhere) {
            UseWhereConfig.USE_WHERE_SHE_QU_MAIN_PAGE_SEARCH -> {
                lt_activity_filtrate_search_topic_result_frv
                        .initForumListRVBySheQuHomePageFiltrate(this@FiltrateSearchResultActivity, mUseWhere, mLabelType, mSearchValue)
            }
            UseWhereConfig.USE_WHERE_SHE_QU_QIU_ZHU_SEARCH -> {
                lt_activity_filtrate_search_topic_result_frv
                        .initForumListRVBySheQuHomePageSearch(this@FiltrateSearchResultActivity, mUseWhere, mSearchValue)
            }
            UseWhereConfig.USE_WHERE_SHE_QU_DIAN_TAI_SEARCH -> {
                lt_activity_filtrate_search_topic_result_frv
                        .initForumListRVByDianTaiSearch(this@FiltrateSearchResultActivity, mUseWhere, mSearchValue!!)
            }
            UseWhereConfig.USE_WHERE_SHE_QU_QIU_ZHU_FIXED_NOFIX -> {
                // Because the value starts as NO_FIX, every label type except TYPE_FIXED requests
                // the unfixed list; for example, the default TYPE_KEY_WORD yields
                // HTTP_ACTION_TOPIC_LIST_QIUZHU_TYPE_NO_FIX.
                var http_action_topic_list_qiuzhu_type_no_fix: Int = TopicApi.HTTP_ACTION_TOPIC_LIST_QIUZHU_TYPE_NO_FIX
                if (mLabelType == LabelLunTanHomeSearch.TYPE_NO_FIX) {
                    http_action_topic_list_qiuzhu_type_no_fix = TopicApi.HTTP_ACTION_TOPIC_LIST_QIUZHU_TYPE_NO_FIX
                } else if (mLabelType == LabelLunTanHomeSearch.TYPE_FIXED) {
                    http_action_topic_list_qiuzhu_type_no_fix = TopicApi.HTTP_ACTION_TOPIC_LIST_QIUZHU_TYPE_FIXED
                }
                lt_activity_filtrate_search_topic_result_frv
                        .initForumListRVByQiuZhuFiltrate(this@FiltrateSearchResultActivity, mUseWhere, http_action_topic_list_qiuzhu_type_no_fix)
            }
            else -> {
                // Unsupported type: fail fast outside release builds, otherwise log and close
                if (ApkLevelHelper.APK_LEVEL != ApkLevelHelper.APK_LEVEL_RELEASE) {
                    // Outside release builds an unknown use-where code crashes immediately.
                    throw IllegalArgumentException("暂不支持该搜索类型 mUseWhere = $mUseWhere")
                } else {
                    Log.e("FiltrateSearchResultActivity", "暂不支持该搜索类型 mUseWhere = $mUseWhere")
                    // In release the screen closes instead of showing a list that was never
                    // initialised.
                    finish()
                }
            }
        }
    }

    override fun mContext(): Context {
        return applicationContext
    }

    override fun business() {
        // Clicks on the back icon are routed to click(view) with this activity as the handler.
        ViewClickHelper.clicks(bang_tool_bar_back_itv, this)
        // Loading is shown before startLoad, and its callback hides it once the first load
        // completes.
        showLodding()

        lt_activity_filtrate_search_topic_result_frv.startLoad {
            dismissLodding()
        }

        lt_activity_filtrate_search_topic_result_srl.setOnRefreshListener {
            // The placeholder is removed before refreshing, and finishRefresh(0) stops the refresh
            // header as soon as the list reports completion.
            dismissEmpty()
            lt_activity_filtrate_search_topic_result_frv.pullRefresh {
                lt_activity_filtrate_search_topic_result_srl.finishRefresh(0)
            }
        }

        lt_activity_filtrate_search_topic_result_srl.setOnLoadMoreListener {
            lt_activity_filtrate_search_topic_result_frv.pullDownLoadMore {
                lt_activity_filtrate_search_topic_result_srl.finishLoadMore(0)
            }
        }

    }

    override fun click(view: View) {
        if (view == bang_tool_bar_back_itv) {
            finish()
        }
    }

    @Subscribe
    fun onLoginSuccess(onLoginSuccessEvent: LoginSuccessEvent) {
        // autoRefresh fires the refresh listener set in business, so the list reloads with the
        // logged-in state; the safe call skips this when the view is null.
        lt_activity_filtrate_search_topic_result_srl?.autoRefresh(0)
    }

    override fun onStop() {
        super.onStop()

        // Only a stop caused by finishing releases the list view, so moving to the background
        // keeps its data.
        if (this@FiltrateSearchResultActivity.isFinishing) {
            lt_activity_filtrate_search_topic_result_frv?.onDestroy()
        }
    }

    override fun showNoDataPlaceholder(throwable: Throwable) {
        // Posting to the list view runs the change on its UI thread, and disabling refresh and
        // load-more stops gestures on an empty list.
        lt_activity_filtrate_search_topic_result_frv.post {
            showEmpty(BaseSubstituteEnum.dataEmpty)
            lt_activity_filtrate_search_topic_result_srl.setEnableLoadMore(false)
            lt_activity_filtrate_search_topic_result_srl.setEnableRefresh(false)
        }
    }

    override fun showWrongStatePlaceholder(throwable: Throwable) {
        showEmpty(BaseSubstituteEnum.loadingFail) {
            showLodding()
            // Retry shows loading and reloads; the placeholder is hidden only when the result is
            // non-empty and the adapter has at least one item, otherwise it stays.
            lt_activity_filtrate_search_topic_result_frv.reLoad {
                dismissLodding()
                if (it != null && it.isNotEmpty() && lt_activity_filtrate_search_topic_result_frv.adapter!!.itemCount > 0) {
                    dismissEmpty()
                }
            }
        }
    }

    override fun showNoNetPlaceholder(throwable: Throwable) {
        showEmpty(BaseSubstituteEnum.noNet) {
            showLodding()
            lt_activity_filtrate_search_topic_result_frv.reLoad {
                dismissLodding()
                if (it != null && it.isNotEmpty() && lt_activity_filtrate_search_topic_result_frv.adapter!!.itemCount > 0) {
                    dismissEmpty()
                }
            }
        }

    }

    override fun showOtherWrongPlaceholder(throwable: Throwable) {
        // Other errors only show a toast and leave the list and placeholders unchanged.
        showToast(getString(R.string.mobile_wrong_server_exception))
    }

    override fun showToast(toastString: String) {
        // The toast uses the application context, matching mContext.
        DuiaToastUtil.show(applicationContext, toastString)
    }

    override fun showLodding() {
        showProgress()

    }

    override fun dismissLodding() {
        hideProgress()
    }
}
