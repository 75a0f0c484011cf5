/*
 * Redeclares Flow's collect, which feeds upstream events to a collector.
 */
package unnamed

internal interface CollectableFlow<out T> : Flow<T> {
    /**
     * @param collector 收集器，用于收集上游发出的事件
     */
    override suspend fun collect(collector: FlowCollector<T>)
}
