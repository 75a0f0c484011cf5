package unnamed;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

/**
 * A simple resource decoder that returns the next frame of the given frame source.
 */
public final class FrameBitmapDecoder implements ResourceDecoder<FrameSource, Bitmap> {
  private final BitmapPool bitmapPool;

  public FrameBitmapDecoder(BitmapPool bitmapPool) {
    this.bitmapPool = bitmapPool;
  }

  @Override
  public boolean handles(@NonNull FrameSource source, @NonNull DecodeOptions options) {
    return true;
  }

  @Override
  public Resource2<Bitmap> decode(
      @NonNull FrameSource source, int width, int height, @NonNull DecodeOptions options) {
    Bitmap result = source.getNextFrame();
    return BitmapResource.obtain(result, bitmapPool);
  }
}
