package unnamed

import kotlinx.coroutines.CancellableContinuation

import kotlin.coroutines.resumeWithException

/**
 * waiting sender
 */
internal open class AbstractSendElement<E>(
        override val pollResult: E,
        @JvmField val cont: CancellableContinuation<Unit>
) : Send() {
    /**
     * A sender on a closed channel resumes with the closed channel's send exception.
     */
    override fun resumeSendClosed(closed: Closed<*>) = cont.resumeWithException(closed.sendException)
    override fun completeResumeSend() = cont.completeResume(RESUME_TOKEN)
    /**
     * Returns null when the continuation cannot be resumed. Otherwise it finishes otherOp's
     * prepare step before handing back the token.
     */
    override fun tryResumeSend(otherOp: kotlinx.coroutines.internal.b.d?): Symbol? {
        cont.tryResume(Unit, otherOp?.c) ?: return null
        otherOp?.finishPrepare()
        return RESUME_TOKEN
    }

    override fun toString(): String = "$classSimpleName@$hexAddress($pollResult)"
}
