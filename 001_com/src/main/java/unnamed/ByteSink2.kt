package unnamed

/**
 * The sink the renamed Okio sinks write a buffer's bytes to: Okio's own Sink.
 */
typealias ByteSink2 = okio.Sink
