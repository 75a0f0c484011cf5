/*
 * Passes the view's list requests through to a model it creates itself and reports each HTTP
 * outcome back to that view. Both requests reuse the same success and failure view methods, so the
 * view cannot tell which list answered.
 */
package unnamed

import com.evdanix.qbankbase.bean.AiCollectListVo
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.ActivityEvent

class ReciteCollectListPresenter(reciteCollectView: ReciteCollectView) {
    var mView: ReciteCollectView
    var mModle: ReciteCollectModel

    fun getCollectList(provider: LifecycleProvider<ActivityEvent>, jsonMap: HashMap<String, Any>) {
        mModle.getLammaByAppCollect(provider, jsonMap,
            object : HttpCallback<AiCollectListVo>() {
                override fun onFailure(code: Int, message: String?, ssoUrl: String?) {
                    // Base failure handling runs first, then the view is told; the error code and
                    // message are not passed on.
                    super.onFailure(code, message, ssoUrl)
                    mView.getCollectFail()
                }

                override fun onSuccess(aiCollectListVo: AiCollectListVo?) {
                    mView.getCollectSuccess(aiCollectListVo)
                }
            })
    }

    /**
     * Differs from getCollectList only in the model call it makes.
     */
    fun getRemberList(provider: LifecycleProvider<ActivityEvent>, jsonMap: HashMap<String, Any>) {
        mModle.getLammaByAppRember(provider, jsonMap,
            object : HttpCallback<AiCollectListVo>() {
                override fun onFailure(code: Int, message: String?, ssoUrl: String?) {
                    super.onFailure(code, message, ssoUrl)
                    mView.getCollectFail()
                }

                override fun onSuccess(aiCollectListVo: AiCollectListVo?) {
                    mView.getCollectSuccess(aiCollectListVo)
                }
            })
    }

    /**
     * Runs at construction, so both fields are set before any request.
     */
    init {
        mView = reciteCollectView
        mModle = ReciteCollectModel()
    }
}
