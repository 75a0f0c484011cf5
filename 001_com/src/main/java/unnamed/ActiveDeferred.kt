/*
 * Exposes a ContinuationJob as a Deferred. await and getCompleted cast the untyped internal result
 * to T. The object acts as its own onAwait select clause and hands registration to the job's
 * internal select support.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "DEPRECATION_ERROR")

package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.selects.SelectClause1
import kotlinx.coroutines.selects.SelectInstance

internal open class ActiveDeferred<T>(
    parentContext: CoroutineContext,
    active: Boolean) :
    ContinuationJob<T>(parentContext, initParentJob = true, active = active), Deferred<T>, SelectClause1<T> {
    override suspend fun await(): T = awaitInternal() as T

    @Suppress("UNCHECKED_CAST")
    override fun getCompleted(): T = getCompletedInternal() as T

    override val onAwait: SelectClause1<T> get() = this

    override fun <R> registerSelectClause1(select: SelectInstance<R>, block: suspend (T) -> R) {
        registerSelectClause1Internal(select, block)
    }
}
