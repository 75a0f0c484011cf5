/*
 * Runs a coroutines event loop on a supplied thread; the suppressions let it reach library
 * internals.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "CANNOT_OVERRIDE_INVISIBLE_MEMBER")

package unnamed

class ThreadEventLoop(override val thread: Thread) : kotlinx.coroutines.EventLoopImplBase() {
    fun c(): Thread {
        return thread
    }
}
