/*
 * Produces SM3 digests: encrypt encodes a string as UTF-8, passes the bytes to hash, and returns
 * the digest as a hex string. hash feeds the whole array to one Sm3Digest and finalizes it into an
 * array sized by that digest.
 */
package com.evdanix.signature.encrypt;

import unnamed.HexUtil;
import unnamed.Sm3Digest;

public class Sm3Util {
    // 字符编码
    private static final String ENCODING = "UTF-8";

    /**
     * sm3加密，返回16进制字符串，出错时返回空字符串
     */
    public static String encrypt(String paramStr) {
        // Stays empty when any step throws, including a null paramStr, so the empty string is the
        // only failure signal callers get.
        String resultHexString = "";
        try {
            // 将字符串转为byte数组
            byte[] srcData = paramStr.getBytes(ENCODING);
            // 调用hash()
            byte[] resultHash = hash(srcData);
            // 将返回的hash值转换成16进制字符串
            resultHexString = HexUtil.toHexString(resultHash);
        } catch (Exception e) {
        }
        return resultHexString;
    }

    /**
     * 计算SM3摘要
     */
    public static byte[] hash(byte[] srcData) {
        Sm3Digest digest = new Sm3Digest();
        digest.update(srcData, 0, srcData.length);
        byte[] hash = new byte[digest.getDigestSize()];
        digest.doFinal(hash, 0);
        return hash;
    }

    public static void main1(String[] args) {
        System.out.println(encrypt("123456"));
        System.out.println("207cf410532f92a47dee245ce9b11ff71f578ebd763eb3bbea44ebd043d018fb");
    }

}
