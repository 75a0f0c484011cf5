/*
 * Gson type token keeping BaseModle<List<TopicGeneral>> intact despite generic type erasure.
 */
package unnamed

import com.evdanix.duiba.base_core.http.BaseModle
import com.evdanix.duiba.luntan.topiclist.entity.TopicGeneral
import com.google.gson.reflect.TypeToken

class TopicListFiltrateTypeToken : TypeToken<BaseModle<List<TopicGeneral>>>() {
}
