/*
 * Base for coroutine event loops owned by one thread, built on kotlinx internals whose visibility
 * errors the annotation suppresses. Delayed tasks go to DefaultExecutor, and unparkThread wakes
 * the owner thread through timeSource when one is set.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")
package unnamed

import java.util.concurrent.locks.LockSupport
import kotlinx.coroutines.DefaultExecutor
import kotlinx.coroutines.EventLoop
import kotlinx.coroutines.EventLoopImplBase
import kotlinx.coroutines.timeSource

abstract class ThreadParkingEventLoop : EventLoop() {
    protected abstract val thread: Thread

    protected fun scheduleDelayed(now: Long, delayedTask: EventLoopImplBase.DelayedTask) =
        DefaultExecutor.schedule(now, delayedTask)

    protected fun unparkThread() {
        val thread = thread
        // A call from the owner thread needs no wake-up.
        if (Thread.currentThread() != thread) {
            val timeSource = timeSource
            if (timeSource === null) {
                LockSupport.unpark(thread)
            } else {
                timeSource.unpark(thread)
            }
        }
    }
}
