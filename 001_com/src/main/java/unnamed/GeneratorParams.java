package unnamed;

import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.pqc.math.linearalgebra.GF2Matrix;

/**
 * ASN.1 structure holding the parameters n and t and a generator.
 */
public class GeneratorParams
        extends ASN1Object {
    private final GF2Matrix generator;
    private final int order;
    private final int threshold;

    /**
     * Constructor
     *
     * @param order     the parameter n
     * @param threshold the parameter t
     * @param g         The generator
     */
    public GeneratorParams(int order, int threshold, GF2Matrix g) {
        this.order = order;
        this.threshold = threshold;
        // Copies g so later changes to the caller's element cannot alter these parameters; getG
        // copies again on the way out.
        this.generator = new GF2Matrix(g);
    }

    /**
     * Reads elements 0, 1 and 2 as n, t and the generator's octets; this order must stay in step
     * with toASN1Primitive.
     */
    private GeneratorParams(org.bouncycastle.asn1.o asn1) {
        order = ((org.bouncycastle.asn1.i) asn1.getObjectAt(0)).intValueExact();
        threshold = ((org.bouncycastle.asn1.i) asn1.getObjectAt(1)).intValueExact();
        generator = new GF2Matrix(((org.bouncycastle.asn1.l) asn1.getObjectAt(2)).getOctets());
    }

    /**
     * Parses the asn1 object.
     *
     * @param data asn1 object
     * @return the parsed asn1 object
     */
    public static GeneratorParams getInstance(
            Object data) {
        // An already parsed instance is returned as is, and null input yields null rather than an
        // exception.
        if (data instanceof GeneratorParams) {
            return (GeneratorParams) data;
        }
        if (data != null) {
            return new GeneratorParams(org.bouncycastle.asn1.o.getInstance(data));
        }
        return null;
    }

    /**
     * Returns the generator.
     *
     * @return a copy of the generator
     */
    public GF2Matrix getG() {
        return new GF2Matrix(generator);
    }

    /**
     * Returns the parameter n.
     *
     * @return n
     */
    public int getN() {
        return order;
    }

    /**
     * Returns the parameter t.
     *
     * @return t
     */
    public int getT() {
        return threshold;
    }

    @Override
    public org.bouncycastle.asn1.n toASN1Primitive() {
        // Writes n, t and then the generator's encoding, the same order the private constructor
        // reads back.
        org.bouncycastle.asn1.d result = new org.bouncycastle.asn1.d();
        result.add(new org.bouncycastle.asn1.i(order));
        result.add(new org.bouncycastle.asn1.i(threshold));
        result.add(new org.bouncycastle.asn1.p0(generator.getEncoded()));
        return new org.bouncycastle.asn1.t0(result);
    }
}
