@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.EventLoop
import kotlinx.coroutines.ThreadLocalEventLoop
import kotlinx.coroutines.newCoroutineContext

@Throws(InterruptedException::class)
internal fun <T> runBlocking(context: CoroutineContext = EmptyCoroutineContext, block: suspend CoroutineScopeHolder.() -> T): T {

    val currentThread = Thread.currentThread()
    var contextInterceptor = context[ContinuationInterceptor]
    val eventLoop: EventLoop?
    val newContext: CoroutineContext
    // Without an interceptor, the coroutine runs on this thread's event loop, which is created if
    // absent and added to the context.
    if (contextInterceptor == null) {
        // create or use private event loop if no dispatcher is specified
        eventLoop = ThreadLocalEventLoop.eventLoop
        newContext = EmptyCoroutineScope.newCoroutineContext(context.plus(eventLoop))
    } else {
        // See if context's interceptor is an event loop that we shall use
        // or take an existing thread-local event loop if present to avoid blocking it (but don't create one)
        eventLoop = (contextInterceptor as? EventLoop)?.takeIf { it.shouldBeProcessedFromContext() }
                ?: ThreadLocalEventLoop.currentOrNull()
        newContext = EmptyCoroutineScope.newCoroutineContext(context)
    }
    val coroutine = BlockingCoroutine<T>(newContext,currentThread, eventLoop)
    coroutine.start(CoroutineStart.DEFAULT, coroutine, block)
    // Blocks the calling thread until the coroutine completes, returning its result or rethrowing
    // its failure.
    return coroutine.joinBlocking()
}
