/*
 * Wraps a Kotlin lambda so it can be handed to anything that expects a Callable.
 */
package unnamed

import java.util.concurrent.Callable

internal class FunctionCallable(private val function: () -> Any?) : Callable<Any?> {
    override fun call() = function()
}
