/*
 * A centered LinearLayout that, while it is being built, adds the single child view that the
 * subclass returns from onCreateTabView.
 */
package com.evdanix.bang.view.pagerIndicator

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout

abstract class BasePagerTabView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), IPagerTabView {

    init {
        gravity = Gravity.CENTER
        // This runs during base construction, before subclass property initializers, so overrides
        // must not depend on those properties.
        addView(onCreateTabView(context))
    }
}
