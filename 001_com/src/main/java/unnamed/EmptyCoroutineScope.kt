/*
 * A CoroutineScopeHolder singleton whose context is EmptyCoroutineContext, so it has no job or
 * dispatcher.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

object EmptyCoroutineScope : CoroutineScopeHolder {
        override val coroutineContext: CoroutineContext
                get() = EmptyCoroutineContext
}
