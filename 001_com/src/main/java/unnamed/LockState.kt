package unnamed

/**
 * Process-wide flag, shared by every caller; starts false.
 */
object LockState {
    /** The object itself, for callers that reach it as LockState.instance. */
    @JvmField val instance: LockState = this

    var hasLock:Boolean=false
}
