@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

/**
 * The cancellable continuation DelayScheduler.delay suspends on: the coroutines library's own
 * CancellableContinuationImpl.
 */
internal typealias ResumableContinuationImpl<T> = kotlinx.coroutines.CancellableContinuationImpl<T>
