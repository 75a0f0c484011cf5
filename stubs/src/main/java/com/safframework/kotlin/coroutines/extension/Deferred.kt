// Stand-in for SAF-Kotlin-Coroutines' then extension (com.safframework.kotlin.coroutines.extension.then; the library is not served
// here): when the deferred result is there, hands it to the block on the main thread, with the served kotlinx.coroutines.
package com.safframework.kotlin.coroutines.extension

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

infix fun <T> Deferred<T>.then(block: suspend (T) -> Unit): Job = GlobalScope.launch(Dispatchers.Main) {
    block(this@then.await())
}
