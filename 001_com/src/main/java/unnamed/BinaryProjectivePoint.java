/*
 * Adds, doubles, negates and combines doubling with addition for curve points whose stored y is a
 * value L, from which getYCoord recovers the affine y as (L + X)·X, divided by Z when Z is not
 * one. The formulas cross-multiply by the other point's Z instead of dividing, so in add only the
 * case where b has x zero normalizes. Each operation first checks infinity and the point with x
 * zero. When a result's x is zero, that point is built with curve.getB() as its second coordinate.
 */
package unnamed;

public class BinaryProjectivePoint extends CurvePoint.AbstractECPoint {


        BinaryProjectivePoint(EllipticCurve curve, FieldElement x, FieldElement y) {
            super(curve, x, y);
        }

        BinaryProjectivePoint(EllipticCurve curve, FieldElement x, FieldElement y, FieldElement[] zs) {
            super(curve, x, y, zs);
        }

        /**
         * Returns b or this when the other operand is infinity; otherwise it forms A = S1 + S2 and
         * B = U1 + U2 from both points scaled to a common Z, and branches on which of them vanish.
         */
        @Override
        public CurvePoint add(CurvePoint b) {
            if (this.isInfinity()) {
                return b;
            } else if (b.isInfinity()) {
                return this;
            } else {
                EllipticCurve curve = getCurve();
                FieldElement X1 = this.x;
                FieldElement X2 = b.getRawXCoord();
                FieldElement Y1;
                // Two points with x zero sum to infinity; if only this one has x zero, the
                // operands are swapped so the receiver's x is non-zero and the X2-zero branch
                // below handles it.
                if (X1.isZero()) {
                    if (X2.isZero()) {
                        return curve.getInfinity();
                    } else {
                        return b.add(this);
                    }
                } else {
                    Y1 = this.y;
                    FieldElement Z1 = this.zs[0];
                    FieldElement Y2 = b.getRawYCoord();
                    FieldElement Z2 = b.getZCoord(0);
                    boolean Z1IsOne = Z1.isOne();
                    FieldElement U2;
                    FieldElement S2;
                    // Scaling each point by the other's Z avoids an inversion; a Z equal to one
                    // skips the multiplication.
                    if (!Z1IsOne) {
                        U2 = X2.multiply(Z1);
                        S2 = Y2.multiply(Z1);
                    } else {
                        U2 = X2;
                        S2 = Y2;
                    }

                    boolean Z2IsOne = Z2.isOne();
                    FieldElement U1;
                    FieldElement S1;
                    if (!Z2IsOne) {
                        U1 = X1.multiply(Z2);
                        S1 = Y1.multiply(Z2);
                    } else {
                        U1 = X1;
                        S1 = Y1;
                    }

                    FieldElement A = S1.add(S2);
                    FieldElement B = U1.add(U2);
                    // B zero means both points share x: with A also zero they are the same point
                    // and doubling is used, otherwise they are negatives and the sum is infinity.
                    if (B.isZero()) {
                        if (A.isZero()) {
                            return this.twice();
                        } else {
                            return curve.getInfinity();
                        }
                    } else {
                        FieldElement X3;
                        FieldElement L1;
                        FieldElement Z3;
                        FieldElement AU1;
                        // With b's x zero, this is normalized to affine form, the affine result is
                        // computed with slope l, and the second coordinate is returned as y3/X3 +
                        // X3 with Z set to one, so getYCoord gives back y3 because X3 + X3
                        // cancels.
                        if (X2.isZero()) {
                            CurvePoint point = this.normalize();
                            X1 = point.getXCoord();
                            FieldElement Y1F = point.getYCoord();
                            FieldElement l = Y1F.add(Y2).divide(X1);
                            X3 = l.square().add(l).add(X1);
                            if (X3.isZero()) {
                                return new BinaryProjectivePoint(curve, X3, curve.getB());
                            } else {
                                Y1 = l.multiply(X1.add(X3)).add(X3).add(Y1F).divide(X3).add(X3);
                                Z3 = curve.fromBigInteger(CurveDefaults.ONE);
                                return new BinaryProjectivePoint(curve, X3, Y1, new FieldElement[]{Z3});
                            }
                        } else {
                            FieldElement BSquared = B.square();
                            AU1 = A.multiply(U1);
                            L1 = A.multiply(U2);
                            X3 = AU1.multiply(L1);
                            if (X3.isZero()) {
                                return new BinaryProjectivePoint(curve, X3, curve.getB());
                            } else {
                                // Z1 is folded into Z3 only after the new L is computed, because
                                // that formula takes Z3 as A·B², scaled by Z2 alone.
                                Z3 = A.multiply(BSquared);
                                if (!Z2IsOne) {
                                    Z3 = Z3.multiply(Z2);
                                }

                                Y1 = L1.add(BSquared).squarePlusProduct(Z3, Y1.add(Z1));
                                if (!Z1IsOne) {
                                    Z3 = Z3.multiply(Z1);
                                }

                                return new BinaryProjectivePoint(curve, X3, Y1, new FieldElement[]{Z3});
                            }
                        }
                    }
                }
            }
        }

        /**
         * Builds a copy from the affine coordinates with no curve and no Z array.
         */
        @Override
        protected CurvePoint cloneAffine() {
            return new BinaryProjectivePoint(null, this.getAffineXCoord(), this.getAffineYCoord());
        }

        /**
         * The compression bit is false for x zero; otherwise it is true when bit zero of the raw L
         * differs from bit zero of the raw x.
         */
        @Override
        protected boolean getYTilde() {
            FieldElement rawX = this.getRawXCoord();
            return rawX.isZero() ? false : this.getRawYCoord().testBitZero() != rawX.testBitZero();
        }

        @Override
        public FieldElement getYCoord() {
            FieldElement X = this.x;
            FieldElement L = this.y;
            // Infinity and the point with x zero hold their y directly, so L is returned as
            // stored.
            if (!this.isInfinity() && !X.isZero()) {
                FieldElement Y = L.add(X).multiply(X);
                FieldElement Z = this.zs[0];
                if (!Z.isOne()) {
                    Y = Y.divide(Z);
                }

                return Y;
            } else {
                return L;
            }
        }

        /**
         * Negation adds Z to L and keeps x and Z; the point with x zero is returned unchanged as
         * its own negative.
         */
        @Override
        public CurvePoint negate() {
            if (this.isInfinity()) {
                return this;
            } else {
                FieldElement X = this.x;
                if (X.isZero()) {
                    return this;
                } else {
                    FieldElement Y = this.y;
                    FieldElement Z = this.zs[0];
                    return new BinaryProjectivePoint(this.curve, X, Y.add(Z), new FieldElement[]{Z});
                }
            }
        }

        /**
         * Doubling the point with x zero gives infinity; otherwise T = L² + L·Z1, X3 = T², Z3 =
         * T·Z1², and a zero T yields the x-zero point.
         */
        @Override
        public CurvePoint twice() {
            if (this.isInfinity()) {
                return this;
            } else {
                EllipticCurve curve = this.getCurve();
                FieldElement X1 = this.x;
                if (X1.isZero()) {
                    return curve.getInfinity();
                } else {
                    FieldElement Y1 = this.y;
                    FieldElement Z1 = this.zs[0];
                    boolean Z1IsOne = Z1.isOne();
                    // When Z1 is one, its square, its fourth power and products with it are
                    // skipped, since each would equal one or leave the value unchanged.
                    FieldElement Z1Squared = Z1IsOne ? Z1 : Z1.square();
                    FieldElement T = Z1IsOne ? Y1.square().add(Y1) : Y1.add(Z1).multiply(Y1);
                    if (T.isZero()) {
                        return new BinaryProjectivePoint(curve, T, curve.getB());
                    } else {
                        FieldElement TSquared = T.square();
                        FieldElement TZ = Z1IsOne ? T : T.multiply(Z1Squared);
                        FieldElement X1PlusY1Squared = Y1.add(X1).square();
                        FieldElement Z1Fourth = !Z1IsOne ? Z1Squared.square() : Z1;
                        FieldElement L3 = X1PlusY1Squared.add(T).add(Z1Squared).multiply(X1PlusY1Squared)
                                .add(Z1Fourth).add(TSquared).add(TZ);
                        return new BinaryProjectivePoint(curve, TSquared, L3, new FieldElement[]{TZ});
                    }
                }
            }
        }

    /**
     * Computes 2·this + b in one pass only when b has non-zero x and Z equal to one; otherwise it
     * falls back to twice().add(b). If this has x zero, its double is infinity, so b is returned.
     */
    @Override
    public CurvePoint twicePlus(CurvePoint b) {
        if (this.isInfinity()) {
            return b;
        } else if (b.isInfinity()) {
            return this.twice();
        } else {
            EllipticCurve curve = this.getCurve();
            FieldElement X1 = this.x;
            if (X1.isZero()) {
                return b;
            } else {
                FieldElement X2 = b.getRawXCoord();
                FieldElement Z2 = b.getZCoord(0);
                if (!X2.isZero() && Z2.isOne()) {
                    FieldElement Y1 = this.y;
                    FieldElement Z1 = this.zs[0];
                    FieldElement Y2 = b.getRawYCoord();
                    FieldElement X1Squared = X1.square();
                    FieldElement Y1Squared = Y1.square();
                    FieldElement Z1Squared = Z1.square();
                    FieldElement Y1Z1 = Y1.multiply(Z1);
                    FieldElement T = Y1Squared.add(Y1Z1);
                    // Y2 + 1 is reused both in A and in the final L3 product.
                    FieldElement Y2PlusOne = Y2.addOne();
                    FieldElement A = Y2PlusOne.multiply(Z1Squared).add(Y1Squared).multiplyPlusProduct(T, X1Squared, Z1Squared);
                    FieldElement X2Z1Squared = X2.multiply(Z1Squared);
                    FieldElement B = X2Z1Squared.add(T);
                    B = B.square();
                    // B zero means 2·this and b share x: A zero makes them equal, giving b
                    // doubled, otherwise they cancel to infinity.
                    if (B.isZero()) {
                        return A.isZero() ? b.twice() : curve.getInfinity();
                    } else if (A.isZero()) {
                        return new BinaryProjectivePoint(curve, A, curve.getB());
                    } else {
                        FieldElement ASquared = A.square();
                        FieldElement X3 = ASquared.multiply(X2Z1Squared);
                        // The result keeps the denominator as A·B·Z1², so no division is needed.
                        FieldElement Z3 = A.multiply(B).multiply(Z1Squared);
                        FieldElement APlusB = A.add(B);
                        FieldElement L3 = APlusB.square().multiplyPlusProduct(T, Y2PlusOne, Z3);
                        return new BinaryProjectivePoint(curve, X3, L3, new FieldElement[]{Z3});
                    }
                } else {
                    return this.twice().add(b);
                }
            }
        }
    }

    }
