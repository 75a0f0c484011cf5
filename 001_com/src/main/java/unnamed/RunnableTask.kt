/*
 * Wraps a Runnable as a submitted task that carries its submission time and task context.
 */
package unnamed

import kotlin.jvm.JvmField

// --------------- implementation details ---------------

internal class RunnableTask(
    @JvmField val block: Runnable,
    submissionTime: Long,
    taskContext: TaskContext
) : SubmittedTask( submissionTime, taskContext) {
    override fun run() {
        try {
            block.run()
        } finally {
            taskContext.afterTask()
        }
    }

    override fun toString(): String = "Task[${block.classSimpleName}@${block.hexAddress}, $submissionTime, $taskContext]"
}
