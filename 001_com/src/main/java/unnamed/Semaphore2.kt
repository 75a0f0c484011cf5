package unnamed

/**
 * A counting semaphore for coroutines that logically maintains a number of available permits.
 */
public interface Semaphore2 {
    /**
     * 返回此信号量中当前可用的许可数。
     * 在信号量中可能存在等待许可的线程。此时，可用的许可数始终为零。
     */
    public val availablePermits: Int

    /**
     * Acquires a permit from this semaphore, suspending until one is available.
     */
    public suspend fun acquire()

    /**
     * Acquires a permit from this semaphore, only if one is available at the time the invocation is made.
     */
    public fun tryAcquire(): Boolean

    /**
     * Releases a permit, returning it into the semaphore.
     */
    public fun release()
}
