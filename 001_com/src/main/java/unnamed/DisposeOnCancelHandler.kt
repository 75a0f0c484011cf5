package unnamed

/**
 * Disposes the handle when the cancellable is cancelled, whatever the cause.
 */
internal class DisposeOnCancelHandler(private val handle: Disposable2) : CancelHandler() {
    override fun invoke(cause: Throwable?) = handle.dispose()
    override fun toString(): String = "DisposeOnCancel[$handle]"
}
