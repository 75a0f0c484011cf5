/*
 * Requests the AI exam-point list from the old qbank service. The request runs on the IO scheduler
 * and delivers its result to the observer on the Android main thread. Binding to the provider's
 * lifecycle ties the subscription to the activity's lifecycle.
 */
package unnamed

import com.evdanix.tool_core.net.BaseModel
import com.evdanix.qbankbase.bean.AiExampointListVo
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.ActivityEvent

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class AiExampointApi : AiExampointRepository{

    override fun getAiExampointList(provider: LifecycleProvider<ActivityEvent>, jsonMap: HashMap<String,Any>, observer: Observer<BaseModel<AiExampointListVo>>) {
        // Each call sends a new millisecond timestamp string along with the caller's jsonMap.
        QbankServiceFactory.getOldQbankService().getAiExampointList(System.currentTimeMillis().toString(), jsonMap)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(provider.bindToLifecycle())
            .subscribe(observer)
    }

}
