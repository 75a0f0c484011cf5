package unnamed;

import com.bokecc.okio.Buffer;
import com.bokecc.okio.Timeout;

import java.io.Closeable;
import java.io.IOException;

/**
 * A stream of bytes read into a Buffer, the counterpart of Sink.
 */
public interface Source extends Closeable {
    long read(Buffer sink, long byteCount) throws IOException;

    Timeout timeout();

    @Override
    void close() throws IOException;
}
