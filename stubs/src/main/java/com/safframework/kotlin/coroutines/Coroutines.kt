// Stand-in for SAF-Kotlin-Coroutines' dispatcher shortcuts (com.safframework.kotlin.coroutines; the library is not served here): the IO
// dispatcher, handed on to the served kotlinx.coroutines one.
package com.safframework.kotlin.coroutines

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

val IO: CoroutineDispatcher = Dispatchers.IO
