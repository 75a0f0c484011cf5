package unnamed

import kotlin.coroutines.CoroutineContext

/**
 * Context element that marks a context as run undispatched (withContext on the caller's
 * dispatcher, UndispatchedCoroutine); it is its own key.
 */
internal object UndispatchedMarker : CoroutineContext.Element, CoroutineContext.Key<UndispatchedMarker> {
    override val key: CoroutineContext.Key<*>
        get() = this
}
