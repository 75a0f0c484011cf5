/*
 * Splits the goods list into pages of eight and builds every page in init as its own RecyclerView
 * grid, kept in giftPagerAdapterViews. The pager then only attaches and detaches these prebuilt
 * views and never inflates them lazily. An item click stores the gift in
 * GiftGivingBottomSheetDialog.SELECTED_GIFT and refreshes the adapters of all pages. getCount
 * yields the same ceil(size / 8) page count that init builds, so positions index
 * giftPagerAdapterViews directly.
 */
package com.evdanix.duiba.luntan.giftgiving.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import com.evdanix.duiba.base_core.divider.SpacesGridLayoutManagerItemDecoration
import com.evdanix.duiba.luntan.R
import com.evdanix.duiba.luntan.giftgiving.entity.GoodsDetail
import com.tencent.mars.xlog.Log

/**
 *
 * @Description ViewPager 的适配器，每一页是一个显示礼物网格的 Recyclerview 布局
 */
class GiftPagerAdapter(val mContext: Context,
                       val goodsDetails: List<GoodsDetail>?) : PagerAdapter() {
    /**
     * @Description 指定页码界面
     */
    var giftPagerAdapterViews = mutableListOf<View>()

    init {
        goodsDetails?.run {
            var pageIndex = 0
            // pageIndex * 8 always equals i. For 19 goods the slices are [0,8), [8,16) and
            // [16,19).
            for (i in 0 until goodsDetails.size step 8) {
                //  一页
                Log.e("GiftPagerAdapter", "init goodsDetails.size = ${goodsDetails.size} , step = 8 current i = $i")
                // subList is a view onto goodsDetails, and toMutableList below copies it, so each
                // page adapter owns its own list.
                val itemList = with(pageIndex * 8) { subList(this, if (goodsDetails.size > (this + 8)) this + 8 else goodsDetails.size) }
                val view = LayoutInflater.from(mContext).inflate(R.layout.lt_vp_item_gift, null, false)
                view.findViewById<RecyclerView>(R.id.lt_vp_item_gift_rv).run {
                    this.addItemDecoration(
                            SpacesGridLayoutManagerItemDecoration
                            (
                                    GiftRecyclerViewAdapter.LAYOUT_MARGIN / 2,
                                    GiftRecyclerViewAdapter.LAYOUT_MARGIN
                            )
                    )
                    // GRID_ROW_NUM is passed as the GridLayoutManager span count.
                    this.layoutManager = GridLayoutManager(mContext, GiftRecyclerViewAdapter.GRID_ROW_NUM)
                    this.adapter = GiftRecyclerViewAdapter(itemList.toMutableList()).apply {
                        //  礼物条目的点击监听事件：记录选中的礼物并刷新所有页
                        this.setOnItemClickListener { _, view, position ->
                            GiftGivingBottomSheetDialog.SELECTED_GIFT = this.data[position]

                                    // Every page is rebound, not only the clicked one, because the
                                    // selection is shared across pages and any page may have shown
                                    // the previous one.
                                    for (pagerView in giftPagerAdapterViews){
                                            pagerView.run {
                                                this.findViewById<RecyclerView>(R.id.lt_vp_item_gift_rv)
                                                        .apply {
                                                            this.adapter?.notifyDataSetChanged()
                                                        }
                                            }
                                    }
                            }
                    }
                }
                giftPagerAdapterViews.add(view)
                pageIndex++
            }
        }

    }

    /**
     * This is a ceiling division: 16 goods give 2 pages, 17 give 3, and a null list gives 0.
     */
    override fun getCount(): Int = goodsDetails?.run { if (goodsDetails.size % 8 == 0) (goodsDetails.size / 8) else (goodsDetails.size / 8) + 1 } ?: 0

    override fun isViewFromObject(view: View, `object`: Any) = view == `object`

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // The prebuilt view is reused, so position must be below getCount, which matches the list
        // size.
        val view = giftPagerAdapterViews[position]
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // The view is only detached. It stays in giftPagerAdapterViews and is added back when the
        // page is instantiated again.
        container.removeView(`object` as View)
    }

    companion object {

    }
}
