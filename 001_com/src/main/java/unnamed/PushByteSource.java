/*
 * Closeable byte source that reads into a given sink, limited by byteCount.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;

public interface PushByteSource extends Closeable {
    long read(com.meizu.cloud.pushsdk.c.g.a sink, long byteCount) throws IOException;

    @Override
    void close() throws IOException;
}
