// Stand-in for Anko Commons (org.jetbrains.anko.startActivity; anko-commons is not served here):
// starts activity T with extras given as name-to-value pairs.
package org.jetbrains.anko

import android.app.Activity
import android.content.Context
import org.jetbrains.anko.internals.AnkoInternals

inline fun <reified T : Activity> Context.startActivity(vararg params: Pair<String, Any?>) =
        AnkoInternals.internalStartActivity(this, T::class.java, params)
