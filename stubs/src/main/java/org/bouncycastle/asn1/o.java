// Stand-in for Bouncy Castle's shrunk ASN.1 SEQUENCE (org.bouncycastle.asn1.o): a served
// org.bouncycastle.asn1.DERSequence read from a t0 or anything ASN1Sequence.getInstance takes; its INTEGER and
// OCTET STRING elements are handed out as the shrunk i and l.
package org.bouncycastle.asn1;

public class o extends DERSequence {

    o(ASN1Encodable[] elements) {
        super(elements);
    }

    public static o getInstance(Object obj) {
        if (obj instanceof o) {
            return (o) obj;
        }
        ASN1Sequence sequence = ASN1Sequence.getInstance(obj instanceof t0 ? ((t0) obj).sequence : obj);
        return new o(sequence.toArray());
    }

    public ASN1Encodable getObjectAt(int index) {
        ASN1Encodable element = super.getObjectAt(index);
        if (element instanceof ASN1Integer && !(element instanceof i)) {
            return new i(((ASN1Integer) element).longValueExact());
        }
        if (element instanceof ASN1OctetString && !(element instanceof l)) {
            return new p0(((ASN1OctetString) element).getOctets());
        }
        return element;
    }
}
