/*
 * Adapts one reflected no-argument method on a target object into a queue task. Its name comes
 * from the method, and its priority and async flag come from its StartupMarker, defaulting to 0
 * and false.
 */
package com.evdanix.privacyguide.initcaller

import java.lang.reflect.Method
import unnamed.AsyncProvider
import unnamed.NamedTask
import unnamed.Prioritized
import unnamed.StartupMarker

class MethodExecutable(private val method: Method, private val obj: Any, private val configAnnotation: StartupMarker? = null) : NamedTask, Prioritized, AsyncProvider {
    override fun execute() {
        method.isAccessible = true
        method.invoke(obj)
    }

    override val name: () -> String
        get() = { method.name }
    override val priority: () -> Int
        get() = { configAnnotation?.priority ?: 0 }
    override val isAsync: () -> Boolean
        get() = { configAnnotation?.isAsync ?: false }
}
