@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "DEPRECATION_ERROR", "CANNOT_OVERRIDE_INVISIBLE_MEMBER", "INAPPLICABLE_JVM_NAME")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.JobSupport
import kotlinx.coroutines.coroutineName
import kotlinx.coroutines.toState

/**
 * Bridges a Continuation to a Job. The context is this job added onto the parent context, so the
 * job replaces any parent job in it.
 */
internal abstract class ContinuationJob<in T>(
        parentContext: CoroutineContext,
        initParentJob: Boolean,
        active: Boolean
) : JobSupport(active), Continuation<T>, CoroutineScopeHolder {

    final override val context: CoroutineContext

    override val coroutineContext: CoroutineContext
        get() = context

    init {
        // Links to the parent job before the context is built, so parent cancellation reaches this
        // job.
        if (initParentJob) initParentJob(parentContext[Job])
        context = parentContext + this
    }

    override fun cancellationExceptionMessage(): String = "$classSimpleName was cancelled"

    /**
     * This function is invoked when the job completes with a failure,
     * [handled] telling whether the failure was already handled.
     */
    protected open fun onCancelled(cause: Throwable, handled: Boolean) {}

    /**
     * This function is invoked once when this job completes normally with the specified [value].
     */
    protected open fun onCompleted(value: T) {}

    /**
     * A CompletedExceptionally state goes to onCancelled, and any other final state is treated as the
     * successful value of type T.
     */
    @Suppress("UNCHECKED_CAST")
    protected final override fun onCompletionInternal(state: Any?) {
        // Do not override this function.
        if (state is CompletedExceptionally)
            onCancelled(state.cause, state.handled)
        else
            onCompleted(state as T)
    }

    /**
     * Called with the completion state once [resumeWith] has completed the job.
     */
    protected open fun handleResumeState(state: Any?) {
        afterCompletion(state)
    }

    @JvmName("handleOnCompletionException\$kotlinx_coroutines_core")
    internal override fun handleOnCompletionException(exception: Throwable) =
        handleCoroutineException(this.context, exception)

    override val isActive: Boolean
        get() = super.isActive

    @JvmName("nameString\$kotlinx_coroutines_core")
    override fun nameString(): String {
        // Without a coroutine name, the plain name string is used. With one, the name is quoted
        // and prefixed.
        val coroutineName = this.context.coroutineName ?: return super.nameString()
        return "\"$coroutineName\":${super.nameString()}"
    }

    final override fun resumeWith(result: Result<T>) {
        val state = makeCompletingOnce(result.toState())
        // When makeCompletingOnce returns this marker, completion is still pending, so no state is
        // handled now.
        if (state === COMPLETING_WAITING_CHILDREN) return
        this.handleResumeState(state)
    }

    /**
     * The start strategy decides how the block runs, with this job as its completion.
     */
    fun <R> start(start: CoroutineStart, receiver: R, block: suspend R.() -> T) {
        start(block, receiver, this)
    }
}
