@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.internal.DispatchedContinuation

/**
 * 获取当前类的简单名称
 */
internal val Any.classSimpleName: String
    get() = this::class.java.simpleName

/**
 * Derived from identityHashCode, so an overridden hashCode does not change it, e.g. "1b6d3586".
 */
internal val Any.hexAddress: String
    get() = Integer.toHexString(System.identityHashCode(this))

/**
 * 返回实例对象的调试名称
 *
 * * 若为DispatchedContinuation，等同 `toString()`
 * * 否则返回：`toString() + "@" + hexAddress`；若toString()抛出异常，则返回 `类名 + "@" + hexAddress`
 */
internal fun Continuation<*>.toDebugString(): String {
    // DispatchedContinuation instances are returned with toString() only, without an address suffix.
    return if (this is DispatchedContinuation<*>) {
        this.toString()
    } else {
        // A throwing toString() falls back to the class name, so building a debug string never
        // throws here.
        runCatching {
            this.toString() + "@" + hexAddress
        }.getOrElse {
            this::class.java.name + "@" + hexAddress
        }
    }
}
