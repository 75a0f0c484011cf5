/*
 * Shows one type of live list in a pull-to-refresh RecyclerView and sends item taps and subscribe
 * taps through a chain of LiveEventListener handlers. onCreateView inflates the views and reads
 * the type from the arguments. onActivityCreated then wires the adapter and listeners, creates the
 * presenter for that type and builds the handler chain. The presenter drives the screen through
 * the PageStateView methods and hands rows to loadData, which keeps the copy that tap handlers
 * index by position. A tap on an item whose getStates() is 0 flags a refresh that runs on the next
 * onResume.
 */
package com.evdanix.openlive.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.evdanix.openlive.R
import com.evdanix.openlive.adapter.OpenLiveAdapter
import com.evdanix.openlive.base.BaseFragment
import com.evdanix.openlive.bean.OpenLive
import com.evdanix.openlive.view.loading.LoadingLayout
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import unnamed.LiveEventListener
import unnamed.LivingAutoJumper
import unnamed.LivingSubscribeAction
import unnamed.OpenLivePresenter
import unnamed.PageStateView
import unnamed.Task
import unnamed.ZhiboLiveHelper

/**
 * @title 展示某一类型的列表数据
 */
class OpenLivePageFragment : BaseFragment(), PageStateView, LiveEventListener{

    lateinit var mInflateView: View
    lateinit var mRefreshView: SmartRefreshLayout
    lateinit var mLoadingLayout: LoadingLayout
    lateinit var mListRv: RecyclerView
    lateinit var mAdapter: OpenLiveAdapter

    lateinit var mTodayLiveWarnTV: TextView
    lateinit var mPresenter: OpenLivePresenter
    /**
     * Set by the tap action when the tapped item's getStates() is 0, and cleared by onResume once
     * it has asked the presenter for a refresh.
     */
    private var mNeedRefresh = false
    /**
     * Copy of the rows last given to loadData; the item click handler reads it by adapter
     * position, so it must stay in step with the adapter.
     */
    val mLiveListData = mutableListOf<OpenLive>()

    /**
     * Ordered tap handlers, rebuilt in onActivityCreated as parent fragment, then host context,
     * then this fragment last, which always claims the event and so acts as the fallback.
     */
    val mCallbacks = mutableListOf<LiveEventListener>()

    /**
     * 用来判断列表属于哪种类型
     */
    var mType = 1;

    fun initView() {
        // Relies on mType already being read in onCreateView, which runs before onActivityCreated
        // calls this method.
        mTodayLiveWarnTV.visibility = if(mType == 1) View.VISIBLE else View.GONE
        mAdapter = OpenLiveAdapter(requireActivity(), true)
        mListRv.adapter = mAdapter;
        mListRv.layoutManager = LinearLayoutManager(hostActivity )
        // mPresenter is assigned only after initView returns, so these lambdas may use it only
        // when they fire. Pull-to-refresh passes false to refreshData, and a tap on the loading
        // layout passes true.
        mRefreshView.setOnRefreshListener {
            mPresenter.refreshData(false)
        }

        mLoadingLayout.setOnClickListener {
            mPresenter.refreshData(true)
        }
        class LiveItemClickListener : OnItemClickListener(), BaseQuickAdapter.OnItemClickListener {
            override fun onSimpleItemClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                val liveItem = mLiveListData[position]

                // The navigation is wrapped in a Task so any handler in mCallbacks can run it,
                // defer it or drop it.
                val livingAction = object : Task {
                    var executed : Boolean = false
                    override fun execute() {
                        if(!executed) {
                            if(liveItem.getStates() == 0 ) {
                                mNeedRefresh = true
                            }
                            LivingAutoJumper.livingAutoJump(liveItem)
                        }
                    }
                }

                // stop at the first callback that handles the click
                for (i in 0 until mCallbacks.size) {
                    if (mCallbacks[i].onLiving(liveItem, livingAction)) {
                        break
                    }
                }
            }
        }
        mAdapter.addOnItemClickListener(LiveItemClickListener())
        mAdapter.setOnSubscribeClickListener(object : OpenLiveAdapter.OnSubscribeListener {
            override fun onSubscribe(openLive: OpenLive) {
                // Wraps the item so the chosen handler decides when subscribeLiving runs and which
                // callback hears the outcome.
                val liveSubscribeAction = SubscribeAction(openLive);
                // stop at the first callback that handles the subscription
                for (i in 0 until mCallbacks.size) {
                    if (mCallbacks[i].onSubscribe(openLive, liveSubscribeAction)) {
                        break
                    }
                }

            }
        })
    }

    override fun loadData(videoListList: List<OpenLive>) {
        mLiveListData.clear()
        mLiveListData.addAll(videoListList)
        // mLiveListData is refilled first so positions reported by clicks match these rows.
        mAdapter.setNewData(videoListList)
    }

    /**
     * Called when the fragment's activity has been created and this
     * fragment's view hierarchy instantiated.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initView()
        // Created after initView and built for mType; it exists before any refresh listener can
        // fire.
        mPresenter = OpenLivePresenter(this@OpenLivePageFragment, mType);
        mPresenter.start()
        // Cleared before rebuilding so a repeated onActivityCreated does not add duplicate
        // handlers.
        mCallbacks.clear()


        val parentFragment = parentFragment;
        if(parentFragment is LiveEventListener) {
            mCallbacks.add(parentFragment)
        }

        val activity = hostContext
        if(activity is LiveEventListener) {
            mCallbacks.add(activity)
        }

        mCallbacks.add(this)
    }

    /**
     * Called to have the fragment instantiate its user interface view.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mInflateView = inflater.inflate(R.layout.ol_fragment_open_live_page, container, false)
        mRefreshView = mInflateView.findViewById(R.id.cet_open_live_list_srl)
        mListRv = mInflateView.findViewById(R.id.cet_open_live_list_rv)
        mLoadingLayout = mInflateView.findViewById(R.id.cet_open_live_list_loading)
        mTodayLiveWarnTV = mInflateView.findViewById(R.id.cet_open_live_warn_tv)
        // Example: getInstance(2) stores 2 under TYPE_BUNDLE_KEY, so mType becomes 2 and the
        // warning text is hidden. Without arguments or without the key, mType stays 1.
        arguments?.let {
            mType = it.getInt("TYPE_BUNDLE_KEY",1);
        }

        return mInflateView
    }

    /**
     * Called when the view previously created by onCreateView has
     * been detached from the fragment.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Last handler in the chain: it runs the jump at once and claims the event.
     */
    override fun onLiving(openLive: OpenLive, livingAction: Task): Boolean {
        livingAction.execute()
        return true;
    }

    /**
     * Called when the fragment is visible to the user and actively running.
     */
    override fun onResume() {
        super.onResume()
        // Consumes the flag, so only the first resume after such a tap refreshes; false is passed,
        // as with pull-to-refresh.
        if(mNeedRefresh) {
            mNeedRefresh  = false
            mPresenter.refreshData(false)
        }
    }

    /**
     * Called when the Fragment is no longer started.
     */
    override fun onStop() {
        super.onStop()
    }

    override fun onSubscribe(
        openLive: OpenLive,
        subscribeAction: LivingSubscribeAction
    ): Boolean {
        // Default subscribe handling starts the subscription and ignores its outcome; the list
        // redraw happens inside SubscribeAction.
        subscribeAction.execute(object : ZhiboLiveHelper.SubscribeCallback {
            override fun onFail() {}

            override fun onResult(resultCode: Int) {}
        })
        return true
    }

    override fun showContent() {
        // Each end state stops the pull-to-refresh animation and the loading spinner. Only the
        // content state keeps the list visible; the others hide it behind a LoadingLayout message.
        mRefreshView.finishRefresh()
        mRefreshView.visibility = View.VISIBLE
        mLoadingLayout.endLoadding()
    }

    override fun showEmpty() {
        mRefreshView.finishRefresh()
        mRefreshView.visibility = View.INVISIBLE
        mLoadingLayout.endLoadding()
        mLoadingLayout.showNoData()
    }

    override fun showFail() {
        mRefreshView.finishRefresh()
        mRefreshView.visibility = View.INVISIBLE
        mLoadingLayout.endLoadding()
        mLoadingLayout.showLoaddingError()
    }

    /**
     * Unlike the other states, this does not call finishRefresh, because loading is still under
     * way.
     */
    override fun showLoading() {
        mRefreshView.visibility = View.INVISIBLE
        mLoadingLayout.startLoadding()
    }

    override fun showNoNet() {
        mRefreshView.finishRefresh()
        mRefreshView.visibility = View.INVISIBLE
        mLoadingLayout.endLoadding()
        mLoadingLayout.showNoNet()
    }

    companion object {
        /**
         * Stores the type under the same key that onCreateView reads back.
         */
        fun getInstance(type: Int):OpenLivePageFragment {
            val args = Bundle()
            args.putInt("TYPE_BUNDLE_KEY", type)
            val fragment = OpenLivePageFragment()
            fragment.arguments = args;
            return fragment;
        }
    }

    /**
     * An inner class because the result handler needs the fragment's adapter.
     */
    inner class SubscribeAction(val openLive: OpenLive) :
        LivingSubscribeAction {
        override fun execute(subscribeLivingCallback: ZhiboLiveHelper.SubscribeCallback) {
            ZhiboLiveHelper.subscribeLiving(openLive, object : ZhiboLiveHelper.SubscribeCallback {
                override fun onResult(resultCode: Int) {
                    // result code 4 leaves the list untouched
                    if (resultCode != 4) {
                        // Any other code redraws all rows so the item's subscribe state is shown;
                        // the outer callback is told after that.
                        mAdapter.notifyDataSetChanged()
                    }
                    subscribeLivingCallback.onResult(resultCode)
                }

                override fun onFail() {
                    subscribeLivingCallback.onFail()
                }
            })
        }
    }
}
