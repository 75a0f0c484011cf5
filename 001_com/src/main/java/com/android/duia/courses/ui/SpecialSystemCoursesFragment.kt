/*
 * Shows a pull-to-refresh list of course goods under a poster banner, and turns row taps into
 * study, detail-page or direct-purchase actions. onViewCreated inflates and wires the list,
 * adapter, refresh header and PayViewModel. onActivityCreated then subscribes to the goods list,
 * the network state and the pay status, so those observers depend on adapter and payViewModel
 * already being set. Every reload path ends in refresh(), and both the list and network observers
 * stop the refresh spinner. Moves to other screens go out as local broadcasts whose Bundle travels
 * under "COURSE_BUNDLE_NAME".
 */
package com.android.duia.courses.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.duia.courses.BaseFragment
import com.android.duia.courses.R
import com.android.duia.courses.adapters.SpecialSystemCourseAdapter
import com.android.duia.courses.model.BroadCastEvent
import com.android.duia.courses.model.GoodsBean
import com.android.duia.courses.model.PayResult
import com.android.duia.courses.model.Result
import com.android.duia.courses.net.Status
import com.android.duia.courses.uitls.CourseUtils
import com.android.duia.courses.viewmodel.GoodsViewModel
import com.android.duia.courses.viewmodel.PayViewModel
import com.evdanix.module_frame.ai_class.AiClassFrameHelper
import com.evdanix.posters.ui.PosterBannerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import unnamed.LocalBroadcaster
import unnamed.MemberInfoFacade
import unnamed.UserInfoHelper
import unnamed.CourseViewModelFactoryProvider

class SpecialSystemCoursesFragment: BaseFragment(),SpecialSystemCourseAdapter.OnSpecialSystemItemClickedListener,OnRefreshListener {
    /**
     * The goods model is built lazily on first access by a factory given the current sku id as an
     * Int and the constant 2; refresh() later overwrites skuId, so a changed sku is picked up
     * without rebuilding the model.
     */
    private val model by viewModels<GoodsViewModel>{
        CourseViewModelFactoryProvider.provideSystemClassViewModelFactory(MemberInfoFacade.getSkuId(context).toInt(),2)
    }
    /**
     * adapter is lateinit, so calling this before onViewCreated has assigned it throws
     * UninitializedPropertyAccessException.
     */
    fun getData(): ArrayList<GoodsBean> {
        return adapter.data
    }

    /**
     * 获取课程入口标题
     */
    override fun getTitle(): String {
       return "选课"
    }

    /**
     * This runs after onViewCreated, so requireView(), adapter and payViewModel are ready when
     * initAction subscribes.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        initAction()

        // If the page is already visible at creation, lazyLoad runs here; otherwise
        // setUserVisibleHint triggers it once initialized is true.
        if (userVisibleHint) {
            lazyLoad()
        }
    }
    private fun initAction(){
        // Each emitted list replaces the adapter data whole and redraws every row; a list of size
        // 0 shows the empty-data hint instead.
        model.getGoodsList().observe(viewLifecycleOwner, Observer<ArrayList<GoodsBean>> {
            requireView().findViewById<SmartRefreshLayout>(R.id.ssx_course_refresh).finishRefresh()
            adapter.data = it
            adapter.notifyDataSetChanged()
            if (it.size ==0){
                displayEmpty(R.drawable.ssx_course_ic_ai_class_empty_data,R.string.ssx_course_empty_data,null,null)
            }else{
                hideEmpty()
            }
        })
        requireView().findViewById<PosterBannerView>(R.id.poster_banner).setUmengEvent("kc_ztxtk_banner")
        requireView().findViewById<PosterBannerView>(R.id.poster_banner).fetchBannerData(
            position = CoursesMainFragment.specialSystemClassAdPosition)
        // FAILED hides the list and shows an error hint whose retry button calls refresh();
        // LOADING changes nothing; any other status shows the list again and clears the hint.
        model.networkState.observe(viewLifecycleOwner, Observer {
            requireView().findViewById<SmartRefreshLayout>(R.id.ssx_course_refresh).finishRefresh()
            when(it!!.status){
                Status.FAILED->{
                    requireView().findViewById<RecyclerView>(R.id.ssx_course_rv).visibility=View.GONE
                    displayEmpty(R.drawable.ssx_course_net_error,R.string.ssx_course_net_error,R.string.ssx_course_text_click_retry,View.OnClickListener { refresh() })
                }
                Status.LOADING->{

                }
                else->{
                    requireView().findViewById<RecyclerView>(R.id.ssx_course_rv).visibility=View.VISIBLE
                    hideEmpty()
                }
            }
        })
        // On success the list is reloaded after the toast; any other result shows the returned
        // message and redraws all rows.
        payViewModel.payStatus.observe(viewLifecycleOwner, Observer<PayResult> {
            when(it.result){
                Result.SUCCESS->{
                    Toast.makeText(context,"报名成功!",Toast.LENGTH_SHORT).show()
                    refresh()
                }
                else->{
                    Toast.makeText(context,it.message,Toast.LENGTH_SHORT).show()
                    adapter.notifyDataSetChanged()
                }
            }
        })
    }
    override fun onCreateView(inflater: LayoutInflater,container: ViewGroup?,
        savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.ssx_course_fragment_banner_recycler,
                container,false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val hintContainer = setHintContainer(R.id.ssx_course_cl_content)
        // The cast needs the hint container to sit inside a ConstraintLayout, and the params
        // object is kept so the posted block below can change its height.
        val params = hintContainer?.layoutParams as ConstraintLayout.LayoutParams
        // match the hint container's height to the measured root view
        view.post {
            params.height = view.height
            hintContainer?.layoutParams = params
        }
        refreshHeader?.let {
            requireView().findViewById<SmartRefreshLayout>(R.id.ssx_course_refresh).setRefreshHeader(it)
        }
        // The pay model is scoped to this fragment, so payStatus and its in-flight disposable live
        // as long as the fragment does.
        payViewModel = ViewModelProvider(this).get(PayViewModel::class.java)
        requireView().findViewById<SmartRefreshLayout>(R.id.ssx_course_refresh).setOnRefreshListener(this)
        requireView().findViewById<RecyclerView>(R.id.ssx_course_rv).apply {
            layoutManager = LinearLayoutManager(view.context, LinearLayoutManager.VERTICAL,false)
            // Inside apply, a bare adapter means the RecyclerView's property, so the fragment's
            // field is qualified explicitly; the listener is set before the adapter reaches the
            // RecyclerView.
            this@SpecialSystemCoursesFragment.adapter = SpecialSystemCourseAdapter(view.context,arrayListOf()).also {
                it.listener=this@SpecialSystemCoursesFragment
            }
            adapter = this@SpecialSystemCoursesFragment.adapter
        }
        // Marks that adapter exists, which allows setUserVisibleHint to call lazyLoad.
        initialized = true
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        refresh()
    }
    private lateinit var payViewModel: PayViewModel
    /**
     * Scans the user's classes in order and does nothing if that list is null. Take a tapped item
     * with classTypeId 5: a class with courseType 1, classTypeId 5 and type 3 opens the class
     * screen and returns at once, while type 6 shows the expired toast and the scan goes on. For a
     * class that fails that first test, the VIP question-bank broadcast is sent only if the tapped
     * item has classCourseType 17, the class's type is not 6 and its classTypeId matches.
     */
    override fun go2ClassStudy(position: Int, data: GoodsBean) {
        context?.let { ctx->
            model.userClasses.value?.forEach {bean->
                if (bean.courseType ==1 && bean.classTypeId ==data.classTypeId){
                    if (bean.type != 6){
                        //跳转lp直播
                        AiClassFrameHelper.jumpAiClassActivity(ctx,bean)
                        // Handler() binds to the calling thread's looper; 1000 ms later the parent
                        // fragment switches to its class tab.
                        Handler().postDelayed(SwitchToClassTabTask(ctx,this,data), 1000)
                        // The delay is parsed from a string resource, so a non-numeric value
                        // throws NumberFormatException.
                        CourseUtils.sendBroadCastToApp(
                            requireContext(),
                            resources.getString(R.string.post_delay_millisecond_lp).toLong(),
                            "COURSE_STUDY_IN_CLASS_LP_ACTION"
                        )
                        return
                    }else{
                        Toast.makeText(context,"课程已过期",Toast.LENGTH_SHORT).show()
                    }
                }else{
                    if (bean.type!= 6 && data.classCourseType==17) {
                        //跳转vip题库
                        if (bean.classTypeId == data.classTypeId) {
                            //发送广播跳转vip题库
                            val intentMsg = Intent("COURSE_ACTION")
                            val bundle = Bundle()
                            bundle.putInt(
                                "COURSE_CLASS_SKUID",
                                bean.skuId
                            )
                            bundle.putInt(
                                "COURSE_EVENT_TYPE",
                                BroadCastEvent.CourseEventType.VIPQBANK.type
                            )
                            intentMsg.putExtra("COURSE_BUNDLE_NAME", bundle)
                            context?.let {
                                LocalBroadcaster.getInstance(it)
                                        .sendBroadcast(intentMsg)
                            }
                            return
                        }
                    }
                }
            }

        }
    }
    /**
     * run() casts parentFragment to CoursesMainFragment, so it throws if the fragment has no
     * parent or is hosted by another type.
     */
    private class SwitchToClassTabTask(private val context: Context,private val fragment:SpecialSystemCoursesFragment,private val bean: GoodsBean): Runnable{
        override fun run() {
            val pf = fragment.parentFragment
            (pf as CoursesMainFragment).switchTab("上课")
        }

    }
    /**
     * COURSE_TYPE is set to true only when courseType is 1 and is absent otherwise; the goods id
     * goes under COURSE_JUMP_DETAIL with the PAY_DETAIL event type.
     */
    override fun goDetailPage(position: Int, data: GoodsBean) {
        //发送广播
        val intentMsg = Intent("COURSE_ACTION")
        val bundle = Bundle()
        if (data.courseType==1){
            bundle.putBoolean("COURSE_TYPE",true)
        }
        bundle.putInt("COURSE_JUMP_DETAIL",data.id)
        bundle.putInt("COURSE_EVENT_TYPE",BroadCastEvent.CourseEventType.PAY_DETAIL.type)
        intentMsg.putExtra("COURSE_BUNDLE_NAME",bundle)
        context?.let {
            LocalBroadcaster.getInstance(it)
                    .sendBroadcast(intentMsg)
        }
    }

    /**
     * A logged-in user starts a purchase only when no pay request is pending, meaning the
     * disposable is null or disposed, so a repeated tap while one is in flight is ignored. A user
     * who is not logged in triggers a login broadcast instead.
     */
    override fun getDirectly(position: Int, data: GoodsBean) {
        val login = UserInfoHelper.isLogin()
        if (login && (payViewModel.disposable == null || payViewModel.disposable!!.isDisposed)) {
            payViewModel.payDirectly(data.id,data)
        } else if (!login) {
            //跳转登录
            val intentMsg = Intent("COURSE_LOGIN_ACTION")
            context?.let {
                LocalBroadcaster.getInstance(it)
                        .sendBroadcast(intentMsg)
            }
        }
    }

    private lateinit var adapter:SpecialSystemCourseAdapter



    private fun lazyLoad() {
    }

    /**
     * The hint can arrive before the view exists; the initialized flag keeps lazyLoad from running
     * until onViewCreated has finished.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser && initialized) {
            lazyLoad()
        }
    }

    private var initialized = false

    /**
     * Keeps items whose courseType is 1. For [A courseType 1, B courseType 0 with classCourseType
     * 17, C courseType 0], this gives [A] and getSystemClassData gives [B, C]. An item with
     * courseType 1 and classCourseType 17 lands in both lists.
     */
    fun getSpecialData(): ArrayList<GoodsBean> {
        val rt = ArrayList<GoodsBean>()
        val data = adapter.data
        for (bean in data) {
            if (bean.courseType==1) {
                rt.add(bean)
            }
        }
        return rt
    }
    fun getSystemClassData(): ArrayList<GoodsBean> {
        val rt = ArrayList<GoodsBean>()
        val data = adapter.data
        for (bean in data) {
            if (bean.courseType==0||bean.classCourseType==17) {
                rt.add(bean)
            }
        }
        return rt
    }

    override fun refresh() {
        // The sku id is read again on every refresh, so a changed membership sku applies to the
        // next load.
        model.skuId = MemberInfoFacade.getSkuId(context).toInt()
        model.refresh()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
