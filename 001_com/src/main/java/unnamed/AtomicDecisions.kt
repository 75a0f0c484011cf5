package unnamed

/**
 * Symbolic value for 'undecided' state.
 */
@JvmField
internal val NO_DECISION: Any = Symbol("NO_DECISION")

/**
 * Symbolic value for 'retry this operation' result.
 */
@JvmField
internal val RETRY_ATOMIC: Any = Symbol("RETRY_ATOMIC")
