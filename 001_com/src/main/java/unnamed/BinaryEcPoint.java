/*
 * Implements point arithmetic for elliptic curves over a binary field. Each point keeps X in x, a
 * value L in the y slot and one projective Z in zs[0]. getYCoord turns L back into the affine Y as
 * (L + X)·X / Z, and add, twice and twicePlus all return results in this X, L, Z form. Points
 * whose X is zero get their own branches: twice sends them to infinity, negate returns them
 * unchanged, add falls back to the affine coordinates of this point, and twicePlus returns its
 * argument. twicePlus takes its fast path only when the argument has Z equal to one.
 */
package unnamed;

import org.bouncycastle.math.ec.ECCurve;

public class BinaryEcPoint extends CurvePoint.AbstractECPoint {

    BinaryEcPoint(ECCurve curve, FieldElement x, FieldElement y) {
        super(curve, x, y);
    }

    BinaryEcPoint(ECCurve curve, FieldElement x, FieldElement y, FieldElement[] zs) {
        super(curve, x, y, zs);
    }

    @Override
    public CurvePoint add(CurvePoint b) {
        // Infinity is the identity, so either operand being infinity returns the other unchanged.
        if (this.isInfinity()) return b;
        if (b.isInfinity()) return this;

        ECCurve curve = this.getCurve();

        FieldElement X1 = x, X2 = b.getRawXCoord(), Y2;
        // Two X-zero points sum to infinity. If only this point has X zero, the operands are
        // swapped so that the X2-zero branch below does the work.
        if (X1.isZero()) {
            if (X2.isZero())
                return curve.getInfinity();
            return b.add(this);
        } else {
            FieldElement L2, X3, Y3, Z3;

            FieldElement Y1 = y, Z1 = zs[0];
            Y2 = b.getRawYCoord();
            FieldElement Z2 = b.getZCoord(0);

            boolean Z1IsOne = Z1.isOne();
            // Each L and X is scaled by the other point's Z, skipping the multiply when that Z is
            // one. U compares the scaled L values and V the scaled X values.
            FieldElement U1 = Z1IsOne ? Y2 : Y2.multiply(Z1);

            boolean Z2IsOne = Z2.isOne();
            FieldElement U2 = Z2IsOne ? Y1 : Y1.multiply(Z2);
            FieldElement U = U2.add(U1);
            FieldElement V1, V2;

            V1 = Z1IsOne ? X2 : X2.multiply(Z1);
            V2 = Z2IsOne ? X1 : X1.multiply(Z2);
            FieldElement V = V2.add(V1);

            // V zero means both points share X after scaling. If U is also zero the points are
            // equal and doubling is used; otherwise they are negatives and the sum is infinity.
            if (V.isZero()) {
                if (U.isZero()) {
                    return this.twice();
                }
                return curve.getInfinity();
            } else {
                // The general formula below scales by X2, which cannot be used when X2 is zero, so
                // this point is normalized and the sum is computed from affine values with Z3
                // fixed at one.
                if (X2.isZero()) {

                    /*
                     * The other point has X == 0: compute the sum
                     * from the affine co-ordinates of this point.
                     */
                    CurvePoint p = this.normalize();
                    X1 = p.getXCoord();
                    FieldElement Y1n = p.getYCoord();

                    L2 = Y1n.add(Y2).divide(X1);
                    X3 = L2.square().add(L2).add(X1);
                    // A zero X3 is returned as the X-zero point, with curve.getB() stored in the L
                    // slot and no Z array.
                    if (X3.isZero()) {
                        return new BinaryEcPoint(curve, X3, curve.getB());
                    }
                    Y3 = L2.multiply(X1.add(X3)).add(X3).add(Y1n).divide(X3).add(X3);
                    Z3 = curve.fromBigInteger(CurveDefaults.ONE);
                } else {

                    // Projective branch: X3 = (U·V2)·(U·V1). Z3 = U·V²·Z2·Z1, with each Z factor
                    // dropped when it is one.
                    FieldElement VSq = V.square();
                    FieldElement W1 = U.multiply(V2);
                    FieldElement W2 = U.multiply(V1);
                    FieldElement A = W1.multiply(W2);
                    X3 = A;
                    if (X3.isZero()) {
                        return new BinaryEcPoint(curve, X3, curve.getB());
                    }
                    FieldElement ASq = U.multiply(VSq);
                    if (!Z2IsOne) {
                        ASq = ASq.multiply(Z2);
                    }
                    // Y3 is built from W2 + V² together with ASq and Y1 + Z1, staying in the same
                    // L form as the inputs.
                    Y3 = W2.add(VSq).squarePlusProduct(ASq, Y1.add(Z1));

                    Z3 = ASq;
                    if (!Z1IsOne) {
                        Z3 = Z3.multiply(Z1);
                    }
                }
                return new BinaryEcPoint(curve, X3, Y3, new FieldElement[]
                        {Z3});
            }
        }
    }

    @Override
    protected CurvePoint cloneAffine() {
        return new BinaryEcPoint(null, getAffineXCoord(), getAffineYCoord());
    }

    @Override
    protected boolean getYTilde() {
        // The Y-tilde bit is false for an X-zero point. Otherwise it is true when the lowest bits
        // of the raw L and raw X differ.
        FieldElement X = this.getRawXCoord();
        if (X.isZero())
            return false;
        else {
            FieldElement Y = this.getRawYCoord();
            boolean A = Y.testBitZero(), B = X.testBitZero();
            boolean X_nq = A != B;
            return X_nq;
        }
    }

    @Override
    public FieldElement getYCoord() {
        // For infinity or an X-zero point, the stored L is returned as Y directly.
        FieldElement X = x, L = y;
        if (this.isInfinity() || X.isZero()) {
            return L;
        }

        /*
         * Y is actually Lambda (X + Y/X) here.
         */
        FieldElement Y = L.add(X).multiply(X);
        // The division by Z is skipped when Z is one, which is the case for points that are
        // already affine.
        FieldElement Z = zs[0];
        if (!Z.isOne()) {
            Y = Y.divide(Z);
        }
        return Y;
    }

    @Override
    public CurvePoint negate() {
        // Negation keeps X and Z and replaces L with L + Z. Infinity and X-zero points are
        // returned as they are.
        if (this.isInfinity()) return this;
        FieldElement X = x;
        if (X.isZero()) return this;
        FieldElement Y = y, Z = zs[0];

        return new BinaryEcPoint(curve, X, Y.add(Z), new FieldElement[]{Z});
    }


    @Override
    public CurvePoint twice() {
        if (this.isInfinity()) {
            return this;
        }

        ECCurve curve = this.getCurve();

        FieldElement X1 = x;
        if (X1.isZero()) {
            // A point with X == 0 is its own additive inverse
            return curve.getInfinity();
        }

        FieldElement L1 = y, Z1 = zs[0];

        // When Z1 is one, the squares and products of Z1 collapse to Z1 itself, saving field
        // multiplications.
        boolean Z1IsOne = Z1.isOne();
        FieldElement Z1Sq = Z1IsOne ? Z1 : Z1.square();
        // T is L1² + L1·Z1. A zero T gives a result with X3 zero, returned below as the X-zero
        // point.
        FieldElement T = Z1IsOne ? L1.square().add(L1) : L1.add(Z1).multiply(L1);

        if (T.isZero()) {
            return new BinaryEcPoint(curve, T, curve.getB());
        }

        FieldElement X3 = T.square();
        FieldElement Z3 = Z1IsOne ? T : T.multiply(Z1Sq);
        FieldElement X1PlusL1Sq = L1.add(X1).square();
        FieldElement Z1Pow4 = Z1IsOne ? Z1 : Z1Sq.square();

        // L3 = (X1+L1)²·((X1+L1)² + T + Z1²) + Z1⁴ + X3 + Z3, computed from the values above.
        FieldElement L3 = X1PlusL1Sq.add(T).add(Z1Sq).multiply(X1PlusL1Sq).add(Z1Pow4).add(X3).add(Z3);

        return new BinaryEcPoint(curve, X3, L3, new FieldElement[]{Z3});
    }

    @Override
    public CurvePoint twicePlus(CurvePoint b) {
        if (this.isInfinity())
            return b;
        if (b.isInfinity())
            return this.twice();

        ECCurve curve = this.getCurve();

        FieldElement X1 = x;
        if (X1.isZero()) {
            // A point with x == 0 is its own additive inverse
            return b;
        }

        // NOTE: twicePlus() only optimized for lambda-affine argument
        FieldElement X2 = b.getRawXCoord(), Z2 = b.getZCoord(0);
        // The combined formula needs b with nonzero X and Z equal to one. Any other b is handled
        // by a separate double and add.
        if (X2.isZero() || !Z2.isOne()) {
            return this.twice().add(b);
        }

        FieldElement L1 = y, Z1 = zs[0];
        FieldElement L2 = b.getRawYCoord();

        FieldElement X1Sq = X1.square();
        FieldElement L1Sq = L1.square();
        FieldElement Z1Sq = Z1.square();
        FieldElement L1Z1 = L1.multiply(Z1);

        // T, A and B are the doubling and addition terms merged into one pass, so 2·this is never
        // built as a separate point.
        FieldElement T = L1Sq.add(L1Z1);
        FieldElement L2plus1 = L2.addOne();
        FieldElement A = L2plus1.multiply(Z1Sq).add(L1Sq).multiplyPlusProduct(T, X1Sq, Z1Sq);
        FieldElement X2Z1Sq = X2.multiply(Z1Sq);
        FieldElement B = X2Z1Sq.add(T).square();

        // B zero with A zero means 2·this equals b, so the result is b doubled. B zero alone means
        // 2·this is -b, giving infinity.
        if (B.isZero()) {
            if (A.isZero()) {
                return b.twice();
            }

            return curve.getInfinity();
        }

        // A zero gives X3 zero, returned as the X-zero point with curve.getB() in the L slot.
        if (A.isZero()) {
            return new BinaryEcPoint(curve, A, curve.getB());
        }

        FieldElement X3 = A.square().multiply(X2Z1Sq);
        FieldElement Z3 = A.multiply(B).multiply(Z1Sq);
        FieldElement L3 = A.add(B).square().multiplyPlusProduct(T, L2plus1, Z3);

        return new BinaryEcPoint(curve, X3, L3, new FieldElement[]{Z3});
    }
}
