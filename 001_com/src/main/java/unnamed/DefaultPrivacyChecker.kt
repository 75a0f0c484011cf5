/*
 * Reports that privacy handling is needed if the app-level check says so, and consults the
 * user-agreement check only when that returns false.
 */
package unnamed

class DefaultPrivacyChecker : PrivacyChecker {

    private val appPrivacy = PrivacyCheck()
    private val userPrivacy = PrivacyAgreementChecker()

    override fun shouldToPrivacy(): Boolean {
        var result = appPrivacy.shouldToPrivacy()
        if (!result) {
            result = userPrivacy.shouldToPrivacy()
        }
        return result
    }
}
