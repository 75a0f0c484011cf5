/*
 * Provides a constant topic id key and its default value through read-only getters.
 */
package unnamed

object DianTaiTopicConfig {
    private val diantaiTopicIdKey = "diantaitopicid"

    private val diantaiTopicIdDefault = "0"

    val DIANTAITOPICID: String
        get() = diantaiTopicIdKey

    val DIANTAITOPICIDDEFAULT: String
        get() = diantaiTopicIdDefault

}
