/*
 * Supplies one shared Typeface, loaded from a bundled font asset through the frame helper and
 * created only when first read.
 */
package com.evdanix.ai_class.ui.aiclass.other

import android.graphics.Typeface

import com.evdanix.module_frame.ai_class.AiClassFrameHelper

object FontStyleUtil {

    /**
     * Built once, on the first read of baoxianTypeface1; later reads reuse the same instance.
     */
    private val baoxianTypefaceLazy by lazy { getFontStyle() }

    private fun getFontStyle() = AiClassFrameHelper.getInstance().getFontStyle(
        "assets/fonts/PingFangBold.ttf",
        "baoxian"
    )

    val baoxianTypeface1: Typeface
        get() = baoxianTypefaceLazy
}
