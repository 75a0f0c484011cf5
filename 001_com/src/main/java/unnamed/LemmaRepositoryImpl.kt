/*
 * Sends a lemma update for serialNum with jsonMap through the old qbank service. The request runs
 * on the io scheduler, delivers on the main thread and is bound to the provider's lifecycle.
 */
package unnamed

import com.evdanix.qbankbase.bean.EmptyVo
import com.evdanix.tool_core.net.BaseModel
import com.trello.rxlifecycle2.LifecycleProvider

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class LemmaRepositoryImpl : LemmaRepository {
    override fun updateLemmaByRember(provider: LifecycleProvider<*>?, serialNum: String?, jsonMap: HashMap<String, Any>?, observer: HttpCallback<EmptyVo>?) {
        // A null provider or observer throws here, before anything is subscribed.
        QbankServiceFactory.getOldQbankService().updateLemmaByRember(serialNum, jsonMap).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(provider!!.bindToLifecycle<BaseModel<EmptyVo>>())
            .subscribe(observer!!)
    }
}
