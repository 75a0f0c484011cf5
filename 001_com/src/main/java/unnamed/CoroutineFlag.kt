/*
 * Coroutine context element holding one mutable boolean flag, which is looked up in a context
 * through its companion Key.
 */
package unnamed

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.JvmField

class CoroutineFlag : AbstractCoroutineContextElement(CoroutineFlag.Key) {

    @JvmField
    var flag = false

    companion object Key : CoroutineContext.Key<CoroutineFlag> {
    }

}
