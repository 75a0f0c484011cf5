/*
 * Fetches the collected and the remembered exam point lists through the old question bank service
 * and hands each answer to the caller's observer. Both methods build the same chain: the current
 * time in milliseconds as the request's serial string, the call on the IO scheduler, delivery on
 * the Android main thread, and an end tied to the activity's lifecycle.
 */
package unnamed

import com.evdanix.tool_core.net.BaseModel
import com.evdanix.qbankbase.bean.AiCollectListVo
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.ActivityEvent
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The collected / remembered exam point lists of the recite collect page, from the old question
 * bank host; the request ends with the activity.
 */
class ReciteCollectModel : AiCollectApi {

    override fun getLammaByAppCollect(provider: LifecycleProvider<ActivityEvent>, jsonMap: HashMap<String, Any>, observer: Observer<BaseModel<AiCollectListVo>>) {
        // bindToLifecycle ends the stream at the opposite activity event, so no answer reaches the
        // observer after the page is torn down.
        QbankServiceFactory.getOldQbankService().getLammaByAppCollect(System.currentTimeMillis().toString(), jsonMap)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(provider.bindToLifecycle())
            .subscribe(observer)
    }

    override fun getLammaByAppRember(provider: LifecycleProvider<ActivityEvent>, jsonMap: HashMap<String, Any>, observer: Observer<BaseModel<AiCollectListVo>>) {
        QbankServiceFactory.getOldQbankService().getLammaByAppRember(System.currentTimeMillis().toString(), jsonMap)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(provider.bindToLifecycle())
            .subscribe(observer)
    }
}
