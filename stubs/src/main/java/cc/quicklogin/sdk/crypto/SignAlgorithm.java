// Stand-in for the quick-login SDK (cc.quicklogin.sdk.crypto.SignAlgorithm; the SDK is not served here): the RSA
// settings its requests use with unnamed.QuickLoginRsaUtils. getAlgorithm() is the javax.crypto Cipher transformation
// QuickLoginRsaUtils.encrypt takes (RSA with PKCS#1 padding, in 117-byte blocks for a 1024-bit key); getValue() is the
// java.security Signature algorithm QuickLoginRsaUtils.sign takes.
package cc.quicklogin.sdk.crypto;

import cc.quicklogin.sdk.h.h;

public enum SignAlgorithm {
    RSA1024withRSA("RSA/ECB/PKCS1Padding", "SHA256withRSA");

    private final String algorithm;
    private final h value;

    SignAlgorithm(String algorithm, String signature) {
        this.algorithm = algorithm;
        this.value = new h(signature);
    }

    public String getAlgorithm() {
        return algorithm;
    }

    public h getValue() {
        return value;
    }
}
