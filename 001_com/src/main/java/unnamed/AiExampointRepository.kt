/*
 * Declares one operation that takes a lifecycle provider, a HashMap of request parameters and an
 * observer, which receives the result as a BaseModel wrapping AiExampointListVo.
 */
package unnamed

import com.evdanix.tool_core.net.BaseModel
import com.evdanix.qbankbase.bean.AiExampointListVo
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.ActivityEvent
import io.reactivex.Observer
import java.util.HashMap

interface AiExampointRepository {

    fun getAiExampointList(
            provider: LifecycleProvider<ActivityEvent>,
            jsonMap: HashMap<String, Any>,
            observer: Observer<BaseModel<AiExampointListVo>>
    )
}
