/*
 * Shows a user's collected items in a list, reloading them from a CollectPresenter each time the
 * fragment resumes. As the presenter calls back through CollectView, the ProgressFrameLayout
 * switches between loading, error, empty and content states. Setup order matters:
 * initDataBeforeView creates the presenter and reads the uid, initDataAfterView creates the
 * adapter, and initListener then attaches the click handler to it. Tapping an entry opens
 * MarkVideoShowActivity with a TSpeakEntity copied from that entry's small video. On destroy, a
 * refresh event is posted on EventBus only if CollectSession's actionClicked flag is true by then.
 */
package com.evdanix.wulivideo.ui.tspeak

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.evdanix.tool_core.base.DFragment
import com.evdanix.tool_core.view.ProgressFrameLayout
import com.evdanix.wulivideo.entity.ShiShouCollectRefresh
import com.evdanix.wulivideo.entity.ShishuoCollectBean
import com.evdanix.wulivideo.entity.TSpeakEntity
import com.evdanix.wulivideo.ui.tspeak.adapter.BaseRecyclerAdapter
import com.evdanix.wulivideo.ui.tspeak.adapter.ShishuoCollectAdapter
import com.evdanix.wulivideo.ui.videoview.MarkVideoShowActivity

import duia.duiaapp.wulivideo.R

import org.greenrobot.eventbus.EventBus

import unnamed.CollectPresenter
import unnamed.CollectSession
import unnamed.CollectView

class ShishuoCollectFragment : DFragment(), CollectView {
    private var uid: Long = 0

    private lateinit var adapter: ShishuoCollectAdapter
    private lateinit var mPresenter: CollectPresenter

    override fun getCreateViewLayoutId(): Int {
        return R.layout.tp_fragment_sscollectlist
    }

    override fun initDataBeforeView() {
        // Clears the shared flag when the fragment starts, so onDestroy posts only if the flag is
        // set again after this point.
        CollectSession.getInstance().actionClicked = false
        mPresenter= CollectPresenter(this,context)
        // Arguments must be set, or this throws; a missing "uid" key reads as 0.
        uid = arguments!!.getLong("uid")
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so returning from the video screen reloads the list.
        mPresenter.getCollectListData(uid.toInt())
    }

    override fun initDataAfterView() {
        adapter = ShishuoCollectAdapter(context)
        requireView().findViewById<RecyclerView>(R.id.wv_ssc_rv_myreply).layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        requireView().findViewById<RecyclerView>(R.id.wv_ssc_rv_myreply).adapter = adapter
    }

    override fun initView(inflateView: View?, savedInstanceState: Bundle?) {
        // requireView throws if no view exists yet, so this must run only after the view is
        // created.
        requireView().findViewById<ProgressFrameLayout>(R.id.wv_ssc_progressFrameLayout).showContent()
    }

    override fun findView(inflateView: View?, savedInstanceState: Bundle?) {}

    override fun initListener() {
        // adapter is lateinit, so initDataAfterView must have run first or this throws.
        adapter.setOnItemClickListener(object : BaseRecyclerAdapter.OnItemClickListener {
            override fun onItemClick(v: View?, position: Int) {
                val shishuoCollectBeen = adapter.data as List<ShishuoCollectBean>
                // Entries of type 1 do nothing on click; every other type opens the video screen
                // built from its smallVideo.
                if (shishuoCollectBeen[position].type == 1) {
                    return
                }
                val `in` = Intent(context, MarkVideoShowActivity::class.java)
                val smallVideoBean = shishuoCollectBeen[position].smallVideo
                `in`.putExtra("videoId", smallVideoBean.id)
                val tSpeakEntity = TSpeakEntity()
                // The id is stored as a decimal string, so a video id of 42 becomes "42".
                tSpeakEntity.id = java.lang.Long.toString(smallVideoBean.id.toLong())
                tSpeakEntity.ccVideoHeight = smallVideoBean.ccVideoHeight
                tSpeakEntity.ccVideoWidth = smallVideoBean.ccVideoWidth
                tSpeakEntity.collectStatus = smallVideoBean.collectStatus
                tSpeakEntity.praiseStatus = smallVideoBean.praiseStatus
                tSpeakEntity.praiseBase = smallVideoBean.praiseBase
                tSpeakEntity.shareBase = smallVideoBean.shareBase
                tSpeakEntity.praiseNum = smallVideoBean.praiseNum
                tSpeakEntity.content = smallVideoBean.content
                tSpeakEntity.lineOneImage = smallVideoBean.lineOneImage
                tSpeakEntity.lineTwoImage = smallVideoBean.lineTwoImage
                tSpeakEntity.shareNum = smallVideoBean.shareNum
                tSpeakEntity.replyNum = smallVideoBean.replyNum
                tSpeakEntity.replyShareState = smallVideoBean.replyShareState

                tSpeakEntity.neteaseVideoHeight = smallVideoBean.neteaseVideoHeight
                tSpeakEntity.neteaseVideoWidth = smallVideoBean.neteaseVideoWidth
                `in`.putExtra("tspeak", tSpeakEntity)
                context!!.startActivity(`in`)
            }
        })
    }

    override fun onClick(v: View) {

    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun showLoadingView() {
        // Uses the nullable view, so a presenter callback that arrives after the view is gone does
        // nothing.
        view?.findViewById<ProgressFrameLayout>(R.id.wv_ssc_progressFrameLayout)?.showLoading()
    }

    override fun showLoadFailView() {
        view?.findViewById<ProgressFrameLayout>(R.id.wv_ssc_progressFrameLayout)?.showError(retryListener)
    }

    override fun showEmptyView() {
        view?.findViewById<ProgressFrameLayout>(R.id.wv_ssc_progressFrameLayout)?.showEmpty("暂无收藏内容",retryListener)
    }

    /**
     * Shared by the error and empty states; a tap requests the same uid's list again.
     */
    private val retryListener = View.OnClickListener {
        mPresenter.getCollectListData(uid.toInt())
    }

    override fun showContentView(data: List<ShishuoCollectBean>?) {
        view?.findViewById<ProgressFrameLayout>(R.id.wv_ssc_progressFrameLayout)?.showContent()
        // Data may be null; it is passed to the adapter unchanged.
        adapter.updateData(data)
    }

    override fun onDestroy() {
        super.onDestroy()
        val shiShouCollectRefresh = ShiShouCollectRefresh()
        shiShouCollectRefresh.isRefresh = true
        // The event is posted only when actionClicked is true, so closing the fragment without it
        // posts nothing.
        if (CollectSession.getInstance().actionClicked) {
            EventBus.getDefault().post(shiShouCollectRefresh)
        }
    }
}
