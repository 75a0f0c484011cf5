/*
 * Cancel handler that disposes the wrapped handle whatever the cause.
 */
package unnamed

import kotlinx.coroutines.DisposableHandle

internal class DisposeOnCancel(private val handle: DisposableHandle) : CancelHandler() {
    override fun invoke(cause: Throwable?) = handle.dispose()
}
