// Stand-in for Bouncy Castle's shrunk DER OCTET STRING (org.bouncycastle.asn1.p0): an l whose encoding is the served
// org.bouncycastle.asn1.DEROctetString's.
package org.bouncycastle.asn1;

import java.io.IOException;

public class p0 extends l {

    public p0(byte[] string) {
        super(string);
    }

    boolean encodeConstructed() {
        return false;
    }

    int encodedLength(boolean withTag) throws IOException {
        return new DEROctetString(string).encodedLength(withTag);
    }

    void encode(ASN1OutputStream out, boolean withTag) throws IOException {
        new DEROctetString(string).encode(out, withTag);
    }
}
