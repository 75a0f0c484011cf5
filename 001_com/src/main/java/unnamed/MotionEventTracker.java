/*
 * Keeps copies of motion events under increasing ids so they can be fetched later by id. track
 * stores a copy and queues its id. pop discards every queued event with a smaller id before
 * removing and returning the one asked for, so events must be popped in id order or earlier ones
 * are dropped.
 */
package unnamed;

import android.util.LongSparseArray;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.PriorityQueue;
import java.util.concurrent.atomic.AtomicLong;

public final class MotionEventTracker {

  private static MotionEventTracker instance;

  private final LongSparseArray<MotionEvent> events;
  private final PriorityQueue<Long> pendingIds;

  private MotionEventTracker() {
    events = new LongSparseArray<>();
    pendingIds = new PriorityQueue<>();
  }

  @NonNull
  public static MotionEventTracker getInstance() {
    if (instance == null) {
      instance = new MotionEventTracker();
    }
    return instance;
  }

  @Nullable
  public MotionEvent pop(@NonNull TrackingId id) {
    // Example: with ids 1, 2 and 3 queued, pop(3) discards events 1 and 2 and returns event 3; a
    // later pop(1) returns null.
    while (!pendingIds.isEmpty() && pendingIds.peek() < id.value) {
      events.remove(pendingIds.poll());
    }

    if (!pendingIds.isEmpty() && pendingIds.peek() == id.value) {
      pendingIds.poll();
    }

    MotionEvent event = events.get(id.value);
    events.remove(id.value);
    return event;
  }

  @NonNull
  public TrackingId track(@NonNull MotionEvent event) {
    TrackingId id = TrackingId.createUnique();
    // MotionEvent.obtain stores a copy, so the caller's event can be recycled independently.
    events.put(id.value, MotionEvent.obtain(event));
    pendingIds.add(id.value);
    return id;
  }

  public static class TrackingId {

    private static final AtomicLong counter = new AtomicLong(0);

    private final long value;

    private TrackingId(long value) {
      this.value = value;
    }

    @NonNull
    public static TrackingId createUnique() {
      // Ids start at 1 and come from one counter shared by all trackers.
      return from(counter.incrementAndGet());
    }

    @NonNull
    public static TrackingId from(long id) {
      return new TrackingId(id);
    }

    public long getId() {
      return value;
    }
  }
}
