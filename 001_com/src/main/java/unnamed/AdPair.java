/*
 * Holds one public and one private asymmetric key parameter as a fixed pair. Both constructors
 * store the first argument as the public part and the second as the private part.
 */
package unnamed;



import org.bouncycastle.crypto.params.AsymmetricKeyParameter;
import org.bouncycastle.crypto.CipherParameters;
public class AdPair {
    private AsymmetricKeyParameter mPrivateAd;
    private AsymmetricKeyParameter mPublicAd;

    /**
     * Argument order is public first, then private; swapping them silently swaps what getPublic
     * and getPrivate return.
     */
    public AdPair(AsymmetricKeyParameter baseOption, AsymmetricKeyParameter baseOption2) {
        this.mPublicAd = baseOption;
        this.mPrivateAd = baseOption2;
    }

    /**
     * Both shapes must be AsymmetricKeyParameter instances, otherwise the casts throw ClassCastException.
     */
    public AdPair(CipherParameters baseShape, CipherParameters baseShape2) {
        this.mPublicAd = (AsymmetricKeyParameter) baseShape;
        this.mPrivateAd = (AsymmetricKeyParameter) baseShape2;
    }

    public AsymmetricKeyParameter getPrivate() {
        return this.mPrivateAd;
    }

    public AsymmetricKeyParameter getPublic() {
        return this.mPublicAd;
    }
}
