/*
 * Default TaskContext with task mode 0 and no action after a task.
 */
package unnamed

internal object SchedulerDefaults : TaskContext {
    override val taskMode: Int = 0
    override fun afterTask() {}
}
