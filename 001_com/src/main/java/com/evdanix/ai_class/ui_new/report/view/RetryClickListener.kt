/*
 * Retries the first-page record fetch for the fragment's current index and classBean on click.
 */
package com.evdanix.ai_class.ui_new.report.view

import android.view.View

class RetryClickListener(private val fragment: LearnReportFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.run {
            presenter.getRecordData(index, classBean!!, false)
        }
    }
}
