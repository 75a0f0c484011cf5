/*
 * View contract for fragments. It adds an sku-change callback to the toast, loading and
 * placeholder callbacks it redeclares from ToastStatusView.
 */
package unnamed

import android.content.Context

interface FragmentView : ToastStatusView {
    /**
     * sku改变
     */
    fun onSkuChange()

    override fun mContext(): Context
    override fun showToast(toastString: String)
    override fun showLodding()
    override fun dismissLodding()
    /**
     * Each placeholder receives the causing throwable.
     */
    override fun showNoNetPlaceholder(throwable: Throwable)
    /**
     * The same applies to the other placeholders below.
     */
    override fun showOtherWrongPlaceholder(throwable: Throwable)
    override fun showNoDataPlaceholder(throwable: Throwable)
    override fun showWrongStatePlaceholder(throwable: Throwable)

}
