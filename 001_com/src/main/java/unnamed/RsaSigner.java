/*
 * Signs UTF-8 text with an RSA private key given as encoded PKCS#8 text, returning the
 * TextCodec-encoded signature or null on any failure. The two-argument form always uses
 * SHA1WithRSA and the default key factory. The three-argument form requests the key factory from
 * the provider named "BC" and chooses the digest by flag.
 */
package unnamed;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

public class RsaSigner {
    /**
     * true selects SHA256WithRSA, false SHA1WithRSA.
     */
    private static String getAlgorithms(boolean isRsa2) {
        return isRsa2 ? "SHA256WithRSA" : "SHA1WithRSA";
    }

    public static String sign(String content, String priKeyText) {
        try {

            // The decoded bytes must be a PKCS#8 private key; any other format makes
            // generatePrivate throw, which the catch below turns into null.
            PKCS8EncodedKeySpec priPKCS8 = new PKCS8EncodedKeySpec(TextCodec.decode(priKeyText));
            KeyFactory keyf = KeyFactory.getInstance("RSA");

            PrivateKey priKey = keyf.generatePrivate(priPKCS8);

            Signature signature = Signature.getInstance("SHA1WithRSA");

            signature.initSign(priKey);
            signature.update(content.getBytes("UTF-8"));

            byte[] signed = signature.sign();

            return TextCodec.encode(signed);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public static String sign(String content, String priKeyText, boolean isRsa2) {
        try {

            PKCS8EncodedKeySpec priPKCS8 = new PKCS8EncodedKeySpec(TextCodec.decode(priKeyText));
            // If no provider named "BC" is registered, getInstance throws NoSuchProviderException
            // and the method returns null.
            KeyFactory keyf = KeyFactory.getInstance("RSA", "BC");

            PrivateKey priKey = keyf.generatePrivate(priPKCS8);

            Signature signature = Signature.getInstance(getAlgorithms(isRsa2));

            signature.initSign(priKey);
            signature.update(content.getBytes("UTF-8"));

            byte[] signed = signature.sign();

            return TextCodec.encode(signed);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }
}
