package unnamed

internal class DisposeOnCancel(private val handle: Disposable) : BaseCancellable() {
    /**
     * Disposes for any cause, including null.
     */
    override fun invoke(cause: Throwable?) = handle.dispose()
}
