package unnamed

/**
 * The continuation a delay resumes: the coroutines library's CancellableContinuation.
 */
typealias ResumableContinuation<T> = kotlinx.coroutines.CancellableContinuation<T>
