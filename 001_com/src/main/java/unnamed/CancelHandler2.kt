package unnamed

import kotlinx.coroutines.internal.b

internal abstract class CancelHandler2 : b(), (Throwable?) -> Unit {
    /**
     * Called with a Throwable that may be null.
     */
    abstract operator override fun invoke(cause: Throwable?)
}
