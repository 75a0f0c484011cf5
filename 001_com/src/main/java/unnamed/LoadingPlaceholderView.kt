/*
 * Contract for a screen that toggles a loading indicator and shows failure-specific placeholders.
 */
package unnamed

import android.content.Context

interface LoadingPlaceholderView {
    fun showLodding()
    fun dismissLodding()
    fun mContext(): Context?
    fun showNoDataPlaceholder(throwable: Throwable)
    fun showNoNetPlaceholder(throwable: Throwable)
    fun showWrongStatePlaceholder(throwable: Throwable)
}
