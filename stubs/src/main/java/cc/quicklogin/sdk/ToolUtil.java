// Stand-in for the quick-login SDK (cc.quicklogin.sdk.ToolUtil; the SDK is not served here): signs a request's
// parameters with the app key, as the lower-case hex MD5 of the data followed by the key.
package cc.quicklogin.sdk;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class ToolUtil {

    public String sign(String data, String key) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest((data + key).getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
