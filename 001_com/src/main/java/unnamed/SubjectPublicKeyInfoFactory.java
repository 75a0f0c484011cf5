/*
 * Turns a post-quantum public key parameter object into an X.509 SubjectPublicKeyInfo by testing
 * its runtime type in turn: qTESLA, KeyData as SPHINCS-256, NewHope, XMSS and XMSS^MT. Each branch
 * builds an AlgorithmIdentifier, adding tree digest, height or layer parameters where the scheme
 * has them, and pairs it with the key's public data. Any other type raises IOException.
 */
package unnamed;


import org.bouncycastle.crypto.params.AsymmetricKeyParameter;
import org.bouncycastle.pqc.asn1.XMSSPublicKey;

import org.bouncycastle.pqc.asn1.XMSSMTPublicKey;

import org.bouncycastle.pqc.asn1.XMSSMTKeyParams;

import org.bouncycastle.pqc.asn1.XMSSKeyParams;

import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;

import org.bouncycastle.pqc.asn1.SPHINCS256KeyParams;

import org.bouncycastle.pqc.crypto.qtesla.QTESLAPublicKeyParameters;

import org.bouncycastle.pqc.asn1.PQCObjectIdentifiers;

import org.bouncycastle.pqc.crypto.newhope.NHPublicKeyParameters;

import org.bouncycastle.asn1.x509.AlgorithmIdentifier;

import java.io.IOException;

import org.bouncycastle.pqc.crypto.xmss.XMSSMTPublicKeyParameters;
import org.bouncycastle.pqc.crypto.xmss.XMSSPublicKeyParameters;

public class SubjectPublicKeyInfoFactory {
    /**
     * Static-only holder; no instances are created.
     */
    private SubjectPublicKeyInfoFactory() {
    }

    public static SubjectPublicKeyInfo createSubjectPublicKeyInfo(AsymmetricKeyParameter keyParams) throws IOException {
        if (keyParams instanceof QTESLAPublicKeyParameters) {
            QTESLAPublicKeyParameters qteslaKey = (QTESLAPublicKeyParameters)keyParams;
            // The qTESLA identifier comes from the key's security category alone, with no extra
            // parameters.
            AlgorithmIdentifier algId = Utils.qTeslaLookupAlgID(qteslaKey.getSecurityCategory());
            return new SubjectPublicKeyInfo(algId, qteslaKey.getPublicData());
        } else if (keyParams instanceof KeyData) {
            KeyData sphincsKey = (KeyData)keyParams;
            // SPHINCS-256 keeps its tree digest as an algorithm parameter, turned into an
            // identifier by Utils.
            AlgorithmIdentifier algId = new AlgorithmIdentifier(PQCObjectIdentifiers.sphincs256,
                    new SPHINCS256KeyParams(Utils.sphincs256LookupTreeAlgID(sphincsKey.getTreeDigest())));

            return new SubjectPublicKeyInfo(algId, sphincsKey.getKeyData());
        } else if (keyParams instanceof NHPublicKeyParameters) {
            NHPublicKeyParameters newHopeKey = (NHPublicKeyParameters)keyParams;
            // NewHope takes a bare identifier with no parameters.
            AlgorithmIdentifier algId = new AlgorithmIdentifier(PQCObjectIdentifiers.newHope);

            return new SubjectPublicKeyInfo(algId, newHopeKey.getPubData());
        } else if (keyParams instanceof XMSSPublicKeyParameters) {
            XMSSPublicKeyParameters xmssKey = (XMSSPublicKeyParameters)keyParams;
            String treeDigest = xmssKey.getTreeDigest();
            // XMSS stores tree height and digest identifier in the parameters, and the key itself
            // is encoded as public seed plus root.
            AlgorithmIdentifier algId = new AlgorithmIdentifier(PQCObjectIdentifiers.xmss,
                    new XMSSKeyParams(xmssKey.getParameters().getHeight(), Utils.xmssLookupTreeAlgID(treeDigest)));

            return new SubjectPublicKeyInfo(algId, new XMSSPublicKey(xmssKey.getPublicSeed(), xmssKey.getRoot()));
        } else if (keyParams instanceof XMSSMTPublicKeyParameters) {
            XMSSMTPublicKeyParameters xmssMtKey = (XMSSMTPublicKeyParameters)keyParams;
            String treeDigest = xmssMtKey.getTreeDigest();
            // XMSS^MT also records the layer count next to height and digest.
            AlgorithmIdentifier algId = new AlgorithmIdentifier(PQCObjectIdentifiers.xmss_mt,
                    new XMSSMTKeyParams(xmssMtKey.getParameters().getHeight(), xmssMtKey.getParameters().getLayers(),
                            Utils.xmssLookupTreeAlgID(treeDigest)));

            return new SubjectPublicKeyInfo(algId, new XMSSMTPublicKey(xmssMtKey.getPublicSeed(), xmssMtKey.getRoot()));
        } else {
            // A null argument also ends here, because instanceof is false for null.
            throw new IOException("key parameters not recognized");
        }
    }
}
