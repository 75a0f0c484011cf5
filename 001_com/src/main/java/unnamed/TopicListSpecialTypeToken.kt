/*
 * Names a Gson TypeToken subclass capturing BaseModle<List<TopicSpecial>> so the generic type is
 * readable at runtime.
 */
package unnamed

import com.evdanix.duiba.base_core.http.BaseModle
import com.evdanix.duiba.luntan.topiclist.entity.TopicSpecial
import com.google.gson.reflect.TypeToken

class TopicListSpecialTypeToken:TypeToken<BaseModle<List<TopicSpecial>>>()
