package unnamed

import com.evdanix.openlive.bean.OpenLive

/**
 * The hottest feed's live entry: the live lesson and the state the live schedule reported for it
 * (its position in the day's lessons; 5 means none).
 */
data class ContentState(val live: OpenLive, val state: Int)
