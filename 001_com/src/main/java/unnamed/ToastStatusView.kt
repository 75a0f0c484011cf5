/*
 * Placeholder view contract adding a toast message and an error placeholder.
 */
package unnamed

import android.content.Context

interface ToastStatusView : LoadingPlaceholderView {
    override fun mContext(): Context
    fun showToast(toastString: String)
    fun showOtherWrongPlaceholder(throwable: Throwable)
}
