/*
 * Exposes an optional ListHead together with whether the source is active.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package unnamed

internal interface ListSource {
    val list: ListHead?
    val isActive: Boolean
}
