package duia.living.sdk.core.utils.rsa;

import android.util.Base64;

import com.evdanix.bang.utils.AppUtils;

import java.io.ByteArrayOutputStream;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA for the live room's requests (the red packet grab): the app's server public key (the one its
 * other RSA-encrypted requests use, AppUtils.PUBLIC_KEY) and PKCS#1 v1.5 encryption in blocks of
 * at most 117 bytes, the most one block of a 1024-bit key holds.
 */
public class RSAUtil {

    private static final int MAX_ENCRYPT_BLOCK = 117;

    public static PublicKey getPublickKey() throws Exception {
        byte[] decoded = Base64.decode(AppUtils.PUBLIC_KEY, Base64.DEFAULT);
        return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(decoded));
    }

    public static byte[] encryptByPublicKey(byte[] data, PublicKey publicKey) throws Exception {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int offset = 0; offset < data.length; offset += MAX_ENCRYPT_BLOCK) {
            out.write(cipher.doFinal(data, offset, Math.min(MAX_ENCRYPT_BLOCK, data.length - offset)));
        }
        return out.toByteArray();
    }
}
