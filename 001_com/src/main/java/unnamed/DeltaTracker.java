/*
 * Tracks a running long value and remembers the change made by the latest update; for example,
 * value 5 followed by update(8) leaves value 8 and lastInterval 3.
 */
package unnamed;

public class DeltaTracker {
    public long value;
    private long interval;

    public DeltaTracker() {
    }

    public DeltaTracker(long initial) {
        update(initial);
    }

    public long add(long delta) {
        return update(this.value + delta);
    }

    public long lastInterval() {
        return this.interval;
    }

    public long update(long newValue) {
        this.interval = newValue - this.value;
        this.value = newValue;
        return this.interval;
    }
}
