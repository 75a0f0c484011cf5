/*
 * Small helpers for converting between strings and UTF-8 bytes, plus an inline wrapper around the
 * standard synchronized block.
 */
package unnamed

fun String.asUtf8ToByteArray(): ByteArray = toByteArray(Charsets.UTF_8)

inline fun <R> synchronized_(lock: Any, block: () -> R): R {
    return synchronized(lock) {
        block()
    }
}

fun ByteArray.toUtf8String() = String(this, Charsets.UTF_8)
