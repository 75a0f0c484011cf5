/*
 * Gson type token carrying BaseModle<List<TopicGeneral>> so category search results can be read
 * from cache.
 */
package unnamed

import com.evdanix.duiba.base_core.http.BaseModle
import com.evdanix.duiba.luntan.topiclist.entity.TopicGeneral
import com.google.gson.reflect.TypeToken

class TopicListFiltrateCategoryTypeToken : TypeToken<BaseModle<List<TopicGeneral>>>() {
}
