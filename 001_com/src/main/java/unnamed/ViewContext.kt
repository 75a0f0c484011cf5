/*
 * Extends ViewManager with an owner, a root view and a context. Removing or updating views throws,
 * so implementers supply only addView.
 */
package unnamed

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.ViewManager

interface ViewContext<out T> : ViewManager {
    val owner: T

    val view: View

    val ctx: Context

    override fun removeView(view: View) {
        throw UnsupportedOperationException()
    }

    override fun updateViewLayout(view: View, params: ViewGroup.LayoutParams) {
        throw UnsupportedOperationException()
    }
}
