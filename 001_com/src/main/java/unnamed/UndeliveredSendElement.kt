/*
 * Send element that carries a handler for undelivered elements. When the element is removed from
 * its queue, the handler is called with the pending element in the continuation's context.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "CANNOT_OVERRIDE_INVISIBLE_MEMBER")

package unnamed

import kotlinx.coroutines.internal.callUndeliveredElement

import kotlin.jvm.JvmField
import kotlinx.coroutines.CancellableContinuation

/**
 * Represents sender for a specific element.
 */
class UndeliveredSendElement<E>(
    pollResult: E,
    cont: CancellableContinuation<Unit>,
    @JvmField val onUndeliveredElement: (E) -> Unit
) : AbstractSendElement<E>(pollResult, cont) {
    override fun remove(): Boolean {
        // When super.remove reports false, the handler is skipped and false is returned.
        if (!super.remove()) return false
        undeliveredElement()
        return true
    }

    override fun undeliveredElement() = onUndeliveredElement.callUndeliveredElement(pollResult, cont.context)
}
