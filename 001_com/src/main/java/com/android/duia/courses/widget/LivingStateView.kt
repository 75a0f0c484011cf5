/*
 * Shows or hides an animated red-packet image inside a layout it inflates into itself. Each
 * constructor inflates the same layout, and setting showRedPacket applies visibility at once.
 * Until the property is first set, the image keeps whatever visibility the layout defines.
 */
package com.android.duia.courses.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.android.duia.courses.R
import com.bumptech.glide.Glide
import kotlinx.android.synthetic.main.layout_living_red_packet.view.*

class LivingStateView : ConstraintLayout {
    constructor(context: Context) : super(context){
        View.inflate(context, R.layout.layout_living_red_packet,this)
    }
    constructor(context: Context, attributes: AttributeSet?) : super(context, attributes){
        View.inflate(context, R.layout.layout_living_red_packet,this)
    }
    constructor(context: Context,attributes: AttributeSet?, defAttrs:Int) : super(context,attributes,defAttrs){
        View.inflate(context, R.layout.layout_living_red_packet,this)
    }

    // The custom setter calls initView on every assignment, so setting true again reloads the GIF.
    var showRedPacket:Boolean = false
        set(showRedPacket) {
            field = showRedPacket
            initView()
        }

    private fun initView(){
        if (showRedPacket){
            ssx_course_iv_living_red_packet.visibility = VISIBLE
            //红包动画
            Glide.with(ssx_course_iv_living_red_packet).asGif().load(R.drawable.ssx_course_living_red_packet).into(ssx_course_iv_living_red_packet)
        }else{
            // GONE removes the image from layout space as well as hiding it.
            ssx_course_iv_living_red_packet.visibility = GONE
        }
    }

}
