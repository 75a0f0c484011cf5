/*
 * Declares one named Symbol constant, exposed to Java as a static field.
 */
package unnamed

import kotlin.jvm.JvmField

@JvmField
val RESUME_TOKEN: Symbol = Symbol("RESUME_TOKEN")
