package unnamed

/**
 * Gives access to the context shared by the coroutines: the served kotlinx.coroutines scope
 * (coroutineContext, 协程共同的上下文).
 */
typealias CoroutineScopeHolder = kotlinx.coroutines.CoroutineScope
