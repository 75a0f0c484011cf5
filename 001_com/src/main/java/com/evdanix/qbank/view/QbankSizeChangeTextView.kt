/*
 * A TextView subclass whose shorter constructors chain into the three-argument one, with null
 * attributes and style 0, and which adds no behaviour of its own.
 */
package com.evdanix.qbank.view

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

class QbankSizeChangeTextView : TextView {
     constructor(context: Context) : this(context, null)

     constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

     constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {

     }
}
