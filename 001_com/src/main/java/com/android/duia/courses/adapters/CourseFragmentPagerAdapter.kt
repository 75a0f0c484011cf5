package com.android.duia.courses.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * The pages of a course tab host: one fragment a page, titled by the title at the same position (no title when
 * none is given).
 */
class CourseFragmentPagerAdapter<T : Fragment>(
    private val fragments: List<T>,
    private val titles: List<String>? = null,
    childFragmentManager: FragmentManager
) : FragmentPagerAdapter(childFragmentManager) {

    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getCount(): Int = fragments.size

    override fun getPageTitle(position: Int): CharSequence? = titles?.getOrNull(position)
}
