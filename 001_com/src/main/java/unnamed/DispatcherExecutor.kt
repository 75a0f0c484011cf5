/*
 * Wraps a coroutine dispatcher as a plain Executor, handing each Runnable to it with an empty
 * coroutine context.
 */
package unnamed

import kotlinx.coroutines.CoroutineDispatcher
import java.util.concurrent.Executor
import kotlin.coroutines.EmptyCoroutineContext

internal class DispatcherExecutor(@JvmField val dispatcher: CoroutineDispatcher) : Executor {
    override fun execute(block: Runnable) {
        dispatcher.dispatch(EmptyCoroutineContext, block)
    }

    override fun toString() : String = dispatcher.toString()
}
