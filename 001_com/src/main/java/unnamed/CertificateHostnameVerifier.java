/*
 * Hostname verifier that logs the subject of the first peer certificate and checks it against the
 * host through CertificateChecker, accepting only when no SSLException is raised.
 */
package unnamed;

import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;

/**
 * 提供使用 certificate hostname 验证者 SSL 响应元件。
 */
public class CertificateHostnameVerifier implements HostnameVerifier {

    @Override
    public final boolean verify(final String hostname,
                                final SSLSession session) {
        try {
            X509Certificate cert =
                    (X509Certificate) session.getPeerCertificates()[0];
            Logger3.log("", "verify: certificate is : " +
                    cert.getSubjectDN().getName());
            CertificateChecker.verifyHostname(hostname, cert, true);
            return true;
        } catch (SSLException e) {
            Logger3.loge("", "SSLException : " + e.getMessage());
            return false;
        }
    }
}
