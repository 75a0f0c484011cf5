package unnamed

import java.util.concurrent.locks.LockSupport

abstract class ThreadParkingEventLoop : EventLoop() {
    protected abstract val thread: Thread

    protected fun scheduleDelayed(now: Long, delayedTask: kotlinx.coroutines.e.c) =
        kotlinx.coroutines.b.o.schedule(now, delayedTask)

    /**
     * A thread never needs to wake itself. When a time source is installed it handles the unpark,
     * so a substituted clock stays consistent.
     */
    protected fun unparkThread() {
        val thread = thread
        if (Thread.currentThread() != thread) {
            val timeSource = TimeSourceProvider.getTimeSource()
            if (timeSource == null) {
                LockSupport.unpark(thread)
            } else {
                timeSource.unpark(thread)
            }
        }
    }
}
