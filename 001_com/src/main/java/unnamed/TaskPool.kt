package unnamed

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future

/**
 * Shared background pool; get on the returned Future blocks, and rethrows a task exception wrapped
 * in ExecutionException.
 */
object TaskPool {

    /**
     * Sized at twice the core count; being a var, it can be replaced at runtime.
     */
    var executor: ExecutorService = Executors.newScheduledThreadPool(Runtime.getRuntime().availableProcessors() * 2)

    fun <T> submit(task: () -> T): Future<T> {

        return executor.submit(task)

    }


}
