/*
 * Wraps a private copy of key bytes as a Bouncy Castle CipherParameters.
 */
package unnamed;


import org.bouncycastle.crypto.CipherParameters;
public class ByteArrayKey implements CipherParameters {

        private byte[] key;

        public ByteArrayKey(byte[] key) {
            this(key, 0, key.length);
        }

        public ByteArrayKey(byte[] key,
                            int offset,
                            int len) {
            // Copies len bytes from offset, so later changes to the caller's array do not reach
            // the key; an out-of-range offset or len makes arraycopy throw.
            this.key = new byte[len];
            System.arraycopy(key,
                    offset,
                    this.key,
                    0,
                    len);
        }

        public byte[]
        getKey() {
            return key;
        }
    }
