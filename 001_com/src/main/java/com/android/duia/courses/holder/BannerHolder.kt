/*
 * Builds a String row holder from the banner layout; update changes nothing, so the row stays as
 * the layout draws it.
 */
package com.android.duia.courses.holder

import android.content.Context
import android.view.View

import com.android.duia.courses.R

class BannerHolder(itemView: View) : BaseHolder<String>(itemView =itemView) {

    companion object {
        fun newInstance(context:Context) :BannerHolder
        {
            // Inflated with no parent, so BaseHolder's init sets the row's layout params.
            val view = View.inflate(context, R.layout.ssx_course_item_banner, null)
            return BannerHolder(view)
        }
    }
    override fun update(item: String) {
    }
}
