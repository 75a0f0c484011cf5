/*
 * Hashes text with MD5 through a single static call that keeps no state.
 */
package com.evdanix.signature;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 摘要。
 */
public class MD5 {

    /**
     * 字符串（UTF-8）的 MD5，32 位小写十六进制
     */
    public static String GetMD5Code(String source) {
        try {
            // A null source throws a NullPointerException here.
            byte[] digest = MessageDigest.getInstance("MD5").digest(source.getBytes(StandardCharsets.UTF_8));
            StringBuilder builder = new StringBuilder();
            for (byte b : digest) {
                // & 0xff reads the byte as unsigned, and %02x pads it to two digits. For example,
                // -1 becomes "ff" and 5 becomes "05".
                builder.append(String.format("%02x", b & 0xff));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this is rethrown unchecked.
            throw new IllegalStateException(e);
        }
    }
}
