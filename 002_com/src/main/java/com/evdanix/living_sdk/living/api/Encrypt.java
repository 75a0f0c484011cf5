/*
 * Provides DES encryption that returns Base64 text, which is then URL-encoded, and DES decryption
 * of raw bytes that returns null on the caught checked errors. Both methods build the key from the
 * first 8 bytes of a string through DESKeySpec and SecretKeyFactory. decrypt does not undo the URL
 * or Base64 encoding, so callers must remove those before passing the bytes.
 */
package com.evdanix.living_sdk.living.api;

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

public class Encrypt {
	
	 /**
   * des加密，结果做base64编码后再URL编码
   */
	public static String encryptBasedDes(String data, String bkey) {
		String encryptedData = null;
		try {
			// DES算法要求有一个可信任的随机数源
			SecureRandom sr = new SecureRandom();
			// The key string is read as UTF-8 and must give at least 8 bytes; otherwise DESKeySpec
			// throws, and the method rethrows the error as a RuntimeException.
			DESKeySpec deskey = new DESKeySpec(bkey.getBytes("UTF-8"));
			// 创建一个密匙工厂，然后用它把DESKeySpec转换成一个SecretKey对象
			SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
			SecretKey key = keyFactory.generateSecret(deskey);
			// Cipher对象实际完成加密操作
			Cipher cipher = Cipher.getInstance("DES");
			// 用密匙初始化Cipher对象
			cipher.init(Cipher.ENCRYPT_MODE, key,  sr);
			// 正式执行加密操作

			encryptedData = Base64.encodeToString(cipher.doFinal(data.getBytes()), Base64.DEFAULT);
			// Base64.DEFAULT inserts line breaks, which URL encoding turns into %0A, and it also
			// escapes +, / and =.
			encryptedData = URLEncoder.encode(encryptedData, "UTF-8");
		} catch (Exception e) {
			throw new RuntimeException("加密错误，错误信息：", e);
		}
		return encryptedData;
	}
	
	  /**
     * des解密，出错时返回null
     */
    public static byte[] decrypt(byte[] key,String pass) {
        // DES算法要求有一个可信任的随机数源  
        SecureRandom sr = new SecureRandom(); 
        // 从原始密匙数据创建DESKeySpec对象  
        try {
            // Unlike encryptBasedDes, this reads the key bytes in the platform default charset.
            DESKeySpec dks = new DESKeySpec(pass.getBytes());  
        // 创建一个密匙工厂，然后用它把DESKeySpec转换成  
        // 一个SecretKey对象 
         SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
         SecretKey securekey = keyFactory.generateSecret(dks); 
         // Cipher对象实际完成解密操作 
         Cipher cipher = Cipher.getInstance("DES");
         // 用密匙初始化Cipher对象 
         cipher.init(Cipher.DECRYPT_MODE, securekey, sr);              
         // 正式执行解密操作 
         return cipher.doFinal(key);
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
         
        // Reached only after one of the caught exceptions; other runtime exceptions, such as one
        // from a null pass, still propagate.
        return null;
    }	
}
