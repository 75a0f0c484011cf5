/*
 * Delegates to Bouncy Castle's Hex encoder, giving two characters per byte.
 */
package unnamed;

import org.bouncycastle.util.encoders.Hex;

/**
 * 字节与十六进制字符串转换。
 */
public class HexUtil {

    // 小写十六进制
    public static String toHexString(byte[] bytes) {
        return Hex.toHexString(bytes);
    }
}
