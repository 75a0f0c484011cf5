/*
 * Implements three requests on the old qbank service, and each follows the same path. The request
 * is built from the serial number and JSON map, subscribed on the IO scheduler, delivered on the
 * Android main thread, bound to the provider's lifecycle and passed to the callback.
 */
package unnamed

import com.evdanix.qbankbase.bean.EmptyVo
import com.evdanix.tool_core.net.BaseModel
import com.evdanix.qbankbase.bean.ReciteCollectASVo
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.ActivityEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ReciteCollectRemoteImpl : ReciteCollectApi {
    override fun getReciteByAppCollect(provider: LifecycleProvider<ActivityEvent>?, serialNum: String?, jsonMap: HashMap<String, Any>?, observer: HttpCallback<ReciteCollectASVo>?) {
        QbankServiceFactory
                .getOldQbankService()
                .getReciteByAppCollect(serialNum, jsonMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(provider!!.bindToLifecycle<BaseModel<ReciteCollectASVo>>())
                .subscribe(observer!!)
    }

    override fun getReciteByAppRember(provider: LifecycleProvider<ActivityEvent>?, serialNum: String?, jsonMap: HashMap<String, Any>?, observer: HttpCallback<ReciteCollectASVo>?) {
        QbankServiceFactory
                .getOldQbankService()
                .getReciteByAppRember(serialNum, jsonMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(provider!!.bindToLifecycle<BaseModel<ReciteCollectASVo>>())
                .subscribe(observer!!)
    }

    override fun updateLemmaByCollect(provider: LifecycleProvider<ActivityEvent>?, serialNum: String?, jsonMap: HashMap<String, Any>?, observer: HttpCallback<EmptyVo>?) {
        QbankServiceFactory
                .getOldQbankService()
                .updateLemmaByCollect(serialNum, jsonMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(provider!!.bindToLifecycle<BaseModel<EmptyVo>>())
                .subscribe(observer!!)
    }

}
