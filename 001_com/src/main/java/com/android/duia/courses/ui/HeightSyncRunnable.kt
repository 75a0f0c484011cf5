/*
 * Copies a view's measured height into a ConstraintLayout's layout params and reassigns them, so
 * the layout takes that height when this runs.
 */
package com.android.duia.courses.ui

import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

class HeightSyncRunnable(
    private val params: ConstraintLayout.LayoutParams,
    private val view: View,
    private val layout: ConstraintLayout?
):Runnable{
    override fun run() {
        params.height = view.height
        layout?.layoutParams = params
    }
}
