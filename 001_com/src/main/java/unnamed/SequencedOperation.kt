package unnamed

/**
 * An atomic operation over several objects. opSequence orders operations that meet each other;
 * an operation without a sequence reports 0.
 */
abstract class SequencedOperation<in T> {
    open val opSequence: Long get() = 0L
}
