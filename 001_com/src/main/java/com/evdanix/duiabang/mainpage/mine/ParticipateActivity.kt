/*
 * Shows the user's joined-activity forum list in a ForumListRV inside a SmartRefreshLayout, with
 * pull-to-refresh and load-more. business() checks the network first. With no network it shows a
 * placeholder whose retry runs business() again. Otherwise it configures the list and starts
 * loading. The ForumListView callbacks turn load failures into placeholders or toasts. The list is
 * destroyed once the activity stops while finishing.
 */
package com.evdanix.duiabang.mainpage.mine

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.evdanix.duiabang.R
import com.evdanix.duiba.base_core.kt.ext.getBaseModleNoInfo
import com.evdanix.duiba.duiabang_core.baseui.BaseActivity
import com.evdanix.duiba.duiabang_core.bean.BaseSubstituteEnum
import com.evdanix.duiba.duiabang_core.view.IconFontTextView
import com.evdanix.duiba.luntan.topiclist.view.ForumListRV
import com.evdanix.library.duia_utils.DuiaToastUtil
import com.evdanix.library.duia_utils.NetWorkUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import unnamed.ForumListView
import unnamed.ToolbarHost
import unnamed.UseWhereConfig

class ParticipateActivity : BaseActivity(), ToolbarHost, ForumListView {

    override val toolbar: Toolbar by lazy { findViewById<View>(com.evdanix.bang.R.id.toolbar) as Toolbar }

    override fun mContext(): Context = this

    override fun handleView() {
        findViewById<IconFontTextView>(R.id.wodehuodong_back)?.setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.toolbarTitle).text = "我参加的活动"
        findViewById<SmartRefreshLayout>(R.id.fragment_mine_activity_refresh_layout)?.setOnRefreshListener {
            findViewById<ForumListRV>(R.id.fragment_mine_activity_rv)?.pullRefresh(
                loadCallBack = {
                    if (null != it && it.isEmpty()) {
                        // Only a non-null empty result shows the data-empty placeholder; a null
                        // result just ends the refresh animation.
                        showEmpty(BaseSubstituteEnum.dataEmpty)
                    }
                    findViewById<SmartRefreshLayout>(R.id.fragment_mine_activity_refresh_layout)?.finishRefresh()
                })

        }
        findViewById<SmartRefreshLayout>(R.id.fragment_mine_activity_refresh_layout)?.setOnLoadMoreListener { _ ->
            findViewById<ForumListRV>(R.id.fragment_mine_activity_rv)?.pullDownLoadMore(loadCallBack = {
                if (null != it && it.isEmpty()) {
                    // An empty page on load-more means there is nothing further, so it only toasts
                    // and keeps the items already shown.
                    DuiaToastUtil.show(this@ParticipateActivity, getString(com.evdanix.bang.R.string.duia_base_no_more_data))
                }
                findViewById<SmartRefreshLayout>(R.id.fragment_mine_activity_refresh_layout)?.finishLoadMore()
            })

        }
    }

    override fun business() {
        if (!NetWorkUtils.hasNetWorkConection(applicationContext)) {
            // The retry dismisses the placeholder and calls business() again, which re-checks the
            // network and can show this placeholder once more.
            showEmpty(BaseSubstituteEnum.noNet) {
                dismissEmpty()
                business()
            }
            return
        }
        //加载发帖
        findViewById<ForumListRV>(R.id.fragment_mine_activity_rv)?.let {
            // The list is given this activity and its usage config before startLoad, which then
            // begins the first load.
            it.initForumListRV(this, UseWhereConfig.USE_WHERE_USER_JOIN_HUO_DONG)
            it.startLoad()
        }
    }

    override fun setLayoutRes(): Int {
        return com.evdanix.duiba.teacherCard.R.layout.activity_paticipate_activity
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    override fun onStop() {
        super.onStop()
        // The list is released only when the activity is finishing, so stopping for another screen
        // keeps its loaded data.
        if (this.isFinishing) {
            findViewById<ForumListRV>(R.id.fragment_mine_activity_rv)?.onDestroy()
        }
    }

    override fun showNoNetPlaceholder(throwable: Throwable) {
        showEmpty(BaseSubstituteEnum.noNet)
    }

    override fun showNoDataPlaceholder(throwable: Throwable) {
        showEmpty(BaseSubstituteEnum.dataEmpty)
    }

    override fun showWrongStatePlaceholder(throwable: Throwable) {
        // Prefers the state message carried by the throwable and falls back to the generic
        // server-error string when it is null.
        showToast(throwable.getBaseModleNoInfo().stateInfo?: getString(com.evdanix.bang.R.string.mobile_wrong_server_exception))
    }

    override fun showOtherWrongPlaceholder(throwable: Throwable) {
        showToast(getString(com.evdanix.bang.R.string.mobile_wrong_server_exception))
    }

    override fun showToast(toastString: String) {
        DuiaToastUtil.show(applicationContext, toastString)
    }


    override fun showLodding() {
    }

    override fun click(view: View) {
    }

    override fun dismissLodding() {
    }

    override fun enableHomeAsUp(function: () -> Unit) = super<ToolbarHost>.enableHomeAsUp(function)

    override fun getSmartRefreshLayout(): SmartRefreshLayout = findViewById(R.id.fragment_mine_activity_refresh_layout)

    override fun getForumListRV(): ForumListRV? = findViewById(R.id.fragment_mine_activity_rv)

    /** the joined activities of the new SKU */
    override fun onSkuChange() {
        // Refreshes without a load callback, so the empty placeholder and finishRefresh handling
        // set up in handleView does not run here.
        getForumListRV()?.pullRefresh()
    }

}
