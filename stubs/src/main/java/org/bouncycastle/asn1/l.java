// Stand-in for Bouncy Castle's shrunk ASN.1 OCTET STRING base (org.bouncycastle.asn1.l): hands on to the served
// org.bouncycastle.asn1.ASN1OctetString.
package org.bouncycastle.asn1;

public abstract class l extends ASN1OctetString {

    public l(byte[] string) {
        super(string);
    }
}
