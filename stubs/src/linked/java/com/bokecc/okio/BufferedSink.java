// Stand-in for the CC (bokecc) SDK's repackaged Okio buffered sink (com.bokecc.okio.BufferedSink; the SDK's binary is
// not served here): writes bytes, byte strings and the whole of a source (the project's renamed unnamed.Source) to
// a served okio.BufferedSink.
package com.bokecc.okio;

import java.io.IOException;

import unnamed.Source;

public class BufferedSink {

    private final okio.BufferedSink sink;

    public BufferedSink(okio.BufferedSink sink) {
        this.sink = sink;
    }

    public BufferedSink write(ByteString byteString) throws IOException {
        sink.write(byteString.byteString);
        return this;
    }

    public BufferedSink write(byte[] source, int offset, int byteCount) throws IOException {
        sink.write(source, offset, byteCount);
        return this;
    }

    public long writeAll(Source source) throws IOException {
        Buffer buffer = new Buffer();
        long total = 0;
        for (long count; (count = source.read(buffer, 8192)) != -1; ) {
            sink.write(buffer.buffer, count);
            total += count;
        }
        return total;
    }
}
