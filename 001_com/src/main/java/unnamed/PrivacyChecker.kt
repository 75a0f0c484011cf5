/*
 * Declares a single boolean query, shouldToPrivacy, for implementers to answer.
 */
package unnamed

interface PrivacyChecker {
  fun shouldToPrivacy(): Boolean
}
