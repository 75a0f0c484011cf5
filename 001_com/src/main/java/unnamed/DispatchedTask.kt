/*
 * Runs on a dispatcher a task that resumes a DispatchedContinuation with a state the subclass
 * supplies through takeState. run switches to the continuation's thread context and takes the
 * state. It then resumes with the job's cancellation cause, the failure cause or the success
 * value, and restores the context. taskContext.afterTask runs in every case, and failures of the
 * machinery and of afterTask are reported together by handleFatalException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "DEPRECATION_ERROR")

package unnamed

import kotlinx.coroutines.Job

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.jvm.JvmField
import kotlinx.coroutines.CoroutinesInternalError
import kotlinx.coroutines.internal.DispatchedContinuation
import kotlinx.coroutines.internal.NO_THREAD_ELEMENTS
import kotlinx.coroutines.isCancellableMode
import kotlinx.coroutines.updateUndispatchedCompletion
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext

/**
 * 由调度器执行的任务，用[takeState]取得的状态恢复被代理的延续。
 */
internal abstract class DispatchedTask<in T>(
    @JvmField public var resumeMode: Int
) : SubmittedTask() {

    internal abstract fun getDelegate(): Continuation<T>

    /**取出用于恢复延续的状态*/
    internal abstract fun takeState(): Any?

    /**
     * 在任务已被取消时处理取出的状态[takenState]，默认不做任何事。
     */
    internal open fun cancelCompletedResult(takenState: Any?, cause: Throwable): Unit {}
    internal open fun <T> getSuccessfulResult(state: Any?): T = state as T
    /**
     * Only a HandledFailure state counts as exceptional, and its cause becomes the resume
     * exception; any other state is treated as a success value.
     */
    internal open fun getExceptionalResult(state: Any?): Throwable? = (state as? HandledFailure)?.cause

    public final override fun run() {
        val taskContext = this.taskContext

        var fatalException: Throwable? = null
        try {
            val delegate = getDelegate() as DispatchedContinuation<T>     //得到代理

            val continuation = delegate.continuation
            val context = continuation.context
            // 切换到延续的线程上下文
            val oldValue = updateThreadContext(context, delegate.countOrElement)
            val undispatchedCompletion = if (oldValue !== NO_THREAD_ELEMENTS) continuation.updateUndispatchedCompletion(context, oldValue) else null
            try {
                val state = takeState()
                val exception = getExceptionalResult(state)
                // The job is checked only for non-exceptional states in a cancellable mode, so an
                // exceptional state is delivered as is even when the job is no longer active.
                val job = if (exception == null && // 不是一个异常结果
                    resumeMode.isCancellableMode) continuation.context[Job] else null

                if (job != null && !job.isActive) {   //作业已不再活动
                    // 任务被取消
                    val cause = job.getCancellationException()//获取取消的原因
                    // The subclass may handle the taken state here before the continuation
                    // receives the cancellation cause in its place.
                    cancelCompletedResult(state, cause)
                    continuation.resumeWithException(cause)
                } else if (exception != null) {
                    continuation.resumeWithException(exception)
                } else {
                    continuation.resume(getSuccessfulResult(state))
                }
            } finally {
                // The context is restored unless an undispatched completion exists and its
                // clearThreadContext returns false.
                if (undispatchedCompletion === null || undispatchedCompletion.clearThreadContext()) {
                    restoreThreadContext(context, oldValue)
                }
            }
        } catch (e : Throwable ) {
            // 不悄悄吞掉异常，而是在 finally 中报告它
            fatalException = e
        } finally {
            // runCatching keeps an afterTask failure from being thrown out of this block; it is
            // passed on alongside fatalException instead.
            val result = runCatching { taskContext.afterTask() }     //执行之后的任务上下文
            handleFatalException(fatalException, result.exceptionOrNull())
        }
    }

    /**
     * 将致命异常包装为[CoroutinesInternalError]并交给[handleCoroutineException]处理。
     */
    public fun handleFatalException(exception : Throwable? , finallyException : Throwable?) {
        if (exception == null && finallyException == null) return
        // When both fail, only one cause is reported: if run throws A and afterTask throws B, A is
        // reported with B suppressed.
        if (exception != null && finallyException != null) {
            exception.addSuppressed(finallyException)
        }
        val cause =  exception ?: finallyException
        val reason = CoroutinesInternalError("Fatal exception in coroutines machinery for $this. " +
                "Please read KDoc to 'handleFatalException' method and report this incident to maintainers",
            cause!!
        )
        handleCoroutineException(this.getDelegate().context, reason)
    }
}
