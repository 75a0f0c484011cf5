/*
 * Wraps an upstream flow in the coroutines library's channel-flow operator, so that context,
 * buffer capacity and overflow settings can be fused onto it. When the flow is collected in place,
 * it forwards the upstream unchanged. The file-level suppression lets this class extend and
 * override the library's internal members.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "CANNOT_OVERRIDE_INVISIBLE_MEMBER")

package unnamed

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.ChannelFlow
import kotlinx.coroutines.flow.internal.ChannelFlowOperator
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

internal class BufferedFlowOperator<T>(
    flow: Flow<T>,
    context: CoroutineContext = EmptyCoroutineContext,
    capacity: Int = Channel.OPTIONAL_CHANNEL,
    onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND
) : ChannelFlowOperator<T, T>(
    flow,
    context,
    capacity,
    onBufferOverflow
) {
    /**
     * Builds a fresh operator around the same upstream with the fused settings, so each fusion
     * step yields a new instance rather than changing this one.
     */
    override fun create(context: CoroutineContext, capacity: Int, onBufferOverflow: BufferOverflow): ChannelFlow<T> {
        return BufferedFlowOperator(flow, context, capacity, onBufferOverflow)
    }

    /**
     * Hands back the raw upstream, so no extra channel stage is kept when the operators are
     * dropped.
     */
    override fun dropChannelOperators(): Flow<T> {
        return flow
    }

    /**
     * Collects the upstream straight into the collector, with no channel in between.
     */
    override suspend fun flowCollect(collector: FlowCollector<T>) {
        flow.collect(collector)
    }
}
