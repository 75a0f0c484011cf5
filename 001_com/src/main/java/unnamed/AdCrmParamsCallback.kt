/*
 * Callback given an AdClickEvent so the implementer can add CRM parameters.
 */
package unnamed

interface AdCrmParamsCallback {

    fun addCrmParamsToData(adClickEvent: AdClickEvent)
}
