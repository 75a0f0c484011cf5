/*
 * A Runnable that carries its submission time and task context. The no-argument form uses 0 and
 * SchedulerDefaults, and mode reads the context's taskMode.
 */
package unnamed

/**
 * 带有提交时间和任务上下文的[Runnable]任务。
 */
internal abstract class SubmittedTask(
    /**
     * 提交时间
     */
    @JvmField var submissionTime: Long,
    /**
     * 任务上下文。
     */
    @JvmField var taskContext: TaskContext
) : Runnable {

    constructor() : this(0, SchedulerDefaults)

    inline val mode: Int
        get() = taskContext.taskMode
}
