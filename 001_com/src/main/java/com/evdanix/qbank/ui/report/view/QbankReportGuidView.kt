/*
 * Hosts a first-visit guide overlay. Every constructor stores the context and calls init. init
 * inflates nqbank_view_reportguid, keeps its four guide ImageViews in lateinit fields and adds the
 * inflated root as the only child, so both public methods can run right after construction. A
 * caller picks one image with a type constant, sets its drawable through setImageResource, and
 * then reveals and places it next to an anchor view through setPositionY. A type outside the four
 * constants makes either method return without changing anything.
 */
package com.evdanix.qbank.ui.report.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.evdanix.qbank.R

import unnamed.DensityUtils

/**
 * desc:解析页-新人引导页
 */
class QbankReportGuidView : FrameLayout {

    /**
     * Each constant selects one of the four guide images in both public methods. In setPositionY
     * the rate/plain split decides which image is used, and the right/center split decides the
     * horizontal constraints.
     */
    companion object {
        val QBANK_TYPE_RATE_RIGHT = 0//正确率icon+右侧展示
        val QBANK_TYPE_RATE_CENTER = 1 //正确率icon+中间展示
        val QBANK_TYPE_RIGHT = 2 //非正确率icon+右侧展示
        val QBANK_TYPE_CENTER = 3 //非正确率icon+中间展示
    }

    lateinit var mContext: Context
    lateinit var view: View
    lateinit var rateRightImg: ImageView
    lateinit var rateCenterImg: ImageView
    lateinit var rightImg: ImageView
    lateinit var centerImg: ImageView

    constructor(context: Context) : super(context) {
        mContext = context
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        mContext = context
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        mContext = context
        init()
    }

    fun init() {
        // With a null parent the inflated root's XML layout params are dropped, so addView gives
        // it this FrameLayout's default params.
        view = LayoutInflater.from(mContext).inflate(R.layout.nqbank_view_reportguid, null)
        rateRightImg = view.findViewById(R.id.qbank_report_guid_rate_right)
        rateCenterImg = view.findViewById(R.id.qbank_report_guid_rate_center)
        rightImg = view.findViewById(R.id.qbank_report_guid_right)
        centerImg = view.findViewById(R.id.qbank_report_guid_center)
        addView(view)
    }

    fun setImageResource(type: Int, resId: Int) {
        val img = when (type) {
            QBANK_TYPE_RATE_RIGHT -> rateRightImg
            QBANK_TYPE_RATE_CENTER -> rateCenterImg
            QBANK_TYPE_RIGHT -> rightImg
            QBANK_TYPE_CENTER -> centerImg
            else -> return
        }
        img.setImageResource(resId)
    }

    /**
     * 设置图片位置
     * @param view View
     * @param type Int
     */
    fun setPositionY(view: View, type: Int) {
        // Only location[1] is used below: the anchor's top edge in screen pixels.
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        val params = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
        val img = when (type) {
            QBANK_TYPE_RATE_RIGHT -> {
                // The top margin is the anchor's screen y minus dp2px(37f), measured from the top
                // of qbank_fl_guid, so the image lines up with the anchor only when that parent
                // starts at the screen top. For example, y = 400 with dp2px(37f) returning 111
                // gives a 289 px margin.
                params.setMargins(0, location[1] - DensityUtils.dp2px(37f), DensityUtils.dp2px(26f), 0)
                params.topToTop = R.id.qbank_fl_guid
                params.rightToRight = R.id.qbank_fl_guid
                rateRightImg.visibility = View.VISIBLE
                rateRightImg
            }
            QBANK_TYPE_RATE_CENTER -> {
                params.setMargins(0, location[1] - DensityUtils.dp2px(37f), 0, 0)
                params.topToTop = R.id.qbank_fl_guid
                // Constraining both left and right to qbank_fl_guid centers the image
                // horizontally, so no side margin is set.
                params.leftToLeft = R.id.qbank_fl_guid
                params.rightToRight = R.id.qbank_fl_guid
                rateCenterImg.visibility = View.VISIBLE
                rateCenterImg
            }
            QBANK_TYPE_RIGHT -> {
                params.setMargins(0, location[1] - DensityUtils.dp2px(37f), DensityUtils.dp2px(26f), 0)
                params.topToTop = R.id.qbank_fl_guid
                params.rightToRight = R.id.qbank_fl_guid
                rightImg.visibility = View.VISIBLE
                rightImg
            }
            QBANK_TYPE_CENTER -> {
                params.setMargins(0, location[1] - DensityUtils.dp2px(37f), 0, 0)
                params.topToTop = R.id.qbank_fl_guid
                params.leftToLeft = R.id.qbank_fl_guid
                params.rightToRight = R.id.qbank_fl_guid
                centerImg.visibility = View.VISIBLE
                centerImg
            }
            else -> return
        }
        // Fresh params replace any earlier ones, so repeated calls do not pile up constraints.
        img.layoutParams = params
    }

}
