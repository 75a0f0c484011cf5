/*
 * Builds Bouncy Castle PrivateKeyInfo or SubjectPublicKeyInfo structures and DER-encodes them.
 * Every method catches any exception and returns null instead, so callers must check for null. The
 * overloads that take an algorithm and a payload build the structure first and then delegate to
 * the one-argument encoder for that key type.
 */
package unnamed;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.pkcs.PrivateKeyInfo;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;

public class KeyEncodingUtils {
  public static byte[] getEncodedPrivateKeyInfo(PrivateKeyInfo privateKeyInfo) {
    try {
      return privateKeyInfo.getEncoded("DER");
    } catch (Exception e) {
      return null;
    }
  }

  public static byte[] getEncodedPrivateKeyInfo(AlgorithmIdentifier keyAlgorithm, ASN1Encodable keyPayload) {
    try {
      // The payload is reduced to its ASN.1 primitive before it is wrapped with the algorithm
      // identifier.
      PrivateKeyInfo privateKeyInfo =
          new PrivateKeyInfo(
              keyAlgorithm,
              keyPayload.toASN1Primitive());
      return getEncodedPrivateKeyInfo(privateKeyInfo);
    } catch (Exception e) {
      return null;
    }
  }

  public static byte[] getEncodedSubjectPublicKeyInfo(SubjectPublicKeyInfo publicKeyInfo) {
    try {
      return publicKeyInfo.getEncoded("DER");
    } catch (Exception e) {
      return null;
    }
  }

  public static byte[] getEncodedSubjectPublicKeyInfo(AlgorithmIdentifier keyAlgorithm, ASN1Encodable keyPayload) {
    try {
      SubjectPublicKeyInfo publicKeyInfo =
          new SubjectPublicKeyInfo(keyAlgorithm, keyPayload);
      return getEncodedSubjectPublicKeyInfo(publicKeyInfo);
    } catch (Exception e) {
      return null;
    }
  }

  public static byte[] getEncodedSubjectPublicKeyInfo(AlgorithmIdentifier keyAlgorithm, byte[] keyPayload) {
    try {
      // Raw bytes become the public key bit string without any further parsing.
      SubjectPublicKeyInfo publicKeyInfo = new SubjectPublicKeyInfo(keyAlgorithm, keyPayload);
      return getEncodedSubjectPublicKeyInfo(publicKeyInfo);
    } catch (Exception e) {
      return null;
    }
  }
}
