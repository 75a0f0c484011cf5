/*
 * Immutable data holder carrying a single integer type field.
 */
package unnamed

data class JifenAddinfo(val type: Int)
