/*
 * Holds raw key bytes as a Bouncy Castle SPHINCS key parameter marked as not private. The array is
 * cloned on construction and on every read, so changes made outside never reach the stored copy.
 */
package unnamed;


import org.bouncycastle.pqc.crypto.sphincs.SPHINCSKeyParameters;
public class KeyData extends SPHINCSKeyParameters{

    private final byte[] keyData;

    public KeyData(byte[] keyData) {
        super(false,null);
        this.keyData=org.bouncycastle.util.Arrays.clone(keyData);
    }

    public KeyData(byte[] keyData, String prefer) {
        super(false,prefer);
        this.keyData=org.bouncycastle.util.Arrays.clone(keyData);
    }


    public byte[] getKeyData() {
        return org.bouncycastle.util.Arrays.clone(keyData);
    }
}
