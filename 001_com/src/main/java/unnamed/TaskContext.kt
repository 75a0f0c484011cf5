package unnamed

/**
 * What a scheduled task carries about how it runs: its mode (0 = non-blocking) and what to do once it has run.
 */
interface TaskContext {
    val taskMode: Int
    fun afterTask()
}
