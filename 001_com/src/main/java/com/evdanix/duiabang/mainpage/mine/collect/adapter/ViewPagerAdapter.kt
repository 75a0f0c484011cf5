/*
 * Feeds a ViewPager from the given fragment list: the page count is the list size, and each
 * position returns the fragment at that index.
 */
package com.evdanix.duiabang.mainpage.mine.collect.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.evdanix.duiba.duiabang_core.baseui.BaseFragment

class ViewPagerAdapter(fm: FragmentManager, var arrayList: ArrayList<BaseFragment>) : FragmentPagerAdapter(fm) {
    override fun getCount(): Int {
        return arrayList.size
    }

    override fun getItem(position: Int): Fragment {
        return arrayList[position]
    }
}
