/*
 * Restates the Bouncy Castle Digest contract and adds getByteLength, an int query implementations
 * must supply beside update, doFinal and reset.
 */
package unnamed;


import org.bouncycastle.crypto.Digest;
public interface BlockDigest extends Digest {

    @Override
    String getAlgorithmName();

    @Override
    int getDigestSize();

    int getByteLength();

    @Override
    void update(byte arg0);

    @Override
    void update(byte[] arg0, int arg1, int arg2);

    @Override
    int doFinal(byte[] arg0, int arg1);

    @Override
    void reset();
}
