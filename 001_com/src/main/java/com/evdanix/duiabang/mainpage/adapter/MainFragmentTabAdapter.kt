/*
 * Gives a ViewPager a fixed list of BaseFragment pages through FragmentPagerAdapter. The page
 * count and the page shown at each position both come straight from the list.
 */
package com.evdanix.duiabang.mainpage.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.evdanix.duiba.duiabang_core.baseui.BaseFragment
import java.util.ArrayList

class MainFragmentTabAdapter : FragmentPagerAdapter{

    constructor(fm: FragmentManager,arrayList: ArrayList<BaseFragment>) : super(fm){
        this.arrayList = arrayList
    }
    /**
     * Assigned in the constructor; getCount and getItem read it on every call.
     */
    var arrayList : ArrayList<BaseFragment>

    override fun getCount(): Int {
        return arrayList.size
    }
    override fun getItem(position: Int): Fragment {
        return arrayList[position]
    }
}
