package unnamed

internal class ExecutableQueue : ExecutableRunner {
    /**
     * Orders by higher priority first, then higher hashCode. It never returns 0, so equal tasks
     * are never dropped as duplicates, and adding the same instance again adds a second entry.
     */
    private val executables = sortedSetOf<NamedTask>(Comparator { o1, o2 ->
        if (priority(o1) > priority(o2)) {
            -1
        } else if (priority(o1) >= priority(o2) && o1.hashCode() > o2.hashCode()) {
            -1
        } else {
            1
        }
    })

    override fun addExecutableMethod(executable: NamedTask) {
        executables.add(executable)
    }

    private fun priority(executable: NamedTask): Int {
        // A task that does not implement Prioritized counts as priority 0.
        return (executable as? Prioritized)?.priority?.invoke() ?: 0
    }

    /**
     * Runs the tasks in priority order: synchronous ones at once on this thread, asynchronous ones
     * each on a thread of its own.
     */
    override fun start() {
        executables.forEach { task ->
            if ((task as? AsyncProvider)?.isAsync?.invoke() == true) {
                Thread({ task.execute() }, task.name()).start()
            } else {
                task.execute()
            }
        }
    }

    protected fun getExecutables(): Set<NamedTask> {
        return executables
    }
}
