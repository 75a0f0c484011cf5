/*
 * Coroutine builders bound to CoroutineScopeHolder. async and launch merge the given context into
 * the receiver's context, choose a lazy or eager coroutine object by start mode, and start it with
 * the block. withContext runs a block under a changed context through one of two undispatched
 * paths or one dispatched path. The suppression gives access to kotlinx.coroutines internals such
 * as ScopeCoroutine and DispatchedCoroutine.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.DispatchedCoroutine
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.internal.resumeCancellableWith
import kotlinx.coroutines.intrinsics.startUndispatchedOrReturn
import kotlinx.coroutines.newCoroutineContext
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * 单协程创建async
 *
 * @param block 回调方法
 */
fun <T> CoroutineScopeHolder.async(context: CoroutineContext = EmptyCoroutineContext, start: CoroutineStart = CoroutineStart.DEFAULT, block: suspend CoroutineScopeHolder.() -> T): Deferred<T> {
    // Merges context into the receiver's context to form the new coroutine's parent context.
    val newContext = newCoroutineContext(context)
    // Lazy start modes get an object that keeps block for a later start. Every other mode gets one
    // built with true.
    val coroutine = if (start.isLazy)
        LazyDeferredCoroutine(newContext, block) else
        ActiveDeferred(newContext, true)
    // With CoroutineStart.LAZY, start only records the block; the other modes begin running it
    // here.
    coroutine.start(start, coroutine, block)
    return coroutine
}

/**
 * 异步操作
 * @return T
 */
suspend inline operator fun <T> CoroutineDispatcher.invoke(noinline block: suspend CoroutineScopeHolder.() -> T): T = withContext(this, block)

/**
 * 单协程创建launch
 *
 * @param block 回调方法
 */
fun CoroutineScopeHolder.launch(context: CoroutineContext = EmptyCoroutineContext, start: CoroutineStart = CoroutineStart.DEFAULT, block: suspend CoroutineScopeHolder.() -> Unit): Job {
    val newContext = newCoroutineContext(context)
    // Same lazy/eager split as async, but the result is a Job that carries no value.
    val coroutine = if (start.isLazy)
        CoroutineRunner(newContext, block) else
        StandaloneCoroutine(newContext, true)
    coroutine.start(start, coroutine, block)
    return coroutine
}

/**
 * 切换操作线程
 * 主要针对协程域的切换
 */
suspend fun <T> withContext(
    context: CoroutineContext,
    block: suspend CoroutineScopeHolder.() -> T
): T {
    // The lambda returns the block's result when it finishes without suspending, or
    // COROUTINE_SUSPENDED when uCont will be resumed later.
    return suspendCoroutineUninterceptedOrReturn { uCont ->
        // compute new context
        val oldContext = uCont.context
        // Example: adding EmptyCoroutineContext returns oldContext itself and takes fast path 1.
        // Adding only a CoroutineName keeps the interceptor and takes fast path 2. Adding
        // Dispatchers.IO while on Dispatchers.Main takes the slow path.
        val newContext = oldContext + context
        // always check for cancellation of new context
        newContext.ensureActive()
        // FAST PATH #1 -- new context is the same as the old one
        if (newContext === oldContext) {
            // Runs block on the current thread with no dispatch.
            val coroutine = ScopeCoroutine(newContext, uCont)
            return@suspendCoroutineUninterceptedOrReturn coroutine.startUndispatchedOrReturn(coroutine, block)
        }
        // FAST PATH #2 -- the new dispatcher is the same as the old one (something else changed)
        if (newContext[ContinuationInterceptor] == oldContext[ContinuationInterceptor]) {
            val coroutine = UndispatchedCoroutine(newContext, uCont)
            // There are changes in the context, so this thread needs to be updated
            val oldValue = updateThreadContext(newContext, null)
            try {
                return@suspendCoroutineUninterceptedOrReturn coroutine.startUndispatchedOrReturn(coroutine, block)
            } finally {
                // Puts the old thread values back whether block returns, throws or suspends.
                restoreThreadContext(newContext, oldValue)
            }
        }
        // SLOW PATH -- use new dispatcher
        val coroutine = DispatchedCoroutine(newContext, uCont)
        // Creates the block's coroutine, wraps it with the new dispatcher's interceptor and
        // schedules its start there, honouring cancellation.
        block.createCoroutineUnintercepted(coroutine, coroutine).intercepted().resumeCancellableWith(Result.success(Unit))
        // Gives the value if the block already finished, otherwise COROUTINE_SUSPENDED.
        coroutine.getResult()
    }
}
