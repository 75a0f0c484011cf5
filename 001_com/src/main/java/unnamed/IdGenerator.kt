/*
 * Hands out increasing Long ids atomically; the field starts at 1, so the first next() returns 2.
 */
package unnamed

import java.util.concurrent.atomic.AtomicLongFieldUpdater

internal class IdGenerator {
    companion object {
        private val numberUpdater = AtomicLongFieldUpdater.newUpdater(IdGenerator::class.java, "number")
    }

    @Volatile
    private var number = 1L

    fun next(): Long {
        return numberUpdater.incrementAndGet(this)
    }
}
