package unnamed;

import org.bouncycastle.pqc.crypto.mceliece.McElieceKeyParameters;

import org.bouncycastle.pqc.math.linearalgebra.GoppaCode;


import org.bouncycastle.pqc.math.linearalgebra.Permutation;
public class McEliecePrivateKey
  extends McElieceKeyParameters
{
  private int k;

  private int n;
  private BinaryField gf;

  private FieldPolynomial goppaPoly;

  private GfElement h;
  private Permutation p;

  private FieldPolynomial[] qInv;

  public McEliecePrivateKey(int n, int k, BinaryField gf, FieldPolynomial goppaPoly, Permutation p, String digest)
  {
    // Derives h from gf and goppaPoly, so the two constructors differ only in where h comes from.
    this(n, k, gf, goppaPoly, GoppaCode.createCanonicalCheckMatrix(gf, goppaPoly), p, digest);
  }

  public McEliecePrivateKey(int n, int k, BinaryField gf, FieldPolynomial goppaPoly, GfElement h, Permutation p, String digest)
  {
    super(true, digest);

    this.n = n;
    this.k = k;
    this.gf = gf;
    this.goppaPoly = goppaPoly;
    this.h = h;
    this.p = p;

    // qInv is always computed from gf and goppaPoly. A supplied h is not checked against them.
    this.qInv = new PolynomialRing(gf, goppaPoly).getSquareRootMatrix();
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

  /**
   * Returns the stored array itself, so changes made by a caller affect this key.
   */
  public FieldPolynomial[] getQInv()
  {
    return qInv;
  }

  /**
   * @return Das Goppa Polynom.
   */
  public FieldPolynomial getGoppaPoly()
  {
    return goppaPoly;
  }

  /**
   * @return Kontrollemtrix (canonical check matrix, [I_{n - k} | T^T]).
   */
  public GfElement getH()
  {
    return h;
  }

  public BinaryField getField()
  {
    return gf;
  }

  /**
   * Equals the degree of goppaPoly.
   */
  public int getT()
  {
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
