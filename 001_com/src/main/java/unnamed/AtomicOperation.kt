package unnamed

/**
 * One step inside a SequencedOperation, run in two phases: prepare and then complete.
 */
abstract class AtomicOperation {
    lateinit var atomicOp: SequencedOperation<*>

    /**
     * Prepares this operation.
     * @param op the SequencedOperation containing this atomic operation
     */
    abstract fun prepare(op : SequencedOperation<*>) : Any?;

    /**
     * Completes this operation.
     * @param op the SequencedOperation containing this atomic operation
     * @param failure If the operation failed, this is the reason.
     */
    abstract fun complete(op : SequencedOperation<*>, failure : Any?);

}
