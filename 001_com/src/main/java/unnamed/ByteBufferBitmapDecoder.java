/*
 * Adapts a Downsampler to the ResourceDecoder contract for ByteBuffer sources. decode wraps the
 * buffer in an InputStream via ByteStreams and passes it, with the target size and options, to the
 * Downsampler. handles asks the Downsampler about the buffer alone, ignoring the options.
 */
package unnamed;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bokecc.glide.load.resource.bitmap.Downsampler;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * A wrapper class for a {@link Downsampler} that allows the wrapped
 * {@link Downsampler} to decode {@link ByteBuffer}s.
 */
public class ByteBufferBitmapDecoder implements ResourceDecoder<ByteBuffer, Bitmap> {
  private final Downsampler decoder;

  public ByteBufferBitmapDecoder(Downsampler decoder) {
    this.decoder = decoder;
  }

  @Override
  public Resource2<Bitmap> decode(@NonNull ByteBuffer source, int width, int height,
      @NonNull DecodeOptions options)
      throws IOException {
    InputStream is = ByteStreams.toStream(source);
    return decoder.decode(is, width, height, options);
  }

  @Override
  public boolean handles(@NonNull ByteBuffer source, @NonNull DecodeOptions options) {
    return decoder.handles(source);
  }
}
