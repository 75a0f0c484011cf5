package unnamed

internal class DisposeOnCancel(private val handle: Disposable2) : CancelHandler() {
    /**
     * Disposes for any cause, including null.
     */
    override fun invoke(cause: Throwable?) = handle.dispose()
}
