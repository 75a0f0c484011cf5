package unnamed

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * Creates the default dispatcher: the coroutines library's shared pool for CPU work.
 */
internal object CoroutineContextFactory {
    fun createDefaultDispatcher(): CoroutineDispatcher = Dispatchers.Default
}
