/*
 * Gson type token that preserves the full generic type BaseModle<List<TopicSpecial>> at runtime.
 */
package unnamed

import com.evdanix.duiba.base_core.http.BaseModle
import com.evdanix.duiba.luntan.topiclist.entity.TopicSpecial
import com.google.gson.reflect.TypeToken

class TopicSpecialTypeToken : TypeToken<BaseModle<List<TopicSpecial>>>()
