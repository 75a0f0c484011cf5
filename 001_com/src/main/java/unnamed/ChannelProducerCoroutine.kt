/*
 * Runs a producer coroutine tied to a channel. Normal completion closes the channel, and
 * cancellation closes it with the cause. The suppressions let it extend internal coroutine-library
 * types.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "CANNOT_OVERRIDE_INVISIBLE_MEMBER", "ABSTRACT_MEMBER_NOT_IMPLEMENTED")

package unnamed

import kotlinx.coroutines.channels.ProducerScope

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ChannelCoroutine

import kotlin.coroutines.CoroutineContext

internal open class ChannelProducerCoroutine<E>(
        parentContext: CoroutineContext,
        channel: Channel<E>
) : ChannelCoroutine<E>(parentContext, channel, initParentJob = true, active = true), ProducerScope<E> {
    override val isActive: Boolean get() = super.isActive

    override fun onCancelled(cause: Throwable, handled: Boolean) {
        // If the channel was already closed and the cause was not handled elsewhere, the exception
        // goes to the context's exception handler instead of being lost.
        if (!channel.close(cause) && !handled) handleCoroutineException(this.context, cause)
    }

    override fun onCompleted(value: Unit) {
        channel.close()
    }
}
