/*
 * Resource decoder for File input that accepts every file whatever the options, and wraps the
 * source unchanged in a FileResource, ignoring width and height.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.io.File;

/**
 * A simple {@link ResourceDecoder} for Files.
 */
@SuppressWarnings("WeakerAccess")
public class FileDecoder implements ResourceDecoder<File, File> {
  @Override
  public boolean handles(@NonNull File source, @NonNull DecodeOptions options) {
    return true;
  }

  @Override
  public Resource2<File> decode(@NonNull File source, int width, int height,
      @NonNull DecodeOptions options) {
    return new FileResource(source);
  }
}
