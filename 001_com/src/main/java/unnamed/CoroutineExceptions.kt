@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.handleCoroutineExceptionImpl

/**
 * Wraps the lambda as a context element under the CoroutineExceptionHandler key, so
 * context[CoroutineExceptionHandler] finds it and every exception goes to the lambda.
 */
public fun CoroutineExceptionHandler(handler: (CoroutineContext, Throwable) -> Unit): CoroutineExceptionHandler =
        object : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
            override fun handleException(context: CoroutineContext, exception: Throwable) = handler(context, exception)
        }


/**
 * Passes the exception to the handler of the context, or to the global handler if there is none.
 */
public fun handleCoroutineException(context: CoroutineContext, exception: Throwable) {
    // 在context中查找异常处理的handler
    try {
        val handler = context[CoroutineExceptionHandler]
        if (handler != null) {
            handler.handleException(context, exception)
            return
        }
    } catch (t: Throwable) {
        // handler threw an exception, pass the combination of them to the global handler
        handleCoroutineExceptionImpl(context, handlerException(exception, t))
        return
    }
    // fallback to the global handler
    handleCoroutineExceptionImpl(context, exception)
}

public fun handlerException(originalException: Throwable, thrownException: Throwable): Throwable {
    // A handler that rethrows the same exception passes it on unchanged, so it does not appear as
    // both cause and suppressed.
    if (originalException === thrownException) return originalException
    // The handler's exception becomes the cause and the original is added as suppressed, so the
    // global handler sees both.
    return RuntimeException("Exception while trying to handle coroutine exception", thrownException)
            .apply { addSuppressed(originalException) }
}
