/*
 * Whitelist matcher that lets an activity through when PrivacyGuide accepts its launch intent.
 */
package unnamed

import android.app.Activity
import com.evdanix.privacyguide.PrivacyGuide

class IntentWhiteList : ActivityMatcher {

    override fun match(activity: Activity): Boolean {
        return PrivacyGuide.checkPassIntent(activity.intent)
    }

    /**
     * All instances are equal and share a class-based hash, so duplicates collapse in sets.
     */
    override fun equals(other: Any?): Boolean {
        return other is IntentWhiteList
    }

    override fun hashCode(): Int {
        return IntentWhiteList::class.java.hashCode()
    }
}
