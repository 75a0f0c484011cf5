/*
 * Gives short top-level entry points for starting coroutines, each passing its receiver and
 * arguments unchanged to CoroutineBuilders or BlockingBuilders, so all real behavior lives there.
 * launch and async need a CoroutineScopeHolder receiver, which is handed on as the scope;
 * runBlocking and withContext take only a context.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineStart

// Top-level coroutine builders that forward to [CoroutineBuilders] and [BlockingBuilders].

/**
 * 提供挂起的执行块。
 */
suspend operator fun <T> CoroutineDispatcher.invoke(
    block: suspend CoroutineScopeHolder.() -> T
): T = CoroutineBuilders.invoke(this, block)

/**
 * 提供阻塞的，并且抛出异常的执行块。
 */
@Throws(InterruptedException::class)
fun <T> runBlocking(
    context: CoroutineContext = EmptyCoroutineContext,
    block: suspend CoroutineScopeHolder.() -> T
): T = BlockingBuilders.runBlocking(context, block)

/**
 * Passes this holder as the scope and returns the JobKey handle that CoroutineBuilders.launch
 * gives back.
 */
fun CoroutineScopeHolder.launch(
    context: CoroutineContext = EmptyCoroutineContext,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    block: suspend CoroutineScopeHolder.() -> Unit
): JobKey {
    return CoroutineBuilders.launch(this, context, start, block)
}

fun <T> CoroutineScopeHolder.async(
    context: CoroutineContext = EmptyCoroutineContext,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    block: suspend CoroutineScopeHolder.() -> T
): Deferred<T> {
    return CoroutineBuilders.async(this, context, start, block)
}

/**
 * Unlike the other builders, context has no default, so every caller must name the context to
 * switch to.
 */
suspend fun <T> withContext(
    context: CoroutineContext,
    block: suspend CoroutineScopeHolder.() -> T
): T = CoroutineBuilders.withContext(context, block)
