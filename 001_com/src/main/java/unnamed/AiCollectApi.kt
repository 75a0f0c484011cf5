/*
 * Declares two requests with the same shape: a lifecycle provider, a parameter map and an Observer
 * of BaseModel<AiCollectListVo>. They return nothing, so results reach callers only through the
 * observer.
 */
package unnamed

import com.evdanix.tool_core.net.BaseModel
import com.evdanix.qbankbase.bean.AiCollectListVo
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.ActivityEvent

import io.reactivex.Observer

interface AiCollectApi {

    fun getLammaByAppCollect(
            provider: LifecycleProvider<ActivityEvent>,
            jsonMap: HashMap<String, Any>,
            observer: Observer<BaseModel<AiCollectListVo>>
    )

    fun getLammaByAppRember(
            provider: LifecycleProvider<ActivityEvent>,
            jsonMap: HashMap<String, Any>,
            observer: Observer<BaseModel<AiCollectListVo>>
    )

}
