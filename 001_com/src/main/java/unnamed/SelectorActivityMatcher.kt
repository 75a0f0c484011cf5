/*
 * Adapts a predicate lambda into an ActivityMatcher by calling it on each activity passed to
 * match.
 */
package unnamed

import android.app.Activity

class SelectorActivityMatcher(private val selector: (Activity) -> Boolean) : ActivityMatcher {
    override fun match(activity: Activity): Boolean {
        return this.selector(activity)
    }
}
