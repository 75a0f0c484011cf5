// Stand-in for SAF-Kotlin-Coroutines' lifecycle extension (com.safframework.lifecycle.extension.asyncWithLifecycle; the library is not
// served here): starts the block in the background like async, with the served kotlinx.coroutines, and cancels it when the lifecycle
// owner is destroyed. Its receiver is the tree's renamed coroutine scope (unnamed.CoroutineScopeHolder), so it is compiled with the app.
package com.safframework.lifecycle.extension

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import unnamed.CoroutineScopeHolder
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

fun <T> CoroutineScopeHolder.asyncWithLifecycle(
    lifecycleOwner: LifecycleOwner,
    context: CoroutineContext = EmptyCoroutineContext,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    block: suspend CoroutineScope.() -> T
): Deferred<T> {
    val deferred = GlobalScope.async(coroutineContext + context, start, block)
    lifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_DESTROY) {
            deferred.cancel()
        }
    })
    return deferred
}
