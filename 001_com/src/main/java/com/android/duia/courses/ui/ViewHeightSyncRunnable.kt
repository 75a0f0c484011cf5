package com.android.duia.courses.ui

import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

/**
 * Copies the view's current height onto the layout params and applies them to the layout.
 * */
internal class ViewHeightSyncRunnable(private val params: ConstraintLayout.LayoutParams, private val view: View, private val layout: ConstraintLayout): Runnable {

    /**
     * Fixes the layout to the view's current pixel height; later size changes are not followed.
     */
    override fun run() {
        params.height = view.height
        layout.layoutParams = params
    }
}
