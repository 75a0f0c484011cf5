/*
 * Shows the logged-in user's AI class list in a pull-to-refresh RecyclerView, filtered by an
 * assignable SKU whitelist and by the shared systemClassEnable switch. Every load goes through
 * initAction, which is reached on first visibility (onActivityCreated, or setUserVisibleHint once
 * the view exists), on pull-to-refresh, through refresh() and on each skuLimitation assignment.
 * initAction has AiClassFrameHelper fetch from the network. On success it reads the cached list
 * back, rebuilds aiClassList in place, may prepend a GoDuiaClassListBean header and toggles the
 * empty view. Failures and the logged-out case clear the list and show an empty view whose button
 * retries or broadcasts a login request.
 */
package com.android.duia.courses.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.android.duia.courses.BaseFragment
import com.android.duia.courses.R
import com.android.duia.courses.adapters.SSXCourseAiClassAdapter
import com.android.duia.courses.model.GoDuiaClassListBean
import com.evdanix.module_frame.ai_class.AiClassFrameHelper
import com.evdanix.module_frame.ai_class.ClassListBean
import com.evdanix.tool_core.net.BaseModel
import com.evdanix.tool_core.net.MVPModelCallbacks
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

import unnamed.CommonUtils2
import unnamed.LocalBroadcaster
import unnamed.UserInfoHelper

open class SSXCourseAIClassFragment : BaseFragment(), OnRefreshListener {

    /**
     * Being in the companion object, the switch is shared by every instance. It is read inside
     * onSuccess, so a change applies from the next load.
     */
    companion object {
        /**
         * 普通课程总开关
         */
        var systemClassEnable = false
    }
    /**
     * Set only at the end of onViewCreated, so setUserVisibleHint does not start a load before the
     * views and adapter exist.
     */
    private var isViewCreated = false

    /**
     * Each assignment reloads at once. A null value turns into an empty set in the filter, so no
     * class passes until a list is assigned.
     */
    var skuLimitation:List<Int>? = null
        set(value) {
            field = value
            refresh()
        }

    private var mAdapter: SSXCourseAiClassAdapter? = null

    /**
     * Handed to the adapter at creation, then cleared and refilled in place on each load, with
     * notifyDataSetChanged afterwards so the RecyclerView redraws.
     */
    private val aiClassList = ArrayList<ClassListBean>()

    override fun getTitle(): String {
        return "上课"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.ssx_course_fragment_recycler, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val container = setHintContainer(R.id.course_container)
        val layoutParams = container?.layoutParams as ConstraintLayout.LayoutParams
        // Posted so that it runs after the layout pass, when view.height holds the measured height
        // instead of 0.
        view.post(HeightSyncRunnable(layoutParams, view, container))
        mAdapter = SSXCourseAiClassAdapter(aiClassList)
        requireView().findViewById<RecyclerView>(R.id.ssx_course_recycler)?.apply {
            adapter = mAdapter
            layoutManager = LinearLayoutManager(context).apply {
                orientation = LinearLayoutManager.VERTICAL
            }
        }

        requireView().findViewById<SmartRefreshLayout>(R.id.course_refresh_layout)?.apply {
            // Only pull-down refresh is used; it calls back into onRefresh on this fragment.
            setEnableLoadMore(false)
            setOnRefreshListener(this@SSXCourseAIClassFragment)
        }
        isViewCreated = true
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        refresh()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // It covers the case where the fragment is already visible before setUserVisibleHint can
        // see isViewCreated set.
        if (userVisibleHint){
            initAction()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser && isViewCreated){
            initAction()
        }
    }

    private fun initAction(){
        // 1 once an ordinary (non-special) class is found in the list
        var classType = 0
        if (UserInfoHelper.isLogin()) {
            AiClassFrameHelper.getClassListByNet(object : MVPModelCallbacks<Any> {
                override fun onSuccess(t: Any?) {
                    view?.findViewById<SmartRefreshLayout>(R.id.course_refresh_layout)
                        ?.finishRefresh()
                    // Cleared before rebuilding, so repeated refreshes do not pile up duplicate
                    // entries.
                    aiClassList.clear()
                    AiClassFrameHelper.getClassList()?.let {
                        // Keeps only classes whose skuId is in skuLimitation.
                        val validList = it.filter { classListBean ->
                            classListBean.skuId in skuLimitation?.toSet().orEmpty()
                        }
                        if (systemClassEnable) {
                            aiClassList.addAll(validList)
                        } else {
                            // With the switch off, a class is kept if courseType is 1, or if
                            // classCourseType is 17 and type is not 6. For example, courseType 0,
                            // classCourseType 17, type 3 is kept, but the same with type 6 is
                            // dropped.
                            aiClassList.addAll(
                                ArrayList<ClassListBean>().apply {
                                    validList.forEach { classListBean ->
                                        if (classListBean.courseType == 1
                                            || (classListBean.classCourseType == 17 && classListBean.type != 6)
                                        ) {
                                            add(classListBean)
                                        }
                                    }
                                })
                        }
                        // Flags any valid class with courseType 0, type other than 6 and
                        // classCourseType other than 17, which is the kind the switch-off filter
                        // leaves out. The flag is set even when systemClassEnable already included
                        // it.
                        validList.forEach {bean ->
                            if (bean.courseType == 0 && bean.type != 6 && bean.classCourseType != 17) {
                                classType = 1
                            }
                        }
                        if (CommonUtils2.checkList(aiClassList)) {
                            // The header goes in at index 0, after filtering, so it is never
                            // tested against the filters.
                            if (classType == 1) {
                                aiClassList.add(0, GoDuiaClassListBean())
                            }
                            hideEmpty()
                        }else{
                            showEmptyView(classType == 1)
                        }
                        mAdapter?.let { adapter ->
                            adapter.notifyDataSetChanged()
                            // Leaves onSuccess, so the fallback empty view below is shown only
                            // when getClassList() returns null or no adapter exists.
                            return
                        }
                    }
                    showEmptyView()
                }

                override fun onError(t: Throwable?) {
                    view?.findViewById<SmartRefreshLayout>(R.id.course_refresh_layout)
                        ?.finishRefresh()
                    aiClassList.clear()
                    mAdapter?.notifyDataSetChanged()
                    // The retry button restarts the whole load, including the login check.
                    displayEmpty(
                        R.drawable.ssx_course_net_error,
                        R.string.ssx_course_net_error,
                        R.string.ssx_course_text_click_retry,
                        View.OnClickListener {
                            initAction()
                        })
                }

                override fun onException(baseModel: BaseModel<*>?) {
                    view?.findViewById<SmartRefreshLayout>(R.id.course_refresh_layout)
                        ?.finishRefresh()
                    aiClassList.clear()
                    mAdapter?.notifyDataSetChanged()
                    displayEmpty(
                        R.drawable.ssx_course_net_error,
                        R.string.ssx_course_net_error,
                        R.string.ssx_course_text_click_retry,
                        View.OnClickListener {
                            initAction()
                        })
                }
            })
        } else {
            view?.findViewById<SmartRefreshLayout>(R.id.course_refresh_layout)
                ?.finishRefresh()
            // The login button only sends a local broadcast. If the fragment is detached and
            // context is null, nothing is sent.
            displayEmpty(
                R.drawable.ssx_course_ic_ai_class_empty_data,
                R.string.ssx_course_not_login, R.string.ssx_course_text_login, View.OnClickListener {
                    val intent = Intent("COURSE_LOGIN_ACTION")
                    context?.let { context ->
                        LocalBroadcaster.getInstance(context).sendBroadcast(intent)
                    }
                })
        }
    }

    /**
     * hasSysAvailable is passed through to displayEmpty and is true only when the flag from
     * initAction was set.
     */
    private fun showEmptyView(hasSysAvailable: Boolean? = false){
        displayEmpty(
            R.drawable.ssx_course_ic_ai_class_empty_data,
            R.string.ssx_course_ai_class_empty_data,
            R.string.ssx_course_text_select_course,
            View.OnClickListener {
                // The button switches the tab only when the parent is a CoursesMainFragment and
                // its enableSpecialSystemCoursesFragment flag is on. Otherwise the click does
                // nothing.
                if (parentFragment is CoursesMainFragment && CoursesMainFragment.enableSpecialSystemCoursesFragment) {
                    (parentFragment as CoursesMainFragment).switchTab("选课")
                }
            }, hasSysAvailable)
    }

    /**
     * Pull-to-refresh and the skuLimitation setter both reload through here.
     */
    override fun refresh() {
        initAction()
    }
}
