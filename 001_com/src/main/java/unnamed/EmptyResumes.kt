/*
 * Shared zero-length array of unit continuations, exposed as a plain field.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.jvm.JvmField

@JvmField
internal val EMPTY_RESUMES = arrayOf<Continuation<Unit>>()
