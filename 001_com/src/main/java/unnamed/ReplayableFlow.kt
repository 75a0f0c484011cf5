/*
 * A Flow that also exposes the values it keeps for replay.
 */
package unnamed

interface ReplayableFlow<out T> : Flow<T>
{
    override suspend fun collect(collector: FlowCollector<T>)
    val replayCache: List<T>
}
