/*
 * Reports whether to show the privacy agreement, and any thrown error counts as no.
 */
package unnamed

class PrivacyAgreementChecker : PrivacyChecker{
    override fun shouldToPrivacy(): Boolean {
        return try {
            ClassTipStateHelper.ifshouldshowPriacyAgreeUpate()
        } catch (e: Throwable) {
            false
        }
    }
}
