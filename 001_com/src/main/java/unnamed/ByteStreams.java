package unnamed;

import com.bumptech.glide.util.ByteBufferUtil;

import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Reads a ByteBuffer as an InputStream, from its position up to its limit (Glide's ByteBufferUtil does the reading).
 */
public final class ByteStreams {

    private ByteStreams() {
    }

    public static InputStream toStream(ByteBuffer buffer) {
        return ByteBufferUtil.toStream(buffer);
    }
}
