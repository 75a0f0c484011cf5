/*
 * Combines several activity matchers: an activity matches when any added matcher accepts it, and
 * an empty set matches nothing.
 */
package unnamed

import android.app.Activity

class WhiteListComposite : ActivityMatcher {
    private val whiteLists = mutableSetOf<ActivityMatcher>()

    fun addList(whiteList: ActivityMatcher) {
        this.whiteLists.add(whiteList)
    }

    fun addLists(whiteLists: Collection<ActivityMatcher>) {
        this.whiteLists.addAll(whiteLists)
    }

    override fun match(activity: Activity): Boolean {
        // Stops at the first matcher that accepts.
        val firstOrNull = whiteLists.firstOrNull {
            it.match(activity)
        }
        return firstOrNull != null
    }
}
