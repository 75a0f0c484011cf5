/*
 * Singleton collector that accepts every emitted value and does nothing.
 */
package unnamed

internal object NoOpCollector : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) = Unit
}
