/*
 * Matches an Activity whose intent has the MAIN action and the LAUNCHER category. All instances
 * compare equal and share the class's hash code.
 */
package unnamed

import android.app.Activity
import android.content.Intent

class LauncherActivityMatcher : ActivityMatcher {
    override fun match(activity: Activity): Boolean {
        val intent = activity.intent
        val action = intent.action
        return Intent.ACTION_MAIN == action && intent.hasCategory(Intent.CATEGORY_LAUNCHER)
    }

    override fun equals(other: Any?): Boolean {
        return other is LauncherActivityMatcher
    }

    override fun hashCode(): Int {
        return LauncherActivityMatcher::class.java.hashCode()
    }
}
