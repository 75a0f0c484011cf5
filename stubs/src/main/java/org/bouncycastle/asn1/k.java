// Stand-in for Bouncy Castle's shrunk ASN.1 OBJECT IDENTIFIER (org.bouncycastle.asn1.k): hands on to the served
// org.bouncycastle.asn1.ASN1ObjectIdentifier.
package org.bouncycastle.asn1;

public class k extends ASN1ObjectIdentifier {

    public k(String identifier) {
        super(identifier);
    }
}
