/*
 * Cancels the future without interrupting it, and only when a non-null cause arrives.
 */
package unnamed

import java.util.concurrent.Future

private class FutureCanceller(private val future: Future<*>) : BaseController() {
    override fun invoke(cause: Throwable?) {
       cause?.let {  future.cancel(false) }
    }
}
