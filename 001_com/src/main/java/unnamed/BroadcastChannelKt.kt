@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlinx.coroutines.channels.ConflatedBroadcastChannel

import kotlinx.coroutines.channels.Channel

import kotlinx.coroutines.channels.BroadcastChannel

import kotlinx.coroutines.channels.ArrayBroadcastChannel

/**
 * Creates a [BroadcastChannel] with a buffer of a given [capacity].
 *
 * - [capacity] `== -1`: a [ConflatedBroadcastChannel] is created.
 *
 * - [capacity] `==` [Int.MAX_VALUE] or `== 0`: an [IllegalArgumentException] is thrown.
 *
 * - [capacity] `== -2`: an [ArrayBroadcastChannel] with the default channel capacity is created.
 *
 * - any other [capacity]: an [ArrayBroadcastChannel] with the given capacity is created.
 */
fun <E> BroadcastChannel(
        capacity: Int
): BroadcastChannel<E> = when (capacity) {
    -1 -> ConflatedBroadcastChannel()
    // Int.MAX_VALUE marks an unlimited buffer; without this case it would reach the else branch as
    // an array size.
    Int.MAX_VALUE -> throw IllegalArgumentException("Unsupported UNLIMITED capacity for BroadcastChannel")
    // Zero would otherwise reach the else branch as a zero-size array channel.
    0 -> throw IllegalArgumentException("Unsupported 0 capacity for BroadcastChannel")
    -2 -> ArrayBroadcastChannel(Channel.CHANNEL_DEFAULT_CAPACITY)
    else -> ArrayBroadcastChannel(capacity)
}
