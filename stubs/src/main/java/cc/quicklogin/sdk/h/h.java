// Stand-in for the one-key-login SDK's obfuscated signature type (cc.quicklogin.sdk.h.h; the SDK's binary is not served here): names the
// java.security Signature algorithm a signature is made with.
package cc.quicklogin.sdk.h;

public class h {

    private final String algorithm;

    public h(String algorithm) {
        this.algorithm = algorithm;
    }

    /** The Signature algorithm name, e.g. "SHA256withRSA". */
    public String a() {
        return algorithm;
    }
}
