/*
 * Backs a forum ViewPager with one fragment per tab title. It chooses the fragment type by
 * matching the title against localized string resources. Every fragment it creates or gets back
 * from the fragment manager is tracked in a list. onSkuChange walks that list so every live tab
 * reloads for a new SKU.
 */
package com.evdanix.duiba.luntan.forumhome.view

import android.content.Context
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.evdanix.duiba.luntan.R
import com.tencent.mars.xlog.Log

class ForumVPAdapter(
    private val fm: FragmentManager,
    private val context :Context,
    private val titlesStr : List<String>
) : FragmentPagerAdapter(fm) {

    /**
     * Records every fragment created by getItem or restored by the fragment manager so onSkuChange
     * can reach it; entries are never
     * removed, so a recreated page can appear more than once.
     */
    var forumVPAdapterFragmentList: MutableList<Fragment> = ArrayList()

    /**
     * One page per title; an empty title list gives an empty pager.
     */
    override fun getCount(): Int = titlesStr.size

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // super returns a restored fragment or creates one through getItem. The contains check
        // stops a fragment that getItem has just added from being listed twice.
        val item = super.instantiateItem(container, position)
        if (item is Fragment && !forumVPAdapterFragmentList.contains(item)) {
            forumVPAdapterFragmentList.add(item)
        }
        return item
    }

    fun getFm(): FragmentManager  = fm

    override fun getItem(position: Int): Fragment {

        // Titles are compared with localized resource strings, so they must come from the same
        // resources in the same locale. For example, a title equal to lt_forum_fm_tip_qiu_zhu
        // yields ForumQiuZhuFragment, and an unmatched title falls back to ForumHomePageFragment.
        val title=titlesStr[position]

        val fragment=
        when {
            title == context.getString(R.string.lt_forum_fm_tip_home_page) -> ForumHomePageFragment()
            title == context.getString(R.string.lt_forum_fm_tip_qiu_zhu) -> ForumQiuZhuFragment()
            title == context.getString(R.string.lt_forum_fm_tip_dian_tai) -> ForumDianTaiFragment()
            title == context.getString(R.string.lt_forum_fm_tip_shai_zheng) -> ForumShaiZhengFragment()
            else -> ForumHomePageFragment()
        }

        forumVPAdapterFragmentList.add(fragment)
        return fragment
    }

    fun onSkuChange(){

        // Each fragment type is matched separately; any other type is only logged with an error
        // and is not notified.
        for (fragment in forumVPAdapterFragmentList){
            if ( fragment is ForumHomePageFragment){
                fragment.onSkuChange()
            }else if ( fragment is ForumQiuZhuFragment){
                fragment.onSkuChange()
            }else if ( fragment is ForumDianTaiFragment){
                fragment.onSkuChange()
            }else if ( fragment is ForumShaiZhengFragment){
                fragment.onSkuChange()
            }else{
                Log.e("ForumVPAdapter","onSkuChange时未匹配到adapter中的Fragment")
            }
        }

    }



}
