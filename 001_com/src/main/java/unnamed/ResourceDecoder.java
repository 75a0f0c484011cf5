package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;

/**
 * Decodes a resource of type Z from data of type T, for a target width and height.
 */
public interface ResourceDecoder<T, Z> {

    boolean handles(@NonNull T source, @NonNull DecodeOptions options) throws IOException;

    @Nullable
    Resource2<Z> decode(@NonNull T source, int width, int height, @NonNull DecodeOptions options)
            throws IOException;
}
