/*
 * A single callback, onSkuChange, invoked when the SKU changes.
 */
package unnamed

interface SkuChangeListener {
    fun onSkuChange()
}
