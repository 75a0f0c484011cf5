package unnamed

import kotlin.coroutines.CoroutineContext

/**
 * Gives access to the context shared by the coroutines.
 */
interface CoroutineScopeHolder {
    /**
     * 协程共同的上下文
     */
    fun getCoroutineContext(): CoroutineContext

}
