/*
 * Turns a byte array into a String after XOR-ing each byte with every key byte in turn.
 */
package unnamed;

public class XorDecoder {
    //异或密钥
    private static byte[] key = {0x00, 0x00, 0x00, 0x00, 0x00, 0x00};

    /*
     *解密
     */
    public static String decode(byte[] data) {
        try{
            byte[] bytes = new byte[data.length];
            for (int i = 0; i < data.length; i++) {
                bytes[i] = data[i];
                for (byte keyByte : key) {
                    bytes[i] ^= keyByte;
                }
            }
            return new String(bytes);
        }catch (Throwable e){
            // Any Throwable, including the NullPointerException from a null array, yields an empty
            // string.
            return "";
        }
    }
}
