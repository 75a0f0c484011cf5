// Stand-in for Bouncy Castle's shrunk ASN.1 vector (org.bouncycastle.asn1.d): hands on to the served
// org.bouncycastle.asn1.ASN1EncodableVector.
package org.bouncycastle.asn1;

public class d extends ASN1EncodableVector {
}
