/*
 * Computes SHA-1 digests of strings and renders bytes as lowercase hex, two characters per byte.
 */
package unnamed;

import java.security.NoSuchAlgorithmException;

public class HashUtils {


    public static String byte2hex(byte[] b){
        String hex = "";
        String tmp = null;
        for (int i = 0; i < b.length; i++) {
            //将每个字节和0xFF进行与运算，然后转化为10进制的32位整数。有了这个整数，就可以调用
            // Integer.toHexString(i)转换为16进制字符串了
            tmp = Integer.toHexString(0xFF & b[i]);
            // For example, byte 0x0A gives "a", which is padded to "0a", while -1 becomes "ff".
            if(tmp.length() == 1){
                //如果是一位的话，补0
                hex = hex+"0";
            }
            hex = hex + tmp;

        }
        return hex;
    }

    public static String encryptToSHA(String info) {
        byte[] digesta = null;
        try {
            java.security.MessageDigest alga = java.security.MessageDigest
                    .getInstance("SHA-1");
            //进行哈希计算
            alga.update(info.getBytes());
            //得到哈希码字节数组
            digesta=alga.digest();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        String rs = byte2hex(digesta);
        return rs;
    }
}
