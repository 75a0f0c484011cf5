/*
 * The contract for a pager tab: build its content view and expose its text view, if it has one.
 */
package com.evdanix.bang.view.pagerIndicator

import android.content.Context
import android.view.View
import android.widget.TextView

interface IPagerTabView {
    fun onCreateTabView(context: Context): View
    fun getTabTextView(): TextView?
}
