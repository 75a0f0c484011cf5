/*
 * Serves a list of Fragments to a ViewPager through FragmentPagerAdapter, and only the visible
 * page is allowed to reach the resumed state. appendFragmentList replaces the whole list and then
 * tells the pager to refresh.
 */
package com.evdanix.duiavideomodule.adapter

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import java.util.ArrayList

class PageAdapter(fragmentManager: FragmentManager):FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    /**
     * The list starts empty, so getCount reports zero until a list is supplied.
     */
    var fragments: List<Fragment> = ArrayList()

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    /**
     * Swaps in the given list instead of adding to it, so getItem and getCount then read only the
     * new list.
     */
    fun appendFragmentList(fragments: List<Fragment>) {
        this.fragments = fragments
        notifyDataSetChanged()
    }

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return super.getPageTitle(position)
    }

    override fun destroyItem(container: ViewGroup, position: Int, s: Any) {
        super.destroyItem(container, position, s)
    }
}
