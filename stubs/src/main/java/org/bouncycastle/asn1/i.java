// Stand-in for Bouncy Castle's shrunk ASN.1 INTEGER (org.bouncycastle.asn1.i): hands on to the served
// org.bouncycastle.asn1.ASN1Integer.
package org.bouncycastle.asn1;

public class i extends ASN1Integer {

    public i(long value) {
        super(value);
    }
}
