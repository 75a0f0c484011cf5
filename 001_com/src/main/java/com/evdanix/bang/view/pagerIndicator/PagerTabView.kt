/*
 * A concrete tab whose content is a plain TextView. The view is created by the base class
 * constructor, and getTabTextView hands it out.
 */
package com.evdanix.bang.view.pagerIndicator

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

class PagerTabView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BasePagerTabView(context, attrs, defStyleAttr) {
    /**
     * It is lateinit with no initializer, so the assignment made during base construction is not
     * overwritten afterwards.
     */
    private lateinit var mTextView: TextView
    override fun onCreateTabView(context: Context): View {
        mTextView = TextView(context)
        return mTextView
    }

    override fun getTabTextView(): TextView? {
        // Returns null if called before onCreateTabView has run.
        return if (::mTextView.isInitialized) mTextView else null
    }
}
