// Stand-in for the CC (bokecc) SDK's repackaged Okio entry point (com.bokecc.okio.Okio; the SDK's binary is not served
// here): opens a file as a source (the project's renamed unnamed.Source) that reads through a served okio.Source.
package com.bokecc.okio;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import unnamed.Source;

public final class Okio {

    private Okio() {
    }

    public static Source source(File file) throws FileNotFoundException {
        final okio.Source source = okio.Okio.source(file);
        return new Source() {
            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                return source.read(sink.buffer, byteCount);
            }

            @Override
            public Timeout timeout() {
                return new Timeout();
            }

            @Override
            public void close() throws IOException {
                source.close();
            }
        };
    }
}
