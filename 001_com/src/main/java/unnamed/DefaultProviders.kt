/*
 * Each read builds a new privacy checker and a new list of three activity matchers.
 */
package unnamed

object DefaultProviders {
        val defPrivacyStateGetter: PrivacyChecker
                get() = DefaultPrivacyChecker()

        val defWhiteList: List<ActivityMatcher>
                get() = listOf<ActivityMatcher>(LauncherActivityMatcher(), PolicyActivityMatcher(), IntentWhiteList())
}
