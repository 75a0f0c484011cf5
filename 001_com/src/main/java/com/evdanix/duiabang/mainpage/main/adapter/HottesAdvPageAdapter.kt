/*
 * Gives a ViewPager one inflated advertisement item view per entry in datas. Each page's key
 * object is the view itself, which is added to the container when created and removed when
 * destroyed.
 */
package com.evdanix.duiabang.mainpage.main.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.evdanix.duiba.duiabang_core.bean.HottestAdvertiseInfo
import com.evdanix.duiba.teacherCard.R

class HottesAdvPageAdapter( val context: Activity, datas: List<HottestAdvertiseInfo>):PagerAdapter() {

    var datas : List<HottestAdvertiseInfo> = datas
    override fun isViewFromObject(view: View, `object`: Any): Boolean {
       // Identity comparison works because instantiateItem returns the inflated view as the page's
       // key.
       return  view===`object`
    }

    override fun getCount(): Int {
       return datas.size
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = LayoutInflater.from(container.context).inflate(R.layout.item_mainadv_layout,null)
        container.addView(view)
        return view
    }
}
