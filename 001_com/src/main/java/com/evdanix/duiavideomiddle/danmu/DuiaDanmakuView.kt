/*
 * Subclasses the danmaku library's DanmakuView with the three standard view constructors, each
 * passing its arguments straight to the superclass and adding no behavior of its own.
 */
package com.evdanix.duiavideomiddle.danmu

import android.content.Context
import android.util.AttributeSet

import master.flame.danmaku.ui.widget.DanmakuView

class DuiaDanmakuView :DanmakuView{


    constructor(context: Context?) : super(context) {}

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {}

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
    }
}
