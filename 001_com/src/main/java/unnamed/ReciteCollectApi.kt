package unnamed

import com.evdanix.qbankbase.bean.EmptyVo
import com.evdanix.qbankbase.bean.ReciteCollectASVo
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.ActivityEvent

/**
 * The recite pager's requests (collected entries, remembered entries, collect/uncollect one entry);
 * serialNum is the request's time stamp.
 */
interface ReciteCollectApi {
    fun getReciteByAppCollect(provider: LifecycleProvider<ActivityEvent>?, serialNum: String?, jsonMap: HashMap<String, Any>?, observer: HttpCallback<ReciteCollectASVo>?)

    fun getReciteByAppRember(provider: LifecycleProvider<ActivityEvent>?, serialNum: String?, jsonMap: HashMap<String, Any>?, observer: HttpCallback<ReciteCollectASVo>?)

    fun updateLemmaByCollect(provider: LifecycleProvider<ActivityEvent>?, serialNum: String?, jsonMap: HashMap<String, Any>?, observer: HttpCallback<EmptyVo>?)
}
