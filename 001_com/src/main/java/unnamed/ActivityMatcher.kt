package unnamed

import android.app.Activity

/**
 * Says whether an activity may open before the privacy agreement is accepted.
 */
interface ActivityMatcher {
    fun match(activity: Activity): Boolean
}
