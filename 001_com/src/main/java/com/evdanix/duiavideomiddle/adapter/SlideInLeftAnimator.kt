/*
 * Item animator in which added rows slide in from the left and removed rows slide out to the left,
 * each moving by the width of the item's root view. Before an add, preAnimateAddImpl places the
 * row off to the left. animateAddImpl then moves it back to zero over 500 ms, while a removal
 * takes 1000 ms. The base class supplies the start delays and the listeners that finish each
 * animation.
 */
package com.evdanix.duiavideomiddle.adapter

import android.view.animation.Interpolator
import androidx.recyclerview.widget.RecyclerView
import jp.wasabeef.recyclerview.animators.BaseItemAnimator

open class SlideInLeftAnimator : BaseItemAnimator {
    constructor()
    constructor(interpolator: Interpolator) {
        this.interpolator = interpolator
    }

    override fun preAnimateAddImpl(holder: RecyclerView.ViewHolder) {
        // If the root view is 1080 px wide, the row starts at translationX -1080.
        holder.itemView.translationX = -holder.itemView.rootView.width.toFloat()
    }

    override fun animateAddImpl(holder: RecyclerView.ViewHolder) {
        val animation = holder.itemView.animate()
        animation.translationX(0F)

        val duration = 500L
        animation.setDuration(duration)
        animation.setInterpolator(animation.interpolator)
        animation.setListener(DefaultAddAnimatorListener(holder))
        animation.setStartDelay(getAddDelay(holder))
        animation.start()
    }

    override fun animateRemoveImpl(holder: RecyclerView.ViewHolder) {
        val animation = holder.itemView.animate()
        animation.translationX(-holder.itemView.rootView.width.toFloat())

        val duration = 1000L
        animation.setDuration(duration)
        animation.setInterpolator(animation.interpolator)
        animation.setListener(DefaultRemoveAnimatorListener(holder))
        animation.setStartDelay(getRemoveDelay(holder))
        animation.start()
    }
}
