// Stand-in for Bouncy Castle's shrunk ASN.1 primitive base (org.bouncycastle.asn1.n): hands on to the served
// org.bouncycastle.asn1.ASN1Primitive.
package org.bouncycastle.asn1;

public abstract class n extends ASN1Primitive {
}
