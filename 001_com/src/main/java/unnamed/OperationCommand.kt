package unnamed

/**
 * Abstract command tied to an optional sequenced operation. perform applies the command to a
 * target, and isEarlierThan compares operation sequence numbers, returning false if either command
 * lacks an operation.
 */
abstract class OperationCommand {
    abstract val atomicOp: SequencedOperation<*>?

    abstract fun perform(affected: Any?): Any?

    fun isEarlierThan(that: OperationCommand): Boolean {
        return (atomicOp?.let { thisOp ->
            that.atomicOp?.let { thatOp ->
                thisOp.opSequence < thatOp.opSequence
            }
        } ?: false)
    }

    override fun toString(): String {
        return "${this.classSimpleName}@${this.hexAddress}"
    }
}
