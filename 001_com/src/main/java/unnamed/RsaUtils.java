package unnamed;

/**
 * RSA for the customer-service requests: encrypts a value (the user's mobile number) with the
 * public key the app's other requests encrypt mobile numbers with (LoginFrameHelper).
 */
public class RsaUtils {

    private static final String PUBLIC_KEY =
            "MFwwDQYJKoZIhvcNAQEBBQADSwAwSAJBAMG83UpdJeDHk5P3hlyrdqlKgB+nHlLxFps75oDnHqscqb8Y/ChIGJYH5hzP8mVyyLcMALg175LiGRT0/EAQ318CAwEAAQ==";

    public static String RSAEncrypt(String data) {
        return CommonUtils2.RSAEncrypt(data, PUBLIC_KEY);
    }
}
