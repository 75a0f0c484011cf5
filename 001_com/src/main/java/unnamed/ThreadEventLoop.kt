package unnamed

/**
 * Event loop tied to a given thread; c returns the thread it runs on.
 */
class ThreadEventLoop(private val thread: Thread) : kotlinx.coroutines.e() {
    override fun c(): Thread {
        return thread
    }
}
