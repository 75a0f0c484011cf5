/*
 * Collects privacy-guard settings fluently and produces one PrivacyGuideInitializer. Every setter
 * returns the builder. Whitelist entries, including selector lambdas wrapped as
 * SelectorActivityMatcher, accumulate in one WhiteListComposite.
 */
package unnamed

import android.app.Activity

class PrivacyGuardBuilder {
    private val config = PrivacyGuideInitializer()

    private var defWhiteListEnabled = true

    private var whiteList = WhiteListComposite()

    fun addWhiteList(whiteLists: List<ActivityMatcher>) = apply {
        whiteList.addLists(whiteLists)
    }

    fun addWhiteList(whiteList: ActivityMatcher) = apply {
        this.whiteList.addList(whiteList)
    }

    fun addWhiteList(selector: (activity: Activity) -> Boolean) = apply {
        whiteList.addList(SelectorActivityMatcher(selector))
    }

    /**
     * Returns the same config object on every call. When defaults are enabled, each call appends
     * DefaultProviders.defWhiteList again, so setDefWhiteListEnable must be called before build.
     */
    fun build(): PrivacyGuideInitializer {
        if (defWhiteListEnabled) {
            whiteList.addLists(DefaultProviders.defWhiteList)
        }
        config.mWhiteList = whiteList
        return config
    }

    fun setInitCaller(initCaller: ApplicationInitializer) = apply {
        config.mInitCaller = initCaller
    }

    fun setPrivacyStateGetter(stateGetter: PrivacyChecker) = apply {
        config.privacyState = stateGetter
    }

    fun setDefWhiteListEnable(enable: Boolean) = apply {
        defWhiteListEnabled = enable
    }
}
