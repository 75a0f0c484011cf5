package unnamed

import com.evdanix.qbank.bean.OldQbankBaseModle
import com.evdanix.qbank.bean.recite.AiCollectListVo
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.ActivityEvent

import io.reactivex.Observer

/**
 * Loads AI collected or memorised question lists; requests are tied to the provider's activity
 * lifecycle.
 */
interface AiCollectApi {

    fun getLammaByAppCollect(
            provider: LifecycleProvider<ActivityEvent>,
            jsonMap: HashMap<String, Any>,
            observer: Observer<OldQbankBaseModle<AiCollectListVo>>
    )

    fun getLammaByAppRember(
            provider: LifecycleProvider<ActivityEvent>,
            jsonMap: HashMap<String, Any>,
            observer: Observer<OldQbankBaseModle<AiCollectListVo>>
    )

}
