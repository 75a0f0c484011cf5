// Stand-in for the CC (bokecc) SDK's repackaged Okio buffer (com.bokecc.okio.Buffer; the SDK's binary is not
// served here): holds a served okio.Buffer, which keeps the bytes. Callers only pass it between sources and sinks.
package com.bokecc.okio;

public final class Buffer {

    final okio.Buffer buffer;

    public Buffer() {
        this.buffer = new okio.Buffer();
    }
}
