/*
 * Implements point addition, doubling and negation on an elliptic curve over a binary field, where
 * field addition is the characteristic-two sum. Each point keeps x, a y field that is not the
 * affine y but a value getYCoord rebuilds it from, and one z coordinate in zs[0]; a z of one skips
 * multiplications. add, twice and twicePlus return new points and fall back on each other for
 * doubling and identity cases. A point whose x is zero takes a separate path in every operation.
 */
package unnamed;

public class BinaryCurvePoint extends CurvePoint.AbstractECPoint {
	/**
	 * Elliptic curve points over F2m
	 * 
	 * @param curve
	 *            base curve
	 * @param x
	 *            x point
	 * @param y
	 *            y point
	 */
	BinaryCurvePoint(EllipticCurve curve, FieldElement x, FieldElement y) {
		super(curve, x, y);
	}

	BinaryCurvePoint(EllipticCurve curve, FieldElement x, FieldElement y,
			FieldElement[] zs) {
		super(curve, x, y, zs);
	}

	@Override
	public CurvePoint add(CurvePoint b) {
		// The point at infinity is the identity, so the other operand is returned unchanged.
		if (this.isInfinity())
			return b;
		if (b.isInfinity())
			return this;
		EllipticCurve curve = this.getCurve();
		FieldElement X1 = this.x;
		FieldElement X2 = b.getRawXCoord();
		// negate returns an x-zero point unchanged, so two such points sum to infinity; with only
		// this x zero the operands swap so the X2-zero branch below handles it.
		if (X1.isZero()) {
			if (X2.isZero()) {
				return curve.getInfinity();
			}
			return b.add(this);
		}
		FieldElement L1 = this.y, Z1 = this.zs[0];
		FieldElement L2 = b.getRawYCoord(), Z2 = b.getZCoord(0);
		boolean Z1IsOne = Z1.isOne();
		// Each point's x and y are scaled by the other's z to share a denominator; the
		// multiplications are skipped when that z is one.
		FieldElement U2 = X2, S2 = L2;
		if (!Z1IsOne) {
			U2 = U2.multiply(Z1);
			S2 = S2.multiply(Z1);
		}
		boolean Z2IsOne = Z2.isOne();
		FieldElement U1 = X1, S1 = L1;
		if (!Z2IsOne) {
			U1 = U1.multiply(Z2);
			S1 = S1.multiply(Z2);
		}
		FieldElement A = S1.add(S2);
		FieldElement B = U1.add(U2);
		// B zero means equal x values: if A is zero too the points are equal and doubling is used,
		// otherwise they are negatives and sum to infinity.
		if (B.isZero()) {
			if (A.isZero()) {
				return this.twice();
			}
			return curve.getInfinity();
		}
		FieldElement X3, L3, Z3;
		// When b has x zero its raw y is its affine y (getYCoord returns y unchanged there), so
		// the sum is done affinely with slope (Y1 + Y2) / X1 and Z3 set to one.
		if (X2.isZero()) {
			CurvePoint p = this.normalize();
			X1 = p.getXCoord();
			FieldElement Y1 = p.getYCoord();

			FieldElement Y2 = L2;
			FieldElement L = Y1.add(Y2).divide(X1);

			X3 = L.square().add(L).add(X1);
			// A result with x zero is built with y set to the curve's b and no z array.
			if (X3.isZero()) {
				return new BinaryCurvePoint(curve, X3, curve.getB());
			}
			L3 = L.multiply(X1.add(X3)).add(X3).add(Y1).divide(X3).add(X3);
			Z3 = curve.fromBigInteger(CurveDefaults.ONE);
		} else {
			B = B.square();

			FieldElement AU1 = A.multiply(U1);
			FieldElement AU2 = A.multiply(U2);
			X3 = AU1.multiply(AU2);
			if (X3.isZero()) {
				return new BinaryCurvePoint(curve, X3, curve.getB());
			}

			FieldElement ABZ2 = A.multiply(B);
			if (!Z2IsOne) {
				ABZ2 = ABZ2.multiply(Z2);
			}

			L3 = AU2.add(B).squarePlusProduct(ABZ2, L1.add(Z1));
			Z3 = ABZ2;
			if (!Z1IsOne) {
				Z3 = Z3.multiply(Z1);
			}
		}

		return new BinaryCurvePoint(curve, X3, L3, new FieldElement[] { Z3 });
	}

	@Override
	protected CurvePoint copyAffine() {
		return new BinaryCurvePoint(null, this.getAffineXCoord(),
				this.getAffineYCoord());
	}

	@Override
	protected boolean getYTilde() {
		// For x zero the answer is false; otherwise it is whether bit zero of the raw y and raw x
		// differ.
		FieldElement X = this.getRawXCoord();
		if (X.isZero()) {
			return false;
		}
		FieldElement Y = this.getRawYCoord();
		return Y.testBitZero() != X.testBitZero();
	}

	@Override
	public FieldElement getYCoord() {
		FieldElement X = x, L, Y = y;
		if (this.isInfinity() || X.isZero()) {
			return Y;
		}

		// Affine y is rebuilt as (y + x) times x, divided by z when z is not one; infinity and
		// x-zero points return y as stored.
		L = Y.add(X).multiply(X);
		FieldElement Z = zs[0];
		if (!Z.isOne()) {
			L = L.divide(Z);
		}
		return L;
	}

	@Override
	public CurvePoint negate() {
		if (this.isInfinity()) {
			return this;
		}

		FieldElement X1 = x;
		if (X1.isZero()) {
			return this;
		}

		FieldElement Y1 = y, Z1 = zs[0];
		// Negation keeps x and z and adds z to the y field.
		return new BinaryCurvePoint(curve, X1, Y1.add(Z1), new FieldElement[] { Z1 });
	}

	@Override
	public CurvePoint twice() {
		if (this.isInfinity()) {
			return this;
		}

		EllipticCurve curve = this.getCurve();

		FieldElement X1 = this.x;
		if (X1.isZero()) {
			return curve.getInfinity();
		}

		FieldElement L1 = this.y, Z1 = zs[0];
		boolean Z1IsOne = Z1.isOne();
		FieldElement Z1Sqr = Z1IsOne ? Z1 : Z1.square();
		// When z is one this reduces to L1 squared plus L1 plus one; T zero means the doubled
		// point has x zero.
		FieldElement T = (Z1IsOne ? L1.square().add(L1) : L1.add(Z1).multiply(L1)).add(Z1Sqr);
		if (T.isZero()) {
			return new BinaryCurvePoint(curve, T, curve.getB());
		}

		FieldElement X3 = T.square();
		FieldElement Z3 = Z1IsOne ? T : T.multiply(Z1Sqr);

		FieldElement L1PlusX1Sqr = L1.add(X1).square();
		FieldElement Z1Pow4 = Z1IsOne ? Z1 : Z1Sqr.square();
		FieldElement L3 = L1PlusX1Sqr.add(T).add(Z1Sqr).multiply(L1PlusX1Sqr).add(curve.getB().addOne().multiply(Z1Pow4)).add(X3);

		return new BinaryCurvePoint(curve, X3, L3, new FieldElement[] { Z3 });
	}

	@Override
	public CurvePoint twicePlus(CurvePoint b) {
		if (this.isInfinity()) {
			return b;
		}
		if (b.isInfinity()) {
			return this.twice();
		}

		EllipticCurve curve = this.getCurve();

		FieldElement X1 = this.x;
		if (X1.isZero()) {
			return b;
		}

		FieldElement X2 = b.getRawXCoord(), Z2 = b.getZCoord(0);
		// The combined formula needs b in affine form with x nonzero; otherwise twice() is
		// computed first and b added to it.
		if (X2.isZero() || !Z2.isOne()) {
			return this.twice().add(b);
		}

		FieldElement L1 = this.y, Z1 = zs[0];
		FieldElement L2 = b.getRawYCoord();

		FieldElement X1Sqr = X1.square();
		FieldElement L1Sqr = L1.square();
		FieldElement Z1Sqr = Z1.square();
		FieldElement L1Z1 = L1.multiply(Z1);

		FieldElement T = L1Sqr.add(L1Z1).add(Z1Sqr);
		FieldElement L2plus1 = L2.addOne();
		FieldElement A = L2.multiply(Z1Sqr).add(L1Sqr).multiplyPlusProduct(T, X1Sqr, Z1Sqr);
		FieldElement X2Z1Sqr = X2.multiply(Z1Sqr);
		FieldElement B = X2Z1Sqr.add(T).square();

		// B is zero exactly when X2·Z1² equals T, so 2P and b share x: with A also zero they are
		// equal and b.twice() is returned, otherwise infinity.
		if (B.isZero()) {
			if (A.isZero()) {
				return b.twice();
			}

			return curve.getInfinity();
		}

		if (A.isZero()) {
			return new BinaryCurvePoint(curve, A, curve.getB());
		}

		FieldElement X3 = A.square().multiply(X2Z1Sqr);
		FieldElement Z3 = A.multiply(B).multiply(Z1Sqr);
		FieldElement L3 = A.add(B).square().multiplyPlusProduct(T, L2plus1, Z3);

		return new BinaryCurvePoint(curve, X3, L3, new FieldElement[] { Z3 });
	}

}
