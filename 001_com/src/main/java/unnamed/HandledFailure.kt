package unnamed

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater
import kotlin.jvm.JvmField

/**
 * A failure together with a flag telling whether it has been handled.
 */
internal open class HandledFailure(@JvmField val cause: Throwable, handled: Boolean = false) {

    public val handled: Boolean
        get() = _handled != 0

    @Volatile
    private var _handled = if (handled) 1 else 0

    /**
     * Marks the failure as handled; returns false if it already was.
     */
    fun makeHandled(): Boolean {
        // The compare-and-set from 0 to 1 succeeds for exactly one caller, even under concurrent
        // calls; later calls return false.
        return HANDLED_UPDATER.compareAndSet(this, 0, 1)
    }

    override fun toString(): String = "$classSimpleName[$cause]"

    companion object {
        private val HANDLED_UPDATER =
            AtomicIntegerFieldUpdater.newUpdater<HandledFailure>(HandledFailure::class.java, "_handled")
    }
}
