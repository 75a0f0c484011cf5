/*
 * Builds a completable deferred value on the coroutines JobSupport state machine. complete and
 * completeExceptionally both hand their result to makeCompleting, and getCompleted, await and the
 * onAwait select clause read the stored result back. The file-level suppressions allow access to
 * the library's internal members.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "DEPRECATION_ERROR", "CANNOT_OVERRIDE_INVISIBLE_MEMBER", "INAPPLICABLE_JVM_NAME")

package unnamed

import kotlinx.coroutines.CompletableDeferred

import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.Job
import kotlinx.coroutines.JobSupport
import kotlinx.coroutines.selects.SelectClause1
import kotlinx.coroutines.selects.SelectInstance

internal class CompletableDeferredImpl<T>(parent: Job?) : JobSupport(true), CompletableDeferred<T>, SelectClause1<T> {
    /**
     * Registers this deferred as a child of the given parent job; a null parent leaves it
     * standalone.
     */
    init { initParentJob(parent) }

    override val onCancelComplete @JvmName("getOnCancelComplete\$kotlinx_coroutines_core") get() = true
    @Suppress("UNCHECKED_CAST") override fun getCompleted(): T = getCompletedInternal() as T

    suspend override fun await(): T = awaitInternal() as T

    override val onAwait: SelectClause1<T> get() = this

    override fun <R> registerSelectClause1(select: SelectInstance<R>, block: suspend (T) -> R) =
        registerSelectClause1Internal(select, block)

    override fun complete(value: T) = makeCompleting(value)

    override fun completeExceptionally(exception: Throwable) =
        makeCompleting(CompletedExceptionally(exception))
}
