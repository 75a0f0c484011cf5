package unnamed

/**
 * The coroutines handle whose dispose() removes a registered handler or scheduled task.
 */
typealias Disposable2 = kotlinx.coroutines.DisposableHandle
