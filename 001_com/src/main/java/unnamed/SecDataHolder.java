/*
 * Private asymmetric key parameter holding a short array that is copied on the way in and out, so
 * callers cannot alter the stored array.
 */
package unnamed;


import org.bouncycastle.crypto.params.AsymmetricKeyParameter;
public class SecDataHolder extends AsymmetricKeyParameter {
    final short[] secData;

    public SecDataHolder(short[] data) {
        super(true);
        this.secData = org.bouncycastle.util.Arrays.clone(data);
    }

    public short[] getSecData() {
        return org.bouncycastle.util.Arrays.clone(this.secData);
    }
}
