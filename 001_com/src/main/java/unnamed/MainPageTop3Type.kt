/*
 * Gson type token that keeps the full BaseModle<List<TopicSpecial>> type available at runtime.
 */
package unnamed

import com.evdanix.duiba.base_core.http.BaseModle
import com.evdanix.duiba.luntan.topiclist.entity.TopicSpecial
import com.google.gson.reflect.TypeToken

class MainPageTop3Type :TypeToken<BaseModle<List<TopicSpecial>>>()
