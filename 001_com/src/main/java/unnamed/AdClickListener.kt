/*
 * Listener handed an AdClickEvent when an ad is clicked; returns a Boolean.
 */
package unnamed

interface AdClickListener {
    fun onADClick(event: AdClickEvent): Boolean
}
