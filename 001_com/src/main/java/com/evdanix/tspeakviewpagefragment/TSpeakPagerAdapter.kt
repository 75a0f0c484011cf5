/*
 * Serves a fixed list of prebuilt fragments to a ViewPager and forces each page to be rebuilt
 * instead of reused. Before the base adapter instantiates a page, the fragment already registered
 * under that page's tag is removed synchronously. super.instantiateItem then finds nothing cached
 * and takes the list entry from getItem again. POSITION_NONE lets every page take that path after
 * a data change.
 */
package com.evdanix.tspeakviewpagefragment

import android.util.Log
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.PagerAdapter

import com.evdanix.wulivideo.ui.tspeak.TSpeakFragmentNew2

internal class TSpeakPagerAdapter(private val fm: FragmentManager, private val mFragmentList: ArrayList<TSpeakFragmentNew2>) : FragmentPagerAdapter(fm) {
    override fun getCount(): Int {
        return mFragmentList.size
    }


    override fun getItem(position: Int): Fragment {
        Log.e("TSpeakViewPager", "(getItem:$stackMethodName) ${mFragmentList[position]}")
        return mFragmentList[position]
    }

    // Inlined so that the stack index refers to the caller of the method that reads it
    private inline val stackMethodName: Int
        get() = Thread.currentThread().stackTrace[2].lineNumber

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // This must run before super, which looks up the same tag and would otherwise reattach the
        // old instance.
        removeFragment(container, position)
        return super.instantiateItem(container, position)!!
    }

    private fun removeFragment(container: ViewGroup, index: Int) {
        val fragmentTag = getFragmentTag(container.id, index)
        val fragment = fm.findFragmentByTag(fragmentTag)
        if (fragment != null) {
            val ft = fm.beginTransaction()
            ft?.remove(fragment)
            ft?.commit()
            // Runs the removal now instead of later, so the tag is already free when the base
            // adapter searches for it.
            fm.executePendingTransactions()
        }
    }

    private fun getFragmentTag(viewId: Int, index: Int): String {
        return try {
            // Calls the base class's own tag builder, made accessible here, so the tag matches the
            // one the base adapter assigned.
            val method = FragmentPagerAdapter::class.java.getDeclaredMethod(
                    "makeFragmentName",
                    Int::class.javaPrimitiveType,
                    Long::class.javaPrimitiveType)
            method.isAccessible = true
            (method.invoke(this, viewId, index) as String?).toString()
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    override fun getItemPosition(`object`: Any): Int {
        return PagerAdapter.POSITION_NONE
    }
}
