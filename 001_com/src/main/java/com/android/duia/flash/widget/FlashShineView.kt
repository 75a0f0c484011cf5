/*
 * Shows one recent purchase at a time from a supplied list, moving to the next entry every two
 * seconds with a fade-in of avatar and text. setUpData replaces the list and restarts an Rx
 * interval. Each tick picks an entry by index modulo the list size, records that index, and passes
 * the entry to shine on the main thread. A click reports the entry last picked to the listener.
 * Detaching from the window stops the rotation, and a later setUpData starts it again.
 */
package com.android.duia.flash.widget

import android.animation.ObjectAnimator
import android.content.Context
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import com.android.duia.flash.model.CommodityBuyRecordBean
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import de.hdodenhof.circleimageview.CircleImageView
import com.evdanix.flash.R

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import kotlin.jvm.JvmOverloads

import unnamed.PicUrlHelper3
import unnamed.TimeFormatter

class FlashShineView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attributeSet, defStyle) {

    var onItemClickedListener: OnItemClickedListener? = null

    /**
     * Entries looked up by the click handler through currentData.
     */
    private var beanList: ArrayList<CommodityBuyRecordBean> = arrayListOf()
    /**
     * Index of the entry most recently picked by the interval; it is 0 before the first tick.
     */
    private var currentData = 0
    private var avatar: CircleImageView
    private var paidContent: TextView
    /**
     * Holds the rotation subscription; clear leaves the container usable, so setUpData can add a
     * new subscription after earlier clears.
     */
    private var compositeDisposable: CompositeDisposable? = CompositeDisposable()

    init {
        val rootView = LayoutInflater.from(context).inflate(R.layout.ssx_item_fun_paid_info, null)
        avatar = rootView.findViewById(R.id.iv_item_paid_avatar)
        paidContent = rootView.findViewById(R.id.tv_item_paid_content)
        addView(rootView)
        setOnClickListener {
            // The bounds check stops a click before any data arrives from indexing past the end of
            // the list.
            if (this.onItemClickedListener != null && currentData < beanList.size) {
                onItemClickedListener!!.onItemClicked(this, beanList[currentData])
            }
        }
    }

    private fun shine(bean: CommodityBuyRecordBean) {
        val placeholderOption =
            RequestOptions().centerCrop().placeholder(R.drawable.ssx_avatar_pla)
        Glide.with(context).load(PicUrlHelper3.getPicUrl(bean.picUrl)).apply(placeholderOption)
            .into(avatar)
        paidContent.text = bean.commodityTitle
        // Unknown type codes give an empty label, leaving just the date, the purchase phrase and
        // the title.
        val typeString = when (bean.type) {
            "book" -> "图书"
            "system" -> "系统班"
            "thematic" -> "专题课"
            else -> ""
        }

        val dateString = TimeFormatter.getDescriptionTime15(bean.buyTime)
        val bookName = "《${bean.commodityTitle}》"
        val spannableStringBuilder = SpannableStringBuilder(dateString + "  购买了" + typeString + bookName)
        val colorSpan = ForegroundColorSpan(resources.getColor(R.color.ssx_flash_book_name))
        // Colors only the trailing 《title》 because the range starts bookName.length characters
        // before the end; for a one-character title, the last three characters are colored.
        spannableStringBuilder.setSpan(
            colorSpan,
            (spannableStringBuilder.length - bookName.length),
            spannableStringBuilder.length,
            18
        )

        paidContent.text = spannableStringBuilder

        // Both views fade in from transparent over 1000 ms, half of the two-second rotation
        // period.
        val animator1 = ObjectAnimator.ofFloat(avatar, "alpha", 0F, 1F)
        val animator2 = ObjectAnimator.ofFloat(paidContent, "alpha", 0F, 1F)
        animator1.duration = 1000
        animator2.duration = 1000
        animator1.start()
        animator2.start()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (compositeDisposable != null) {
            // Stops the interval so no further shine calls reach a detached view.
            compositeDisposable!!.clear()
        }
    }

    fun setUpData(list: List<CommodityBuyRecordBean>) {
        // The interval reads this copy, so later changes to beanList or to the caller's list do
        // not alter a running rotation.
        val items = ArrayList(list)
        this.beanList.clear()
        this.beanList.addAll(list)
        if (compositeDisposable != null) {
            // Cancels any earlier rotation before a new one is added, so two intervals never drive
            // the view at once.
            compositeDisposable!!.clear()
        }
        // nothing to rotate through
        if (beanList.isEmpty()) {
            return
        }
        compositeDisposable?.add(
            Observable.interval(0, 2000, TimeUnit.MILLISECONDS)
                .map {
                    // With three items, ticks 0, 1, 2, 3, 4 give indexes 0, 1, 2, 0, 1; the
                    // empty-list return above keeps items.size nonzero for this modulo.
                    currentData = it.toInt() % items.size
                    items[it.toInt() % items.size]
                }
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    this.shine(it)
                }
        )
    }


    interface OnItemClickedListener {
        fun onItemClicked(v: View, recordBean: CommodityBuyRecordBean)
    }
}
