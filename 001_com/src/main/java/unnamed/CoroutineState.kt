package unnamed

/**
 * Marks a state of a coroutine or continuation that has not completed yet.
 */
interface CoroutineState
