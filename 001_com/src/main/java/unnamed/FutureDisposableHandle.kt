/*
 * Adapts a Future to DisposableHandle; disposing cancels it without interrupting running work.
 */
package unnamed

import kotlinx.coroutines.DisposableHandle
import java.util.concurrent.Future

private class FutureDisposableHandle(
    private val future: Future<*>
) : DisposableHandle {
    override fun dispose() {
        future.cancel(false)
    }

    override fun toString(): String = "DisposableFutureHandle[$future]"
}
