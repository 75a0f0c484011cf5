package unnamed

import kotlin.coroutines.CoroutineContext

/**
 * 协程上下文元素：在协程运行于某个线程时更新该线程的上下文，
 * 离开时再用保存的旧状态恢复。
 */
interface ThreadContextHolder<S> : CoroutineContext.Element {
    /**
     * 把当前线程的上下文更新为协程绑定的值，并返回线程原来的状态
     */
    fun updateThreadContext(context: CoroutineContext):S

    /**
     * 用 updateThreadContext 返回的旧状态恢复线程上下文
     */
    fun restoreThreadContext(context: CoroutineContext, oldState: S)
}
