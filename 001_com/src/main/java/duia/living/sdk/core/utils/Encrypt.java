/*
 * Wraps javax.crypto DES. encryptBasedDes turns a string into URL-encoded Base64 ciphertext, and
 * decrypt turns raw cipher bytes back into plaintext bytes. To reverse encryptBasedDes, a caller
 * must URL-decode and then Base64-decode before calling decrypt.
 */
package duia.living.sdk.core.utils;

import android.util.Base64;

import java.net.URLEncoder;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * 描述:DES加解密工具
 */

public class Encrypt {

    /**
     * 使用des加密
     * @param value 明文
     * @param key   密钥（8位）
     * @return 密文
     */
    public static String encryptBasedDes(String value,String key) {
        String encryptedData = null;
        try {
            //des加密或解密使用的随机数，可以忽略
            SecureRandom sr = new SecureRandom();
            // DESKeySpec reads the first 8 bytes of the key and throws InvalidKeyException if
            // fewer are present; that surfaces here as the wrapped RuntimeException.
            DESKeySpec dks = new DESKeySpec(key.getBytes("UTF-8"));
            //根据密钥生成SecretKey
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            SecretKey securekey = keyFactory.generateSecret(dks);
            //创建一个加密对象Cipher
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.ENCRYPT_MODE, securekey, sr);
            // Base64.DEFAULT inserts line breaks, including a trailing newline. The URL encoding
            // below turns these into %0A, and turns +, / and = into %2B, %2F and %3D.
            encryptedData = Base64.encodeToString(cipher.doFinal(value.getBytes()),Base64.DEFAULT);
            //防止明文带有空格等符号转码失败
            encryptedData = URLEncoder.encode(encryptedData, "UTF-8");
        }catch (Exception e) {
            // Any failure is rethrown, so a normal return is never null.
            throw new RuntimeException("加密错误，错误信息：", e);
        }
        return encryptedData;
    }

    /**
     * des 解密
     * @param src   密文
     * @param des   密钥
     * @return      null  or  明文
     */
    public static byte[] decrypt(byte[] src, String des) {
        // Only the six listed checked exceptions are caught, and they yield null; unchecked ones,
        // such as a null key, propagate to the caller.
        byte[] result = null;
        //DES算法要求有一个可信任的随机源
        SecureRandom sr = new SecureRandom();
        try {
            //创建一个DESKeySpec对象
            DESKeySpec desKey = new DESKeySpec(des.getBytes());

            //创建一个密匙工厂
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            //将DESKeySpec对象转换成SecretKey对象
            SecretKey securekey = keyFactory.generateSecret(desKey);
            //Cipher对象实际完成加密操作
            Cipher cipher = Cipher.getInstance("DES");
            //用密匙初始化Cipher对象
            cipher.init(Cipher.DECRYPT_MODE, securekey, sr);
            //现在，获取数据并解密
            result = cipher.doFinal(src);
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        } catch (InvalidKeySpecException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        }
        return result;
    }
}
