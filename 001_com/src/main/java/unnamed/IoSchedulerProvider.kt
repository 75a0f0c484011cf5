package unnamed

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * The dispatcher for blocking IO: the coroutines library's IO pool.
 */
internal object IoSchedulerProvider {
    val IO: CoroutineDispatcher = Dispatchers.IO
}
