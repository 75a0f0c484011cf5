/*
 * Coroutine context element that carries a Throwable, looked up in a context by its companion key
 * Key2.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.jvm.JvmField

class ThrowableContext(
        @JvmField
        val throwable: Throwable
) : CoroutineContext.Element {
    companion object Key2 : CoroutineContext.Key<ThrowableContext>

    override val key: CoroutineContext.Key<*> = Key2
}
