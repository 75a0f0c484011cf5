/*
 * McEliece CCA2 private key. It holds code length n, dimension k, the field, the Goppa polynomial,
 * check matrix H and permutation P. The shorter constructor derives H as the canonical check
 * matrix of the field and polynomial, then delegates to the full one. The full constructor also
 * precomputes qInv, the square-root matrix of the polynomial ring over the Goppa polynomial.
 * Getters hand out the stored objects themselves, so callers share them with the key.
 */
package unnamed;

import org.bouncycastle.pqc.crypto.mceliece.McElieceCCA2KeyParameters;
import org.bouncycastle.pqc.math.linearalgebra.GF2Matrix;
import org.bouncycastle.pqc.math.linearalgebra.GF2mField;
import org.bouncycastle.pqc.math.linearalgebra.PolynomialGF2mSmallM;
import org.bouncycastle.pqc.math.linearalgebra.PolynomialRingGF2m;

import org.bouncycastle.pqc.math.linearalgebra.GoppaCode;


import org.bouncycastle.pqc.math.linearalgebra.Permutation;
public class McEliecePrivateKey
  extends McElieceCCA2KeyParameters
{
  private int k;

  private int n;
  private GF2mField gf;

  private PolynomialGF2mSmallM goppaPoly;

  private GF2Matrix h;
  private Permutation p;

  private PolynomialGF2mSmallM[] qInv;

  public McEliecePrivateKey(int n, int k, GF2mField gf, PolynomialGF2mSmallM goppaPoly, Permutation p, String digest)
  {
    this(n, k, gf, goppaPoly, GoppaCode.createCanonicalCheckMatrix(gf, goppaPoly), p, digest);
  }

  public McEliecePrivateKey(int n, int k, GF2mField gf, PolynomialGF2mSmallM goppaPoly, GF2Matrix h, Permutation p, String digest)
  {
    // true flags these parameters as a private key; digest names the hash.
    super(true, digest);

    this.n = n;
    this.k = k;
    this.gf = gf;
    this.goppaPoly = goppaPoly;
    this.h = h;
    this.p = p;

    // qInv is computed once here from gf and goppaPoly. A caller-supplied h is not checked against
    // them.
    this.qInv = new PolynomialRingGF2m(gf, goppaPoly).getSquareRootMatrix();
  }

  public int getK()
  {
    return k;
  }

  /**
   * @return Anzahl der Bits die ein Maximal langes CodeWord besitzt.
   */
  public int getN()
  {
    return n;
  }

  public PolynomialGF2mSmallM[] getQInv()
  {
    return qInv;
  }

  /**
   * @return Das Goppa Polynom.
   */
  public PolynomialGF2mSmallM getGoppaPoly()
  {
    return goppaPoly;
  }

  /**
   * @return Kontrollemtrix (canonical check matrix, [I_{n - k} | T^T]).
   */
  public GF2Matrix getH()
  {
    return h;
  }

  public GF2mField getField()
  {
    return gf;
  }

  public int getT()
  {
    // t is not stored; it is read as the Goppa polynomial's degree on each call.
    return goppaPoly.getDegree();
  }

  /**
   * @return Permutationsverktor des Codes.
   */
  public Permutation getP()
  {
    return p;
  }
}
