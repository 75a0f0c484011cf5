/*
 * Implements point arithmetic for a curve point stored as a raw x, a second raw coordinate y and
 * one scale factor zs[0]. Affine y is recovered as (y + x)·x, divided by z when z is not one. add,
 * twice and twicePlus first handle infinity and the point with x zero, then scale each operand by
 * the other's z so the general formulas need no division. Each returns a new point with a fresh z.
 * Results whose new x comes out zero are returned as the point with x zero and y the square root
 * of the curve's b.
 */
package unnamed;

public class F2mPoint extends CurvePoint.AbstractECPoint {
    F2mPoint(EllipticCurve curve, FieldElement x, FieldElement y) {
        super(curve, x, y);
    }

    F2mPoint(EllipticCurve curve, FieldElement x, FieldElement y, FieldElement[] zs) {
        super(curve, x, y, zs);
    }

    @Override
    public CurvePoint add(CurvePoint other) {
        if (isInfinity())
            return other;
        if (other.isInfinity())
            return this;

        EllipticCurve curve = getCurve();
        FieldElement bVal = this.x;
        FieldElement otherX = other.getRawXCoord();

        // When this point has x zero, the operands are swapped so the other point takes the
        // general path; if both have x zero the sum is infinity.
        if (bVal.isZero()) {
            if (otherX.isZero())
                return curve.getInfinity();
            return other.add(this);
        }

        FieldElement cVal = this.y,
                z = this.zs[0],
                otherY = other.getRawYCoord(),
                otherZ = other.getZCoord(0);

        // Scaling each point's coordinates by the other's z puts both on a common footing; the
        // isOne checks skip the multiplications for points already at z one.
        boolean zIsOne = z.isOne();
        FieldElement x1 = zIsOne ? otherX : otherX.multiply(z);
        FieldElement y1 = zIsOne ? otherY : otherY.multiply(z);

        boolean otherZIsOne = otherZ.isOne();
        FieldElement x2 = otherZIsOne ? bVal : bVal.multiply(otherZ);
        FieldElement y2 = otherZIsOne ? cVal : cVal.multiply(otherZ);

        FieldElement s = y2.add(y1);
        FieldElement t = x2.add(x1);
        // When the scaled x values sum to zero, the result is twice() if the y sums are also zero,
        // otherwise infinity.
        if (t.isZero()) {
            if (s.isZero())
                return twice();
            return curve.getInfinity();
        }

        FieldElement x3, y3, z3;

        // Here the other point has x zero, so this point is normalized and lambda = (affineY +
        // otherY) / affineX is formed by division. That gives x3 = lambda² + lambda + affineX + 1.
        if (otherX.isZero()) {
            // the other point has x = 0: add in affine coordinates
            CurvePoint aux = normalize();
            FieldElement affineX = aux.getXCoord();
            FieldElement affineY = aux.getYCoord();
            FieldElement lambda = affineY.add(otherY).divide(affineX);
            x3 = lambda.square().add(lambda).add(affineX).addOne();
            if (x3.isZero())
                return new F2mPoint(curve, x3, curve.getB().sqrt());
            y3 = lambda.multiply(affineX.add(x3)).add(x3).add(affineY).divide(x3).add(x3);
            // z3 is set to one because x3 and y3 are already affine values in this branch.
            z3 = curve.fromBigInteger(CurveDefaults.ONE);
        } else {
            t = t.square();
            FieldElement u3 = s.multiply(x2);
            FieldElement u2 = s.multiply(x1);
            FieldElement u4 = u3.multiply(u2);
            // u4 is the new x; if it is zero the result is the point with x zero.
            if (u4.isZero())
                return new F2mPoint(curve, u4, curve.getB().sqrt());

            FieldElement u5 = s.multiply(t);
            if (!otherZIsOne)
                u5 = u5.multiply(otherZ);

            // The new y comes from squarePlusProduct on u2 + t with u5 and y + z, and the new z is
            // u5 scaled by this point's z.
            y3 = u2.add(t).squarePlusProduct(u5, cVal.add(z));
            z3 = zIsOne ? u5 : u5.multiply(z);

            return new F2mPoint(curve, u4, y3, new FieldElement[]{z3});
        }

        return new F2mPoint(curve, x3, y3, new FieldElement[]{z3});
    }

    @Override
    protected CurvePoint detach() {
        // The copy carries only the affine coordinates and no curve.
        return new F2mPoint(null, getAffineXCoord(), getAffineYCoord());
    }

    @Override
    protected boolean getCompressionBit() {
        // The point with x zero always yields false; otherwise the bit is set when bit zero of raw
        // x and raw y differ.
        FieldElement x = getRawXCoord();
        if (x.isZero()) {
            return false;
        }
        FieldElement y = getRawYCoord();

        return y.testBitZero() != x.testBitZero();

    }

    @Override
    public FieldElement getYCoord() {
        FieldElement bVal = this.x,
                cVal = this.y;
        // For example, with z = 1, x = a and y = c the result is (c + a)·a; at infinity or x zero
        // the stored y is returned as is.
        if (isInfinity() || bVal.isZero()) {
            return cVal;
        }

        FieldElement v = cVal.add(bVal).multiply(bVal);

        FieldElement z = this.zs[0];
        if (!z.isOne())
            return v.divide(z);

        return v;
    }

    @Override
    public CurvePoint negate() {
        // Negation keeps x and z and adds z to y. Infinity and the point with x zero are returned
        // unchanged.
        if (isInfinity())
            return this;

        FieldElement bVal = this.x;
        if (bVal.isZero())
            return this;
        FieldElement cVal = this.y,
                z = this.zs[0];
        return new F2mPoint(this.curve, bVal, cVal.add(z), new FieldElement[]{z});
    }

    @Override
    public CurvePoint twice() {
        if (isInfinity())
            return this;

        EllipticCurve curve = getCurve();

        FieldElement bVal = this.x;
        if (bVal.isZero())
            return curve.getInfinity();

        FieldElement cVal = this.y,
                z = this.zs[0];
        boolean zIsOne = z.isOne();
        FieldElement v = zIsOne ? cVal : cVal.multiply(z);
        FieldElement w = zIsOne ? z : z.square();
        FieldElement bSq = cVal.square();

        // This is y² + y·z + z², with the z factors dropped when z is one. A zero value gives the
        // point with x zero. Otherwise the new x is its square and the new z is its product with
        // z².
        FieldElement y = bSq.add(v).add(w);
        if (y.isZero()) {
            return new F2mPoint(curve, y, curve.getB().sqrt());
        }

        FieldElement x = y.square();
        FieldElement bMp = zIsOne ? y : y.multiply(w);

        FieldElement z1 = (zIsOne ? bVal : bVal.multiply(z)).squarePlusProduct(y, v).add(x).add(bMp);

        return new F2mPoint(curve, x, z1, new FieldElement[]{bMp});
    }

    @Override
    public CurvePoint twicePlus(CurvePoint other) {
        if (isInfinity())
            return other;
        if (other.isInfinity())
            return twice();

        EllipticCurve curve = getCurve();

        FieldElement bVal = this.x;
        if (bVal.isZero())
            return other;

        FieldElement otherX = other.getRawXCoord(),
                otherZ = other.getZCoord(0);
        // The one-pass formula needs the other point at z one with x nonzero; otherwise it falls
        // back to twice().add(other).
        if (otherX.isZero() || !otherZ.isOne()) {
            return twice().add(other);
        }

        FieldElement cVal = this.y,
                Z1 = this.zs[0],
                otherY = other.getRawYCoord();

        FieldElement B1 = bVal.square();
        FieldElement t1 = cVal.square();
        FieldElement t2 = Z1.square();
        FieldElement v = cVal.multiply(Z1);
        FieldElement w = t2.add(t1).add(v);

        FieldElement t6 = otherY.multiply(t2).add(t1);
        FieldElement One = t6.multiplyPlusProduct(w, B1, t2);
        FieldElement A = otherX.multiply(t2);
        FieldElement b = A.add(w).square();

        // If b is zero, the sum equals other.twice() when One is also zero, and infinity
        // otherwise.
        if (b.isZero()) {
            if (One.isZero()) {
                return other.twice();
            }
            return curve.getInfinity();
        }

        if (One.isZero()) {
            return new F2mPoint(curve, One, curve.getB().sqrt());
        }

        FieldElement t9 = One.square().multiply(A);
        FieldElement z = One.multiply(b).multiply(t2);
        FieldElement y = One.add(b).square().multiplyPlusProduct(w, otherY.addOne(), z);

        return new F2mPoint(curve, t9, y, new FieldElement[]{z});
    }
}
