/*
 * Decrypts Base64-encoded DES ciphertext with a Base64-encoded key and returns the text, trimmed;
 * decrypt builds the key through generateDesKey and lets every crypto exception reach the caller.
 */
package unnamed;

import android.util.Base64;

import java.nio.charset.Charset;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * Des 解密
 */
public abstract class DesUtils {

    /**
     * des解密
     *
     * @param content 密文(base64编码string)
     * @param key     密钥(base64编码string)
     * @return 解密后的字符串
     */
    public static String decrypt(String content, String key) throws InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // Only the algorithm is named, so mode and padding come from the provider's default for
        // DES, and the ciphertext must have been made the same way.
        Cipher cipher = Cipher.getInstance("DES");
        cipher.init(Cipher.DECRYPT_MODE, generateDesKey(key));
        //做相关的解密处理
        byte[] doFinal = cipher.doFinal(Base64.decode(content, Base64.DEFAULT));
        // Decoding uses the device's default charset, so the same bytes can give different text on
        // differently configured systems.
        String cone = new String(doFinal, Charset.defaultCharset());//使用系统默认字符集
        // trim drops leading and trailing characters at or below U+0020, including NUL, so such
        // bytes at either end of the plaintext are lost.
        return cone.trim();
    }

    /**
     * 根据Base64字符串生成密钥
     */
    private static Key generateDesKey(String str) throws InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException {
        // 根据原始密钥获得密钥
        DESKeySpec deskey = new DESKeySpec(Base64.decode(str, Base64.DEFAULT));
        //创建一个密匙工厂，然后用它将DESKeySpec转换成一个SecretKey对象
        SecretKeyFactory keyfactory = SecretKeyFactory.getInstance("DES");
        // DESKeySpec reads the first 8 decoded key bytes; a key that decodes to fewer than 8 bytes
        // raises InvalidKeyException.
        return keyfactory.generateSecret(deskey);
    }


}
