/*
 * Shared marker compared by identity; @JvmField exposes it to Java as a static field.
 */
package unnamed

@JvmField
val REMOVE_PREPARED: Any = Symbol("REMOVE_PREPARED")
