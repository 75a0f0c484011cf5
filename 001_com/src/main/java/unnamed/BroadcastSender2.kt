package unnamed

/**
 * The broadcast channel that BroadcastChannel(capacity) makes: the coroutines library's
 * BroadcastChannel (conflated or array-backed).
 */
typealias BroadcastSender2<E> = kotlinx.coroutines.channels.BroadcastChannel<E>
