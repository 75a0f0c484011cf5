/*
 * Abstract base that can also be called as a function of a nullable Throwable; subclasses define
 * invoke.
 */
package unnamed

import kotlinx.coroutines.internal.b

internal abstract class CompletionHandlerBase : b(), (Throwable?) -> Unit {
    abstract operator override fun invoke(cause: Throwable?)
}
