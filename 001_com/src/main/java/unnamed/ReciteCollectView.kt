/*
 * View contract for loading a collect list: it toggles a progress dialog and reports a nullable
 * result, a failure, no network or a toast.
 */
package unnamed

import com.evdanix.qbankbase.bean.AiCollectListVo

interface ReciteCollectView : LoadingView2 {
    override fun dismissProgressDialog()
    override fun showProgressDialog()
    fun getCollectSuccess(result: AiCollectListVo?)
    fun getCollectFail()
    override fun noNetwork()
    override fun showToast(msg: String?)
}
