/*
 * Encrypts a string with DES under a text key and returns the ciphertext Base64-encoded and then
 * URL-encoded, so it can be placed straight into a query string.
 */
package com.evdanix.library.duia_utils;

import android.util.Base64;

import java.net.URLEncoder;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * 免密登录的DES加密
 */

public class NoPasswordLoginDesEncrypt {

    /**
     * 加密
     *
     * @param content 需要加密的数据
     * @param key     加密因子
     * @return String 返回Base64转换并URL编码后的字符串
     */
    public static String encryptBasedDes(String content, String key) {
        // Any failure is rethrown as an unchecked RuntimeException, for example a key shorter than
        // 8 bytes in UTF-8, which DESKeySpec rejects.
        try {
            // 随机数源
            SecureRandom sr = new SecureRandom();
            // 创建一个DESKeySpec对象
            DESKeySpec desKey = new DESKeySpec(key.getBytes("UTF-8"));
            // 创建一个密匙工厂
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            //生成一个密钥
            SecretKey secretKey = keyFactory.generateSecret(desKey);
            // 对象生成
            Cipher cipher = Cipher.getInstance("DES");
            // The "DES" transformation uses the provider's default mode and padding.
            cipher.init(Cipher.ENCRYPT_MODE, secretKey, sr);
            //Base64转换后URLEncoder
            String encryptStr = Base64.encodeToString(cipher.doFinal(content.getBytes()),Base64.DEFAULT);
            // Base64 characters "+", "/" and "=" become %2B, %2F and %3D.
            return URLEncoder.encode(encryptStr, "UTF-8");
        } catch (Exception e) {
            throw new RuntimeException("加密错误，错误信息：", e);
        }
    }

}
