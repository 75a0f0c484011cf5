/*
 * Wraps a given CoroutineContext as a CoroutineScopeHolder and shows that context in toString.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

class CoroutineScopeImpl(override val coroutineContext: CoroutineContext) : CoroutineScopeHolder {
    override fun toString(): String {
        return "CoroutineScope(coroutineContext=$coroutineContext)"
    }
}
