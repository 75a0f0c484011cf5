/*
 * Lets a heap element record which ThreadSafeHeap owns it and where it sits in it.
 */
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package unnamed

import kotlinx.coroutines.internal.ThreadSafeHeap as Heap

interface HeapIndexed {
    var heap: Heap<*>?
    var index: Int
}
