/*
 * Builds the open-live page: a ViewPager of three OpenLivePageFragment pages tied to a sliding tab
 * bar, plus an ad banner fragment in its own container. onCreateView inflates the layout, binds
 * the views in findView, then sets up the pages and banner in doView. The onADShow and onADHide
 * callbacks show or collapse the banner container.
 */
package com.evdanix.openlive.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.evdanix.openlive.R
import com.evdanix.openlive.adapter.OpenLivePagerAdapter
import com.evdanix.openlive.base.BaseFragment
import com.example.ad_banner.ADBannerFragment
import com.flyco.tablayout.SlidingTabLayout
import com.example.ad_banner.OnADStateListener
import unnamed.ZhiboLiveHelper

class OpenLiveFragment : BaseFragment(), OnADStateListener {
    private lateinit var mInflateView: View
    private lateinit var mTabView: SlidingTabLayout
    private lateinit var mListVP: ViewPager
    private lateinit var mADBannerFl: ViewGroup
    /**
     * findView must run before doView, because doView reads the lateinit views and would throw if
     * they were unset.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mInflateView = inflater.inflate(R.layout.ol_fragment_open_live, container, false)
        findView()
        doView()
        return mInflateView
    }

    fun doView() {
        // The pages are created with arguments 1, 3 and 2, in that order, which sets their order
        // in the pager.
        val fragmentList = arrayListOf<Fragment>(
            OpenLivePageFragment.getInstance(1),
            OpenLivePageFragment.getInstance(3),
            OpenLivePageFragment.getInstance(2)
        )
        val adapter = OpenLivePagerAdapter(childFragmentManager)
        // With three pages and a limit of 2, every page stays loaded whichever one is shown.
        mListVP.offscreenPageLimit = 2
        mListVP.adapter = adapter
        adapter.update(fragmentList)
        // The tab bar is bound only after the adapter is attached and filled, since it builds its
        // tabs from the pager's adapter.
        mTabView.setViewPager(mListVP)
        val adFrag = ADBannerFragment.newInstance(
            ZhiboLiveHelper.getADPosition(),
            ZhiboLiveHelper.getADOrder(),
            340,
            70
        )
        childFragmentManager.beginTransaction()
            .add(R.id.ol_open_live_ad_fl, adFrag)
            .show(adFrag)
            .commit()
    }

    fun findView() {
        mTabView = mInflateView.findViewById(R.id.ol_open_live_tab)
        mListVP = mInflateView.findViewById(R.id.ol_open_live_vp)
        mADBannerFl = mInflateView.findViewById(R.id.ol_open_live_ad_fl)
    }

    override fun onADHide() {
        mADBannerFl.visibility = View.GONE
    }

    override fun onADShow() {
        mADBannerFl.visibility = View.VISIBLE
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
