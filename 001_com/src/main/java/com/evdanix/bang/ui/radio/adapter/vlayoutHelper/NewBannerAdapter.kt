/*
 * Feeds a list of posters to a single banner row inside a vlayout DelegateAdapter, placed by a
 * SingleLayoutHelper. setBanerData copies the posters into banerData, and each bind through
 * onBindViewHolderWithOffset passes that list to the holder's PosterBannerView. The row always
 * exists, even when the list is empty.
 */
package com.evdanix.bang.ui.radio.adapter.vlayoutHelper

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import com.evdanix.bang.R
import com.evdanix.posters.model.PosterBean
import com.evdanix.posters.ui.PosterBannerView
import com.tencent.mars.xlog.Log

class NewBannerAdapter(private val mContext: Context) : DelegateAdapter.Adapter<NewBannerAdapter.RecyclerViewItemHolder>() {

    /**
     * Owned by the adapter: setBanerData clears and refills it in place, so the same list object
     * is passed to the banner on every bind.
     */
    private var banerData = mutableListOf<PosterBean>()

    private fun updateNotify(viewHolder: RecyclerViewItemHolder?) {
        Log.e("poster_ad","给banner设置了值" + banerData.size)
        viewHolder?.banner_view?.adapterBannerData(banerData)
    }

    override fun getItemCount(): Int {
        return 1
    }


    override fun getItemViewType(position: Int): Int {
        return 0
    }


    override fun onBindViewHolder(viewHolder: RecyclerViewItemHolder, position: Int) {
    }

    /**
     * The banner is filled here rather than in the empty onBindViewHolder; position and
     * offsetTotal are unused because there is only one row.
     */
    override fun onBindViewHolderWithOffset(holder: RecyclerViewItemHolder, position: Int, offsetTotal: Int) {
        if (banerData != null) {
            updateNotify(holder)
        }
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        return SingleLayoutHelper()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewItemHolder {
        // attachToRoot is false because the RecyclerView attaches the item view itself.
        val inflate = LayoutInflater.from(mContext).inflate(R.layout.newbang_item_new_banner, parent, false)
        return RecyclerViewItemHolder(inflate, mContext)
    }

    fun setBanerData(banerData: List<PosterBean>) {
        this.banerData.clear()
        this.banerData.addAll(banerData)
    }

    class RecyclerViewItemHolder(itemView: View, context: Context) : RecyclerView.ViewHolder(itemView) {
        var mContext: Context = context
        /**
         * The item layout must contain a PosterBannerView with id banner_view, or this cast throws
         * when the holder is created.
         */
        var banner_view: PosterBannerView = itemView.findViewById(R.id.banner_view) as PosterBannerView
        init {
            Log.e("home_banner","首页广告加载了")
        }

    }


}
