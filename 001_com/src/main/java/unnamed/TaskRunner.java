package unnamed;

import unnamed.TaskExecutor.RunnableTask;

/**
 * Static facade forwarding tasks to one shared TaskExecutor created at class load; plain Runnables
 * are wrapped in RunnableTask.
 */
public class TaskRunner {

    private static TaskExecutor executor = new TaskExecutor(true, 20);

    // Execute task
    static public void execute(Runnable command){
        executor.execute(new RunnableTask(command));
    }

    public static void execute(TaskExecutor.Task task) {
        executor.execute(task);
    }

    public static void execute(TaskExecutor.Task task, long delay) {
        executor.execute(task,delay);
    }
}
