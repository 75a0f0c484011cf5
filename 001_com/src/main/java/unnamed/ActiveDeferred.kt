package unnamed

import kotlin.coroutines.CoroutineContext

/**
 * Deferred backed by ContinuationJob; await, getCompleted and select registration all delegate to
 * the job's internal state handling.
 */
private open class ActiveDeferred<out T>(
    parentContext: CoroutineContext?,
    active: Boolean) :
    ContinuationJob<T>(parentContext, initParentJob = true, active = active), Deferred<T>, OnAwaitClause<T> {
    override suspend fun await(): T = awaitInternal()

    /**
     * The cast is unchecked because the internal state is untyped; callers must only use it once
     * completed.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getCompleted(): T = getCompletedInternal() as T

    override fun getOnAwait(): OnAwaitClause<T> = this

    override fun <R> registerSelectClause1(select: SelectInstance<R>, block: suspend (T) -> R) {
        registerSelectClause1Internal(select, block)
    }
}
