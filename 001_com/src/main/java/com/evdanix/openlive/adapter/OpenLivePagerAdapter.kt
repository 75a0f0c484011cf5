/*
 * Holds a replaceable list of fragment pages for a pager and gives the first three positions fixed
 * titles (today's live, recent replays, upcoming previews), with an empty title for any later
 * position.
 */
package com.evdanix.openlive.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class OpenLivePagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

    private val fragments: MutableList<Fragment> = ArrayList()

    override fun getCount() = fragments.size!!

    override fun getItem(position: Int) = fragments[position]!!

    override fun getPageTitle(position: Int) = when (position) {
        0 -> "今日直播"
        1 -> "近期回放"
        2 -> "近期预告"
        else -> ""
    }

    /**
     * The list is replaced as a whole and the pager is then notified, so the count and pages are
     * read again.
     */
    fun update(fragments: List<Fragment>) {
        this.fragments.clear()
        this.fragments.addAll(fragments)
        notifyDataSetChanged()
    }
}
