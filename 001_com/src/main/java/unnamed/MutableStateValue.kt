/*
 * Readable and writable state value with a compare-and-set update.
 */
package unnamed

interface MutableStateValue<T> : StateFlowReader<T>, SharedFlowWriter<T>{
    open override var value: T

    fun compareAndSet(expect: T, update: T): Boolean
}
