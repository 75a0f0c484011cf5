package unnamed

import java.util.regex.Pattern

/**
 * Tells the topic detail page's own links (ForumHttpServer's ".../normal/topic/{id}" for a general
 * topic, ".../share/topic/{id}" for a special one) from other links.
 */
class TopicUrlParser {

    /** The topic id of a topic link, or -1 when url is none. */
    fun urlIsTopicLink(url: String?): Long {
        if (url == null) {
            return -1
        }
        val matcher = TOPIC_LINK.matcher(url)
        if (!matcher.find()) {
            return -1
        }
        return matcher.group(2)?.toLongOrNull() ?: -1
    }

    fun topicUrlIsSpecialTopicLink(url: String?): Boolean {
        if (url == null) {
            return false
        }
        val matcher = TOPIC_LINK.matcher(url)
        return matcher.find() && matcher.group(1) == "share"
    }

    companion object {
        private val TOPIC_LINK = Pattern.compile("/(normal|share)/topic/(\\d+)")
    }
}
