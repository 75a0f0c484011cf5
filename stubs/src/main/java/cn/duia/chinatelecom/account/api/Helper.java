// Stand-in for the China Telecom account SDK's helper (cn.duia.chinatelecom.account.api.Helper; the SDK is not served
// here). Callers look its request methods up by name through reflection; this stand-in has none, and it holds no
// keys, so decrypt gives no plaintext and the Telecom pre-fetch reports failure.
package cn.duia.chinatelecom.account.api;

public class Helper {
    /** The SDK's mode flag; none is set here. */
    public static int flag;

    /** The IV the response is decrypted with; the SDK's is not here. */
    public static final String IV = "";

    public static String decrypt(String data, String key, String iv, boolean flag) {
        return null;
    }
}
