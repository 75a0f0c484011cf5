/*
 * Lock-free helpers that move an atomic int or long to a value only when it is a new maximum or
 * minimum, retrying until the value is no longer better or the swap succeeds.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public class AtomicUpdates {
    private AtomicUpdates() {
    }

    public static void updateMax(AtomicInteger max, int value) {
        for (; ; ) { // 不断尝试
            int currentMax = max.get();
            // compareAndSet fails if another thread changed the value after get, so the loop
            // rereads; e.g. max 5, value 8: stores 8 unless another thread first stored 9, after
            // which 8 <= 9 ends the loop.
            if (value <= currentMax || max.compareAndSet(currentMax, value)) {
                break;
            }
        }
    }

    public static void updateMax(AtomicLong max, long value) {
        for (; ; ) { // 不断尝试
            long currentMax = max.get();
            if (value <= currentMax || max.compareAndSet(currentMax, value)) {
                break;
            }
        }
    }

    /**
     * Despite its name, max holds the running minimum here.
     */
    public static void updateMin(AtomicInteger max, int value) {
        for (; ; ) { // 不断尝试
            int currentMax = max.get();
            if (value >= currentMax || max.compareAndSet(currentMax, value)) {
                break;
            }
        }
    }

    public static void updateMin(AtomicLong max, long value) {
        for (; ; ) { // 不断尝试
            long currentMax = max.get();
            if (value >= currentMax || max.compareAndSet(currentMax, value)) {
                break;
            }
        }
    }
}
