/*
 * Pages shrink toward a 0.92 scale as they move away from the centered position, and the centered
 * page stays at full size.
 */
package com.evdanix.duiabang.mainpage.main

import android.view.View
import androidx.viewpager.widget.ViewPager

class DuiaScaleTransformer() : ViewPager.PageTransformer {

    companion object {
        private val minScale = 0.92f
    }
    override fun transformPage(page: View, position: Float) {
        val pageWidth = page.width
        // At position 0.5 this gives 0.92 + 0.08 × 0.5 = 0.96.
        val scaleFactor = minScale + (1- minScale) * (1 - Math.abs(position))
        if(position ==0f){
            page.scaleX = 1f
            page.scaleY = 1f
        }else if(position < 0||position <=1f){
            page.scaleX = scaleFactor
            page.scaleY = scaleFactor
        }else{
            return
        }
    }
}
