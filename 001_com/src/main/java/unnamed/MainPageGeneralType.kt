/*
 * Gson type token that keeps the full BaseModle<List<TopicGeneral>> type available at runtime.
 */
package unnamed

import com.evdanix.duiba.base_core.http.BaseModle
import com.evdanix.duiba.luntan.topiclist.entity.TopicGeneral
import com.google.gson.reflect.TypeToken

class MainPageGeneralType :TypeToken<BaseModle<List<TopicGeneral>>>()
