/*
 * Holds one coroutine EventLoop per thread in a ThreadLocal. getEventLoop creates and stores a
 * loop on first use, while currentOrNull only reads. reset and set replace the current thread's
 * entry.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlinx.coroutines.EventLoop
import kotlinx.coroutines.createEventLoop

internal object ThreadEventLoops {
    private val eventLoop = ThreadLocal<EventLoop?>()

    internal fun currentOrNull(): EventLoop? = eventLoop.get()

    internal fun getEventLoop(): EventLoop =
        eventLoop.get() ?: createEventLoop().also { eventLoop.set(it) }

    internal fun resetEventLoop() {
        eventLoop.set(null)
    }

    internal fun setEventLoop(eventLoop: EventLoop?) {
        this.eventLoop.set(eventLoop)
    }
}
