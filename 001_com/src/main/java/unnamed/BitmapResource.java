/*
 * Ties a non-null Bitmap to a BitmapPool so the resource can report its byte size, prepare the
 * bitmap for drawing, and give it to the pool on recycle instead of simply dropping it.
 */
package unnamed;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A {@link Bitmap} resource that returns its bitmap to a {@link BitmapPool} when recycled.
 */
public class BitmapResource implements Resource2<Bitmap>, Initializable {
  private final Bitmap bitmap;
  private final BitmapPool bitmapPool;

  /**
   * Returns null for a null bitmap, whereas the constructor rejects null through Preconditions2.
   */
  @Nullable
  public static BitmapResource obtain(@Nullable Bitmap bitmap, @NonNull BitmapPool bitmapPool) {
    if (bitmap == null) {
      return null;
    } else {
      return new BitmapResource(bitmap, bitmapPool);
    }
  }

  public BitmapResource(@NonNull Bitmap bitmap, @NonNull BitmapPool bitmapPool) {
    this.bitmap =
        Preconditions2.checkNotNull(bitmap, "Bitmap must not be null");
    this.bitmapPool = Preconditions2.checkNotNull(bitmapPool, "BitmapPool must not be null");
  }

  @NonNull
  @Override
  public Class<Bitmap> getResourceClass() {
    return Bitmap.class;
  }

  @NonNull
  @Override
  public Bitmap get() {
    return bitmap;
  }

  @Override
  public int getSize() {
    return BitmapSizeUtils.getBitmapByteSize(bitmap);
  }

  @Override
  public void initialize() {
    // Android's prepareToDraw lets the bitmap be readied ahead of its first draw.
    bitmap.prepareToDraw();
  }

  @Override
  public void recycle() {
    // Hands the bitmap to the pool for reuse.
    bitmapPool.put(bitmap);
  }
}
