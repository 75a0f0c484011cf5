package unnamed

/**
 * Process-wide flag, shared by every caller; starts false.
 */
object LockState {
    var hasLock:Boolean=false
}
