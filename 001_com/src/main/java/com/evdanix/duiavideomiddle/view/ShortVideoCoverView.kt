/*
 * Shows a short video's cover: a thumbnail loaded with Glide from a URL that PicUrlHelper2 builds,
 * and the total time as text. Every constructor runs init, which inflates the cover layout into
 * this view, so loadCover can find both views once construction has finished.
 */
package com.evdanix.duiavideomiddle.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.Glide
import com.evdanix.duiavideomiddle.R

import unnamed.PicUrlHelper2

class ShortVideoCoverView : ConstraintLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * totalTime is shown exactly as given; no formatting is applied.
     */
    fun loadCover(videoPicUrl:String,totalTime:String){
        Glide.with(findViewById<ImageView>(R.id.thumbImage))
            .load(PicUrlHelper2.getPicUrl(videoPicUrl))
            .into(findViewById<ImageView>(R.id.thumbImage))

        findViewById<TextView>(R.id.tv_cover_time).text=totalTime

    }

    private  fun initView(){
        addView(View.inflate(context, R.layout.layout_short_video_cover_view,null), FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT))
    }


    init {
        initView()
    }
}
