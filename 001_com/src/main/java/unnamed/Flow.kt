package unnamed

/**
 * Cold stream contract: nothing runs until collect is called.
 */
interface Flow<out T>  {
        /**
         * Collects given flow.
         */
        suspend fun collect(collector: FlowCollector<T>)
}
