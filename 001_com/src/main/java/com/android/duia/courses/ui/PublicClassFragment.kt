/*
 * Shows a pull-to-refresh list of public classes under a poster banner, and fetches the list only
 * once the view exists and the page is visible. Data flows from lazyLoad or refresh into
 * PublicClassViewModel.fetchPublicClasses. It comes back through the observed LiveData, which
 * fills the adapter and switches the empty and error placeholders. The companion fields hold
 * one-shot requests shared by every instance: when a list containing displayId arrives, the
 * fragment broadcasts a live event or opens the class detail screen. onViewCreated must run before
 * onActivityCreated, because initAction uses the adapter and view model built there.
 */
package com.android.duia.courses.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.android.duia.courses.BaseFragment
import com.android.duia.courses.R
import com.android.duia.courses.adapters.PublicClassListAdapter
import com.android.duia.courses.model.BroadCastEvent
import com.android.duia.courses.model.PublicClassBean
import com.android.duia.courses.net.Status
import com.android.duia.courses.uitls.CourseUtils
import com.android.duia.courses.viewmodel.PublicClassViewModel
import com.evdanix.opencourse.info.OpenCourseDetailActivity
import com.evdanix.posters.ui.PosterBannerView
import com.evdanix.tool_core.entity.OpenClassesEntity
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

import unnamed.LocalBroadcaster
import unnamed.MemberInfoFacade

/**
 * The fragment passes itself to the adapter as the item listener and to the refresh layout as the
 * refresh listener, so row actions and pull gestures come back here.
 */
class PublicClassFragment : BaseFragment(), PublicClassListAdapter.OnPublicClassItemClickedListener, OnRefreshListener {

    private lateinit var adapter :PublicClassListAdapter
    private lateinit var viewModel: PublicClassViewModel
    /**
     * setUserVisibleHint can arrive before onViewCreated, when the lateinit viewModel is not yet
     * set and reading it would throw; this flag blocks lazyLoad until then.
     */
    private var viewCreated = false


    /**
     * These fields are static and shared by all instances, and they are set from outside this
     * class; a displayId of -1 means no class is waiting to be opened.
     */
    companion object {
        var displayId: Long = -1
        var initialToLive = false
        var liveCourseStateCallback: LiveCourseStateCallback? = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val layout = setHintContainer(com.android.duia.courses.R.id.ssx_course_cl_content)
        val params = layout?.layoutParams as ConstraintLayout.LayoutParams
        // Posting defers the copy until after layout, so view.height is the measured height rather
        // than 0.
        view.post(ViewHeightSyncRunnable(params,view,layout!!))
        requireView().findViewById<SmartRefreshLayout>(com.android.duia.courses.R.id.ssx_course_refresh).setOnRefreshListener(this)
        requireView().findViewById<RecyclerView>(com.android.duia.courses.R.id.ssx_course_rv).layoutManager = LinearLayoutManager(view.context, RecyclerView.VERTICAL, false)
        adapter = PublicClassListAdapter(view.context, ArrayList()).apply { listener = this@PublicClassFragment }
        requireView().findViewById<RecyclerView>(com.android.duia.courses.R.id.ssx_course_rv).adapter = adapter
        // ViewModelProvider(this) scopes the view model to this fragment, so it outlives
        // configuration changes.
        viewModel = ViewModelProvider(this).get(PublicClassViewModel::class.java)
        viewCreated = true

    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Fetching here and in onActivityCreated means that whichever comes second, becoming
        // visible or activity creation, starts the load.
        if (isVisibleToUser && viewCreated) {
            lazyLoad()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initAction()
        // This covers a page that was already visible at creation, whose earlier
        // setUserVisibleHint(true) was skipped because viewCreated was false.
        if (userVisibleHint) {
            lazyLoad()
        }
    }

    private fun initAction() {
        // data callbacks
        viewModel.publicClasses.observe(viewLifecycleOwner, Observer {
            requireView().findViewById<SmartRefreshLayout>(com.android.duia.courses.R.id.ssx_course_refresh).finishRefresh()
            adapter.data = it
            adapter.notifyDataSetChanged()
            // An empty list shows the empty placeholder with no retry action.
            if (it.size == 0) {
                displayEmpty(R.drawable.ssx_course_ic_ai_class_empty_data, R.string.ssx_course_empty_data, null, null)
            } else {
                hideEmpty()
            }


            //jump to living room
            var found = false
            for (bean: PublicClassBean in it)
            {
                // A matching id with states 1 reports ready and broadcasts the live event, and
                // states 0 reports not ready and opens the detail screen. A match with any other
                // state is ignored; for example, displayId 5 with bean id 5 and states 2 ends in
                // classNotFound.
                if (bean.id == displayId && bean.states == 1) {
                    found = true
                    liveCourseStateCallback?.classReadyPlay(true)
                    jump2Living(bean)
                    break
                } else if (bean.id == displayId && bean.states == 0) {
                    found = true
                    liveCourseStateCallback?.classReadyPlay(false)
                    classItemClicked(bean)
                    break
                }
            }



            // classNotFound runs only when no matching class was found above, and
            // then displayId is cleared so later refreshes do not jump again.
            if (!found) liveCourseStateCallback?.classNotFound()
            displayId = -1


        })
        viewModel.networkState.observe(viewLifecycleOwner, Observer {
            requireView().findViewById<SmartRefreshLayout>(com.android.duia.courses.R.id.ssx_course_refresh).finishRefresh()
            // The refresh spinner stops for every status. FAILED hides the list and shows an error
            // whose retry calls refresh(), and any other status shows the list again.
            when (it.status) {
                Status.FAILED -> {
                    requireView().findViewById<RecyclerView>(com.android.duia.courses.R.id.ssx_course_rv).visibility = View.GONE
                    displayEmpty(R.drawable.ssx_course_net_error, R.string.ssx_course_net_error, R.string.ssx_course_text_click_retry, View.OnClickListener { refresh() })
                }
                else -> {
                    requireView().findViewById<RecyclerView>(com.android.duia.courses.R.id.ssx_course_rv).visibility = View.VISIBLE
                    hideEmpty()
                }
            }
        })
        // banner
        requireView().findViewById<PosterBannerView>(com.android.duia.courses.R.id.poster_banner).apply {
            setUmengEvent("kc_zbgkk_banner")
            fetchBannerData(position = CoursesMainFragment.publicClassAdPosition)
        }

        // jump to living room
        viewModel.firstClass.observe(viewLifecycleOwner, Observer {
            // initialToLive is cleared by the first emission whatever its state, so only the first
            // class delivered after it is set can trigger a jump.
            if (initialToLive && it.states == 1) {
                jump2Living(it)
            }
            initialToLive = false
        })

    }

    override fun jump2Living(publicClass: PublicClassBean) {
        val intent = Intent("COURSE_ACTION")
        val bundle = Bundle()
        // The bean goes as JSON inside a nested bundle with an event type, and is sent only while
        // the fragment has a context.
        bundle.putString("COURSE_LIVE_EVENT", GsonBuilder().create().toJson(publicClass, PublicClassBean::class.java))
        bundle.putInt("COURSE_EVENT_TYPE", BroadCastEvent.CourseEventType.LIVING.type)
        intent.putExtra("COURSE_BUNDLE_NAME", bundle)
        context?.let { LocalBroadcaster.getInstance(it).sendBroadcast(intent) }
    }

    private fun lazyLoad() {
        context?.let {
            viewModel.fetchPublicClasses(MemberInfoFacade.getSkuId(it).toInt())
        }
    }

    /**
     * This tells other screens that a subscription changed, through a broadcast with no extras.
     */
    private fun onSubscribedClassesEvent() {
        context?.let {
            val intent = Intent("COURSE_SUBSCRIBE_ACTION")
            LocalBroadcaster.getInstance(it).sendBroadcast(intent)
        }

    }

    override fun subscribeClass(publicClass: PublicClassBean, position: Int) {
        // The callback receives the new subscriber count; the bean is marked subscribed locally
        // and only its row at position is redrawn.
        CourseUtils.subscribePublicClass(requireActivity(), publicClass) {
            publicClass.state = 1
            publicClass.subscribeNum = it
            adapter.notifyItemChanged(position)
        }
    }

    override fun classItemClicked(publicClass: PublicClassBean) {
        val intent = Intent(activity, OpenCourseDetailActivity::class.java)
        intent.putExtra("open_course", Gson().toJson(publicClass))
        // Request code 27 is what onActivityResult checks to recognise this screen's result.
        startActivityForResult(intent, 27)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both codes and non-null data are required; the detail screen returns the updated entity
        // as JSON under the same "open_course" key used to launch it.
        if (requestCode == 27 && resultCode == 72 && data != null) {
            val classesEntity: OpenClassesEntity? = Gson().fromJson(data.getStringExtra("open_course"), OpenClassesEntity::class.java)
            classesEntity?.let {
                // The loop does not stop at the first match, so each bean with that id is updated,
                // and each match redraws the whole list and sends a broadcast.
                for (publicClassBean: PublicClassBean in adapter.data) {
                    if (publicClassBean.id == classesEntity.getId()) {
                        publicClassBean.subscribeNum = classesEntity.getSubscribeNum()
                        publicClassBean.state = classesEntity.getState()
                        adapter.notifyDataSetChanged()
                        onSubscribedClassesEvent()
                    }

                }
            }

        }
    }

    /**
     * This is the same fetch as lazyLoad, started by pull-to-refresh and by the error
     * placeholder's retry.
     */
    override fun refresh() {
        context?.let {
            viewModel.fetchPublicClasses(MemberInfoFacade.getSkuId(it).toInt())
        }
    }

    override fun getTitle(): String {
        return "\u516c\u5f00\u8bfe"
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        refresh()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(com.android.duia.courses.R.layout.ssx_course_fragment_banner_recycler, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Set through the companion field, this receives the outcome of each displayId search, once
     * per list emission.
     */
    interface LiveCourseStateCallback
    {
        fun classReadyPlay(isReady:Boolean)
        fun classNotFound()
    }


}
