/*
 * Shows a banner carousel above a vertical goods list, each fed by its own view model created for
 * the current sku id. onViewCreated sets up the list, the pull-to-refresh layout and the banner
 * indicator, and marks the view as ready. onActivityCreated then attaches the LiveData observers
 * and loads the banner if the page is already visible. Pull-to-refresh and the error retry button
 * both go through refresh(). A banner click is not handled here; it is sent out as a local
 * broadcast.
 */
package com.android.duia.courses.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.duia.courses.BaseFragment
import com.android.duia.courses.R
import com.android.duia.courses.adapters.BAdapter
import com.android.duia.courses.adapters.SystemClassAdapter
import com.example.ad_banner.ADBanner
import com.android.duia.courses.model.BroadCastEvent
import com.android.duia.courses.net.Status
import com.android.duia.courses.viewmodel.BannerViewModel
import com.android.duia.courses.viewmodel.GoodsViewModel
import unnamed.MemberInfoFacade
import com.google.gson.GsonBuilder
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import kotlinx.android.synthetic.main.ssx_course_fragment_banner_recycler.*
import unnamed.CourseViewModelFactoryProvider
import unnamed.LocalBroadcaster as LocalBroadcastSender

/**
 * description: 系统课fragment
 */

class SystemClassFragment : BaseFragment(), BAdapter.BannerItemClickedListener, OnRefreshListener {


    /**
     * 是否已经完成了视图创建
     *
     */
    private var isViewCreated = false

    /**
     * The sku id is read only when the view model is first created, so later sku changes reach it
     * only through refresh().
     */
    private val model: GoodsViewModel by viewModels {
        CourseViewModelFactoryProvider.provideSystemClassViewModelFactory(MemberInfoFacade.getSkuId(context).toInt(), 0)
    }

    /**
     * Uses the same ad position that onItemClicked puts into the click broadcast.
     */
    private val bannerViewModel: BannerViewModel by viewModels {
        CourseViewModelFactoryProvider.provideBannerViewModelFactory(MemberInfoFacade.getSkuId(context).toInt(), CoursesMainNewFragment.systemClassAdPosition)
    }

    private var mAdapter: SystemClassAdapter? = null

    /**
     * Assigned only when a non-empty banner list arrives while a context exists, so reading it
     * before then throws.
     */
    private lateinit var bAdapter: BAdapter


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.ssx_course_fragment_banner_recycler, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When no header is supplied, the layout keeps its default header.
        refreshHeader?.let { ssx_course_refresh.setRefreshHeader(it) }
        setHintContainer(R.id.ssx_course_cl_content)
        mAdapter = SystemClassAdapter()
        ssx_course_rv.apply {
            adapter = mAdapter
            layoutManager = LinearLayoutManager(context).apply {
                orientation = LinearLayoutManager.VERTICAL
            }
        }
        ssx_course_refresh.setEnableLoadMore(false)
        ssx_course_refresh.setOnRefreshListener(this)
        ssx_course_bn.setIndicator(ssx_course_indicator, false)
        // setUserVisibleHint can run before the views exist, and this flag makes it skip lazyLoad
        // until then.
        isViewCreated = true
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initAction()
        // Covers a page that became visible before its views were ready, when setUserVisibleHint
        // could not load yet.
        if (userVisibleHint) {
            lazyLoad()
        }
    }


    /**
     * Re-reads the sku id into both view models so a changed sku takes effect, then reloads the
     * banner first and the goods second.
     */
    override fun refresh() {
        model.skuId = MemberInfoFacade.getSkuId(context).toInt()
        bannerViewModel.skuId = MemberInfoFacade.getSkuId(context).toInt()
        bannerViewModel.refresh()
        model.refresh()
    }


    private fun initAction() {
        model.getGoodsList().observe(
                viewLifecycleOwner,
                Observer { t ->
                    ssx_course_refresh.finishRefresh()
                    mAdapter?.run {
                        // Gives the adapter a new ArrayList copy instead of the emitted list, then
                        // forces a full redraw.
                        submitList(ArrayList(t))
                        notifyDataSetChanged()
                    }
                })
        model.networkState.observe(
                viewLifecycleOwner,
                Observer { t ->
                    ssx_course_refresh.finishRefresh()
                    // LOADING changes nothing. FAILED hides the list and shows an error view whose
                    // retry button calls refresh(). Any other status shows the list again.
                    when (t.status) {
                        Status.LOADING -> {
                        }
                        Status.FAILED -> {
                            ssx_course_rv.visibility = View.GONE
                            displayEmpty(
                                    R.drawable.ssx_course_net_error,
                                    R.string.ssx_course_net_error,
                                    R.drawable.ssx_course_click_retry,
                                    View.OnClickListener {
                                        refresh()
                                    })
                        }
                        else -> {
                            ssx_course_rv.visibility = View.VISIBLE
                            hideEmpty()
                        }
                    }
                })
        bannerViewModel.bannerList.observe(viewLifecycleOwner,
                Observer { bannerBeanList ->
                    if (bannerBeanList.isNullOrEmpty()) {
                        // A null or empty list hides both the carousel and its indicator instead
                        // of leaving an empty banner.
                        ssx_course_bn.visibility = View.GONE
                        ssx_course_indicator.visibility = View.GONE
                        return@Observer
                    }
                    ssx_course_bn.visibility = View.VISIBLE
                    ssx_course_indicator.visibility = View.VISIBLE
                    context?.run {
                        // Builds a new adapter for each emission and makes this fragment its
                        // listener, so clicks reach onItemClicked. This is skipped while the
                        // fragment has no context.
                        bAdapter = BAdapter(this, bannerBeanList)
                        bAdapter.setListener(this@SystemClassFragment)
                        ssx_course_bn.apply {
                            setAdapter(bAdapter)
                            bAdapter.notifyDataSetChanged()
                            start()
                        }
                    }
                })
    }


    override fun onRefresh(refreshLayout: RefreshLayout) {
        refresh()
    }


    override fun getTitle(): String {
        return "系统班"
    }


    /**
     * Converts the clicked banner to JSON with Gson and puts it in a nested bundle with the BANNER
     * event type and the ad position. A receiver must read the bundle stored under
     * COURSE_BUNDLE_NAME on the COURSE_ACTION intent.
     */
    override fun onItemClicked(bean: ADBanner) {
        var intent = Intent("COURSE_ACTION")
        var intentBundle = Bundle()
        intentBundle.putString("COURSE_JUMP_BANNER", GsonBuilder().create().toJson(bean, ADBanner::class.java))
        intentBundle.putInt("COURSE_EVENT_TYPE", BroadCastEvent.CourseEventType.BANNER.type)
        intentBundle.putInt("COURSE_BANNER_POSITION", CoursesMainNewFragment.systemClassAdPosition)
        intent.putExtra("COURSE_BUNDLE_NAME", intentBundle)
        // Sent only while a context exists.
        context?.let { LocalBroadcastSender.getInstance(it).sendBroadcast(intent) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Reloads the banner each time the page becomes visible after its views exist, but the
        // goods list is not reloaded here.
        if (isVisibleToUser && isViewCreated) {
            lazyLoad()
        }
    }


    /**
     * Reloads only the banner; the goods list is reloaded through refresh().
     */
    private fun lazyLoad() {
        bannerViewModel.refresh()
    }


}
