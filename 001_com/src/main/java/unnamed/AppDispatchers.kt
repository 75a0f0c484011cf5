/*
 * Gives every caller one shared set of coroutine dispatchers. Each getter returns a private field
 * that is set once, when the object is first used. The exception is main, which is read from
 * MainDispatcherHolder on every access.
 */
package unnamed

import kotlinx.coroutines.CoroutineDispatcher

object AppDispatchers {

  @JvmStatic
  val default : CoroutineDispatcher
    get() = defaultDispatcher

  @JvmStatic
  val unconfined: CoroutineDispatcher
    get() = unconfinedDispatcher

  @JvmStatic
  val IO: CoroutineDispatcher
    get() = ioDispatcher

  @JvmStatic
  val main: MainAwareDispatcher
    get() = MainDispatcherHolder.dispatcher

  private val defaultDispatcher : CoroutineDispatcher = CoroutineContextFactory.createDefaultDispatcher()
  private val unconfinedDispatcher : CoroutineDispatcher = kotlinx.coroutines.Dispatchers.Unconfined
  private val ioDispatcher: CoroutineDispatcher = IoSchedulerProvider.IO
}
