// Stand-in for the CC (bokecc) SDK's repackaged Okio byte string (com.bokecc.okio.ByteString; the SDK's binary is
// not served here): an immutable byte sequence held as a served okio.ByteString, which gives its size.
package com.bokecc.okio;

public class ByteString {

    final okio.ByteString byteString;

    public ByteString(okio.ByteString byteString) {
        this.byteString = byteString;
    }

    public int size() {
        return byteString.size();
    }
}
