// Stand-in for Bouncy Castle's shrunk DER SEQUENCE (org.bouncycastle.asn1.t0): an n holding a served
// org.bouncycastle.asn1.DERSequence, which encodes and compares it.
package org.bouncycastle.asn1;

import java.io.IOException;

public class t0 extends n {

    final DERSequence sequence;

    public t0(ASN1EncodableVector elements) {
        sequence = new DERSequence(elements);
    }

    public int hashCode() {
        return sequence.hashCode();
    }

    boolean encodeConstructed() {
        return sequence.encodeConstructed();
    }

    int encodedLength(boolean withTag) throws IOException {
        return sequence.encodedLength(withTag);
    }

    void encode(ASN1OutputStream out, boolean withTag) throws IOException {
        sequence.encode(out, withTag);
    }

    boolean asn1Equals(ASN1Primitive other) {
        return sequence.asn1Equals(other instanceof t0 ? ((t0) other).sequence : other);
    }
}
