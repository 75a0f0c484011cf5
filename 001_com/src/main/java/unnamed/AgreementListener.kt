/*
 * Callback interface with one method for agreement and one for refusal.
 */
package unnamed

interface AgreementListener {
	fun onAgree()
	fun onDisagree()
}
