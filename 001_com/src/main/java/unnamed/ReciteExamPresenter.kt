/*
 * Sends a request built from jsonMap through AiExampointApi, tied to the given activity lifecycle
 * provider, and passes the result, possibly null, to the view. Only onSuccess is overridden here.
 */
package unnamed

import com.evdanix.qbankbase.bean.AiExampointListVo
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.ActivityEvent

class ReciteExamPresenter(qbankReciteView: ReciteExampointView){

    var mView: ReciteExampointView=qbankReciteView
    var mModle:AiExampointApi=AiExampointApi()

    fun getAiExampointList(provider: LifecycleProvider<ActivityEvent>, jsonMap:HashMap<String,Any>){
        mModle.getAiExampointList(provider,jsonMap,object :HttpCallback<AiExampointListVo>(){
            override fun onSuccess(t: AiExampointListVo?) {
                mView.getAiExampointListSuceess(t)
            }
        })
    }

}
