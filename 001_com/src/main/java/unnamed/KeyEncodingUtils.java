package unnamed;

public class KeyEncodingUtils {
  /**
   * Every overload here returns null instead of throwing when building or encoding fails.
   */
  public static byte[] getEncodedPrivateKeyInfo(PrivateKeyData privateKeyInfo) {
    try {
      // Encodes as DER, the distinguished encoding, so the same key always yields the same bytes.
      return privateKeyInfo.getEncoded("DER");
    } catch (Exception e) {
      return null;
    }
  }

  public static byte[] getEncodedPrivateKeyInfo(KeyAlgorithm keyAlgorithm, KeyPayload keyPayload) {
    try {
      PrivateKeyData privateKeyInfo =
          new PrivateKeyData(
              keyAlgorithm,
              keyPayload.toASN1Primitive());
      return getEncodedPrivateKeyInfo(privateKeyInfo);
    } catch (Exception e) {
      return null;
    }
  }

  public static byte[] getEncodedSubjectPublicKeyInfo(PublicKeyData publicKeyInfo) {
    try {
      return publicKeyInfo.getEncoded("DER");
    } catch (Exception e) {
      return null;
    }
  }

  public static byte[] getEncodedSubjectPublicKeyInfo(KeyAlgorithm keyAlgorithm, KeyPayload keyPayload) {
    try {
      PublicKeyData publicKeyInfo =
          new PublicKeyData(keyAlgorithm, keyPayload);
      return getEncodedSubjectPublicKeyInfo(publicKeyInfo);
    } catch (Exception e) {
      return null;
    }
  }

  public static byte[] getEncodedSubjectPublicKeyInfo(KeyAlgorithm keyAlgorithm, byte[] keyPayload) {
    try {
      PublicKeyData publicKeyInfo = new PublicKeyData(keyAlgorithm, keyPayload);
      return getEncodedSubjectPublicKeyInfo(publicKeyInfo);
    } catch (Exception e) {
      return null;
    }
  }
}
