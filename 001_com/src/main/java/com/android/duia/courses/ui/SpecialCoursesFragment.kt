/*
 * Shows a pull-to-refresh list of special courses under a banner carousel, fed by two view models
 * that are created lazily with the current sku id. onViewCreated wires up the views and adapters,
 * and onActivityCreated registers the observers in initAction. After that, banners load when the
 * tab becomes visible through lazyLoad, or on refresh. Clicks on banners and list items become
 * local broadcasts carrying a bundle inside a "COURSE_ACTION" or login intent. Enrolment goes
 * through PayViewModel, and its payStatus result triggers a toast followed by either a full
 * refresh or a redraw of the list.
 */
package com.android.duia.courses.ui

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.android.duia.courses.BaseFragment
import com.android.duia.courses.R
import com.android.duia.courses.adapters.BAdapter
import com.android.duia.courses.adapters.SpecialSystemCourseAdapter as SpecialCourseAdapter
import com.android.duia.courses.customize.RectAngleIndicator
import com.android.duia.courses.customize.banner.Banner
import com.example.ad_banner.ADBanner
import com.android.duia.courses.model.BroadCastEvent
import com.android.duia.courses.model.GoodsBean
import com.android.duia.courses.model.Result
import com.android.duia.courses.net.Status
import com.android.duia.courses.uitls.CourseUtils as AppBroadcastHelper
import com.android.duia.courses.viewmodel.BannerViewModel
import com.android.duia.courses.viewmodel.GoodsViewModel
import com.android.duia.courses.viewmodel.PayViewModel
import unnamed.UserInfoHelper
import unnamed.MemberInfoFacade
import com.evdanix.module_frame.ai_class.AiClassHelper
import com.google.gson.GsonBuilder
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

import unnamed.CourseViewModelFactoryProvider
import unnamed.LocalBroadcaster as LocalBroadcastSender

/**
 * Acts as the banner click listener, the listener for the list item buttons (goDetailPage,
 * getDirectly, go2ClassStudy) and the pull-to-refresh listener.
 */
class SpecialCoursesFragment : BaseFragment(),
    BAdapter.BannerItemClickedListener,
    SpecialCourseAdapter.OnSpecialSystemItemClickedListener,
    OnRefreshListener {

    // 专题课列表适配器
    private lateinit var adapter: SpecialCourseAdapter

    // 列表头部 banner适配器
    private lateinit var bAdapter: BAdapter

    // 标识UI是否被创建
    private var viewCreated: Boolean = false

    // 支付订单生成状态
    private lateinit var payViewModel: PayViewModel

    /**
     * The tab title is the Chinese label for "special courses".
     */
    override fun getTitle() = "专题课"

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.ssx_course_fragment_banner_recycler, container, false)


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The content layout is handed to the base class before displayEmpty and hideEmpty are
        // called from the network state observer.
        setHintContainer(R.id.ssx_course_cl_content)
        // The custom header is applied only when the base class supplies a non-null refreshHeader,
        // otherwise the layout keeps its own header.
        refreshHeader?.apply {
            requireView().findViewById<SmartRefreshLayout>(R.id.ssx_course_refresh)
                .setRefreshHeader(this)
        }
        // 绑定支付订单生成状态
        payViewModel = ViewModelProvider(this).get(PayViewModel::class.java)
        // 绑定 ViewModel数据源到RecyclerView
        with(requireView().findViewById<SmartRefreshLayout>(R.id.ssx_course_refresh)) {
            // Pull gestures reach onRefresh, which calls refresh() to reload both banners and
            // goods.
            setOnRefreshListener(this@SpecialCoursesFragment)
        }
        with(requireView().findViewById<RecyclerView>(R.id.ssx_course_rv)) {
            layoutManager = LinearLayoutManager(view.context, LinearLayoutManager.VERTICAL, false)
            // The list adapter starts with an empty list and is filled only by the goods observer
            // in initAction; the fragment becomes its listener so item buttons call back here.
            this@SpecialCoursesFragment.adapter = SpecialCourseAdapter(view.context, arrayListOf())
            this@SpecialCoursesFragment.adapter.listener = this@SpecialCoursesFragment
            requireView().findViewById<RecyclerView>(R.id.ssx_course_rv).adapter =
                this@SpecialCoursesFragment.adapter
            adapter = this@SpecialCoursesFragment.adapter
        }
        // Placeholder banner adapter with an empty list; the banner observer replaces it each time
        // a non-empty list arrives.
        bAdapter = BAdapter(view.context, arrayListOf())
        bAdapter.listener = this
        requireView().findViewById<Banner>(R.id.ssx_course_bn).setIndicator(
            requireView().findViewById<RectAngleIndicator>(R.id.ssx_course_indicator), false
        )
        // Set last so that setUserVisibleHint only calls lazyLoad once the views and adapters
        // exist.
        viewCreated = true
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Observers are registered against viewLifecycleOwner, which is available only after
        // onCreateView has run.
        initAction()
        // 列表数据源加载策略：tab页面被切换到时，才拉取数据
        if (userVisibleHint) { lazyLoad() }
    }

    /**
     * The sku id is read again on each refresh, because the factories captured it only once, when
     * the view models were first accessed.
     */
    override fun refresh() {
        model.skuId = MemberInfoFacade.getSkuId(context).toInt()
        bannerModel.skuId = MemberInfoFacade.getSkuId(context).toInt()
        bannerModel.refresh()
        model.refresh()
    }

    private fun initAction() {
        // Each emission stops the refresh spinner and replaces the adapter data wholesale rather
        // than appending to it.
        model.getGoodsList().observe(viewLifecycleOwner, Observer { payList ->
            // 处理下拉刷新
            requireView().findViewById<SmartRefreshLayout>(R.id.ssx_course_refresh)
                .finishRefresh()
            adapter.data = payList
            adapter.notifyDataSetChanged()
        })

        // A null or empty list hides both the banner and its indicator; otherwise both are shown
        // and rebuilt.
        bannerModel.bannerList.observe(viewLifecycleOwner, Observer { bannerList ->
            //无轮播图则隐藏
            if(bannerList.isNullOrEmpty()){
                requireView().findViewById<Banner>(R.id.ssx_course_bn).visibility = View.GONE
                requireView().findViewById<RectAngleIndicator>(R.id.ssx_course_indicator)
                    .visibility = View.GONE
            }else{//有轮播图则显示并加载
                requireView().findViewById<Banner>(R.id.ssx_course_bn).visibility = View.VISIBLE
                requireView().findViewById<RectAngleIndicator>(R.id.ssx_course_indicator)
                    .visibility = View.VISIBLE
                // 轮播 banner
                context?.let {
                    // A new adapter is built for each emission with the new list, the listener is
                    // reattached, and the carousel is restarted; if the context is null, the views
                    // stay visible but are not rebound.
                    bAdapter = BAdapter(it, bannerList)
                    bAdapter.listener = this
                    requireView().findViewById<Banner>(R.id.ssx_course_bn).setAdapter(bAdapter)
                    bAdapter.notifyDataSetChanged()
                    requireView().findViewById<Banner>(R.id.ssx_course_bn).start()
                }
            }
        })
        // finishRefresh runs on every status, LOADING included, so the spinner stops as soon as
        // any state arrives.
        model.networkState.observe(viewLifecycleOwner, Observer {
            // 处理下拉刷新
            requireView().findViewById<SmartRefreshLayout>(R.id.ssx_course_refresh).finishRefresh()

            when (it.status) {
                // LOADING leaves both the list and the empty page as they are.
                Status.LOADING -> {
                }
                Status.FAILED -> {
                    // 列表数据获取失败，则显示空白页
                    requireView().findViewById<RecyclerView>(R.id.ssx_course_rv).visibility =
                        View.GONE

                    // Hides the list and shows the network error page, whose retry button calls
                    // refresh().
                    displayEmpty(
                        R.drawable.ssx_course_net_error,
                        R.string.ssx_course_net_error,
                        R.drawable.ssx_course_click_retry,
                        View.OnClickListener { refresh() })
                }
                else -> {
                    // Every status other than LOADING and FAILED shows the list again and removes
                    // the empty page.
                    requireView().findViewById<RecyclerView>(R.id.ssx_course_rv).visibility =
                        View.VISIBLE
                    // 其余状态隐藏空白页
                    hideEmpty()
                }
            }
        })

        // 绑定支付状态订阅
        payViewModel.payStatus.observe(viewLifecycleOwner, Observer {
            when (it.result) {
                Result.SUCCESS -> {
                    Toast.makeText(context, "报名成功!", Toast.LENGTH_SHORT).show()
                    // Success reloads banners and goods so the list reflects the new enrolment.
                    refresh()
                }
                else -> {
                    Toast.makeText(context, it.message, Toast.LENGTH_SHORT).show()
                    // On failure, the server message is shown and the rows are redrawn without
                    // reloading any data.
                    adapter.notifyDataSetChanged()
                }
            }
        })
    }

    override fun onItemClicked(bean: ADBanner?) {
        Intent("COURSE_ACTION").let { action ->
            action.putExtra("COURSE_BUNDLE_NAME", Bundle().apply {
                // The clicked banner is serialized to JSON so the receiver can rebuild it from the
                // bundle.
                val json = GsonBuilder().create().toJson(bean, ADBanner::class.java)
                putString("COURSE_JUMP_BANNER", json)
                putInt("COURSE_EVENT_TYPE", BroadCastEvent.CourseEventType.BANNER.type)
                // Uses the same ad position that the banner view model factory was given.
                putInt("COURSE_BANNER_POSITION", CoursesMainNewFragment.specialClassAdPosition)
            })
            // The broadcast is sent only while the fragment is attached to a context.
            context?.let { c -> LocalBroadcastSender.getInstance(c).sendBroadcast(action) }
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        refresh()
    }

    // RecycleView数据源：和Goods相关
    fun getData(): ArrayList<GoodsBean>? = adapter.data

    /**
     * Created on first access with the sku id at that moment and the fixed argument 1; refresh
     * later overwrites skuId.
     */
    private val model: GoodsViewModel by viewModels {
        CourseViewModelFactoryProvider.provideSystemClassViewModelFactory(
            MemberInfoFacade.getSkuId(
                this@SpecialCoursesFragment.context
            ).toInt(), 1)
    }

    /**
     * Uses the same sku id and the special class ad position as onItemClicked.
     */
    private val bannerModel: BannerViewModel by viewModels {
        CourseViewModelFactoryProvider.provideBannerViewModelFactory(
            MemberInfoFacade.getSkuId(
                this@SpecialCoursesFragment.context
            ).toInt(), CoursesMainNewFragment.specialClassAdPosition)
    }

    override fun goDetailPage(position: Int, data: GoodsBean) {
        Intent("COURSE_ACTION").let { action ->
            action.putExtra("COURSE_BUNDLE_NAME", Bundle().apply {
                // COURSE_TYPE true and the goods id go with the PAY_DETAIL event type.
                putBoolean("COURSE_TYPE", true)
                putInt("COURSE_JUMP_DETAIL", data.id)
                putInt("COURSE_EVENT_TYPE", BroadCastEvent.CourseEventType.PAY_DETAIL.type)
            })
            context?.let { c -> LocalBroadcastSender.getInstance(c).sendBroadcast(action) }
        }
    }

    override fun getDirectly(position: Int, data: GoodsBean) {
        val isLogin = UserInfoHelper.isLogin()
        if (isLogin) {
            when {
                // A new order starts only if there is no earlier disposable or the earlier one is
                // disposed, so taps during an active request are ignored.
                payViewModel.disposable != null -> {
                    payViewModel.disposable?.let { if (it.isDisposed) payViewModel.payDirectly(data.id, data) }
                }
                else -> payViewModel.payDirectly(data.id, data)
            }
        } else if (!isLogin) {
            // Users who are not logged in get a login broadcast instead of a payment.
            val intentLogin = Intent("COURSE_LOGIN_ACTION")
            context?.let {
                LocalBroadcastSender.getInstance(it).sendBroadcast(intentLogin)
            }
        }
    }

    /**
     * Looks in the cached userClasses for an entry with courseType 1 and the same classTypeId as
     * the tapped goods; an empty list or no match does nothing.
     */
    override fun go2ClassStudy(position: Int, data: GoodsBean) {
        if (context != null) {
            val classList = model.userClasses.value
            if (!classList.isNullOrEmpty()) {
                for (classesBean in classList) {
                    if (classesBean.courseType == 1 && classesBean.classTypeId == data.classTypeId) {
                        // Type 6 shows the Chinese "course expired" toast and the loop continues;
                        // any other type opens the class and returns at the first match.
                        if(classesBean.type != 6){
                            AiClassHelper.jumpAiClassActivity(requireContext(),classesBean)
                            // After 1000 ms, the parent, which must be a CoursesMainFragment, is
                            // switched to the tab labelled in Chinese as "my classes".
                            Handler().postDelayed(Runnable {
                                (parentFragment as CoursesMainFragment).switchTab("我的班级")
                            }, 1000)
                            // The delay for this app broadcast is parsed from a string resource,
                            // so that resource must hold a number.
                            AppBroadcastHelper.sendBroadCastToApp(requireContext(),resources.getString( R.string.post_delay_millisecond_lp).toLong(),
                                "COURSE_STUDY_IN_CLASS_LP_ACTION")
                            return
                        }else{
                            Toast.makeText(context,"课程已过期",Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            }

        }

    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Loads only when the tab becomes visible after onViewCreated; earlier calls are covered
        // by the check in onActivityCreated.
        if (isVisibleToUser && viewCreated) {
            lazyLoad()
        }
    }

    private fun lazyLoad() {
        // Only the banner view model is refreshed here; the goods list is not reloaded.
        bannerModel.refresh()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
