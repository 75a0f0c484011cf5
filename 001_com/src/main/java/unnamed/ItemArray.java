/*
 * Wraps an array of TrackGroupView with element-wise equality and a hash computed once on first
 * use.
 */
package unnamed;

import androidx.annotation.Nullable;

import java.util.Arrays;

public final class ItemArray {

  public final int size;
  private final TrackGroupView[] items;

  private int hash;

  public ItemArray(final TrackGroupView... items) {
    this.items = items;
    this.size = items.length;
  }

  @Nullable
  public TrackGroupView get(final int index){
    // Indexes outside 0 to size - 1 throw ArrayIndexOutOfBoundsException.
    return items[index];
  }

  public TrackGroupView[] getAll(){
    // A shallow copy, so replacing its elements leaves this instance unchanged.
    return items.clone();
  }

  @Override
  public boolean equals(final @Nullable Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    final ItemArray other = (ItemArray) o;
    return Arrays.equals(items, other.items);
  }

  @Override
  public int hashCode() {
    // Zero means not yet computed, so a hash that sums to 0 is recomputed on every call.
    if (hash == 0) {
      hash = 527 + Arrays.hashCode(items);
    }
    return hash;
  }
}
