package unnamed

/**
 * The byte buffer the renamed Okio sources and sinks read from and write to: Okio's own Buffer.
 */
typealias TextBuffer = okio.Buffer
