/*
 * Maps post-quantum key parameters to the AlgorithmIdentifier under which an encoded key is
 * written. qTESLA is mapped by its security category. SPHINCS-256 and XMSS are mapped by the
 * digest their hash trees use, each to the matching NIST digest identifier. Each lookup throws
 * IllegalArgumentException for a value it does not know, rather than returning null.
 */
package unnamed;

import org.bouncycastle.asn1.nist.NISTObjectIdentifiers;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.pqc.asn1.PQCObjectIdentifiers;
import org.bouncycastle.pqc.crypto.qtesla.QTESLASecurityCategory;
import org.bouncycastle.pqc.crypto.sphincs.SPHINCSKeyParameters;

/**
 * The algorithm identifiers that post-quantum public keys are written under, looked up from the key's
 * security category or tree digest name.
 */
public final class Utils {
    private Utils() {
    }

    static AlgorithmIdentifier qTeslaLookupAlgID(int securityCategory) {
        switch (securityCategory) {
            case QTESLASecurityCategory.PROVABLY_SECURE_I:
                return new AlgorithmIdentifier(PQCObjectIdentifiers.qTESLA_p_I);
            case QTESLASecurityCategory.PROVABLY_SECURE_III:
                return new AlgorithmIdentifier(PQCObjectIdentifiers.qTESLA_p_III);
            default:
                throw new IllegalArgumentException("unknown security category: " + securityCategory);
        }
    }

    /**
     * equals is called on the constant, so a null name reaches the throw instead of causing a
     * NullPointerException.
     */
    static AlgorithmIdentifier sphincs256LookupTreeAlgID(String treeDigest) {
        if (SPHINCSKeyParameters.SHA3_256.equals(treeDigest)) {
            return new AlgorithmIdentifier(NISTObjectIdentifiers.id_sha3_256);
        }
        if (SPHINCSKeyParameters.SHA512_256.equals(treeDigest)) {
            return new AlgorithmIdentifier(NISTObjectIdentifiers.id_sha512_256);
        }
        throw new IllegalArgumentException("unknown tree digest: " + treeDigest);
    }

    /**
     * Names must match exactly and are case-sensitive: "SHA-256" maps to id_sha256, but "sha-256"
     * or "SHA256" throws.
     */
    static AlgorithmIdentifier xmssLookupTreeAlgID(String treeDigest) {
        if ("SHA-256".equals(treeDigest)) {
            return new AlgorithmIdentifier(NISTObjectIdentifiers.id_sha256);
        }
        if ("SHA-512".equals(treeDigest)) {
            return new AlgorithmIdentifier(NISTObjectIdentifiers.id_sha512);
        }
        // The SHAKE names map to the SHAKE identifiers with no parameters, so no output length is
        // carried in the identifier.
        if ("SHAKE128".equals(treeDigest)) {
            return new AlgorithmIdentifier(NISTObjectIdentifiers.id_shake128);
        }
        if ("SHAKE256".equals(treeDigest)) {
            return new AlgorithmIdentifier(NISTObjectIdentifiers.id_shake256);
        }
        throw new IllegalArgumentException("unknown tree digest: " + treeDigest);
    }
}
