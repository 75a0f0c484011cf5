/*
 * Computes SHA-1 digests and HMAC-SHA1 codes over UTF-8 text, and returns strings decrypted by
 * AesCrypto with the key from QuickLoginKeyGenerator. digest pads the input and splits it into
 * 64-byte blocks. It loads each block's sixteen big-endian words into schedule, and processBlock
 * folds the block into hashState; the five state words are then written out as 20 bytes. hmacSha1
 * hashes twice through one instance. Because schedule and hashState are instance fields, one
 * instance can work on only one digest at a time.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.util.Locale;

public class Sha1Digest {
    /**
     * Message schedule: words 0 to 15 hold the current block and words 16 to 79 are derived from
     * them in processBlock.
     */
    private int[] schedule = new int[80];
    /**
     * Starting values, copied into hashState at the start of each processMessage call so that
     * every digest starts from the same state, even on a reused instance.
     */
    private final int[] initialState = new int[]{0x67452301, 0xEFCDAB89, 0x98BADCFE, 0x10325476, 0xC3D2E1F0};
    /**
     * Running state words; after the last block they are the five big-endian words of the result.
     */
    private int[] hashState = new int[5];

    private int rotateLeft(int n, int m) {
        // Rotates the 32-bit value left by m bits; the unsigned shift keeps the wrapped bits free
        // of sign fill. Only m of 1, 5 and 30 are used here.
        return (n << m) | (n >>> (32 - m));
    }

    private int readIntBE(byte[] bytes, int offset) {
        int i = offset;
        // Masking with 255 keeps bytes of 0x80 and above from sign-extending. For example, bytes
        // 01 02 03 04 give 0x01020304.
        return (((bytes[i] & 255) << 24) | ((bytes[i + 1] & 255) << 16) | ((bytes[i + 2] & 255) << 8) | (bytes[i + 3] & 255));
    }

    public static String getConfigString() {
        // The hex form is computed and discarded.
        toHexString("83DBAD9CC5D00AEA5D1C9869296C750921FD3B775788E0F966FEDB3579ADBA958130A56561CDBAB26558E88156725ED76D927949AE4911F07E2555412423B467C06A385D340D09490629F6C71157938ACF739BF25DE5775FE1AD27C3302FC5AF62DE0E2CF8F9D4407DA40CA4FDA2DB0BF82ADA60DEBD2DDFDD116E99E8F2C0793B118B505F76527D633877FE9D576BC0A73B9C01AF89FDD44FEDFF5D5EDE756A9E4174A519B536CE53A088AC5DEC02AFBFE454B3AB371FE5B2EF4C5C5CE5D504E98A1A2E0E3F582A72D1F2F335EB0F18720FF033723D7980F2BB322E7E1C57011491128A02C90D0A79646D34699B8A2F72F8E02C04633A461B2D9BEFE184EACFDD0A294B269E783D0D20965539D762F8DCB593894D0CB6C03AEE31887AABCCFB3CD74CACFF51A2D47469785436A4C62CC6B9D95AE48AE1C9A4364E64DC06AC5B05E5BF8BAF0A4D28F4EA4D42E22D03A172C37DE0D4FECC9EE6158402BD222D6CF67DA910BD111670591D272AE2D2200B02A1AAB68CDCB1CB703620136B106440B4FCFDCA821E5690E5A14223D81A2456BD9F52E7DC100A645E3F6F9CEB88DEA0C984CFF2CB3BB37168E8361B7772D5CB9DFEF840086E7D72F3845E431A010E841A39F209D382357769090B186CB67DA5A7771AC2088F6AD6A58E3FECC760F93335A3A94EB9636CA52FFA223379C78D39660797CDA5979F30ECEBA135FF52A51F6DEAEB018BFA08B0F98753F8062FADFF90F16CA5043F3818776F92D1CD113893C3A0A9876E0B19BC10065AD1F006825F681C309BB2E0A2BD65FAFA8F4EDE83B74104ABA774B6211816001D2C02FC5B9ED84E75E24BE3827837A2A273465721221D674073531E20C0D37CF39F2A2B968C79F983D24C13FE2975895074ED7E8700ECEA2E635B3E0F27D5CB0FA23F1A015E9BC4A06F999EE1D1F8CDC149F7364860EC758856021FC0A77C3AF65AD52C8D9DE8557FD8E9B7DA4370D2B9D2B00A26E7F334A08D923133C13E40436B0ED4B86D2C1D3E4D3D9F27DF175313C373FC7B0B4643F71A7303247AA55CDFB2F4EC5BB6539C838F5B7B75F48A100976D102696053219D056330FEFFCB62CA0D70E1AB3A587C63D6191A03A4D87C886C1B9ED5F4A3AD09194E9DA5CC46193D5AD6769ADE80DE3A74D23F1C5093315342951B945386F8D201140AEAB16A01A420E13E29F88D588923C2CE1E58D4971571B68B8990"
                .getBytes());
        // The ciphertext literal is the same one as in the line above, and it is decrypted with
        // the shared key.
        return AesCrypto.decrypt(
                "83DBAD9CC5D00AEA5D1C9869296C750921FD3B775788E0F966FEDB3579ADBA958130A56561CDBAB26558E88156725ED76D927949AE4911F07E2555412423B467C06A385D340D09490629F6C71157938ACF739BF25DE5775FE1AD27C3302FC5AF62DE0E2CF8F9D4407DA40CA4FDA2DB0BF82ADA60DEBD2DDFDD116E99E8F2C0793B118B505F76527D633877FE9D576BC0A73B9C01AF89FDD44FEDFF5D5EDE756A9E4174A519B536CE53A088AC5DEC02AFBFE454B3AB371FE5B2EF4C5C5CE5D504E98A1A2E0E3F582A72D1F2F335EB0F18720FF033723D7980F2BB322E7E1C57011491128A02C90D0A79646D34699B8A2F72F8E02C04633A461B2D9BEFE184EACFDD0A294B269E783D0D20965539D762F8DCB593894D0CB6C03AEE31887AABCCFB3CD74CACFF51A2D47469785436A4C62CC6B9D95AE48AE1C9A4364E64DC06AC5B05E5BF8BAF0A4D28F4EA4D42E22D03A172C37DE0D4FECC9EE6158402BD222D6CF67DA910BD111670591D272AE2D2200B02A1AAB68CDCB1CB703620136B106440B4FCFDCA821E5690E5A14223D81A2456BD9F52E7DC100A645E3F6F9CEB88DEA0C984CFF2CB3BB37168E8361B7772D5CB9DFEF840086E7D72F3845E431A010E841A39F209D382357769090B186CB67DA5A7771AC2088F6AD6A58E3FECC760F93335A3A94EB9636CA52FFA223379C78D39660797CDA5979F30ECEBA135FF52A51F6DEAEB018BFA08B0F98753F8062FADFF90F16CA5043F3818776F92D1CD113893C3A0A9876E0B19BC10065AD1F006825F681C309BB2E0A2BD65FAFA8F4EDE83B74104ABA774B6211816001D2C02FC5B9ED84E75E24BE3827837A2A273465721221D674073531E20C0D37CF39F2A2B968C79F983D24C13FE2975895074ED7E8700ECEA2E635B3E0F27D5CB0FA23F1A015E9BC4A06F999EE1D1F8CDC149F7364860EC758856021FC0A77C3AF65AD52C8D9DE8557FD8E9B7DA4370D2B9D2B00A26E7F334A08D923133C13E40436B0ED4B86D2C1D3E4D3D9F27DF175313C373FC7B0B4643F71A7303247AA55CDFB2F4EC5BB6539C838F5B7B75F48A100976D102696053219D056330FEFFCB62CA0D70E1AB3A587C63D6191A03A4D87C886C1B9ED5F4A3AD09194E9DA5CC46193D5AD6769ADE80DE3A74D23F1C5093315342951B945386F8D201140AEAB16A01A420E13E29F88D588923C2CE1E58D4971571B68B8990",
                QuickLoginKeyGenerator.getKey());
    }

    public static String selectString(String packageName, int index) {
        String encrypted;
        // Indexes 0 and 2 pick the same ciphertext, and so do 1 and 3; any other index falls to
        // the default.
        switch (index) {
            case 0:
                encrypted = "F50EF0702B2E0EE9C1B006CF2F14D3F44B202D3F29A48A5B1155A4BDD1DB49E28D588923C2CE1E58D4971571B68B8990";
                break;
            case 1:
                encrypted = "100146F46A6B9BB212BBF9A94FE121EA08D10535C05D164E106AA7AB0AC6198E8D588923C2CE1E58D4971571B68B8990";
                break;
            case 2:
                encrypted = "F50EF0702B2E0EE9C1B006CF2F14D3F44B202D3F29A48A5B1155A4BDD1DB49E28D588923C2CE1E58D4971571B68B8990";
                break;
            case 3:
                encrypted = "100146F46A6B9BB212BBF9A94FE121EA08D10535C05D164E106AA7AB0AC6198E8D588923C2CE1E58D4971571B68B8990";
                break;
            default:
                encrypted = "DJCDBCC4EA9F50EF0702B2E0EE9C1B006CF2F14D3F44B202D3F29A48A5B1155A4BDD1DB49E28D588923C2CE1E58D4971571B68B89909E8E85B2C06CD";
                break;
        }
        // The value is not used, but a null packageName throws a NullPointerException here, before
        // any decryption.
        packageName.length();
        return AesCrypto.decrypt(encrypted, QuickLoginKeyGenerator.getKey());
    }

    private void writeIntBE(int n, byte[] bytes, int offset) {
        // This is the reverse of readIntBE: the most significant byte goes first, at offset, and
        // four bytes are written.
        bytes[offset] = (byte) (n >>> 24);
        bytes[offset + 1] = (byte) (n >>> 16);
        bytes[offset + 2] = (byte) (n >>> 8);
        bytes[offset + 3] = (byte) n;
    }

    public static byte[] toUtf8Bytes(String utf8DecodeStr) {
        byte[] bytes = new byte[0];
        try {
            // If the charset lookup fails, the empty array set above is returned; a null string
            // throws a NullPointerException.
            bytes = utf8DecodeStr.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return bytes;
    }

    public static byte[] hmacSha1(String data, String key) {
        int len;
        // A null or empty key returns null rather than a code.
        if (key == null || key.length() < 1) return null;
        int B = 64;
        byte[] ipad = new byte[64];
        byte[] opad = new byte[64];
        byte[] processedKey = new byte[64];
        // keyLen marks where zero filling of processedKey starts; for a hashed key it is reset to
        // 20 below.
        int keyLen = toUtf8Bytes(key).length;
        Sha1Digest digest = new Sha1Digest();
        int keyLen2 = toUtf8Bytes(key).length;
        byte[] byteKey = toUtf8Bytes(key);
        // Keys longer than 64 bytes are replaced by their 20-byte hash. Shorter keys are
        // copied as UTF-8 bytes.
        if (keyLen2 > 64) {
            byte[] hashedKey = digest.digest(byteKey);
            keyLen = hashedKey.length;
            len = 0;
            while (len < keyLen) {
                processedKey[len] = hashedKey[len];
                len++;
            }
        } else {
            for (int j = 0; j < byteKey.length; j++) {
                processedKey[j] = byteKey[j];
            }
        }
        // processedKey is new and already all zero, so this loop changes nothing. The key ends up
        // zero-padded to 64 bytes either way.
        for (int j = keyLen; j < B; j++) {
            processedKey[j] = 0;
        }
        for (int j = 0; j < B; j++) {
            // Each key byte is XORed with the inner and outer constants; with key "abc", ipad
            // holds 'a'^0x36, 'b'^0x36, 'c'^0x36 and then 61 bytes of 0x36.
            ipad[j] = (byte) (processedKey[j] ^ 0x36);
            opad[j] = (byte) (processedKey[j] ^ 0x5C);
        }
        // The inner hash covers ipad followed by the UTF-8 data. The outer hash below covers opad
        // followed by that 20-byte inner hash, which gives a 20-byte result. Reusing digest works
        // because processMessage resets the state on each call.
        byte[] ipadHash = digest.digest(concat(ipad, toUtf8Bytes(data)));
        byte[] opadData = concat(opad, ipadHash);
        return digest.digest(opadData);
    }

    private static byte[] concat(byte[] first, byte[] second) {
        // The result is the first array's bytes followed by the second's; both must be non-null.
        byte[] result = new byte[first.length + second.length];
        for (int i = 0; i < first.length; i++) {
            result[i] = first[i];
        }
        for (int i = 0; i < second.length; i++) {
            result[first.length + i] = second[i];
        }
        return result;
    }

    private int parity(int x, int y, int z) {
        // Each result bit is set when an odd number of the three input bits are set.
        return ((x ^ y) ^ z);
    }

    public static String toHexString(byte[] bytes) {
        String str = "";
        StringBuilder builder = new StringBuilder(str);
        if (bytes == null || bytes.length <= 0) {
            // A null or empty input returns null, not an empty string.
            return null;
        }
        int length = bytes.length;
        for (int i = 0; i < length; i++) {
            int value = bytes[i] & 255;
            String upperStr = Integer.toHexString(value).toUpperCase(Locale.CHINA);
            // Integer.toHexString gives one digit for values below 16, so a leading zero keeps
            // every byte at two characters; 0x0A gives "0A" and 0xFF gives "FF".
            if (upperStr.length() < 2) {
                builder.append(0);
            }
            builder.append(upperStr);
        }
        return builder.toString();
    }

    private void processBlock() {
        int rotatedValue;
        int i;
        // Each new word is the XOR of the words 3, 8, 14 and 16 places back, rotated left by one;
        // this fills schedule from words 0 to 15, which processMessage must load first.
        for (int t = 16; t <= 79; t++) {
            i = this.schedule[t - 3];
            int w8 = this.schedule[t - 8];
            int xor1 = i ^ w8;
            int w14 = this.schedule[t - 14];
            int xor2 = xor1 ^ w14;
            int w16 = this.schedule[t - 16];
            int mixed = xor2 ^ w16;
            rotatedValue = rotateLeft(mixed, 1);
            this.schedule[t] = rotatedValue;
        }
        // A working copy of the state, so hashState keeps the values from before the block until
        // the final addition.
        int[] a = new int[5];
        for (int j = 0; j < 5; j++) {
            a[j] = this.hashState[j];
        }
        // Steps 0 to 19 use the choose function and their own constant. The later groups of 20
        // steps change only the function (parity, majority, parity) and the constant. Each step
        // shifts the five words down and puts the new sum, which wraps modulo 2^32, at the front.
        for (int t = 0; t <= 19; t++) {
            int rotatedA = rotateLeft(a[0], 5);
            int b = a[1];
            int c = a[2];
            int d = a[3];
            int f = choose(b, c, d);
            i = rotatedA + f;
            int e = a[4];
            int sum = i + e;
            int w = this.schedule[t];
            int sum2 = sum + w;
            int k = 1518500249;
            int temp = sum2 + k;
            a[4] = d;
            a[3] = c;
            int rotatedB = rotateLeft(a[1], 30);
            a[2] = rotatedB;
            a[1] = a[0];
            a[0] = temp;
        }
        for (int t = 20; t <= 39; t++) {
            int rotatedA = rotateLeft(a[0], 5);
            int b = a[1];
            int c = a[2];
            int d = a[3];
            int f = parity(b, c, d);
            int sum = rotatedA + f;
            int e = a[4];
            int sum2 = sum + e;
            int w = this.schedule[t];
            i = sum2 + w;
            int k = 1859775393;
            int temp = i + k;
            a[4] = d;
            a[3] = c;
            int rotatedB = rotateLeft(a[1], 30);
            a[2] = rotatedB;
            a[1] = a[0];
            a[0] = temp;
        }
        for (int t = 40; t <= 59; t++) {
            int rotatedA = rotateLeft(a[0], 5);
            int b = a[1];
            int c = a[2];
            int d = a[3];
            int majority = majority(b, c, d);
            int sum = rotatedA + majority;
            int e = a[4];
            int sum2 = sum + e;
            int w = this.schedule[t];
            int sum3 = sum2 + w;
            int k = -1894007588;
            int temp = sum3 + k;
            a[4] = d;
            a[3] = c;
            int rotatedB = rotateLeft(a[1], 30);
            a[2] = rotatedB;
            a[1] = a[0];
            a[0] = temp;
        }

        for (int t = 60; t <= 79; t++) {
            int rotatedA = rotateLeft(a[0], 5);
            int b = a[1];
            int c = a[2];
            int d = a[3];
            int parity = parity(b, c, d);
            int sum = rotatedA + parity;
            int e = a[4];
            int sum2 = sum + e;
            int w = this.schedule[t];
            int sum3 = sum2 + w;
            int k = -899497514;

            int temp = sum3 + k;
            a[4] = d;
            a[3] = c;
            int rotatedB = rotateLeft(a[1], 30);
            a[2] = rotatedB;
            a[1] = a[0];
            a[0] = temp;
        }
        // Adding the working words back into hashState chains this block into the next; int
        // overflow wraps as 32-bit addition should.
        for (int j = 0; j < 5; j++) {
            int[] state = this.hashState;
            state[j] = state[j] + a[j];
        }
        // The schedule is zeroed after each block; the next block rewrites words 0 to 79 anyway.
        for (int j = 0; j < this.schedule.length; j++) {
            this.schedule[j] = 0;
        }

    }

    private int majority(int x, int y, int z) {
        // Each result bit is set when at least two of the three input bits are set.
        int xy = (x & y);
        int xz = (x & z);
        int either = xy | xz;
        int yz = (y & z);
        return (either | yz);
    }

    private int processMessage(byte[] message) {
        int[] initial = this.initialState;
        int[] state = this.hashState;
        // Resetting the state first makes each digest call independent of earlier calls on the
        // same instance.
        System.arraycopy(initial, 0, state, 0, initial.length);
        byte[] padded = pad(message);
        // pad always returns a multiple of 64 bytes, so this division leaves no partial block.
        int length = padded.length / 64;
        for (int i = 0; i < length; i++) {
            for (int t = 0; t < 16; t++) {
                this.schedule[t] = readIntBE(padded, (i * 64) + (t * 4));
            }
            processBlock();
        }
        // The return value is the digest length in bytes; digest does not use it.
        return 20;
    }

    private byte[] pad(byte[] message) {
        int i;
        int zeroCount = 0;
        int length = message.length;
        int remainder = length % 64;
        int tail = 64;
        // With fewer than 56 bytes left in the last block, one block is enough for 0x80, the zeros
        // and 8 length bytes. For 3 bytes: length is 0, there are 52 zeros, and 3+1+52+8 gives 64.
        if (remainder < 56) {
            length -= remainder;
            zeroCount = (55 - remainder);
        } else if (remainder == 56) {
            zeroCount = 63;
            length += 8;
        } else {
            // A remainder above 56 also needs two blocks. For 60 bytes: length is 0, there are
            // 3+56 zeros, and 60+1+59+8 gives 128.
            length -= remainder;
            zeroCount = ((63 - remainder) + 56);
            tail = 128;
        }
        int paddedLength = length + tail;
        byte[] padded = new byte[paddedLength];
        System.arraycopy(message, 0, padded, 0, message.length);
        int pos = message.length;
        // The byte -128 is 0x80, a single 1 bit right after the message.
        padded[pos++] = -128;
        int count = zeroCount;
        for (i = 0; i < count; i++) {
            padded[pos++] = 0;
        }
        // Message length in bits, big-endian.
        long bitCount = message.length * 8L;
        padded[pos++] = (byte) (bitCount >> 56);
        padded[pos++] = (byte) ((bitCount >> 48) & 255);
        padded[pos++] = (byte) ((bitCount >> 40) & 255);
        padded[pos++] = (byte) ((bitCount >> 32) & 255);
        padded[pos++] = (byte) ((bitCount >> 24) & 255);
        padded[pos++] = (byte) ((bitCount >> 16) & 255);
        padded[pos++] = (byte) ((bitCount >> 8) & 255);
        padded[pos] = (byte) (bitCount & 255);
        return padded;
    }

    public byte[] digest(byte[] data) {
        processMessage(data);
        byte[] out = new byte[20];
        // Each of the five state words becomes four big-endian bytes, which gives the 20-byte
        // result.
        for (int i = 0; i < this.hashState.length; i++) {
            writeIntBE(this.hashState[i], out, i * 4);
        }
        return out;
    }

    private int choose(int x, int y, int z) {
        // For each bit, x chooses between y (where x is 1) and z (where x is 0); x=1100, y=1010,
        // z=0110 gives 1000|0010 = 1010.
        int notX = (~x);
        int and = (x & y);
        int notXAndZ = (notX & z);
        return ((and | notXAndZ));
    }
}
