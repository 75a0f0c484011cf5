/*
 * Privacy handling is required exactly when the privacy guide is not recorded as shown.
 */
package unnamed

class PrivacyCheck : PrivacyChecker {
    override fun shouldToPrivacy(): Boolean {
        return !ClassTipStateHelper.getPriacyGuideShow()
    }
}
