/*
 * Hosts the course tabs (my class, public class and, if enabled, course selection) in a ViewPager
 * bound to a scaling tab layout, and builds a suggestion list for a half-screen notice. Flags and
 * sort keys in the companion decide which tabs exist and in what order. onViewCreated reuses or
 * creates the child fragments, orders them through two TreeMaps into parallel fragment and title
 * lists, and wires the adapter, pager and tabs. Those lists then drive page-selection analytics,
 * tab switching by title and refreshing. fillData2HalfPushFragment reads the selection tab's
 * goods, so it needs that tab enabled and onViewCreated to have run.
 */
package com.android.duia.courses.ui

import android.animation.ValueAnimator
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import com.airbnb.lottie.LottieAnimationView
import com.android.duia.courses.BaseFragment
import com.android.duia.courses.R
import com.android.duia.courses.adapters.CourseFragmentPagerAdapter
import com.android.duia.courses.model.GoodsBean
import com.android.duia.courses.net.CourseHelper
import com.android.duia.courses.uitls.CourseUtils
import com.android.duia.courses.widget.scaleTabLayout.SlidingScaleTabLayout
import com.evdanix.onlineconfig.api.OnlineConfigAgent
import com.scwang.smartrefresh.layout.api.RefreshHeader
import com.umeng.analytics.MobclickAgent
import java.io.Serializable
import java.util.Comparator
import java.util.TreeMap
import unnamed.MemberInfoFacade
import unnamed.TabSelectListener
import unnamed.UserInfoHelper

/**
 * Also listens to its own ViewPager, registered in onViewCreated, to keep the tab layout and
 * analytics in step with swipes.
 */
class CoursesMainFragment : BaseFragment(), ViewPager.OnPageChangeListener {
    companion object {
        /**
         * Overwritten in onViewCreated with the real pager positions; because they live in the
         * companion, these values are shared by every instance.
         */
        var myClassTabIndex = 0
        var publicClassTabIndex = 1

        /**
         * Sort keys, not pager positions: the TreeMaps order tabs by these keys. With the defaults
         * 0, 1 and 2 the order is my class, public class, selection, and a missing tab simply
         * closes up the gap.
         */
        var publicClassIndex = 1
        var specialSystemCoursesIndex = 2

        var publicClassAdPosition = 9
        var specialSystemClassAdPosition = 10

        /**
         * 是否展示"公开课"tab
         */
        var enablePublicClassFragment = true


        /**
         * 是否展示"选课"tab
         */
        var enableSpecialSystemCoursesFragment = false

        /**
         * "我的班级"tab的排序位置
         */
        var myClassFragmentIndex = 0

        /**
         * When true, onViewCreated opens on my class for a logged-in user; otherwise it opens on
         * public class if that tab is enabled, else on my class.
         */
        var initialIndexByLoginState = false

        /**
         * Companion-wide copy of the SKU list, set together with myClassFragment's own copy by
         * onViewCreated and setSkuLimitation.
         */
        var skuLimitation: List<Int>? = null

        /**
         * Passes the list through the arguments under "sku_list", which onViewCreated reads back
         * and applies to the my-class tab.
         */
        fun newInstance(list: List<Int>): CoursesMainFragment {
            val args = Bundle()
            args.putSerializable("sku_list", list as Serializable?)
            val fragment = CoursesMainFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private lateinit var myClassFragment: SSXCourseAIClassFragment
    private lateinit var publicClassFragment: PublicClassFragment
    private lateinit var specialSystemCoursesFragment: SpecialSystemCoursesFragment
    /**
     * These are only stored here and handed to the child fragments by initFragments, so they must
     * be set before onViewCreated to reach the tabs.
     */
    private var myClassRefreshHeader: RefreshHeader? = null
    private var publicClassRefreshHeader: RefreshHeader? = null
    private var systemClassRefreshHeader: RefreshHeader? = null
    private var specialClassRefreshHeader: RefreshHeader? = null
    private var specialSystemCoursesRefreshHeader: RefreshHeader? = null

    private lateinit var pagerAdapter: CourseFragmentPagerAdapter<BaseFragment>


    /**
     * Starts at 0, so the ViewPager is first placed on page 0 in onViewCreated before
     * setInitialIndex replaces this value with the computed tab.
     */
    private var initialIndex = 0

    fun getInitialIndex() = initialIndex

    /**
     * fragments and titles are parallel lists in which the same position gives a page and its tab
     * title; both are rebuilt from the TreeMaps in key order.
     */
    private val fragments = ArrayList<BaseFragment>()
    private val titles = ArrayList<String>()
    /**
     * If a tab's sort key equals another's, the later put replaces the earlier entry.
     */
    private val fragmentsByIndex = TreeMap<Int, BaseFragment>()
    private val titlesByIndex = TreeMap<Int, String>()

    /**
     * Looks in the parent's manager by simple class name so an existing instance is reused instead
     * of a second one being created.
     */
    private fun findFragments(tag: String): BaseFragment? {
        return parentFragmentManager.findFragmentByTag(tag) as BaseFragment?
    }

    /**
     * Only tabs whose enable flag is set get their lateinit field assigned; reading a disabled
     * tab's field throws.
     */
    private fun initFragments() {
        SSXCourseAIClassFragment::class.java.simpleName.let {
            myClassFragment = (findFragments(it) ?: SSXCourseAIClassFragment()) as SSXCourseAIClassFragment
        }
        myClassFragment.refreshHeader = myClassRefreshHeader
        if (enablePublicClassFragment) {
            PublicClassFragment::class.java.simpleName.let {
                publicClassFragment = (findFragments(it) ?: PublicClassFragment()) as PublicClassFragment
            }
            publicClassFragment.refreshHeader = publicClassRefreshHeader
        }

        if (enableSpecialSystemCoursesFragment) {
            SpecialSystemCoursesFragment::class.java.simpleName.let {
                specialSystemCoursesFragment =
                    (findFragments(it) ?: SpecialSystemCoursesFragment()) as SpecialSystemCoursesFragment
            }
            specialSystemCoursesFragment.refreshHeader = specialSystemCoursesRefreshHeader
        }
    }

    /**
     * Dynamic update RefreshHeader.
     */
    fun setRefreshHeaders(
        myClassRefreshHeader: RefreshHeader? = null,
        publicClassRefreshHeader: RefreshHeader? = null,
        systemClassRefreshHeader: RefreshHeader? = null,
        specialClassRefreshHeader: RefreshHeader? = null,
        specialSystemCoursesRefreshHeader: RefreshHeader? = null
    ) {
        this.myClassRefreshHeader = myClassRefreshHeader
        this.specialClassRefreshHeader = specialClassRefreshHeader
        this.publicClassRefreshHeader = publicClassRefreshHeader
        this.systemClassRefreshHeader = systemClassRefreshHeader
        this.specialSystemCoursesRefreshHeader = specialSystemCoursesRefreshHeader
    }

    /**
     * Fills HalfScreenNotifyFragment.suggestData with the configured system classes first, then
     * the unpurchased selection goods in six activity groups, each sorted ascending by costPrice
     * and then classStart.
     */
    fun fillData2HalfPushFragment() {
        if(!enableSpecialSystemCoursesFragment) {
            Log.e("CoursesMainFragment", "没开启'选课‘TAB.")
            return
        }
        // Cleared first so that repeated calls rebuild the list instead of appending to it.
        HalfScreenNotifyFragment.suggestData.clear()
        val specialData = specialSystemCoursesFragment.getSpecialData()
        // notBuyData feeds all six groups. In group 1, && binds tighter than ||, so type 0 matches
        // at any status while type 7 needs status 2. A good that matches none of the groups is
        // left out.
        val notBuyData = specialData.filter { !it.purchased }
        // 1.未购买, 活动类型0 或 活动类型7且状态2
        val notBuyActivating = notBuyData.filter { it.activityType == 0|| it.activityType==7&&it.activityStatus==2 }.sortedWith(compareBy({it.costPrice}, {it.classStart}))
        // 2.未购买, 活动类型4且状态2
        val notBuyPackages = notBuyData.filter { it.activityType == 4 && it.activityStatus == 2 }.sortedWith(compareBy({it.costPrice}, {it.classStart}))
        // 3.未购买, 活动类型8且状态2
        val notBuyScholarship = notBuyData.filter { it.activityType == 8 && it.activityStatus == 2 }.sortedWith(compareBy({it.costPrice}, {it.classStart}))
        // 4.未购买, 活动类型7且状态1
        val notBuyWillStart = notBuyData.filter { it.activityType == 7 && it.activityStatus == 1 }.sortedWith(compareBy({it.costPrice}, {it.classStart}))
        // 5.未购买, 活动类型4且状态1
        val notBuyWillStartPackages = notBuyData.filter { it.activityType == 4 && it.activityStatus == 1 }.sortedWith(compareBy({it.costPrice}, {it.classStart}))
        // 6.未购买, 活动类型8且状态1
        val notBuyWillStartScholarship = notBuyData.filter { it.activityType == 8 && it.activityStatus == 1 }.sortedWith(compareBy({it.costPrice}, {it.classStart}))

        // Groups are appended in this fixed order, so, for example, every active type-4 package
        // comes before any type-7 good with status 1, whatever their prices.
        HalfScreenNotifyFragment.suggestData.apply {
            addAll(notBuyActivating)
            addAll(notBuyPackages)
            addAll(notBuyScholarship)
            addAll(notBuyWillStart)
            addAll(notBuyWillStartPackages)
            addAll(notBuyWillStartScholarship)
        }

        // The config value under "sku_<skuId>_xtb" is a comma-separated list of ids. An empty or
        // missing value ends the method here with only the six groups filled.
        val xtbString = "sku_${MemberInfoFacade.getSkuId(context)}_xtb"
        val configParams = OnlineConfigAgent.getInstance().getConfigParams(context, xtbString)
        if (TextUtils.isEmpty(configParams)) {
            return
        }
        // For "5,x,9", "x" is dropped by the isNumeric check, and 5 and 9 are matched against the
        // unpurchased system classes.
        val xtbIdArray = configParams.split(",")
        val systemClassData = specialSystemCoursesFragment.getSystemClassData()
        val systemClassNotPurchased = systemClassData.filter { !it.purchased }
        val xtbList = mutableListOf<GoodsBean>()
        val xtbBigClassList = mutableListOf<GoodsBean>()
        // The outer loop runs over config ids, so xtbList follows config order, not data order.
        // Each matching course goes into xtbList, and also into xtbBigClassList when its
        // classCourseType is 17.
        xtbIdArray.forEach {
            if (CourseUtils.isNumeric(it)) {
                systemClassNotPurchased.forEach { course ->
                    try {
                        if(course.id == it.toInt()) {
                            xtbList.add(course)
                        }
                        if (course.id == it.toInt() && course.classCourseType == 17) {
                            xtbBigClassList.add(course)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }
            }
        }
        // Sorted by costPrice descending, so element 0 is the most expensive type-17 class.
        if (xtbBigClassList.size > 1) {
            xtbBigClassList.sortWith(CostPriceDescComparator())
        }
        // Moves the most expensive type-17 class to the end of xtbList. Example: config "5,9",
        // both type 17, priced 100 and 200: xtbBigClassList becomes [9, 5], 9 sits at index 1, and
        // xtbList ends as [5, 9].
        if(xtbBigClassList.size > 0) {
            val xtbBigClass = xtbBigClassList[0]
            var index = 0
            // The loop keeps the last match, and indexOf gives the first position of that element.
            // The class is always present, because it was added to both lists under the same id
            // match.
            xtbList.forEach {
                if(it.id == xtbBigClass.id) {
                    index = xtbList.indexOf(it)
                }
            }
            xtbList.removeAt(index)
            xtbList.add(xtbBigClass)
        }
        // Inserted at the front, ahead of all six groups.
        HalfScreenNotifyFragment.suggestData.addAll(0, xtbList)

    }

    /**
     * Reads the ViewPager's current page and refreshes that fragment only if it is attached and
     * still has a fragment manager.
     */
    fun freshCurrent() {
        requireView().findViewById<ViewPager>(R.id.ssx_course_vp_tab_host)
            .currentItem.let {
                if (!fragments[it].isDetached && fragments[it].fragmentManager != null) {
                    fragments[requireView().findViewById<ViewPager>(R.id.ssx_course_vp_tab_host)
                            .currentItem.let {
                                it
                            }
                    ].refresh()
                }
            }
    }

    override fun getTitle(): String {
        return ""
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.ssx_course_fragment_tab_host, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        CourseHelper.destroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    /**
     * Keeps the tab layout on the swiped page and reports an analytics event chosen by the page's
     * title. A title that matches none of the three literals reports nothing, so the literals must
     * equal the string resources.
     */
    override fun onPageSelected(position: Int) {
        val tabLayout = requireView().findViewById<SlidingScaleTabLayout>(R.id.tab_layout)
        tabLayout.currentTab = position
        when (titles[position]) {
            "选课" ->
                MobclickAgent.onEvent(
                    context,
                    "kc_ztxtk_tab"
                )
            "公开课" ->
                MobclickAgent.onEvent(
                    context,
                    "kc_zbgkk_tab"
                )
            "上课" ->
                MobclickAgent.onEvent(
                    context,
                    "kc_wdbj_tab"
                )

        }
    }

    /**
     * CourseHelper.manualInitial runs on every resume, while CourseHelper.destroy runs once in
     * onDestroy.
     */
    override fun onResume() {
        super.onResume()
        CourseHelper.manualInitial()

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<LottieAnimationView>(R.id.ssx_course_iv_home_consult).apply {
            imageAssetsFolder = "img/images"
            setAnimation("img/course_robot_lottie.json")
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
            playAnimation()
        }


        // Must run before the map filling below, which reads the lateinit fragment fields.
        initFragments()
        // A "sku_list" argument from newInstance is applied to both the my-class tab and the
        // companion copy.
        arguments?.let { args ->
            if (args.containsKey("sku_list")) {
                val skuList = args.getSerializable("sku_list") as List<Int>
                myClassFragment.skuLimitation = skuList
                skuLimitation = skuList
            }
        }

        // Example with the defaults and selection disabled: keys 0 and 1 give fragments [my class,
        // public class], and publicClassTabIndex becomes 1.
        fragmentsByIndex[myClassFragmentIndex] = myClassFragment
        titlesByIndex[myClassFragmentIndex] = resources.getString(R.string.tab_my_class_title)

        if (enablePublicClassFragment) {
            fragmentsByIndex[publicClassIndex] =
                publicClassFragment
            titlesByIndex[publicClassIndex] = resources.getString(R.string.tab_public_course_title)
        }

        if (enableSpecialSystemCoursesFragment) {
            fragmentsByIndex[specialSystemCoursesIndex] =
                specialSystemCoursesFragment
            titlesByIndex[specialSystemCoursesIndex] =
                resources.getString(R.string.tab_special_and_system_course_title)
        }



        // Cleared before refilling so that a view recreated for the same instance does not
        // duplicate pages.
        fragments.clear()
        titles.clear()
        for (entry in fragmentsByIndex) {
            fragments.add(entry.value)
        }

        for (entry in titlesByIndex) {
            titles.add(entry.value)
        }

        pagerAdapter = CourseFragmentPagerAdapter(fragments, titles, childFragmentManager)
        // Positions are looked up after ordering, since the sort keys need not equal pager
        // positions.
        myClassTabIndex = fragments.indexOf(myClassFragment)
        // If the public-class tab is disabled, publicClassFragment is never initialised, so it is
        // not read and the index is -1.
        publicClassTabIndex = if (enablePublicClassFragment) fragments.indexOf(publicClassFragment) else -1

        requireView().findViewById<ViewPager>(R.id.ssx_course_vp_tab_host).apply {
            adapter = pagerAdapter
            // Set to the page count so that no tab's fragment is destroyed while the user swipes
            // between tabs.
            offscreenPageLimit = fragments.size
            currentItem = initialIndex
            addOnPageChangeListener(this@CoursesMainFragment)
        }

        requireView().findViewById<SlidingScaleTabLayout>(R.id.tab_layout).apply {
            setViewPager(requireView().findViewById(R.id.ssx_course_vp_tab_host))
            setOnTabSelectListener(object : TabSelectListener {
                override fun onTabSelect(position: Int) {
                    // Only selecting position 0 triggers freshCurrent, which refreshes whatever
                    // page the pager shows at that moment.
                    if (position == 0) {
                        freshCurrent()
                    }
                }

                override fun onTabReselect(position: Int) {

                }
            })
        }
        // When initial selection by login state is off, the public-class tab is always selected
        // first if it is enabled; otherwise the my-class tab is selected.
        val initialIndex = if (initialIndexByLoginState)
            // For a logged-in user this is my class's pager position, wherever its sort key placed
            // it.
            if (UserInfoHelper.isLogin()) {
                fragments.indexOf(myClassFragment)
            } else {
                if (enablePublicClassFragment) publicClassTabIndex else myClassTabIndex
            }
        else
            if (enablePublicClassFragment) publicClassTabIndex else myClassTabIndex

        // setInitialIndex stores the value and selects the tab; setCurrentTab then selects the
        // same tab again and recalculates the indicator.
        setInitialIndex(initialIndex)
        setCurrentTab(getInitialIndex())

        requireView().findViewById<LottieAnimationView>(R.id.ssx_course_iv_home_consult)
            .setOnClickListener {
                MobclickAgent.onEvent(context, "kc_AI")
                CourseUtils.sendBroadCastToApp(requireContext(), "COURSE_HOME_CONSULT_ACTION")
            }
    }

    /**
     * Refreshes every tab fragment that is attached and has a fragment manager; any others are
     * skipped.
     */
    override fun refresh() {
        fragments.forEach {
            if (!it.isDetached && it.fragmentManager != null) {
                it.refresh()
            }
        }
    }

    /**
     * Selects the tab with the flag set to true, then recalculates the indicator rectangle.
     */
    fun setCurrentTab(index: Int) {
        requireView().findViewById<SlidingScaleTabLayout>(R.id.tab_layout).apply {
            setCurrentTab(index, true)
            calcIndicatorRect()
        }

    }

    /**
     * Stores the index that getInitialIndex returns, and also selects that tab in the tab layout.
     */
    fun setInitialIndex(index: Int) {
        initialIndex = index
        requireView().findViewById<SlidingScaleTabLayout>(R.id.tab_layout).apply {
            setCurrentTab(index, true)
            this.calcIndicatorRect()
        }

    }

    /**
     * onViewCreated must have run first, since this writes to the lateinit myClassFragment.
     */
    fun setSkuLimitation(skuList: List<Int>?) {
        myClassFragment.skuLimitation = skuList
        skuLimitation = skuList
    }

    /**
     * Orders GoodsBean items by costPrice, highest first: compare(a, b) compares b.costPrice with
     * a.costPrice, so of items priced 100 and 200 the 200 item sorts first. Any other element type
     * fails the cast.
     */
    class CostPriceDescComparator<T> : Comparator<T> {
        override fun compare(o1: T, o2: T): Int {
            return (o2 as GoodsBean).costPrice.compareTo((o1 as GoodsBean).costPrice)
        }
    }

    /**
     * Finds the tab by its displayed title; a title not in titles gives -1, which is passed on as
     * is.
     */
    fun switchTab(title: String) {
        val tabPosition = titles.indexOf(title)
        setCurrentTab(tabPosition)
    }

}
