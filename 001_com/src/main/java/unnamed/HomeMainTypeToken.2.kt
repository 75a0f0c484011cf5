package unnamed

import com.evdanix.duiba.base_core.http.BaseModle
import com.evdanix.duiba.luntan.topiclist.entity.TopicGeneral
import com.google.gson.reflect.TypeToken

/**
 * Captures the generic type BaseModle<List<TopicGeneral>>, which type erasure would otherwise
 * lose, so Gson can parse it.
 */
class HomeMainTypeToken internal constructor() : TypeToken<BaseModle<List<TopicGeneral>>>()
