/*
 * Writable shared flow contract: emit suspends, tryEmit returns a Boolean without suspending, and
 * the replay cache can be read or reset.
 */
package unnamed

interface SharedFlowWriter<T : Any?> : ReplayableFlow<T>, FlowCollector<T> {
  override val replayCache: List<T>
  val subscriptionCount: StateFlowReader<Int>

  fun resetReplayCache()
  override suspend fun collect(collector: FlowCollector<T>)
  override suspend fun emit(value: T)
  fun tryEmit(value: T): Boolean
}
