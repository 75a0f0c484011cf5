/*
 * Builds the hottest tab's feed rows, each bound by its item type. The item type picks both the
 * layout and the binder, and each binder casts the item's content to the type it expects. The
 * advert banner gets a fresh pager adapter on every bind and keeps its pager, so destroy can stop
 * its scrolling. Taps open an advert, the live lesson list or the daily practice list.
 */
package com.evdanix.duiabang.mainpage.main.adapter

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.evdanix.duiabang.R
import com.evdanix.duiabang.mainpage.ui.maintabfragments.HottestFragment
import com.evdanix.duiba.base_core.http.HttpUrlUtils
import com.evdanix.duiba.duiabang_core.bean.HottestAdvertiseInfo
import com.evdanix.duiba.duiabang_core.bean.HottestEverydayPriceInfo
import com.evdanix.everydayprise.EverydayPriseListActivity
import com.facebook.drawee.view.SimpleDraweeView
import com.tmall.ultraviewpager.UltraViewPager
import unnamed.ContentState
import unnamed.TimeFormatUtils
import unnamed.TypedContentItem
import unnamed.jumpZhiBoListActivity
import unnamed.mainFragmentAdvToDetail

/**
 * The hottest tab's feed (HottestFragment): the advert banner, the live lesson entry and the
 * daily practice card, each a [TypedContentItem] of its type.
 */
class HottestFragmentAdatpter(private val activity: Activity, datas: List<MultiItemEntity>) :
    BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(datas) {

    /**
     * These item types link each row's layout in init to its binder in convert, so an item's
     * itemType must be one of these three.
     */
    companion object {
        const val HOTTEST_ADVERTISET = 1
        const val HOTTEST_LIVING = 2
        const val HOTTEST_EVERYDAYPRISE = 3
    }

    /**
     * This is the pager of the most recent banner bind; only that pager is stopped by destroy.
     */
    private var bannerPager: UltraViewPager? = null

    init {
        addItemType(HOTTEST_ADVERTISET, R.layout.item_hottest_advertise)
        addItemType(HOTTEST_LIVING, R.layout.item_hottest_living)
        addItemType(HOTTEST_EVERYDAYPRISE, R.layout.item_hottest_everydayprise)
    }

    /**
     * Each cast holds only if an item's content matches its itemType. An itemType outside the
     * three matches no branch and binds nothing.
     */
    @Suppress("UNCHECKED_CAST")
    override fun convert(helper: BaseViewHolder, item: MultiItemEntity) {
        when (item.itemType) {
            HOTTEST_ADVERTISET -> bindAdverts(helper, (item as TypedContentItem<List<HottestAdvertiseInfo>>).content)
            HOTTEST_LIVING -> bindLiving(helper, (item as TypedContentItem<ContentState>).content)
            HOTTEST_EVERYDAYPRISE -> bindEverydayPrise(helper, (item as TypedContentItem<HottestEverydayPriceInfo>).content)
        }
    }

    /** The adverts as a banner; more than one turn every three seconds; a tap opens the advert. */
    private fun bindAdverts(helper: BaseViewHolder, adverts: List<HottestAdvertiseInfo>) {
        val pager = helper.getView<UltraViewPager>(R.id.main_advertise_viewpager)
        // A rebind replaces the kept pager with this one, and the pager gets a new adapter built
        // over this list.
        bannerPager = pager
        pager.adapter = object : PagerAdapter() {
            override fun getCount() = adverts.size

            // The page object is the image view itself, since instantiateItem returns it.
            override fun isViewFromObject(view: View, any: Any) = view === any

            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val advert = adverts[position]
                val image = SimpleDraweeView(container.context)
                // The address is passed through HttpUrlUtils' completion before parsing, and only
                // then loaded.
                image.setImageURI(Uri.parse(HttpUrlUtils.checkTuUrlIsCompleteAlsoCompletion(advert.adImgUrl)))
                image.setOnClickListener { mainFragmentAdvToDetail(activity, advert) }
                container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                return image
            }

            override fun destroyItem(container: ViewGroup, position: Int, any: Any) {
                container.removeView(any as View)
            }
        }
        // With three adverts the banner turns every 3000 ms. With one advert, or none, it stays
        // still, and any earlier auto-scroll is turned off.
        if (adverts.size > 1) pager.setAutoScroll(3000) else pager.disableAutoScroll()
    }

    /** The day's live lesson: title, teacher, time and state; a tap opens the live lesson list. */
    private fun bindLiving(helper: BaseViewHolder, content: ContentState) {
        val live = content.live
        helper.setText(R.id.tv_hottest_living_title, live.title ?: "")
        helper.setText(R.id.tv_hottest_living_teacher, live.teacherName ?: "")
        // A missing start or end time shows as empty, so a lesson with no end time reads as
        // "19:00-".
        helper.setText(R.id.tv_hottest_living_time, "${live.startTime ?: ""}-${live.endTime ?: ""}")
        // A state of 1 is live and 2 is ended; any other value, 0 included, shows as not started.
        helper.setText(R.id.tv_hottest_living_state, when (live.states) {
            1 -> "直播中"
            2 -> "已结束"
            else -> "未开始"
        })
        helper.itemView.setOnClickListener { jumpZhiBoListActivity(activity) }
    }

    /** The daily practice: its day and title; a tap opens the practice list. */
    private fun bindEverydayPrise(helper: BaseViewHolder, info: HottestEverydayPriceInfo) {
        // The begin date is shown as month and day by TimeFormatUtils, followed by a space and the
        // title.
        helper.setText(R.id.tv_hottest_everydayprise_title, TimeFormatUtils.timeToMonthAndDay(info.beginDate) + " " + info.title)
        helper.itemView.setOnClickListener {
            // The shared flag on HottestFragment is set before the practice list opens.
            HottestFragment.isToTiku = true
            activity.startActivity(Intent(activity, EverydayPriseListActivity::class.java))
        }
    }

    /** Stops the banner before the adapter is replaced. */
    fun destroy() {
        // The pager is cleared after it stops, so a second destroy does nothing until a banner is
        // bound again.
        bannerPager?.disableAutoScroll()
        bannerPager = null
    }
}
