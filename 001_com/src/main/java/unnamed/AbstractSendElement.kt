/*
 * Represents a sender suspended on a channel, offering pollResult and waiting in cont. A receiver
 * claims it with tryResumeSend and only then resumes it with completeResumeSend. If the channel is
 * closed instead, the sender fails with the channel's send exception.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "CANNOT_OVERRIDE_INVISIBLE_MEMBER")

package unnamed

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.channels.Closed
import kotlinx.coroutines.channels.Send
import kotlinx.coroutines.internal.LockFreeLinkedListNode.PrepareOp
import kotlinx.coroutines.internal.Symbol

import kotlin.coroutines.resumeWithException

/**
 * waiting sender
 */
internal open class AbstractSendElement<E>(
        override val pollResult: E,
        @JvmField val cont: CancellableContinuation<Unit>
) : Send() {
    override fun resumeSendClosed(closed: Closed<*>) = cont.resumeWithException(closed.sendException)
    override fun completeResumeSend() = cont.completeResume(kotlinx.coroutines.RESUME_TOKEN)
    override fun tryResumeSend(otherOp: PrepareOp?): Symbol? {
        // A null from tryResume means cont is no longer active, so the sender is not claimed and
        // the receiver gets null.
        cont.tryResume(Unit, otherOp?.desc) ?: return null
        otherOp?.finishPrepare()
        return kotlinx.coroutines.RESUME_TOKEN
    }

    override fun toString(): String = "$classSimpleName@$hexAddress($pollResult)"
}
