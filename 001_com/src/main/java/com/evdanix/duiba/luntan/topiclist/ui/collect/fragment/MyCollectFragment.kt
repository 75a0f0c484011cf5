/*
 * Shows a user's collections as swipeable tabs: a ViewPager fed by ViewPagerAdapter over the four
 * pages in collectFragments, with a NavigationTabStrip bound to it. business first sets the shared
 * UserHelper.POST_PERSON_UID from the user id argument and then attaches the adapter and the tab
 * strip. handleView sets the tab titles. Pages are built lazily on first access, and the layout
 * depends on whether the host is MyCollectActivity.
 */
package com.evdanix.duiba.luntan.topiclist.ui.collect.fragment

import android.view.View

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.evdanix.duiabang.mainpage.mine.collect.adapter.ViewPagerAdapter
import com.evdanix.duiabang.mainpage.ui.maintabfragments.CollectExerciseFragment
import com.evdanix.duiabang.mainpage.ui.maintabfragments.CollectNewsFragment
import com.evdanix.duiabang.mainpage.ui.maintabfragments.CollectPostFragment
import com.evdanix.duiabang.mainpage.ui.maintabfragments.CollectRadioFragment
import com.evdanix.module_frame.wulivideo.TSpeakExportHelper
import com.evdanix.duiba.base_core.global.config.UserHelper
import com.evdanix.duiba.duiabang_core.baseui.BaseFragment
import com.evdanix.duiba.duiabang_core.view.navigationtip.NavigationTabStrip
import com.evdanix.duiba.luntan.R
import com.evdanix.duiba.luntan.topiclist.ui.collect.MyCollectActivity

import unnamed.UserInfoHelper

class MyCollectFragment : BaseFragment() {

    /**
     * Built on first use in business; childFragmentManager is used because the pages are nested
     * inside this fragment.
     */
    private val collectAdapter: ViewPagerAdapter by lazy {
        ViewPagerAdapter(
            childFragmentManager,
            collectFragments
        )
    }

    private val collectPostFragment: BaseFragment by lazy {
        CollectPostFragment()
    }
    private val collectExerciseFragment: CollectExerciseFragment by lazy {
        CollectExerciseFragment()
    }
    private val collectNewsFragment: CollectNewsFragment by lazy {
        CollectNewsFragment()
    }
    private val collectRadioFragment: CollectRadioFragment by lazy {
        CollectRadioFragment()
    }
    private val collectTSpeakFragment: Fragment by lazy {
        TSpeakExportHelper.getInstance().getTSCollectFragment(UserInfoHelper.getUserId())
    }

    /**
     * The order of this list is the page order in the ViewPager and must match the titles set in
     * handleView.
     */
    private val collectFragments: ArrayList<BaseFragment> by lazy {
        arrayListOf(
            collectPostFragment,
            collectExerciseFragment,
            collectNewsFragment,
            collectRadioFragment
        )
    }

    /**
     * When hosted by MyCollectActivity, the activity layout variant is used; any other host gets
     * the alternate layout.
     */
    override fun setLayoutRes(): Int = if (activity is MyCollectActivity)R.layout.lt_fragment_my_collect else R.layout.lt_fragment_my_collect_not_lt_collectactivity

    override fun business() {
        //收藏，获取其他人的别人的收藏,设置别人的id(帖子，练习，电台)
        val otherUserId = arguments?.getLong(MyCollectActivity.OTHER_USER_ID)
        // Example: an argument of 42 sets POST_PERSON_UID to 42, while null, 0 or a negative value
        // falls back to the logged-in USERID. The global is set before the adapter is attached
        // below.
        if (otherUserId != null && otherUserId > 0) {
            UserHelper.POST_PERSON_UID = otherUserId
        } else {
            UserHelper.POST_PERSON_UID = UserHelper.USERID.toLong()
        }

        view?.findViewById<ViewPager>(R.id.fragent_mine_collect_vp)?.adapter = collectAdapter
        // A limit of 5 exceeds the four pages, so every page stays alive once it has been created.
        view?.findViewById<ViewPager>(R.id.fragent_mine_collect_vp)?.offscreenPageLimit = 5
        if (view?.findViewById<ViewPager>(R.id.fragent_mine_collect_vp) != null) {
            val viewPager = view?.findViewById<ViewPager>(R.id.fragent_mine_collect_vp)
            if (viewPager != null) {
                // The tab strip is bound only when the inflated layout actually has the pager.
                view?.findViewById<NavigationTabStrip>(R.id.fragent_mine_collect_navigationtabstrip)?.setViewPager(viewPager)
            }
        }

    }

    override fun handleView() {
        view?.findViewById<NavigationTabStrip>(R.id.fragent_mine_collect_navigationtabstrip)?.run {
            // There are four titles, one for each entry in collectFragments, in the same order.
            setTitles(*arrayOf("帖子","活动","辅材","电台"))
        }
    }

    override fun click(view: View) {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
