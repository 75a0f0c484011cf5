@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "CANNOT_OVERRIDE_INVISIBLE_MEMBER")

package unnamed

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

/**
 * A segment that is removed once all of its slots are cleaned, no pointers to it remain
 * and it is not the tail.
 */
internal abstract class Segment2<S : Segment2<S>>(val id: Long, prev: S?, pointers: Int) : kotlinx.coroutines.internal.ConcurrentLinkedListNode<S>(prev) {
  /**
   * The lower 16 bits count the cleaned slots of this segment,
   * the bits above them count the pointers to this segment.
   */
  @Volatile
  private var cleanedAndPointers = pointers shl 16

  /**
   * True when every slot is cleaned, no pointers remain and this segment is not the tail.
   */
  override val removed: Boolean get() =  cleanedAndPointers == maxSlots && !isTail


  /**
   * Must be invoked by operations that clean slots.
   */
  fun onSlotCleaned() {
    // Pointers sit in the upper bits, so the count equals maxSlots only when every slot is cleaned
    // and no pointers remain. With maxSlots 4 and one pointer the state is 65536 + 4, which is not
    // 4.
    val cleaned = cleanedAndPointersUpdater.incrementAndGet(this)
    if (cleaned == maxSlots && !isTail) remove()
  }

  // increments the number of pointers from outside if this segment is not logicaly removed.
  internal fun tryIncPointers(): Boolean {
    while (true) {
      val curState = cleanedAndPointers
      if (curState == maxSlots && !isTail) return false // this segment is removed -> do nothing
      // Adds 1 shl 16 (65536) only if the state is unchanged since it was read. This retries on
      // contention, so a segment seen as removed never gains a pointer.
      if (cleanedAndPointersUpdater.compareAndSet(this, curState, curState + (1 shl 16))) return true
    }
  }

  // returns `true` if this segment is removed after the pointer decrement
  internal fun decPointers(): Boolean {
    // Subtracting 65536 drops one pointer and leaves the cleaned count untouched.
    val updatedState = cleanedAndPointersUpdater.addAndGet(this, -(1 shl 16))
    return updatedState == maxSlots && !isTail
  }

  /**
   * This must stay below 65536, or the cleaned count spills into the pointer bits.
   */
  abstract val maxSlots: Int

  companion object {
    private val cleanedAndPointersUpdater =
      AtomicIntegerFieldUpdater.newUpdater(Segment2::class.java, "cleanedAndPointers")
  }
}
