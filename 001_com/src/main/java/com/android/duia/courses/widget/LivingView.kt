/*
 * Starts a GIF animation as soon as the view is created. Each constructor inflates the layout into
 * this view and then calls initView, so Glide loads the image during construction. There is no
 * public state to toggle.
 */
package com.android.duia.courses.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.android.duia.courses.R
import com.bumptech.glide.Glide
import kotlinx.android.synthetic.main.layout_living_view.view.*

/**
 * 直播动画（白色）
 */
class LivingView : ConstraintLayout{
    constructor(context: Context) : super(context){
        View.inflate(context, R.layout.layout_living_view,this)
        initView()
    }
    constructor(context: Context, attributes: AttributeSet?) : super(context, attributes){
        View.inflate(context, R.layout.layout_living_view,this)
        initView()
    }
    constructor(context: Context,attributes: AttributeSet?,defAttrs:Int) : super(context,attributes,defAttrs){
        View.inflate(context, R.layout.layout_living_view,this)
        initView()
    }


    // Called only from the constructors, after inflation, because the synthetic view reference
    // needs the inflated child to exist.
    private fun initView(){
        //直播动画
        Glide.with(ssx_course_iv_living_state).asGif().load(R.drawable.ssx_public_class_living_white).into(ssx_course_iv_living_state)
    }
}
