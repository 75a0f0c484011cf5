package unnamed

import kotlinx.coroutines.CompletableDeferred

import kotlinx.coroutines.JobSupport

/**
 * A Deferred that is completed by hand; with a null parent it runs as its own root job.
 */
internal class CompletableDeferredImpl<T>(parent: JobKey?) : JobSupport(true), CompletableDeferred<T>, OnAwaitClause<T> {
    init { initParentJob(parent) }

    /**
     * Cancelling goes straight to completion, so a cancelled instance never waits on child work.
     */
    override val onCancelComplete get() = true
    override val completed: T @Suppress("UNCHECKED_CAST") get() = getCompletedInternal() as T

    suspend override fun await(): T = awaitInternal() as T

    override val onAwait: OnAwaitClause<T> get() = this

    override fun <R> registerSelectClause1(select: SelectInstance<R>, block: suspend (T) -> R) =
        registerSelectClause1Internal(select, block)

    /**
     * The boolean from makeCompleting is passed through, so a second complete or
     * completeExceptionally call has no effect.
     */
    override fun complete(value: T) = makeCompleting(value)

    override fun completeExceptionally(exception: Throwable) =
        makeCompleting(CompletedExceptionally(exception))
}
