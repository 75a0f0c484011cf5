/*
 * Single-method callback for reacting to a retry request.
 */
package unnamed

interface RetryListener {
    fun onRetry()
}
