/*
 * Hosts the course tabs: a ViewPager of child fragments with a SlidingScaleTabLayout bound above
 * it. The companion flags decide which tabs exist, and they are read only when the view is
 * created. onViewCreated calls initFragments, which reuses children found by tag or creates new
 * ones and gives them any stored refresh headers; it then builds the ordered fragment list, the
 * adapter and the tab strip. refresh and freshCurrent pass refreshes down to children, skipping
 * any child that is detached or has no fragmentManager. fillData2HalfPushFragment takes the
 * special-courses data and builds a sorted suggestion list in
 * HalfScreenNotifyFragment.suggestData.
 */
package com.android.duia.courses.ui

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.android.duia.courses.BaseFragment
import com.android.duia.courses.R
import com.android.duia.courses.adapters.CourseFragmentPagerAdapter
import com.android.duia.courses.model.GoodsBean
import com.android.duia.courses.net.CourseHelper
import com.android.duia.courses.widget.tab.SlidingScaleTabLayout
import com.scwang.smartrefresh.layout.api.RefreshHeader
import unnamed.UserInfoHelper

class CoursesMainNewFragment : BaseFragment() {

    /**
     * This state is shared by every instance. The tab flags are read in onViewCreated and
     * initFragments, so they must be set before the view is created for a change to take effect.
     */
    companion object {
        /**
         * 广告投放位置：公开课pager
         */
        var publicClassAdPosition = 5

        /**
         * 广告投放位置：专项课pager
         */
        var specialClassAdPosition = 4

        /**
         * 广告投放位置：系统课程pager
         */
        var systemClassAdPosition = 6

        /**
         * “公开课”标签显示控制
         */
        var enablePublicClassFragment = true

        /**
         * “系统课”标签显示控制
         */
        var enableSystemClassFragment = true

        /**
         * “专项课”标签显示控制
         */
        var enableSpecialCoursesFragment = true

        /**
         * 商品列表控制，默认为null
         */
        var skuLimitation: List<Int>? = null
    }

    /**
     * There is one icon per tab position, in the order AI, public, special, system. The array is
     * indexed by pager position, not by fragment kind.
     */
    private val tabIndicatorIcons = arrayOf(
        R.drawable.ssx_course_ai_class_indicator,
        R.drawable.ssx_course_public_class_indicator,
        R.drawable.ssx_course_special_courses_indicator,
        R.drawable.ssx_course_system_class_indicator
    )

    /**
     * Assigned in onViewCreated. It must not be used before then.
     */
    private lateinit var pagerAdapter: CourseFragmentPagerAdapter<BaseFragment>

    /**
     * myClassFragment is always assigned. Each of the other three is assigned only when its flag
     * is enabled, so reading a disabled one throws UninitializedPropertyAccessException.
     */
    private lateinit var myClassFragment: SSXCourseAIClassFragment
    private lateinit var publicClassFragment: PublicClassFragment
    private lateinit var specialClassFragment: SpecialCoursesFragment
    private lateinit var systemClassFragment: SystemClassFragment

    /**
     * Index here equals the ViewPager item and the tab position. The list is rebuilt on each
     * onViewCreated.
     */
    private val fragments = ArrayList<BaseFragment>()

    /**
     * 初始显示的标签位置，设置时同步切换标签
     */
    var initialIndex = if (UserInfoHelper.isLogin()) 0 else 1
        set(value) {
            // Setting this calls requireView, which throws if no view exists. The default
            // therefore applies on first creation: 0 for a logged-in user, otherwise 1, which is
            // the public tab when all tabs are enabled.
            field = value
            requireView().findViewById<SlidingScaleTabLayout>(R.id.ssx_course_tl_tab_host)
                .setCurrentTab(value, true)
        }

    /**
     * This host has an empty title. Each child's getTitle supplies its tab label.
     */
    override fun getTitle(): String {
        return ""
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.ssx_course_fragment_tab_host_new, container, false)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume. It is paired with CourseHelper.destroy in onDestroy.
        CourseHelper.manualInitial()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before the list is built, because it assigns the lateinit fragment fields added
        // below.
        initFragments()

        // Clearing stops a recreated view from adding the same fragments twice.
        fragments.clear()
        // The AI tab is always first, and enabled tabs follow in a fixed order. With the public
        // tab disabled the list is [AI, special, system], so indexes run from 0 to 2.
        fragments.add(myClassFragment)
        if (enablePublicClassFragment)
            fragments.add(publicClassFragment)
        if (enableSpecialCoursesFragment)
            fragments.add(specialClassFragment)
        if (enableSystemClassFragment)
            fragments.add(systemClassFragment)

        pagerAdapter = CourseFragmentPagerAdapter(
            fragments, childFragmentManager = childFragmentManager
        )
        requireView().findViewById<ViewPager>(R.id.ssx_course_vp_tab_host)
            .adapter=pagerAdapter
        // The limit equals the page count, e.g. 4 with every tab enabled, so no child page is torn
        // down while swiping.
        requireView().findViewById<ViewPager>(R.id.ssx_course_vp_tab_host)
            .offscreenPageLimit = fragments.size
        // initialIndex indexes into fragments. With the public tab disabled, index 1 lands on
        // special courses.
        requireView().findViewById<ViewPager>(R.id.ssx_course_vp_tab_host).currentItem=initialIndex
        // Titles come from each child in list order. The icon array always has four entries,
        // whatever the tab count.
        requireView().findViewById<SlidingScaleTabLayout>(R.id.ssx_course_tl_tab_host).setViewPager(
            requireView().findViewById<ViewPager>(R.id.ssx_course_vp_tab_host),
            fragments.map { it.getTitle() }.toTypedArray(),tabIndicatorIcons
           )
    }

    override fun refresh() {
        // return@forEach skips only the current child. A detached or unattached child is passed
        // over and the loop continues.
        fragments.forEach {
            if (it.isDetached || it.fragmentManager == null)
                return@forEach
            it.refresh()
        }
    }



    /**
     * These headers are held here until initFragments copies them into the children.
     */
    private var aiClassRefreshHeader: RefreshHeader? = null
    private var publicClassRefreshHeader: RefreshHeader? = null
    private var specialClassRefreshHeader: RefreshHeader? = null
    private var systemClassRefreshHeader: RefreshHeader? = null

    /**
     * 支持自定义下拉刷新头部
     * 需要在onResume前调用，否则无效
     */
    fun setRefreshHeaders(
        header: RefreshHeader? = null, publicHeader: RefreshHeader? = null,
        specialHeader: RefreshHeader? = null, systemHeader: RefreshHeader? = null
    ) {
        // The values are only stored. Children receive them in initFragments, so a call after
        // onViewCreated reaches no child until the view is created again. Omitted arguments
        // default to null and clear earlier headers.
        aiClassRefreshHeader = header
        systemClassRefreshHeader = systemHeader
        publicClassRefreshHeader = publicHeader
        specialClassRefreshHeader = specialHeader
    }

    /**
     * 重置前台显示Fragment
     */
    fun freshCurrent() {
        // The ViewPager's current item is used as the index into fragments. The same skip rule as
        // refresh applies.
        if (fragments[requireView().findViewById<ViewPager>(R.id.ssx_course_vp_tab_host).currentItem].isDetached || fragments[requireView().findViewById<ViewPager>(
                R.id.ssx_course_vp_tab_host
            ).currentItem].fragmentManager == null
        ) return
        fragments[requireView().findViewById<ViewPager>(R.id.ssx_course_vp_tab_host).currentItem].refresh()
    }

    private fun initFragments() {
        // A fragment found under the class's simple name is reused; otherwise a new one is made. A
        // tagged fragment of another type would fail this cast.
        myClassFragment =
            (findFragments(SSXCourseAIClassFragment::class.java.simpleName)
                ?: SSXCourseAIClassFragment()) as SSXCourseAIClassFragment
        myClassFragment.refreshHeader = aiClassRefreshHeader

        if (enablePublicClassFragment) {
            publicClassFragment =
                (findFragments(PublicClassFragment::class.java.simpleName)
                    ?: PublicClassFragment()) as PublicClassFragment
            publicClassFragment.refreshHeader = publicClassRefreshHeader
        }

        if (enableSpecialCoursesFragment) {
            specialClassFragment =
                (findFragments(SpecialCoursesFragment::class.java.simpleName)
                    ?: SpecialCoursesFragment()) as SpecialCoursesFragment
            specialClassFragment.refreshHeader = specialClassRefreshHeader
        }

        if (enableSystemClassFragment) {
            systemClassFragment =
                (findFragments(SystemClassFragment::class.java.simpleName)
                    ?: SystemClassFragment()) as SystemClassFragment
            systemClassFragment.refreshHeader = systemClassRefreshHeader
        }
    }

    private fun findFragments(tag: String): BaseFragment? {
        // Looks in the parent manager, not childFragmentManager. A null result passes the nullable
        // cast and triggers creation.
        return parentFragmentManager.findFragmentByTag(tag) as BaseFragment?
    }

    /**
     * 自定义TabView样式
     * @param title String
     * @param isSelect Boolean
     * @param position Int
     * @return View
     */
    private fun buildTabView(title: String, isSelect: Boolean, position: Int): View {

        // A null root drops the layout's own root layout params.
        val view =
            LayoutInflater.from(context).inflate(R.layout.ssx_course_layout_tab_custom, null)
        val tvTitle = view.findViewById<TextView>(R.id.ssx_course_item_main_tab_text)
        val ivIndicator = view.findViewById<ImageView>(R.id.ssx_course_item_main_tab_icon)
        // The selected tab gets 19sp bold text with no letter spacing and a hidden indicator. An
        // unselected tab gets 15sp text, -0.05 letter spacing, and shows the icon for its
        // position, which must be 0 to 3. letterSpacing exists only from Lollipop.
        if (isSelect) {
            tvTitle.textSize = 19f
            tvTitle.setTextColor(view.context.resources.getColor(R.color.ssx_course_tab_selected))
            tvTitle.paint.isFakeBoldText = true
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                tvTitle.letterSpacing = 0f
            ivIndicator.visibility = View.GONE
        } else {
            tvTitle.textSize = 15f
            tvTitle.paint.isFakeBoldText = false
            tvTitle.setTextColor(view.context.resources.getColor(R.color.ssx_course_tab_un_select))
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                tvTitle.letterSpacing = -0.05f
            ivIndicator.visibility = View.VISIBLE
            ivIndicator.setImageResource(tabIndicatorIcons[position])
        }
        tvTitle.text = title
        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        // Called on every destroy of this fragment.
        CourseHelper.destroy()
    }

    fun setSkuLimitation(skuList: List<Int>?) {
        // Needs myClassFragment, so this must be called after onViewCreated. The companion copy is
        // shared by all instances.
        myClassFragment.skuLimitation = skuList
        skuLimitation = skuList
    }

    /**
     * 为半屏提示弹窗填充数据
     * 去除已购买项，按照状态和价格进行升序排列
     */
    fun fillData2HalfPushFragment() {
        // Clearing the shared list keeps repeated calls from piling up entries.
        HalfScreenNotifyFragment.suggestData.clear()
        // Reads the special-courses fragment directly, so the special-courses tab must be enabled
        // and its fragment created in initFragments.
        var data = specialClassFragment.getData()
        // Throws if getData returns null. Only unpurchased goods survive.
        data = data!!.filter { it.purchased == false } as ArrayList<GoodsBean>
        // Items are split into six groups by activityType and activityStatus: A is type 0, or type
        // 7 with status 2; B is 4/2; C is 8/2; D is 7/1; E is 4/1; F is 8/1. Items matching none
        // are dropped, e.g. type 7 with status 3. Each group is sorted ascending by costPrice,
        // then by classStart, so prices 10 and 5 give 5 first.
        val A = data.filter {
            (it.activityType == 0) || (it.activityType == 7 && it.activityStatus == 2)
        }.sortedWith(compareBy({ it.costPrice }, { it.classStart }))
        val B = data.filter {
            (it.activityType == 4 && it.activityStatus == 2)
        }.sortedWith(compareBy({ it.costPrice }, { it.classStart }))
        val C = data.filter {
            (it.activityType == 8 && it.activityStatus == 2)
        }.sortedWith(compareBy({ it.costPrice }, { it.classStart }))
        val D = data.filter {
            (it.activityType == 7 && it.activityStatus == 1)
        }.sortedWith(compareBy({ it.costPrice }, { it.classStart }))
        val E = data.filter {
            (it.activityType == 4 && it.activityStatus == 1)
        }.sortedWith(compareBy({ it.costPrice }, { it.classStart }))
        val F = data.filter {
            (it.activityType == 8 && it.activityStatus == 1)
        }.sortedWith(compareBy({ it.costPrice }, { it.classStart }))

        // Groups are appended A to F, so group order outranks price: the cheapest D item still
        // comes after every A, B and C item.
        HalfScreenNotifyFragment.suggestData.addAll(A)
        HalfScreenNotifyFragment.suggestData.addAll(B)
        HalfScreenNotifyFragment.suggestData.addAll(C)
        HalfScreenNotifyFragment.suggestData.addAll(D)
        HalfScreenNotifyFragment.suggestData.addAll(E)
        HalfScreenNotifyFragment.suggestData.addAll(F)

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
