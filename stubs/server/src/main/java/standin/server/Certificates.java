// Part of the server stand-in (see ServerStandIn): the certificates of its https answers. A CA of the
// run's own (made by keytool in the build, or here when a run gives none) signs, for each host name a
// client asks for, a certificate naming that host. Written with the JDK's own classes: the DER of the
// certificate is put together below and signed with java.security.Signature.
package standin.server;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

final class Certificates {

    static final String CA_ALIAS = "standin-ca";

    private static final SecureRandom RANDOM = new SecureRandom();
    // sha256WithRSAEncryption, NULL parameters
    private static final byte[] SIGNATURE_ALGORITHM = seq(oid("1.2.840.113549.1.1.11"), new byte[]{5, 0});

    private final PrivateKey caKey;
    private final X509Certificate caCert;
    /**
     * Every host certificate that serverContext makes carries this one key pair, made once per
     * object, whereas a public CA signs each subject's own key.
     */
    private final KeyPair hostKeys;
    private final Map<String, SSLContext> contexts = new ConcurrentHashMap<>();

    private Certificates(PrivateKey caKey, X509Certificate caCert) throws GeneralSecurityException {
        this.caKey = caKey;
        this.caCert = caCert;
        this.hostKeys = newKeyPair();
    }

    /** The CA in a PKCS12 key store (alias standin-ca), as the build's keytool makes it. */
    static Certificates load(Path keyStore, char[] password) throws IOException, GeneralSecurityException {
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(keyStore)) {
            store.load(in, password);
        }
        return new Certificates((PrivateKey) store.getKey(CA_ALIAS, password),
                (X509Certificate) store.getCertificate(CA_ALIAS));
    }

    /** A new CA, for a run whose settings name none. */
    static Certificates create() throws GeneralSecurityException {
        KeyPair ca = newKeyPair();
        byte[] name = name("Server stand-in CA");
        byte[] basicConstraintsCa = seq(oid("2.5.29.19"), tlv(0x01, new byte[]{(byte) 0xff}),
                tlv(0x04, seq(tlv(0x01, new byte[]{(byte) 0xff}))));
        return new Certificates(ca.getPrivate(), sign(name, name, ca.getPublic(), ca.getPrivate(), basicConstraintsCa));
    }

    /** Writes the CA with its key (for load) and, to trustStore, the CA certificate alone. */
    void write(Path keyStore, Path trustStore, char[] password) throws IOException, GeneralSecurityException {
        KeyStore keys = KeyStore.getInstance("PKCS12");
        keys.load(null, null);
        keys.setKeyEntry(CA_ALIAS, caKey, password, new Certificate[]{caCert});
        KeyStore trust = KeyStore.getInstance("PKCS12");
        trust.load(null, null);
        trust.setCertificateEntry(CA_ALIAS, caCert);
        try (OutputStream out = Files.newOutputStream(keyStore)) {
            keys.store(out, password);
        }
        try (OutputStream out = Files.newOutputStream(trustStore)) {
            trust.store(out, password);
        }
    }

    /** A client context that trusts this CA alone. */
    SSLContext clientContext() throws GeneralSecurityException, IOException {
        KeyStore trust = KeyStore.getInstance("PKCS12");
        trust.load(null, null);
        trust.setCertificateEntry(CA_ALIAS, caCert);
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        factory.init(trust);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(null, factory.getTrustManagers(), null);
        return context;
    }

    /** The server context for one host: a certificate naming it, signed by the CA. */
    SSLContext serverContext(String host) throws GeneralSecurityException, IOException {
        SSLContext context = contexts.get(host);
        if (context != null) {
            return context;
        }
        byte[] altName;
        if (host.matches("[0-9.]+") || host.contains(":")) {
            altName = tlv(0x87, InetAddress.getByName(host).getAddress());
        } else {
            altName = tlv(0x82, host.getBytes(StandardCharsets.US_ASCII));
        }
        byte[] subjectAltName = seq(oid("2.5.29.17"), tlv(0x04, seq(altName)));
        // The certificate holds only the subject alternative name extension, without the key
        // usage, extended key usage or key identifier extensions that a public CA's certificates
        // carry.
        X509Certificate cert = sign(caCert.getSubjectX500Principal().getEncoded(), name(host),
                hostKeys.getPublic(), caKey, subjectAltName);
        char[] password = "standin".toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        keys.load(null, null);
        keys.setKeyEntry(host, hostKeys.getPrivate(), password, new Certificate[]{cert, caCert});
        KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        factory.init(keys, password);
        context = SSLContext.getInstance("TLS");
        context.init(factory.getKeyManagers(), null, null);
        contexts.put(host, context);
        return context;
    }

    private static KeyPair newKeyPair() throws GeneralSecurityException {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        return generator.generateKeyPair();
    }

    // Fixed dates (the widest UTCTime allows), so that no clock of the run can make them look expired.
    private static X509Certificate sign(byte[] issuer, byte[] subject, PublicKey key, PrivateKey signer,
                                        byte[] extension) throws GeneralSecurityException {
        byte[] tbs = seq(
                tlv(0xa0, integer(BigInteger.valueOf(2))),
                integer(new BigInteger(62, RANDOM).add(BigInteger.ONE)),
                SIGNATURE_ALGORITHM,
                issuer,
                seq(tlv(0x17, ascii("000101000000Z")), tlv(0x17, ascii("491231235959Z"))),
                subject,
                key.getEncoded(),
                tlv(0xa3, seq(extension)));
        Signature signature = Signature.getInstance("SHA256withRSA");
        signature.initSign(signer);
        signature.update(tbs);
        byte[] signed = signature.sign();
        byte[] bits = new byte[signed.length + 1];
        System.arraycopy(signed, 0, bits, 1, signed.length);
        byte[] der = seq(tbs, SIGNATURE_ALGORITHM, tlv(0x03, bits));
        return (X509Certificate) CertificateFactory.getInstance("X.509")
                .generateCertificate(new ByteArrayInputStream(der));
    }

    private static byte[] name(String commonName) {
        return seq(tlv(0x31, seq(oid("2.5.4.3"), tlv(0x0c, commonName.getBytes(StandardCharsets.UTF_8)))));
    }

    private static byte[] ascii(String s) {
        return s.getBytes(StandardCharsets.US_ASCII);
    }

    private static byte[] integer(BigInteger value) {
        return tlv(0x02, value.toByteArray());
    }

    private static byte[] oid(String dotted) {
        String[] parts = dotted.split("\\.");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(Integer.parseInt(parts[0]) * 40 + Integer.parseInt(parts[1]));
        for (int i = 2; i < parts.length; i++) {
            long value = Long.parseLong(parts[i]);
            int shift = 63 - Long.numberOfLeadingZeros(value | 1);
            for (int s = shift / 7 * 7; s > 0; s -= 7) {
                out.write((int) ((value >>> s) & 0x7f) | 0x80);
            }
            out.write((int) (value & 0x7f));
        }
        return tlv(0x06, out.toByteArray());
    }

    private static byte[] seq(byte[]... parts) {
        return tlv(0x30, parts);
    }

    private static byte[] tlv(int tag, byte[]... parts) {
        ByteArrayOutputStream content = new ByteArrayOutputStream();
        for (byte[] part : parts) {
            content.writeBytes(part);
        }
        int length = content.size();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(tag);
        if (length < 0x80) {
            out.write(length);
        } else {
            int bytes = (32 - Integer.numberOfLeadingZeros(length) + 7) / 8;
            out.write(0x80 | bytes);
            for (int i = bytes - 1; i >= 0; i--) {
                out.write(length >>> (8 * i));
            }
        }
        out.writeBytes(content.toByteArray());
        return out.toByteArray();
    }
}
