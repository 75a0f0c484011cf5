package unnamed

import com.evdanix.duiba.base_core.http.BaseModle
import com.evdanix.duiba.luntan.topiclist.entity.TopicGeneral
import com.google.gson.reflect.TypeToken

/**
 * Carries the full generic type so Gson can rebuild the cached search response.
 */
class TopicListFiltrateTypeToken :TypeToken<BaseModle<List<TopicGeneral>>>()
